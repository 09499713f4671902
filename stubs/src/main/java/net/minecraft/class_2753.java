package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: state.property.DirectionProperty (class_2753). Only what the mod calls.
 */
public class class_2753 extends class_2754<class_2350> {
    protected class_2753() {
    }
    public class_2753(String arg0, java.util.Collection arg1) {
    }
}
