package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: block.entity.LootableContainerBlockEntity (class_2621). Only what the mod calls.
 */
public abstract class class_2621 extends class_2624 implements class_8934 {
    protected class_2621() {
    }
}
