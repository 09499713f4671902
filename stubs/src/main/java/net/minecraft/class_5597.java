package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.model.SinglePartEntityModel (class_5597). Only what the mod calls.
 * A model whose parts all hang under one root part.
 */
public abstract class class_5597<E extends class_1297> extends class_583<E> {
    protected class_5597() {
    }

    public abstract class_630 method_32008();
}
