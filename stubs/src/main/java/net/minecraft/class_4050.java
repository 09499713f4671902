package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.EntityPose (class_4050). Only what the mod calls.
 */
public enum class_4050 {
    field_18076, field_18078;
}
