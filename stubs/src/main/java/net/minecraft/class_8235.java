package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.RedstoneView (class_8235). Only what the mod calls.
 * No block of the stand-in gives redstone power, so every position reads unpowered.
 */
public interface class_8235 extends class_1922 {
    default boolean method_49803(class_2338 pos) {
        for (class_2350 direction : class_2350.values()) {
            if (method_49808(pos.method_10093(direction), direction) > 0) {
                return true;
            }
        }
        return false;
    }

    default int method_49808(class_2338 pos, class_2350 direction) {
        return 0;
    }
}
