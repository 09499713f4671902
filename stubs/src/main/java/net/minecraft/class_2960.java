package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: util.Identifier (class_2960). Only what the mod calls.
 */
public class class_2960 implements Comparable<class_2960> {
    protected class_2960() {
    }
    public int compareTo(class_2960 other) {
        return 0;
    }
    public String method_12832() {
        return null;
    }
    public String method_12836() {
        return null;
    }
    public static class_2960 method_60655(String arg0, String arg1) {
        return null;
    }
    public class_2960(String arg0, String arg1) {
    }
}
