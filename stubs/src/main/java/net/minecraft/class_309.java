package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.Keyboard (class_309). Only what the mod calls.
 */
public class class_309 {
    protected class_309() {
    }
    public String method_1460() {
        return null;
    }
    public class_309(class_310 arg0) {
    }
}
