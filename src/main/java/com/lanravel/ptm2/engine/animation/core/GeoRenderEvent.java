package com.lanravel.ptm2.engine.animation.core;

import com.lanravel.ptm2.engine.animation.cache.BakedGeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoRenderLayer;
import com.lanravel.ptm2.engine.animation.renderer.GeoRenderer;

import java.util.List;

import net.minecraft.class_4597;

/**
 * Events the renderers post on the platform event bus: when a renderer is made (listeners may add
 * render layers), before drawing (a listener may cancel the frame) and after drawing.
 */
public abstract class GeoRenderEvent {
    private final GeoRenderer<?> renderer;

    protected GeoRenderEvent(GeoRenderer<?> renderer) {
        this.renderer = renderer;
    }

    public GeoRenderer<?> getRenderer() {
        return this.renderer;
    }

    /**
     * Adds a layer to the renderer that posted the event.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void addLayerToRenderer(GeoRenderLayer<?> layer) {
        ((List) this.renderer.getRenderLayers()).add(layer);
    }

    /**
     * What a frame's events carry: the baked model being drawn, the buffers, the partial tick and
     * the light.
     */
    public static class Frame {
        private final BakedGeoModel model;
        private final class_4597 bufferSource;
        private final float partialTick;
        private final int packedLight;

        public Frame(BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
            this.model = model;
            this.bufferSource = bufferSource;
            this.partialTick = partialTick;
            this.packedLight = packedLight;
        }

        public BakedGeoModel getModel() {
            return this.model;
        }

        public class_4597 getBufferSource() {
            return this.bufferSource;
        }

        public float getPartialTick() {
            return this.partialTick;
        }

        public int getPackedLight() {
            return this.packedLight;
        }
    }

    public abstract static class Entity extends GeoRenderEvent {
        protected Entity(GeoRenderer<?> renderer) {
            super(renderer);
        }

        public static class CompileRenderLayers extends Entity {
            public CompileRenderLayers(GeoRenderer<?> renderer) {
                super(renderer);
            }

            public void addLayer(GeoRenderLayer<?> layer) {
                addLayerToRenderer(layer);
            }
        }

        public static class Pre extends Entity {
            private final Frame frame;

            public Pre(GeoRenderer<?> renderer, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
                super(renderer);
                this.frame = new Frame(model, bufferSource, partialTick, packedLight);
            }

            public Frame getFrame() {
                return this.frame;
            }
        }

        public static class Post extends Entity {
            private final Frame frame;

            public Post(GeoRenderer<?> renderer, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
                super(renderer);
                this.frame = new Frame(model, bufferSource, partialTick, packedLight);
            }

            public Frame getFrame() {
                return this.frame;
            }
        }
    }

    public abstract static class Block extends GeoRenderEvent {
        protected Block(GeoRenderer<?> renderer) {
            super(renderer);
        }

        public static class CompileRenderLayers extends Block {
            public CompileRenderLayers(GeoRenderer<?> renderer) {
                super(renderer);
            }

            public void addLayer(GeoRenderLayer<?> layer) {
                addLayerToRenderer(layer);
            }
        }

        public static class Pre extends Block {
            private final Frame frame;

            public Pre(GeoRenderer<?> renderer, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
                super(renderer);
                this.frame = new Frame(model, bufferSource, partialTick, packedLight);
            }

            public Frame getFrame() {
                return this.frame;
            }
        }

        public static class Post extends Block {
            private final Frame frame;

            public Post(GeoRenderer<?> renderer, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
                super(renderer);
                this.frame = new Frame(model, bufferSource, partialTick, packedLight);
            }

            public Frame getFrame() {
                return this.frame;
            }
        }
    }
}
