package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.PositionedSoundInstance (class_1109). Only what the mod calls.
 */
public class class_1109 {
    protected class_1109() {
    }
    public static class_1109 method_4758(class_3414 arg0, float arg1) {
        return null;
    }
    public static class_1109 method_47978(class_6880 arg0, float arg1) {
        return null;
    }
    public class_1109(class_3414 arg0, class_3419 arg1, float arg2, float arg3, class_5819 arg4, double arg5, double arg6, double arg7) {
    }
    public class_1109(class_3414 arg0, class_3419 arg1, float arg2, float arg3, class_5819 arg4, class_2338 arg5) {
    }
}
