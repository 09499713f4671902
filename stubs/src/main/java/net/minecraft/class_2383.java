package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.HorizontalFacingBlock (class_2383). Only what the mod calls.
 */
public abstract class class_2383 extends class_2248 {
    protected class_2383() {
    }
    public static class_2753 field_11177;
}
