package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.ItemScatterer (class_1264). Only what the mod calls.
 */
public class class_1264 {
    protected class_1264() {
    }
    public static void method_5451(class_1937 arg0, class_2338 arg1, class_1263 arg2) {
    }
}
