package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.Registry (class_2378). Only what the mod calls.
 */
public interface class_2378<T> extends Iterable<T> {
    default class_2960 method_10221(Object arg0) {
        return null;
    }
    default Object method_10223(class_2960 arg0) {
        return null;
    }
    static Object method_10230(class_2378 arg0, class_2960 arg1, Object arg2) {
        return null;
    }
    default boolean method_10250(class_2960 arg0) {
        return false;
    }
}
