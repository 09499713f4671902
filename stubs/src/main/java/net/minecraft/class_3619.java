package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.piston.PistonBehavior (class_3619). Only what the mod calls.
 */
public enum class_3619 {
    field_15972;
}
