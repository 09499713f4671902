package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.EnumProperty (class_2754). Only what the mod calls.
 */
public class class_2754<T extends Enum<T> & class_3542> extends class_2769<T> {
    protected class_2754() {
    }
    public static class_2754 method_11850(String arg0, Class arg1) {
        return null;
    }
    public class_2754(String arg0, Class arg1, java.util.Collection arg2) {
    }
}
