package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.RegistryWrapper (class_7225). Only what the mod calls.
 */
public interface class_7225<T> {

    public interface class_7874 {

    }
}
