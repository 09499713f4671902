package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: inventory.LootableInventory (class_8934). Only what the mod calls.
 */
public interface class_8934 extends class_1263 {
    default class_1937 method_10997() {
        return null;
    }
    default class_2338 method_11016() {
        return null;
    }
    default boolean method_54871(class_2487 arg0) {
        return false;
    }
    default boolean method_54872(class_2487 arg0) {
        return false;
    }
}
