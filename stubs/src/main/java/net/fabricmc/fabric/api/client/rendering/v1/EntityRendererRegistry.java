package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

/**
 * Stand-in for Fabric API (fabric-rendering-v1): client.rendering.v1.EntityRendererRegistry. Keeps
 * the renderer factory of each entity type, in registration order, for the client to create its
 * renderers from.
 */
public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = Collections.synchronizedMap(new LinkedHashMap<>());

    private EntityRendererRegistry() {
    }

    /**
     * A later registration for the same type replaces the earlier one.
     */
    public static <E extends class_1297> void register(class_1299<? extends E> entityType, class_5617<E> entityRendererFactory) {
        FACTORIES.put(entityType, entityRendererFactory);
    }

    /**
     * Stand-in: every registration, in order; the map cannot be changed through this view.
     */
    public static Map<class_1299<?>, class_5617<?>> entries() {
        synchronized (FACTORIES) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(FACTORIES));
        }
    }
}
