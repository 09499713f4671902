package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.CarpetBlock (class_2577). Only what the mod calls.
 */
public class class_2577 extends class_2248 {
    protected class_2577() {
    }
}
