package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.decoration.ArmorStandEntity (class_1531). Only what the mod calls.
 */
public class class_1531 extends class_1309 {
    protected class_1531(class_1299<? extends class_1531> type, class_1937 world) {
        super(type, world);
    }
}
