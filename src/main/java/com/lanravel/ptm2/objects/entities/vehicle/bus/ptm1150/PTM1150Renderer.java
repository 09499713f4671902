/*
 * Draws PTM1150 entities with the generic geo entity renderer, fed by a new PTM1150Model, and
 * leaves all drawing work to the superclass.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1150;

import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM1150Renderer extends GeoEntityRenderer<PTM1150> {
    private final class_5617.class_5618 context;

    public PTM1150Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM1150Model());
        // The inherited field_4673 is set to 0.5 for every PTM1150, and the render context is kept
        // in this instance as well as handed to the superclass.
        this.field_4673 = 0.5F;
        this.context = renderManager;
    }

    @Override
    public void method_3936(PTM1150 entity, float entityYaw, float partialTick,
            class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    protected float getDeathMaxRotation(PTM1150 entityLivingBaseIn) {
        // A constant 5.0 is returned whatever entity is passed.
        return 5.0F;
    }
}
