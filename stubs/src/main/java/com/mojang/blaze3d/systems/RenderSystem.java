package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.class_2960;
import net.minecraft.class_8251;

import org.joml.Matrix4f;

/**
 * Stand-in for Minecraft 1.21.1: com.mojang.blaze3d.systems.RenderSystem (RenderSystem). Only what the mod calls.
 * Drawing does nothing: no call touches a graphics device. The shader colour, the projection
 * matrix and the vertex sorting are kept so that they can be read back.
 */
public final class RenderSystem {
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};

    private static final Matrix4f projectionMatrix = new Matrix4f();
    private static class_8251 vertexSorting = class_8251.field_43360;

    private RenderSystem() {
    }

    public static void setProjectionMatrix(Matrix4f matrix, class_8251 sorting) {
        projectionMatrix.set(matrix);
        vertexSorting = sorting;
    }

    public static Matrix4f getProjectionMatrix() {
        return projectionMatrix;
    }

    public static class_8251 getVertexSorting() {
        return vertexSorting;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static void setShaderTexture(int unit, class_2960 texture) {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void blendFunc(GlStateManager.class_4535 src, GlStateManager.class_4534 dst) {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    public static void enableCull() {
    }

    public static void enableScissor(int x, int y, int width, int height) {
    }

    public static void disableScissor() {
    }
}
