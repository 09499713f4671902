package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.SpawnEggItem (class_1826). Only what the mod calls.
 */
public class class_1826 extends class_1792 {
    protected class_1826() {
    }
    public class_1826(class_1299 arg0, int arg1, int arg2, class_1792.class_1793 arg3) {
    }
}
