package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.SoundManager (class_1144). Only what the mod calls.
 * No sound is heard: play does nothing.
 */
public class class_1144 {
    public class_1144(class_315 options) {
    }

    public void method_4873(class_1113 sound) {
    }
}
