/*
 * Renders PTM1250 through GeoEntityRenderer with a new PTM1250Model providing its geometry,
 * texture and animation paths. The render override only forwards its arguments to the parent, so
 * output depends on GeoEntityRenderer and the model.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1250;

import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM1250Renderer extends GeoEntityRenderer<PTM1250> {
    private final class_5617.class_5618 context;

    public PTM1250Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM1250Model());

        // Sets the inherited field_4673 to 0.5 at construction.
        this.field_4673 = 0.5f;
        this.context = renderManager;
    }


    @Override
    public void method_3936(PTM1250 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    /**
     * Returns 5 for every PTM1250, whatever its state.
     */
    @Override
    protected float getDeathMaxRotation(PTM1250 animatable) {
        return 5F;
    }
}
