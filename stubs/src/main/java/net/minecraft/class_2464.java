package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.BlockRenderType (class_2464). Only what the mod calls.
 */
public enum class_2464 {
    field_11455, field_11456, field_11458;
}
