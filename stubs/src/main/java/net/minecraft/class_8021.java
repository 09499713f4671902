package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.widget.Widget (class_8021). Only what the mod calls.
 */
public interface class_8021 {
    default int method_25364() {
        return 0;
    }
    default int method_25368() {
        return 0;
    }
    default void method_46419(int arg0) {
    }
    default void method_46421(int arg0) {
    }
    default int method_46426() {
        return 0;
    }
    default int method_46427() {
        return 0;
    }
    default void method_48229(int arg0, int arg1) {
    }
}
