/*
 * Renders PTM3172m2 through GeoEntityRenderer. Before each call to super, it runs the wheel helper
 * and both accordion helpers on the cached model, with 2.2F passed to the front one. Unlike
 * PTM3172m1's renderer, it adds no bone text and no mirror handling.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM3172m2Renderer extends GeoEntityRenderer<PTM3172m2> {
    private final GeoModel<PTM3172m2> modelProvider;

    public PTM3172m2Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM3172m2Model());
        this.modelProvider = getGeoModel();
        this.field_4673 = 0.5F;
    }

    @Override
    public void method_3936(PTM3172m2 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        AnimationUtils.wheels(modelProvider, animatable);
        // PTM3172m1's renderer makes no front accordion call; this renderer does.
        AnimationUtils.railAccordionFrontAttached(modelProvider, animatable, 2.2F);
        AnimationUtils.railAccordionBackAttached(modelProvider, animatable);
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    protected float getDeathMaxRotation(PTM3172m2 entityLivingBaseIn) {
        // Same fixed value as PTM3172m1Renderer.
        return 5.0f;
    }
}
