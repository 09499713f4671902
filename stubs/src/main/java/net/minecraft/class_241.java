package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Vec2f (class_241). Only what the mod calls.
 */
public class class_241 {
    protected class_241() {
    }
    public static class_241 field_1340;
    public class_241(float arg0, float arg1) {
    }
}
