package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.EntityRenderer (class_897). Only what the mod calls.
 * Draws an entity of type T: drawing does nothing. An entity is drawn when it is in view, and
 * casts a shadow of field_4673 blocks.
 */
public abstract class class_897<T extends class_1297> {
    public float field_4673;
    public final class_898 field_4676;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.method_32166();
    }

    public class_2960 method_3931(T entity) {
        return null;
    }

    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        return true;
    }

    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
    }

    public class_243 method_23169(T entity, float tickDelta) {
        return class_243.field_1353;
    }

    protected float method_55831(class_1297 entity) {
        return this.field_4673;
    }
}
