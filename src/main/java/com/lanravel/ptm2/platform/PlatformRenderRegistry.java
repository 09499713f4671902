/*
 * Forwards entity-renderer, block-entity-renderer and model-layer registrations to Fabric's client
 * registries. These are instance methods, so callers need an object of this class. The generic
 * bounds let a provider for T be registered for any type whose objects are a subtype of T.
 */
package com.lanravel.ptm2.platform;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5601;
import net.minecraft.class_5607;
import net.minecraft.class_5614;
import net.minecraft.class_5617;

public class PlatformRenderRegistry {
    public <T extends class_1297> void registerEntityRenderer(class_1299<? extends T> type, class_5617<T> provider) {
        EntityRendererRegistry.register(type, provider);
    }

    public <T extends class_2586> void registerBlockEntityRenderer(class_2591<? extends T> type, class_5614<T> provider) {
        BlockEntityRendererRegistry.register(type, provider);
    }

    public void registerLayerDefinition(class_5601 location, Supplier<class_5607> supplier) {
        // supplier::get adapts the java.util Supplier to the interface Fabric expects. Each time
        // Fabric invokes it, supplier.get() produces the layer definition.
        EntityModelLayerRegistry.registerModelLayer(location, supplier::get);
    }
}
