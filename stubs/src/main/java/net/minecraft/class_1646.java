package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.passive.VillagerEntity (class_1646). Only what the mod calls.
 */
public class class_1646 extends class_1314 {
    protected class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }
}
