package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: sound.SoundCategory (class_3419). Only what the mod calls.
 */
public enum class_3419 {
    // blocks, ambient, neutral (what entities sound in)
    field_15245, field_15256, field_15254;
}
