package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.widget.Widget (class_8021). Only what the mod calls.
 * A box on the screen: its position and size.
 */
public interface class_8021 {
    void method_46421(int x);

    void method_46419(int y);

    default void method_48229(int x, int y) {
        this.method_46421(x);
        this.method_46419(y);
    }
}
