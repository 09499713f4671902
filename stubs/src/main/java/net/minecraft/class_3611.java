package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: fluid.Fluid (class_3611). Only what the mod calls.
 */
public class class_3611 {
    protected class_3611() {
    }
}
