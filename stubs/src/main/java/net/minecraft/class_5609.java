package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.model.ModelData (class_5609). Only what the mod calls.
 */
public class class_5609 {
    protected class_5609() {
    }
    public class_5610 method_32111() {
        return null;
    }
}
