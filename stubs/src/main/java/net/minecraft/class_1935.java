package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemConvertible (class_1935). Only what the mod calls.
 */
public interface class_1935 {
    default class_1792 method_8389() {
        return null;
    }
}
