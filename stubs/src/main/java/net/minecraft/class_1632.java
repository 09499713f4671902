package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.mob.VindicatorEntity (class_1632). Only what the mod calls.
 */
public class class_1632 extends class_1588 {
    protected class_1632(class_1299<? extends class_1632> type, class_1937 world) {
        super(type, world);
    }
}
