package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: sound.SoundEvent (class_3414). Only what the mod calls.
 */
public class class_3414 {
    private final class_2960 id;
    private final float distanceToTravel;
    private final boolean staticDistance;

    public class_3414(class_2960 arg0, float arg1, boolean arg2) {
        this.id = arg0;
        this.distanceToTravel = arg1;
        this.staticDistance = arg2;
    }

    /**
     * A sound heard within 16 blocks, farther when played louder than 1.
     */
    public static class_3414 method_47908(class_2960 arg0) {
        return new class_3414(arg0, 16.0F, false);
    }

    public class_2960 method_14833() {
        return this.id;
    }

    public float method_43044(float arg0) {
        if (this.staticDistance) {
            return this.distanceToTravel;
        }
        return arg0 > 1.0F ? 16.0F * arg0 : 16.0F;
    }

    @Override
    public String toString() {
        return "SoundEvent[" + this.id + "]";
    }
}
