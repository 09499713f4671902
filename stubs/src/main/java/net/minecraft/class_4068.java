package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.Drawable (class_4068). Only what the mod calls.
 */
@FunctionalInterface
public interface class_4068 {
    void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
