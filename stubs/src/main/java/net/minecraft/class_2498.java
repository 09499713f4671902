package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: sound.BlockSoundGroup (class_2498). Only what the mod calls.
 */
public class class_2498 {
    protected class_2498() {
    }
    public static class_2498 field_11526;
    public static class_2498 field_11529;
    public static class_2498 field_11533;
    public static class_2498 field_11537;
    public static class_2498 field_11544;
    public static class_2498 field_11547;
    public static class_2498 field_22146;
    public static class_2498 field_27203;
    public static class_2498 field_29034;
    public class_2498(float arg0, float arg1, class_3414 arg2, class_3414 arg3, class_3414 arg4, class_3414 arg5, class_3414 arg6) {
    }
}
