package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.SpawnGroup (class_1311). Only what the mod calls.
 */
public enum class_1311 {
    field_6294,
    field_17715
}
