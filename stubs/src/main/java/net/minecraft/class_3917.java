package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.ScreenHandlerType (class_3917). Only what the mod calls.
 */
public class class_3917<T extends class_1703> {
    protected class_3917() {
    }
}
