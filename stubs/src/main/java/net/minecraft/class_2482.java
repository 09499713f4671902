package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.SlabBlock (class_2482). Only what the mod calls.
 */
public class class_2482 extends class_2248 {
    protected class_2482() {
    }
    public static class_2754 field_11501;
    public static class_2746 field_11502;
}
