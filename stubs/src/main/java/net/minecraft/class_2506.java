package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.StainedGlassBlock (class_2506). Only what the mod calls.
 */
public class class_2506 extends class_2248 {
    protected class_2506() {
    }
}
