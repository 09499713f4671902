package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.MobEntityRenderer (class_927). Only what the mod calls.
 * Draws a mob with its model. Drawing does nothing.
 */
public abstract class class_927<T extends class_1308, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    public class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4673 = shadowRadius;
    }

    protected float method_55833(class_1308 entity) {
        return this.field_4673;
    }

    protected boolean method_4071(class_1308 entity) {
        return false;
    }
}
