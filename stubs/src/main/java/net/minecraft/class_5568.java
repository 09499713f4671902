package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.entity.EntityLike (class_5568). Only what the mod calls.
 */
public interface class_5568 {
    default boolean method_31746() {
        return false;
    }
}
