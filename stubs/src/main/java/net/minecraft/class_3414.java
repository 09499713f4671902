package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: sound.SoundEvent (class_3414). Only what the mod calls.
 */
public class class_3414 {
    protected class_3414() {
    }
    public class_2960 method_14833() {
        return null;
    }
    public float method_43044(float arg0) {
        return 0.0F;
    }
    public class_3414(class_2960 arg0, float arg1, boolean arg2) {
    }
}
