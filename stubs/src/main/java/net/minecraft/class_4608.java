package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.OverlayTexture (class_4608). Only what the mod calls.
 */
public class class_4608 {
    protected class_4608() {
    }
    public static int field_21444;
    public static int method_23210(float arg0) {
        return 0;
    }
    public static int method_23212(boolean arg0) {
        return 0;
    }
    public static int method_23625(int arg0, int arg1) {
        return 0;
    }
}
