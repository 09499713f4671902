package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: fluid.Fluids (class_3612). Only what the mod calls.
 */
public class class_3612 {
    protected class_3612() {
    }
    public static class_3609 field_15910;
}
