package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: text.Style (class_2583). Only what the mod calls.
 */
public class class_2583 {
    protected class_2583() {
    }
    public static class_2583 field_24360;
    public class_2583 method_27704(class_2960 arg0) {
        return null;
    }
}
