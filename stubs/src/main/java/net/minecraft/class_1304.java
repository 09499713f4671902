package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.EquipmentSlot (class_1304). Only what the mod calls.
 */
public enum class_1304 {
    field_6166, field_6169, field_6172, field_6174;
}
