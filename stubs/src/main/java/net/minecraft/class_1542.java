package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.ItemEntity (class_1542). Only what the mod calls.
 */
public class class_1542 extends class_1297 {
    protected class_1542() {
    }
    public class_1542(class_1542 arg0) {
    }
    public class_1542(class_1937 arg0, double arg1, double arg2, double arg3, class_1799 arg4) {
    }
    public class_1542(class_1937 arg0, double arg1, double arg2, double arg3, class_1799 arg4, double arg5, double arg6, double arg7) {
    }
}
