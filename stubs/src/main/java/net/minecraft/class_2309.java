package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.DaylightDetectorBlock (class_2309). Only what the mod calls.
 */
public class class_2309 extends class_2237 {
    protected class_2309() {
    }
    public static class_2746 field_10899;
}
