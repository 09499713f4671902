package com.lanravel.ptm2.engine.animation.util;

import com.lanravel.ptm2.engine.animation.cache.GeoBone;

import net.minecraft.class_1937;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * Pose stack steps for drawing a bone, in the order a bone is drawn: to its position, to its
 * pivot, rotated (Z, then Y, then X), scaled, and back from the pivot. Positions and pivots are in
 * model pixels, 16 to a block; a bone's position X points the other way than render X.
 */
public final class RenderUtils {

    private RenderUtils() {}

    public static void translateMatrixToBone(class_4587 poseStack, GeoBone bone) {
        poseStack.method_46416(-bone.getPosX() / 16f, bone.getPosY() / 16f, bone.getPosZ() / 16f);
    }

    public static void translateToPivotPoint(class_4587 poseStack, GeoBone bone) {
        poseStack.method_46416(bone.getPivotX() / 16f, bone.getPivotY() / 16f, bone.getPivotZ() / 16f);
    }

    public static void translateAwayFromPivotPoint(class_4587 poseStack, GeoBone bone) {
        poseStack.method_46416(-bone.getPivotX() / 16f, -bone.getPivotY() / 16f, -bone.getPivotZ() / 16f);
    }

    public static void rotateMatrixAroundBone(class_4587 poseStack, GeoBone bone) {
        if (bone.getRotZ() != 0) poseStack.method_22907(class_7833.field_40718.rotation(bone.getRotZ()));
        if (bone.getRotY() != 0) poseStack.method_22907(class_7833.field_40716.rotation(bone.getRotY()));
        if (bone.getRotX() != 0) poseStack.method_22907(class_7833.field_40714.rotation(bone.getRotX()));
    }

    public static void scaleMatrixForBone(class_4587 poseStack, GeoBone bone) {
        if (bone.getScaleX() != 1 || bone.getScaleY() != 1 || bone.getScaleZ() != 1)
            poseStack.method_22905(bone.getScaleX(), bone.getScaleY(), bone.getScaleZ());
    }

    /**
     * All five steps at once: afterwards the pose stack is in the bone's own space, where its
     * cubes are drawn.
     */
    public static void prepMatrixForBone(class_4587 poseStack, GeoBone bone) {
        translateMatrixToBone(poseStack, bone);
        translateToPivotPoint(poseStack, bone);
        rotateMatrixAroundBone(poseStack, bone);
        scaleMatrixForBone(poseStack, bone);
        translateAwayFromPivotPoint(poseStack, bone);
    }

    /**
     * The base matrix seen from the input matrix: the input inverted, times the base. Neither
     * argument is changed.
     */
    public static Matrix4f invertAndMultiplyMatrices(Matrix4f baseMatrix, Matrix4f inputMatrix) {
        Matrix4f result = new Matrix4f(inputMatrix);
        result.invert();
        result.mul(baseMatrix);
        return result;
    }

    /**
     * The client's tick: the game time of its level, or, with no level, a steady clock counted in
     * ticks of 50 ms.
     */
    public static double getCurrentTick() {
        class_1937 level = ClientUtils.getLevel();
        if (level != null) {
            return level.method_8510();
        }
        return System.nanoTime() / 50_000_000.0;
    }
}
