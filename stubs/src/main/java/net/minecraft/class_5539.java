package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.HeightLimitView (class_5539). Only what the mod calls.
 */
public interface class_5539 {
    default int method_31604(int arg0) {
        return 0;
    }
    default int method_31607() {
        return 0;
    }
}
