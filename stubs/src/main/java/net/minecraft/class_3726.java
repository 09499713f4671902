package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.ShapeContext (class_3726). Only what the mod calls.
 */
public interface class_3726 {
    default boolean method_17785(class_1792 arg0) {
        return false;
    }
}
