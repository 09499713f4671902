package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.LightType (class_1944). Only what the mod calls.
 * Light from the sky, and light from glowing blocks.
 */
public enum class_1944 {
    field_9284, field_9282;
}
