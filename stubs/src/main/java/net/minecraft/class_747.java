package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: screen.SimpleNamedScreenHandlerFactory (class_747). Only what the mod calls.
 */
public class class_747 implements class_3908 {
    protected class_747() {
    }
    public class_747(class_1270 arg0, class_2561 arg1) {
    }
}
