package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: inventory.Inventory (class_1263). Only what the mod calls.
 */
public interface class_1263 {
    default void method_5431() {
    }
    default class_1799 method_5434(int arg0, int arg1) {
        return null;
    }
    default boolean method_5437(int arg0, class_1799 arg1) {
        return false;
    }
    default class_1799 method_5438(int arg0) {
        return null;
    }
    default int method_5439() {
        return 0;
    }
    default boolean method_5442() {
        return false;
    }
    default int method_5444() {
        return 0;
    }
    default void method_5447(int arg0, class_1799 arg1) {
    }
}
