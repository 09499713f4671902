package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.TintedGlassBlock (class_5555). Only what the mod calls.
 */
public class class_5555 extends class_2248 {
    protected class_5555() {
    }
}
