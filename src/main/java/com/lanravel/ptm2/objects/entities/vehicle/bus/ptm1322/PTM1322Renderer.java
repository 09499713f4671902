package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1322;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class PTM1322Renderer extends GeoEntityRenderer<PTM1322> {
    private final EntityRendererProvider.Context context;

    /**
     * Pairs this renderer with PTM1322Model, so all resource paths come from that class. f_114477_
     * is set to 0.5F right after construction.
     */
    public PTM1322Renderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PTM1322Model());
        this.f_114477_ = 0.5F;
        this.context = renderManager;
    }

    @Override
    public void m_7392_(PTM1322 animatable, float entityYaw, float partialTick, PoseStack stack, MultiBufferSource bufferSource, int packedLight) {
        super.m_7392_(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    protected float getDeathMaxRotation(PTM1322 animatable) {
        return 5;
    }
}
