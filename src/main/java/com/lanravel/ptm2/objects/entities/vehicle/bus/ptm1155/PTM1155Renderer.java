/*
 * Draws PTM1155 through GeoEntityRenderer with a new PTM1155Model, keeping the inherited render
 * path and overriding only the value getDeathMaxRotation returns.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1155;

import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM1155Renderer extends GeoEntityRenderer<PTM1155> {
    private final class_5617.class_5618 context;

    public PTM1155Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM1155Model());
        // Set in the constructor so the inherited field_4673 already holds 0.5F before the first
        // render call.
        this.field_4673 = 0.5F;
        this.context = renderManager;
    }

    @Override
    public void method_3936(PTM1155 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    protected float getDeathMaxRotation(PTM1155 animatable) {
        // Fixed for every PTM1155; the animatable argument is not read.
        return 5.0F;
    }

}
