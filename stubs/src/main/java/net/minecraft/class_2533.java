package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.TrapdoorBlock (class_2533). Only what the mod calls.
 */
public class class_2533 extends class_2383 {
    protected class_2533() {
    }
}
