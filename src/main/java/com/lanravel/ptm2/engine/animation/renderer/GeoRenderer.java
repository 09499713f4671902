package com.lanravel.ptm2.engine.animation.renderer;

import com.lanravel.ptm2.engine.animation.cache.BakedGeoModel;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.core.animatable.GeoAnimatable;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.util.RenderUtils;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * The drawing steps shared by the entity and block entity renderers. defaultRender runs them:
 * preRender, then, unless the pre-render event cancels, actuallyRender (every bone from the top
 * down), the render layers, postRender and the post-render event.
 */
public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    /**
     * The animatable being drawn, or the last one drawn.
     */
    T getAnimatable();

    /**
     * The id the animatable's managers are kept under.
     */
    long getInstanceId(T animatable);

    default class_2960 getTextureLocation(T animatable) {
        return getGeoModel().getTextureResource(animatable);
    }

    List<GeoRenderLayer<T>> getRenderLayers();

    default class_1921 getRenderType(T animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return getGeoModel().getRenderType(animatable, texture);
    }

    default void defaultRender(class_4587 poseStack, T animatable, class_4597 bufferSource, class_1921 renderType, class_4588 buffer, float yaw, float partialTick, int packedLight) {
        poseStack.method_22903();
        GeoModel<T> geoModel = getGeoModel();
        BakedGeoModel model = geoModel.getBakedModel(geoModel.getModelResource(animatable));
        int packedOverlay = getPackedOverlay(animatable, 0);

        if (renderType == null) {
            renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, partialTick);
        }
        if (buffer == null) {
            buffer = bufferSource.getBuffer(renderType);
        }

        preRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, 1, 1, 1, 1);

        if (firePreRenderEvent(poseStack, model, bufferSource, partialTick, packedLight)) {
            actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, 1, 1, 1, 1);
            applyRenderLayers(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
            postRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, 1, 1, 1, 1);
            // The post-render events carry no draw context, so none is made for them each frame
            firePostRenderEvent(null, model, bufferSource, partialTick, packedLight);
        }

        poseStack.method_22909();
    }

    /**
     * Sets the pose up before anything is drawn (placing, turning and scaling the model).
     */
    void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha);

    default void actuallyRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (GeoBone bone : model.topLevelBones()) {
            renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    default void applyRenderLayers(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        for (GeoRenderLayer<T> layer : getRenderLayers()) {
            layer.render(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }
    }

    /**
     * Runs after the model and its layers are drawn, still inside the model's pose. Renderers
     * that draw more around the model (a name tag) do it here; the model alone needs nothing more.
     */
    default void postRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
    }

    /**
     * Draws a bone and then its children in the bone's space.
     */
    default void renderRecursively(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.method_22903();
        RenderUtils.prepMatrixForBone(poseStack, bone);
        renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        if (!isReRender) {
            applyRenderLayersForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }
        renderChildBones(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.method_22909();
    }

    /**
     * Sends the faces of a bone that is not hidden to the buffer, each corner with its texture
     * coordinates, colour, overlay, light and the face normal turned with the pose.
     */
    default void renderCubesOfBone(class_4587 poseStack, GeoBone bone, class_4588 buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (bone.isHidden()) return;

        Matrix4f pose = poseStack.method_23760().method_23761();
        Matrix3f normalMatrix = poseStack.method_23760().method_23762();
        for (GeoBone.Quad quad : bone.getQuads()) {
            Vector3f normal = normalMatrix.transform(new Vector3f(quad.normal()));
            for (int i = 0; i < 4; i++) {
                Vector3f vertex = quad.vertices()[i];
                buffer.method_22918(pose, vertex.x, vertex.y, vertex.z)
                        .method_22915(red, green, blue, alpha)
                        .method_22913(quad.u()[i], quad.v()[i])
                        .method_22922(packedOverlay)
                        .method_60803(packedLight)
                        .method_22914(normal.x, normal.y, normal.z);
            }
        }
    }

    default void applyRenderLayersForBone(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
        for (GeoRenderLayer<T> layer : getRenderLayers()) {
            layer.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
        }
    }

    /**
     * Draws the children of a bone unless the bone hides them.
     */
    default void renderChildBones(class_4587 poseStack, T animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (bone.isHidingChildren()) return;

        for (GeoBone child : bone.getChildBones()) {
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    /**
     * The average horizontal speed from which an animatable counts as moving.
     */
    default float getMotionAnimThreshold(T animatable) {
        return 0.015f;
    }

    default int getPackedOverlay(T animatable, float u) {
        return class_4608.field_21444;
    }

    /**
     * Scales the model by the width (X and Z) and the height (Y) when either differs from 1.
     */
    default void scaleModelForRender(float widthScale, float heightScale, class_4587 poseStack, T animatable, BakedGeoModel model, boolean isReRender, float partialTick, int packedLight, int packedOverlay) {
        if (!isReRender && (widthScale != 1 || heightScale != 1))
            poseStack.method_22905(widthScale, heightScale, widthScale);
    }

    /**
     * Posted once, when the renderer is made, so listeners can add render layers.
     */
    void fireCompileRenderLayersEvent();

    /**
     * Posted before drawing; false (cancelled) skips drawing for this frame.
     */
    boolean firePreRenderEvent(class_4587 poseStack, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight);

    void firePostRenderEvent(class_332 poseStack, BakedGeoModel model, class_4597 bufferSource, float partialTick, int packedLight);
}
