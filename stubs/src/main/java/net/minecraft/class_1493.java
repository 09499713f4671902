package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.passive.WolfEntity (class_1493). Only what the mod calls.
 */
public class class_1493 extends class_1429 {
    protected class_1493(class_1299<? extends class_1493> type, class_1937 world) {
        super(type, world);
    }
}
