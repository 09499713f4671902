package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.BlockItem (class_1747). Only what the mod calls.
 * Used on a block, places its block beside the face clicked (or in the clicked block when that
 * can be replaced): the block's method_9605 gives the state, then method_9567 runs.
 */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        class_1792.field_8003.put(block, this);
    }

    public class_2248 method_7711() {
        return this.block;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return this.method_7712(new class_1750(context));
    }

    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) {
            return class_1269.field_5814;
        }
        class_2680 state = this.block.method_9605(context);
        if (state == null) {
            return class_1269.field_5814;
        }
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!world.method_8652(pos, state, 11)) {
            return class_1269.field_5814;
        }
        class_1799 stack = context.method_8041();
        class_1657 player = context.method_8036();
        class_2680 placed = world.method_8320(pos);
        if (placed != null && placed.method_26204() == this.block) {
            this.block.method_9567(world, pos, placed, player, stack);
        }
        if (player == null || !player.method_7337()) {
            stack.method_7934(1);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
