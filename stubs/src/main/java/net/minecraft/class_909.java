package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.BipedEntityRenderer (class_909). Only what the mod calls.
 * Draws a humanoid mob. Drawing does nothing.
 */
public class class_909<T extends class_1308, M extends class_572<T>> extends class_927<T, M> {
    public class_909(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }
}
