package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.ModifiableWorld (class_1945). Only what the mod calls.
 */
public interface class_1945 {
    default boolean method_8649(class_1297 arg0) {
        return false;
    }
    default boolean method_8650(class_2338 arg0, boolean arg1) {
        return false;
    }
    default boolean method_8652(class_2338 arg0, class_2680 arg1, int arg2) {
        return false;
    }
}
