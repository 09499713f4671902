package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: sound.SoundEvents (class_3417). Only what the mod calls.
 */
public class class_3417 {
    protected class_3417() {
    }
}
