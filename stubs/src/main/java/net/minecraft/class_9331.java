package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: component.ComponentType (class_9331). Only what the mod calls.
 */
public class class_9331 {
    protected class_9331() {
    }
}
