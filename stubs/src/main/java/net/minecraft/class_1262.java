package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: inventory.Inventories (class_1262). Only what the mod calls.
 */
public class class_1262 {
    protected class_1262() {
    }
    public static class_2487 method_5426(class_2487 arg0, class_2371 arg1, class_7225.class_7874 arg2) {
        return null;
    }
    public static void method_5429(class_2487 arg0, class_2371 arg1, class_7225.class_7874 arg2) {
    }
}
