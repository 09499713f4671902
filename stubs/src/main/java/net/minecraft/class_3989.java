package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.passive.WanderingTraderEntity (class_3989). Only what the mod calls.
 */
public class class_3989 extends class_1314 {
    protected class_3989(class_1299<? extends class_3989> type, class_1937 world) {
        super(type, world);
    }
}
