package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: resource.ResourceManager (class_3300). Only what the mod calls.
 */
public class class_3300 {
    protected class_3300() {
    }
}
