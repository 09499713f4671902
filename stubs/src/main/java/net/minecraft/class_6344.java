package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.EmptyEntityRenderer (class_6344). Only what the mod calls.
 * The renderer of an entity that shows nothing of its own.
 */
public class class_6344<T extends class_1297> extends class_897<T> {
    public class_6344(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return null;
    }
}
