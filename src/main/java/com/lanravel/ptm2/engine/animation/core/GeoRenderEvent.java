package com.lanravel.ptm2.engine.animation.core;

import com.lanravel.ptm2.engine.animation.cache.BakedGeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoRenderer;

import net.minecraft.class_4597;

/**
 * Events the renderers post on the platform event bus: when a renderer is made (listeners may add
 * render layers to its list), before drawing (a listener may cancel the frame) and after drawing.
 * Each carries the renderer that posted it, and the drawing events the frame.
 */
public abstract class GeoRenderEvent {
    private final GeoRenderer<?> renderer;
    private final Frame frame;

    protected GeoRenderEvent(GeoRenderer<?> renderer, Frame frame) {
        this.renderer = renderer;
        this.frame = frame;
    }

    public GeoRenderer<?> getRenderer() {
        return this.renderer;
    }

    /**
     * The frame being drawn, or null for CompileRenderLayers.
     */
    public Frame getFrame() {
        return this.frame;
    }

    /**
     * What a frame's events carry: the baked model being drawn, the buffers, the partial tick and
     * the light.
     */
    public record Frame(BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
    }

    public abstract static class Entity extends GeoRenderEvent {
        protected Entity(GeoRenderer<?> renderer, Frame frame) {
            super(renderer, frame);
        }

        public static class CompileRenderLayers extends Entity {
            public CompileRenderLayers(GeoRenderer<?> renderer) {
                super(renderer, null);
            }
        }

        public static class Pre extends Entity {
            public Pre(GeoRenderer<?> renderer, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
                super(renderer, new Frame(model, bufferSource, partialTick, packedLight));
            }
        }

        public static class Post extends Entity {
            public Post(GeoRenderer<?> renderer, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
                super(renderer, new Frame(model, bufferSource, partialTick, packedLight));
            }
        }
    }

    public abstract static class Block extends GeoRenderEvent {
        protected Block(GeoRenderer<?> renderer, Frame frame) {
            super(renderer, frame);
        }

        public static class CompileRenderLayers extends Block {
            public CompileRenderLayers(GeoRenderer<?> renderer) {
                super(renderer, null);
            }
        }

        public static class Pre extends Block {
            public Pre(GeoRenderer<?> renderer, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
                super(renderer, new Frame(model, bufferSource, partialTick, packedLight));
            }
        }

        public static class Post extends Block {
            public Post(GeoRenderer<?> renderer, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
                super(renderer, new Frame(model, bufferSource, partialTick, packedLight));
            }
        }
    }
}
