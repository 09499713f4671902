package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.BlockRenderType (class_2464). Only what the mod calls.
 * Drawn as nothing, drawn by the block entity's renderer, or drawn from the block model.
 */
public enum class_2464 {
    field_11455, field_11456, field_11458;
}
