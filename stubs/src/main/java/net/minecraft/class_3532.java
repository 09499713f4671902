package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.MathHelper (class_3532). Only what the mod calls.
 */
public class class_3532 {
    private class_3532() {
    }

    public static int method_15340(int arg0, int arg1, int arg2) {
        return Math.min(Math.max(arg0, arg1), arg2);
    }

    public static double method_15350(double arg0, double arg1, double arg2) {
        return arg0 < arg1 ? arg1 : Math.min(arg0, arg2);
    }

    public static float method_15355(float arg0) {
        return (float) Math.sqrt(arg0);
    }

    /**
     * This gives the exact cosine (and method_15374 the exact sine), unlike Minecraft, which reads
     * a sine lookup table.
     */
    public static float method_15362(float arg0) {
        return (float) Math.cos(arg0);
    }

    public static float method_15374(float arg0) {
        return (float) Math.sin(arg0);
    }

    /**
     * The angle in degrees brought into [-180, 180).
     */
    public static float method_15393(float arg0) {
        float wrapped = arg0 % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }
}
