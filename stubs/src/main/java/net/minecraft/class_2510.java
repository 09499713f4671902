package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.StairsBlock (class_2510). Only what the mod calls.
 * Stairs made from a base block, turned to a horizontal direction.
 */
public class class_2510 extends class_2248 {
    public static final class_2753 field_11571 = class_2383.field_11177;
    public static final class_2746 field_11573 = class_2741.field_12508;

    public class_2510(class_2680 baseBlockState, class_4970.class_2251 settings) {
        super(settings);
        if (method_9564().method_28498(field_11571) && method_9564().method_28498(field_11573)) {
            method_9590(method_9564().method_11657(field_11571, class_2350.field_11043).method_11657(field_11573, false));
        }
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11571, field_11573);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_28498(field_11573) && state.method_11654(field_11573) ? class_3612.field_15910.method_15729(false)
                : super.method_9545(state);
    }
}
