package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.PlantBlock (class_2261). Only what the mod calls.
 */
public abstract class class_2261 extends class_2248 {
    protected class_2261() {
    }
}
