package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.HorizontalConnectingBlock (class_2310). Only what the mod calls.
 * A post that connects to its four horizontal neighbours, one boolean property each.
 */
public abstract class class_2310 extends class_2248 {
    public static final class_2746 field_10905 = class_2746.method_11825("north");
    public static final class_2746 field_10907 = class_2746.method_11825("east");
    public static final class_2746 field_10904 = class_2746.method_11825("south");
    public static final class_2746 field_10903 = class_2746.method_11825("west");
    public static final class_2746 field_10900 = class_2741.field_12508;
    private final float radius;
    private final float height;

    public class_2310(float radius1, float radius2, float boundingHeight1, float boundingHeight2, float collisionHeight,
                      class_4970.class_2251 settings) {
        super(settings);
        // Only radius1 and boundingHeight1 are kept, so radius2, boundingHeight2 and
        // collisionHeight are ignored here. Minecraft instead shapes the connecting arms from
        // radius2 and boundingHeight2, and builds its collision shapes up to collisionHeight.
        this.radius = radius1;
        this.height = boundingHeight1;
        method_9590(field_10647.method_11664().method_11657(field_10905, false).method_11657(field_10907, false)
                .method_11657(field_10904, false).method_11657(field_10903, false).method_11657(field_10900, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10905, field_10907, field_10904, field_10903, field_10900);
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        double lo = 8.0 - radius;
        double hi = 8.0 + radius;
        class_265 shape = class_2248.method_9541(lo, 0.0, lo, hi, height, hi);
        if (state.method_11654(field_10905)) {
            shape = class_259.method_1084(shape, class_2248.method_9541(lo, 0.0, 0.0, hi, height, lo));
        }
        if (state.method_11654(field_10904)) {
            shape = class_259.method_1084(shape, class_2248.method_9541(lo, 0.0, hi, hi, height, 16.0));
        }
        if (state.method_11654(field_10903)) {
            shape = class_259.method_1084(shape, class_2248.method_9541(0.0, 0.0, lo, lo, height, hi));
        }
        if (state.method_11654(field_10907)) {
            shape = class_259.method_1084(shape, class_2248.method_9541(hi, 0.0, lo, 16.0, height, hi));
        }
        return shape;
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        return state.method_11654(field_10900) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }
}
