package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.Mouse (class_312). Only what the mod calls.
 * The host feeds no mouse events (tests click a screen directly), so the cursor stays at 0, 0.
 */
public class class_312 {
    public class_312(class_310 client) {
    }

    public double method_1603() {
        return 0.0;
    }

    public double method_1604() {
        return 0.0;
    }
}
