package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.model.EntityModel (class_583). Only what the mod calls.
 * A model of an entity; setAngles poses its parts for a frame. Drawing does nothing.
 */
public abstract class class_583<T extends class_1297> {
    protected class_583() {
    }

    public abstract void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch);
}
