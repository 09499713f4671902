package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.SpawnReason (class_3730). Only what the mod calls.
 */
public enum class_3730 {
    field_16459;
}
