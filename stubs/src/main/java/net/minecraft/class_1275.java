package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.Nameable (class_1275). Only what the mod calls.
 */
public interface class_1275 {
    default boolean method_16914() {
        return false;
    }
}
