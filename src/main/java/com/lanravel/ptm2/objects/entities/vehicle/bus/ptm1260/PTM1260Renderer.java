/*
 * Draws PTM1260 entities through GeoEntityRenderer, using a new PTM1260Model for the resource
 * paths; it sets field_4673 to 0.5F and returns a fixed death rotation of 5, while rendering
 * itself is left entirely to the parent.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1260;

import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM1260Renderer extends GeoEntityRenderer<PTM1260> {
    private final class_5617.class_5618 context;

    public PTM1260Renderer(class_5617.class_5618 pContext) {
        super(pContext, new PTM1260Model());
        // Assigned after super() returns, so it replaces whatever value the parent constructor may
        // have set.
        this.field_4673 = 0.5F;
        context = pContext;
    }

    @Override
    public void method_3936(PTM1260 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    protected float getDeathMaxRotation(PTM1260 entityLivingBaseIn) {
        // Constant 5 for every entity, whatever its state.
        return 5;
    }
}
