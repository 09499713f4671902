package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.model.BipedEntityModel (class_572). Only what the mod calls.
 * A humanoid model over its root part. Drawing does nothing, so it poses nothing.
 */
public class class_572<T extends class_1309> extends class_583<T> {
    public class_572(class_630 root) {
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }
}
