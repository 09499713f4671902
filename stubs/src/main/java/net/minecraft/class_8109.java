package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.damage.DamageSources (class_8109). Only what the mod calls.
 */
public class class_8109 {
    protected class_8109() {
    }
    public class_1282 method_48830() {
        return null;
    }
    public class_8109(class_5455 arg0) {
    }
}
