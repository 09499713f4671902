package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.DefaultedRegistry (class_7922). Only what the mod calls.
 */
public class class_7922 {
    protected class_7922() {
    }
}
