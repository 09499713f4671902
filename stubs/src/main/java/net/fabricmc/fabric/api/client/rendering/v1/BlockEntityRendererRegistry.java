package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;

/**
 * Stand-in for Fabric API (fabric-rendering-v1): client.rendering.v1.BlockEntityRendererRegistry.
 * Keeps the renderer factory of each block entity type, in registration order, for the client to
 * create its renderers from.
 */
public final class BlockEntityRendererRegistry {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = Collections.synchronizedMap(new LinkedHashMap<>());

    private BlockEntityRendererRegistry() {
    }

    /**
     * A later registration for the same type replaces the earlier one.
     */
    public static <E extends class_2586> void register(class_2591<? extends E> blockEntityType, class_5614<? super E> blockEntityRendererFactory) {
        FACTORIES.put(blockEntityType, blockEntityRendererFactory);
    }

    /**
     * Stand-in: every registration, in order; the map cannot be changed through this view.
     */
    public static Map<class_2591<?>, class_5614<?>> entries() {
        synchronized (FACTORIES) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(FACTORIES));
        }
    }
}
