package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemPlacementContext (class_1750). Only what the mod calls.
 * Where a block item puts its block: in the block hit when that can be replaced, else beside
 * the face hit.
 */
public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean canReplaceExisting;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    protected class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.canReplaceExisting = replaceable(world, hit.method_17777());
        this.placementPos = this.canReplaceExisting ? hit.method_17777() : hit.method_17777().method_10093(hit.method_17780());
    }

    private static boolean replaceable(class_1937 world, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        return state == null || state.method_26215() || state.method_45474();
    }

    @Override
    public class_2338 method_8037() {
        return this.placementPos;
    }

    public boolean method_7716() {
        return this.canReplaceExisting || replaceable(this.method_8045(), this.method_8037());
    }

    /**
     * The direction the player looks most toward, up and down included.
     */
    public class_2350 method_7715() {
        class_1657 player = this.method_8036();
        if (player == null) {
            return class_2350.field_11043;
        }
        class_243 look = player.method_5720();
        double ax = Math.abs(look.field_1352);
        double ay = Math.abs(look.field_1351);
        double az = Math.abs(look.field_1350);
        if (ay >= ax && ay >= az) {
            return look.field_1351 > 0 ? class_2350.field_11036 : class_2350.field_11033;
        }
        if (ax >= az) {
            return look.field_1352 > 0 ? class_2350.field_11034 : class_2350.field_11039;
        }
        return look.field_1350 > 0 ? class_2350.field_11035 : class_2350.field_11043;
    }
}
