package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.Drawable (class_4068). Only what the mod calls.
 */
public interface class_4068 {
    default void method_25394(class_332 arg0, int arg1, int arg2, float arg3) {
    }
}
