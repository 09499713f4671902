package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Vec2f (class_241). Only what the mod calls.
 */
public class class_241 {
    public static final class_241 field_1340 = new class_241(0.0F, 0.0F);

    public class_241(float arg0, float arg1) {
    }
}
