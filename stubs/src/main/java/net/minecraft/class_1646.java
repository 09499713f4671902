package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.passive.VillagerEntity (class_1646). Only what the mod calls.
 */
public abstract class class_1646 extends class_1314 {
    protected class_1646() {
    }
}
