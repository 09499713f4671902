package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.model.TexturedModelData (class_5607). Only what the mod calls.
 */
public class class_5607 {
    protected class_5607() {
    }
    public static class_5607 method_32110(class_5609 arg0, int arg1, int arg2) {
        return null;
    }
}
