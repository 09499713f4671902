package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: fluid.FlowableFluid (class_3609). Only what the mod calls.
 */
public class class_3609 {
    protected class_3609() {
    }
}
