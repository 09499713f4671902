package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_5601;
import net.minecraft.class_5607;

/**
 * Stand-in for Fabric API (fabric-rendering-v1): client.rendering.v1.EntityModelLayerRegistry.
 * Keeps the model data provider of each model layer; the client builds a layer's model from it when
 * it loads its entity models.
 */
public final class EntityModelLayerRegistry {
    private static final Map<class_5601, TexturedModelDataProvider> PROVIDERS = Collections.synchronizedMap(new LinkedHashMap<>());

    private EntityModelLayerRegistry() {
    }

    /**
     * A layer can be registered once; a second registration of the same layer is refused.
     */
    public static void registerModelLayer(class_5601 modelLayer, TexturedModelDataProvider provider) {
        if (PROVIDERS.putIfAbsent(modelLayer, provider) != null) {
            throw new IllegalArgumentException("Model layer " + modelLayer + " is already registered");
        }
    }

    /**
     * Stand-in: every registration, in order; the map cannot be changed through this view.
     */
    public static Map<class_5601, TexturedModelDataProvider> entries() {
        synchronized (PROVIDERS) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(PROVIDERS));
        }
    }

    @FunctionalInterface
    public interface TexturedModelDataProvider {
        class_5607 createModelData();
    }
}
