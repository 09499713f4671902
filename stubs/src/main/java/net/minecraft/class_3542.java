package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.StringIdentifiable (class_3542). Only what the mod calls.
 */
public interface class_3542 {
    String method_15434();
}
