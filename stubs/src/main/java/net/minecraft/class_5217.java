package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.WorldProperties (class_5217). Only what the mod calls.
 */
public interface class_5217 {
    class_1928 method_146();

    boolean method_156();

    boolean method_203();

    long method_217();
}
