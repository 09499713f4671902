package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.SnowBlock (class_2488). Only what the mod calls.
 */
public class class_2488 extends class_2248 {
    protected class_2488() {
    }
    public static class_2758 field_11518;
}
