package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.passive.AnimalEntity (class_1429). Only what the mod calls.
 */
public abstract class class_1429 extends class_1314 {
    protected class_1429(class_1299<? extends class_1429> type, class_1937 world) {
        super(type, world);
    }
}
