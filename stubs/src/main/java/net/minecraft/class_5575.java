package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.TypeFilter (class_5575). Only what the mod calls.
 * Picks the values of one type out of a wider type.
 */
public interface class_5575<B, T extends B> {
    /** obj as a T, or null when it is not one. */
    T method_31796(B obj);
}
