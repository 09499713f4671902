/*
 * Draws an animated block entity through the shared GeoRenderer steps. The platform's render call
 * stores the block entity and hands it to defaultRender. defaultRender calls preRender, which
 * moves the pose to the centre of the block's floor, turns it to the facing and scales it. It then
 * calls actuallyRender, which advances the model's animations and draws the bones. The constructor
 * posts the compile event so listeners can add render layers before the first frame.
 */
package com.lanravel.ptm2.engine.animation.renderer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.lanravel.ptm2.engine.animation.cache.BakedGeoModel;
import com.lanravel.ptm2.engine.animation.core.DataTickets;
import com.lanravel.ptm2.engine.animation.core.GeoRenderEvent;
import com.lanravel.ptm2.engine.animation.core.animatable.GeoAnimatable;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformEventBus;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_7833;
import net.minecraft.class_827;

/**
 * Block entity renderer for GeoAnimatable models. The model stands on the middle of the block's
 * floor, turned to the block's facing when the block has one (a model faces north as the file
 * gives it).
 */
public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable> implements GeoRenderer<T>, class_827<T> {
    /**
     * Walked in order by applyRenderLayers after the model is drawn, and by
     * applyRenderLayersForBone for each bone.
     */
    protected final List<GeoRenderLayer<T>> renderLayers = new ObjectArrayList<>();
    protected final GeoModel<T> model;
    /**
     * Set at the start of each frame, so between frames it holds the last block entity drawn.
     */
    protected T animatable;
    /**
     * Applied to X and Z by scaleModelForRender; 1 leaves the pose unscaled.
     */
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;

    public GeoBlockRenderer(GeoModel<T> model) {
        this.model = model;
        // Field initialisers run before this body, so renderLayers already exists when listeners
        // add to it.
        fireCompileRenderLayersEvent();
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return this.model;
    }

    @Override
    public T getAnimatable() {
        return this.animatable;
    }

    /**
     * A block entity is known by its position.
     */
    @Override
    public long getInstanceId(T animatable) {
        // Packs the position into a long, so block entities at different positions get different
        // animation ids.
        return animatable.method_11016().method_10063();
    }

    @Override
    public List<GeoRenderLayer<T>> getRenderLayers() {
        return this.renderLayers;
    }

    @Override
    public void method_3569(T animatable, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
        this.animatable = animatable;
        // With a null render type and buffer, defaultRender derives both from the model's texture.
        defaultRender(poseStack, animatable, bufferSource, null, null, 0, partialTick, packedLight);
    }

    @Override
    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The origin moves to the centre of the floor first, so the turn that follows pivots about
        // the block's vertical centre line and keeps the model in its cell.
        poseStack.method_46416(0.5f, 0, 0.5f);
        rotateBlock(getFacing(animatable), poseStack);
        scaleModelForRender(this.scaleWidth, this.scaleHeight, poseStack, animatable, model, isReRender, partialTick, packedLight, packedOverlay);
    }

    @Override
    public void actuallyRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Animations advance only on the first pass; a re-render draws the bones in the pose they
        // already have.
        if (!isReRender) {
            AnimationState<T> animationState = new AnimationState<>(animatable, partialTick, false);
            long instanceId = getInstanceId(animatable);
            // The block entity's own tick drives the animation time.
            animationState.setData(DataTickets.TICK, animatable.getTick(animatable));
            this.model.addAdditionalStateData();
            this.model.handleAnimations(animatable, instanceId, animationState);
        }

        // The texture is bound to slot 0 before any bone's vertices are sent.
        RenderSystem.setShaderTexture(0, getTextureLocation(animatable));
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * The facing of the block, or null for a block without one.
     */
    protected class_2350 getFacing(T animatable) {
        // Null makes rotateBlock leave the pose unturned.
        return PTMBlock.getDirection(animatable.method_11010());
    }

    /**
     * Turns the pose about Y from north (as drawn) to the facing; up, down and no facing leave it.
     */
    protected void rotateBlock(class_2350 facing, class_4587 poseStack) {
        // North has no branch because the model is drawn facing north. WEST turns +90 degrees
        // about Y and EAST -90.
        if (facing == class_2350.field_11035) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(180));
        } else if (facing == class_2350.field_11039) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(90));
        } else if (facing == class_2350.field_11034) {
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-90));
        }
    }

    @Override
    public void fireCompileRenderLayersEvent() {
        PlatformEventBus.post(new GeoRenderEvent.Block.CompileRenderLayers(this));
    }

    @Override
    public boolean firePreRenderEvent(class_4587 poseStack, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
        // The event bus reports a cancelled event as true, so the result is negated: true means
        // draw.
        return !PlatformEventBus.post(new GeoRenderEvent.Block.Pre(this, model, bufferSource, partialTick, packedLight));
    }

    @Override
    public void firePostRenderEvent(class_332 poseStack, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight) {
        PlatformEventBus.post(new GeoRenderEvent.Block.Post(this, model, bufferSource, partialTick, packedLight));
    }
}
