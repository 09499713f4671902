package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.TrapdoorBlock (class_2533). Only what the mod calls.
 */
public class class_2533 extends class_2383 {
    public class_2533(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043)
                .method_11657(class_2741.field_12537, false).method_11657(class_2741.field_12508, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, class_2741.field_12537, class_2741.field_12508);
    }

    /**
     * One fixed plate, whereas the game's trapdoor shape follows half, facing and opening.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 3.0, 16.0);
    }
}
