package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.MobEntityRenderer (class_927). Only what the mod calls.
 */
public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected class_927() {
    }
}
