package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.data.TrackedDataHandler (class_2941). Only what the mod calls.
 */
public class class_2941 {
    protected class_2941() {
    }
}
