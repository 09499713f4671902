package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.RedstoneView (class_8235). Only what the mod calls.
 */
public interface class_8235 extends class_1922 {
    default boolean method_49803(class_2338 arg0) {
        return false;
    }
    default int method_49808(class_2338 arg0, class_2350 arg1) {
        return 0;
    }
}
