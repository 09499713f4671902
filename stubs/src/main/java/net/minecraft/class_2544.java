package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.WallBlock (class_2544). Only what the mod calls.
 */
public class class_2544 extends class_2248 {
    protected class_2544() {
    }
}
