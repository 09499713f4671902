package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.feature.FeatureRendererContext (class_3883). Only what the mod calls.
 * A renderer with a model and a texture per entity.
 */
public interface class_3883<T extends class_1297, M extends class_583<T>> {
    class_2960 method_3931(T entity);
}
