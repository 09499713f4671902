package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.EquipmentHolder (class_9460). Only what the mod calls.
 */
public interface class_9460 {
    default class_1799 method_6118(class_1304 arg0) {
        return null;
    }
}
