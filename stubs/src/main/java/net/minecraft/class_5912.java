package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: resource.ResourceFactory (class_5912). Only what the mod calls.
 */
public interface class_5912 {
    default java.util.Optional method_14486(class_2960 arg0) {
        return null;
    }
}
