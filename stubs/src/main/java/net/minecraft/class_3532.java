package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.MathHelper (class_3532). Only what the mod calls.
 */
public class class_3532 {
    protected class_3532() {
    }
    public static int method_15340(int arg0, int arg1, int arg2) {
        return 0;
    }
    public static double method_15350(double arg0, double arg1, double arg2) {
        return 0.0D;
    }
    public static float method_15355(float arg0) {
        return 0.0F;
    }
    public static float method_15362(float arg0) {
        return 0.0F;
    }
    public static float method_15374(float arg0) {
        return 0.0F;
    }
    public static float method_15393(float arg0) {
        return 0.0F;
    }
}
