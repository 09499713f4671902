package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.TypedActionResult (class_1271). Only what the mod calls.
 */
public class class_1271<T> {
    protected class_1271() {
    }
    public static class_1271 method_22427(Object arg0) {
        return null;
    }
    public static class_1271 method_22430(Object arg0) {
        return null;
    }
    public class_1271(class_1269 arg0, Object arg1) {
    }
}
