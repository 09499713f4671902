package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.SoundInstance (class_1113). Only what the mod calls.
 * A sound to be played: its category, volume, pitch and place.
 */
public interface class_1113 {
    class_3419 method_4774();

    float method_4781();

    float method_4782();

    double method_4784();

    double method_4779();

    double method_4778();
}
