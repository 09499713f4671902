package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.PaneBlock (class_2389). Only what the mod calls.
 */
public class class_2389 extends class_2310 {
    protected class_2389() {
    }
}
