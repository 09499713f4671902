package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.DirectionProperty (class_2753). Only what the mod calls.
 */
public class class_2753 extends class_2754<class_2350> {
    protected class_2753(String name, java.util.Collection<class_2350> values) {
        super(name, class_2350.class, values);
    }

    public static class_2753 method_11843(String name, java.util.Collection<class_2350> values) {
        return new class_2753(name, values);
    }
}
