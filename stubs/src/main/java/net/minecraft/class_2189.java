package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.AirBlock (class_2189). Only what the mod calls.
 */
public class class_2189 extends class_2248 {
    protected class_2189() {
    }
}
