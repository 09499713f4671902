package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: item.ItemPlacementContext (class_1750). Only what the mod calls.
 */
public class class_1750 extends class_1838 {
    protected class_1750() {
    }
    public class_2350 method_7715() {
        return null;
    }
    public class_1750(class_1657 arg0, class_1268 arg1, class_1799 arg2, class_3965 arg3) {
    }
    public class_1750(class_1838 arg0) {
    }
}
