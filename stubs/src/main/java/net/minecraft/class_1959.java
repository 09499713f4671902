package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.biome.Biome (class_1959). Only what the mod calls.
 */
public class class_1959 {
    public class_1959() {
    }
}
