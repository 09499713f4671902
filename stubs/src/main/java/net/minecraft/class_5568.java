package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.entity.EntityLike (class_5568). Only what the mod calls.
 */
public interface class_5568 {
    default int method_5628() {
        return 0;
    }
    default java.util.UUID method_5667() {
        return null;
    }
    default class_238 method_5829() {
        return null;
    }
    default class_2338 method_24515() {
        return null;
    }
    default boolean method_31746() {
        return false;
    }
}
