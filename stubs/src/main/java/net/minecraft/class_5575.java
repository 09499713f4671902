package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.TypeFilter (class_5575). Only what the mod calls.
 * Picks the objects of one type out of a base type (an entity type picks its entities).
 */
public interface class_5575<B, T extends B> {
    /**
     * The object as T, or null where it is not one.
     */
    T method_31796(B arg0);
}
