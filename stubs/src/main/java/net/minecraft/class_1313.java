package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.MovementType (class_1313). Only what the mod calls.
 */
public enum class_1313 {
    field_6308;
}
