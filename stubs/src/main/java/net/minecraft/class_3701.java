package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.passive.OcelotEntity (class_3701). Only what the mod calls.
 */
public class class_3701 extends class_1429 {
    protected class_3701(class_1299<? extends class_3701> type, class_1937 world) {
        super(type, world);
    }
}
