package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.SoundInstance (class_1113). Only what the mod calls.
 */
public class class_1113 {
    protected class_1113() {
    }
}
