package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.tag.TagKey (class_6862). Only what the mod calls.
 */
public class class_6862 {
    protected class_6862() {
    }
}
