package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ai.pathing.PathNodeType (class_7). Only what the mod calls.
 */
public enum class_7 {
    field_21;
}
