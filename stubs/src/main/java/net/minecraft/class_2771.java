package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.enums.SlabType (class_2771). Only what the mod calls.
 */
public enum class_2771 {
    field_12679, field_12681, field_12682;
}
