package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: inventory.SidedInventory (class_1278). Only what the mod calls.
 */
public interface class_1278 extends class_1263 {
    default boolean method_5492(int arg0, class_1799 arg1, class_2350 arg2) {
        return false;
    }
    default boolean method_5493(int arg0, class_1799 arg1, class_2350 arg2) {
        return false;
    }
    default int[] method_5494(class_2350 arg0) {
        return null;
    }
}
