/*
 * Draws PTM1361 entities through GeoEntityRenderer, handing it a new PTM1361Model so that all
 * geometry, texture and animation lookups go through that model's fixed paths. The method_3936
 * override adds nothing before or after the base call, and the construction context is kept in a
 * field.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1361;

import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM1361Renderer extends GeoEntityRenderer<PTM1361> {

    private final class_5617.class_5618 context;

    public PTM1361Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM1361Model());
        this.field_4673 = 0.5F;
        this.context = renderManager;
    }

    @Override
    public void method_3936(PTM1361 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    /**
     * Returns the constant 5 for every PTM1361 rather than anything derived from the entity.
     */
    @Override
    protected float getDeathMaxRotation(PTM1361 animatable) {
        return 5;
    }

}
