package net.minecraft;

import java.util.function.Function;

/**
 * Stand-in for Minecraft 1.21.1: client.render.entity.EntityRendererFactory (class_5617). Only what the mod calls.
 * Makes the renderer of an entity type from a context.
 */
@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5617.class_5618 context);

    /**
     * What a renderer is made with: the dispatcher and the model layers. getPart makes the part
     * of a layer from its registered description; a layer with none gets an empty part.
     */
    public class class_5618 {
        private final class_898 renderDispatcher;
        private final Function<class_5601, class_5607> layers;

        public class_5618(class_898 renderDispatcher, Function<class_5601, class_5607> layers) {
            this.renderDispatcher = renderDispatcher;
            this.layers = layers;
        }

        public class_898 method_32166() {
            return this.renderDispatcher;
        }

        public class_630 method_32167(class_5601 layer) {
            class_5607 data = this.layers.apply(layer);
            return data != null ? data.method_32109() : new class_630(java.util.List.of(), java.util.Map.of());
        }
    }
}
