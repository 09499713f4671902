package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1322;

import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM1322Renderer extends GeoEntityRenderer<PTM1322> {
    private final class_5617.class_5618 context;

    /**
     * Pairs this renderer with PTM1322Model, so all resource paths come from that class. field_4673
     * is set to 0.5F right after construction.
     */
    public PTM1322Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM1322Model());
        this.field_4673 = 0.5F;
        this.context = renderManager;
    }

    @Override
    public void method_3936(PTM1322 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    protected float getDeathMaxRotation(PTM1322 animatable) {
        return 5;
    }
}
