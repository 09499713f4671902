package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.WorldRenderer (class_761). Only what the mod calls.
 */
public class class_761 {
    protected class_761() {
    }
    public static int method_23794(class_1920 arg0, class_2338 arg1) {
        return 0;
    }
    public static void method_49041(class_4587 arg0, class_4588 arg1, float arg2, float arg3, float arg4, float arg5, float arg6, float arg7, float arg8, float arg9, float arg10, float arg11) {
    }
}
