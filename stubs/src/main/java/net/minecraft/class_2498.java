package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: sound.BlockSoundGroup (class_2498). Only what the mod calls.
 * No sound is heard here, so a group keeps none of its sounds.
 */
public class class_2498 {
    public static final class_2498 field_11526 = new class_2498();
    public static final class_2498 field_11529 = new class_2498();
    public static final class_2498 field_11533 = new class_2498();
    public static final class_2498 field_11537 = new class_2498();
    public static final class_2498 field_11544 = new class_2498();
    public static final class_2498 field_11547 = new class_2498();
    public static final class_2498 field_22146 = new class_2498();
    public static final class_2498 field_27203 = new class_2498();
    public static final class_2498 field_29034 = new class_2498();

    private class_2498() {
    }

    public class_2498(float arg0, float arg1, class_3414 arg2, class_3414 arg3, class_3414 arg4, class_3414 arg5, class_3414 arg6) {
    }
}
