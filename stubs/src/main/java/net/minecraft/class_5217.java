package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.WorldProperties (class_5217). Only what the mod calls.
 */
public interface class_5217 {
    default class_1928 method_146() {
        return null;
    }
    default boolean method_156() {
        return false;
    }
    default boolean method_203() {
        return false;
    }
}
