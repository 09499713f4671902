package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.RegistryKey (class_5321). Only what the mod calls.
 */
public class class_5321<T> {
    protected class_5321() {
    }
    public class_2960 method_29177() {
        return null;
    }
    public static class_5321 method_29179(class_5321 arg0, class_2960 arg1) {
        return null;
    }
    public class_5321(class_2960 arg0, class_2960 arg1) {
    }
}
