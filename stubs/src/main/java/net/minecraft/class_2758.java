package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.IntProperty (class_2758). Only what the mod calls.
 */
public class class_2758 extends class_2769<Integer> {
    protected class_2758() {
    }
    public static class_2758 method_11867(String arg0, int arg1, int arg2) {
        return null;
    }
    public class_2758(String arg0, int arg1, int arg2) {
    }
}
