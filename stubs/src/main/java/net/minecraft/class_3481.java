package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.tag.BlockTags (class_3481). Only what the mod calls.
 */
public class class_3481 {
    protected class_3481() {
    }
}
