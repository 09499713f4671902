package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.BlockItem (class_1747). Only what the mod calls.
 */
public class class_1747 extends class_1792 {
    protected class_1747() {
    }
    public class_2248 method_7711() {
        return null;
    }
    public class_1747(class_2248 arg0, class_1792.class_1793 arg1) {
    }
}
