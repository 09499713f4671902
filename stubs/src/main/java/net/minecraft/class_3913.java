package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.PropertyDelegate (class_3913). Only what the mod calls.
 */
public interface class_3913 {
    default int method_17389() {
        return 0;
    }
    default int method_17390(int arg0) {
        return 0;
    }
    default void method_17391(int arg0, int arg1) {
    }
}
