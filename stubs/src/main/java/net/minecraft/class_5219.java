package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.SaveProperties (class_5219). Only what the mod calls.
 */
public interface class_5219 {
    default class_1928 method_146() {
        return null;
    }
    default String method_150() {
        return null;
    }
}
