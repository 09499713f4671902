package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.Formatting (class_124). Only what the mod calls.
 */
public enum class_124 {
    field_1054, field_1060, field_1061, field_1068, field_1080;
}
