package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.sound.SoundInstance (class_1113). Only what the mod calls.
 * A sound to be played.
 */
public interface class_1113 {
}
