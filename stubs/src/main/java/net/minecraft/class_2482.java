/*
 * Unlike the game's slab, this stub overrides no placement or replacement method, so nothing here
 * stacks a second slab into a double one.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.SlabBlock (class_2482). Only what the mod calls.
 * Half a block, at the bottom or the top, or both halves (double).
 */
public class class_2482 extends class_2248 {
    public static final class_2754<class_2771> field_11501 = class_2754.method_11850("type", class_2771.class);
    public static final class_2746 field_11502 = class_2741.field_12508;

    public class_2482(class_4970.class_2251 settings) {
        super(settings);
        if (method_9564().method_28498(field_11501) && method_9564().method_28498(field_11502)) {
            method_9590(method_9564().method_11657(field_11501, class_2771.field_12681).method_11657(field_11502, false));
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11501, field_11502);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        if (!state.method_28498(field_11501)) {
            return super.method_9530(state, world, pos, context);
        }
        class_2771 type = state.method_11654(field_11501);
        if (type == class_2771.field_12682) {
            return class_259.method_1077();
        }
        return type == class_2771.field_12679 ? class_2248.method_9541(0.0, 8.0, 0.0, 16.0, 16.0, 16.0)
                : class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_28498(field_11502) && state.method_11654(field_11502) ? class_3612.field_15910.method_15729(false)
                : super.method_9545(state);
    }
}
