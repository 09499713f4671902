package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.EntityType (class_1299). Only what the mod calls.
 */
public class class_1299<T extends class_1297> {
    protected class_1299() {
    }
    public String method_5882() {
        return null;
    }
    public class_1297 method_5883(class_1937 arg0) {
        return null;
    }

    public static class class_1300<T extends class_1297> {
        protected class_1300() {
        }
    }
}
