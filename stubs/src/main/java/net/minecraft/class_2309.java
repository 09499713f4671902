package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.DaylightDetectorBlock (class_2309). Only what the mod calls.
 * A flat sensor whose INVERTED property flips its output; the stand-in keeps no block entity for it.
 */
public class class_2309 extends class_2237 {
    public static final class_2746 field_10899 = class_2746.method_11825("inverted");

    public class_2309(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_10899, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10899);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0.0, 0.0, 0.0, 16.0, 6.0, 16.0);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return null;
    }
}
