package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.Position (class_2374). Only what the mod calls.
 */
public interface class_2374 {
    double method_10216();

    double method_10214();

    double method_10215();
}
