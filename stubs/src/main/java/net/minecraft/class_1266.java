package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.LocalDifficulty (class_1266). Only what the mod calls.
 */
public class class_1266 {
    protected class_1266() {
    }
}
