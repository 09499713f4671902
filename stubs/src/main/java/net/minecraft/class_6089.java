package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.LightBlock (class_6089). Only what the mod calls.
 */
public class class_6089 extends class_2248 {
    protected class_6089() {
    }
}
