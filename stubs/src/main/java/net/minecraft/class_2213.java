package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.BarrierBlock (class_2213). Only what the mod calls.
 */
public class class_2213 extends class_2248 {
    protected class_2213() {
    }
}
