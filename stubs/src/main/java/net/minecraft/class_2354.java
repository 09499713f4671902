package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.FenceBlock (class_2354). Only what the mod calls.
 */
public class class_2354 extends class_2310 {
    protected class_2354() {
    }
}
