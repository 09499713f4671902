package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.DefaultedRegistry (class_7922). Only what the mod calls.
 * A registry whose lookups fall back on the entry under its default id (air for blocks).
 */
public interface class_7922<T> extends class_2378<T> {
    class_2960 method_10137();
}
