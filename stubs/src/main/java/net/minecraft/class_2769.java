package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.Property (class_2769). Only what the mod calls.
 */
public abstract class class_2769<T extends Comparable<T>> {
    protected class_2769() {
    }
    public String method_11899() {
        return null;
    }
    public String method_11901(T value) {
        return null;
    }
    public java.util.Collection method_11898() {
        return null;
    }
    public class_2769(String arg0, Class arg1) {
    }
}
