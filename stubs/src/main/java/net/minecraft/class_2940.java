package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.data.TrackedData (class_2940). Only what the mod calls.
 */
public class class_2940<T> {
    protected class_2940() {
    }
    public class_2940(int arg0, class_2941 arg1) {
    }
}
