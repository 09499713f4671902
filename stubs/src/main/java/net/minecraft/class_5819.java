package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.math.random.Random (class_5819). Only what the mod calls.
 */
public interface class_5819 {
    default int method_43048(int arg0) {
        return 0;
    }
    default float method_43057() {
        return 0.0F;
    }
}
