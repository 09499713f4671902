package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.EquipmentHolder (class_9460). Only what the mod calls.
 */
public interface class_9460 {
    class_1799 method_6118(class_1304 slot);

    void method_5673(class_1304 slot, class_1799 stack);
}
