package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.gui.ParentElement (class_4069). Only what the mod calls.
 */
public interface class_4069 extends class_364 {
    default void method_25395(class_364 arg0) {
    }
    default java.util.List method_25396() {
        return null;
    }
}
