package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.BooleanProperty (class_2746). Only what the mod calls.
 */
public class class_2746 extends class_2769<Boolean> {
    protected class_2746() {
    }
    public static class_2746 method_11825(String arg0) {
        return null;
    }
    public class_2746(String arg0) {
    }
}
