package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.LanternBlock (class_3749). Only what the mod calls.
 */
public class class_3749 extends class_2248 {
    protected class_3749() {
    }
    public static class_2746 field_16545;
}
