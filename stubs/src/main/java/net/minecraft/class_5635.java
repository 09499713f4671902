package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.PowderSnowBlock (class_5635). Only what the mod calls.
 */
public class class_5635 extends class_2248 {
    protected class_5635() {
    }
}
