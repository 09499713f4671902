package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.BlockWithEntity (class_2237). Only what the mod calls.
 */
public abstract class class_2237 extends class_2248 implements class_2343 {
    protected class_2237() {
    }
}
