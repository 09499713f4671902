package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.LocalDifficulty (class_1266). Only what the mod calls.
 * How hard the game is at a place; the stand-in's levels are all of normal difficulty.
 */
public class class_1266 {
    protected class_1266() {
    }
}
