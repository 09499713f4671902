package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: text.MutableText (class_5250). Only what the mod calls.
 */
public class class_5250 implements class_2561 {
    protected class_5250() {
    }
    public class_5250 method_27692(class_124 arg0) {
        return null;
    }
    public class_5250 method_27696(class_2583 arg0) {
        return null;
    }
}
