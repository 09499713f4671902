package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.BlockState (class_2680). Only what the mod calls.
 */
public class class_2680 extends class_4970.class_4971 {
    protected class_2680() {
    }
}
