package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.model.SinglePartEntityModel (class_5597). Only what the mod calls.
 */
public abstract class class_5597<E extends class_1297> extends class_583<E> {
    protected class_5597() {
    }
    public class_630 method_32008() {
        return null;
    }
}
