package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.model.ModelTransform (class_5603). Only what the mod calls.
 */
public class class_5603 {
    protected class_5603() {
    }
    public static class_5603 method_32090(float arg0, float arg1, float arg2) {
        return null;
    }
    public class_5603(float arg0, float arg1, float arg2, float arg3, float arg4, float arg5) {
    }
}
