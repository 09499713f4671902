package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Vec2f (class_241). Only what the mod calls.
 */
public class class_241 {
    public static final class_241 field_1340 = new class_241(0.0F, 0.0F);

    public final float field_1343;
    public final float field_1342;

    public class_241(float arg0, float arg1) {
        this.field_1343 = arg0;
        this.field_1342 = arg1;
    }
}
