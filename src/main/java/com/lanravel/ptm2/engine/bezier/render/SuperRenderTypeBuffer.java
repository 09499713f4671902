package com.lanravel.ptm2.engine.bezier.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_310;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

/**
 * The one buffer the world overlays (outlines, curve selections) are queued into during a frame.
 * It hands out the client's shared consumers, so everything queued is drawn together by a single
 * draw() after the last overlay.
 */
@Environment(EnvType.CLIENT)
public class SuperRenderTypeBuffer implements class_4597 {
    private static final SuperRenderTypeBuffer INSTANCE = new SuperRenderTypeBuffer();

    private SuperRenderTypeBuffer() {
    }

    public static SuperRenderTypeBuffer getInstance() {
        return INSTANCE;
    }

    private static class_4597.class_4598 consumers() {
        return class_310.method_1551().method_22940().method_23000();
    }

    @Override
    public class_4588 getBuffer(class_1921 layer) {
        return consumers().getBuffer(layer);
    }

    /**
     * Draws everything queued since the last call.
     */
    public void draw() {
        consumers().method_22993();
    }
}
