package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: resource.ResourceManager (class_3300). Only what the mod calls.
 * Finds resources by id, as class_5912 does.
 */
public interface class_3300 extends class_5912 {
}
