/*
 * Draws a tram entity through the geo-model renderer and adds three things to the base bone walk.
 * Each frame it hands the model and entity to AnimationUtils.wheels, then lets the superclass
 * render the bones. During that walk, renderRecursively hides the "Mirrors" bone while
 * MirrorRenderer renders a mirror view of this same tram, and it draws mirror surfaces at the left
 * and right mirror bones. renderBoneText paints line, destination and garage-number labels onto
 * named bones.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3052;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.client.view.MirrorRenderer;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.animation.util.RenderUtils;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM3052Renderer extends GeoEntityRenderer<PTM3052> {

    private final GeoModel<PTM3052> modelProvider;

    public PTM3052Renderer(class_5617.class_5618 context) {
        super(context, new PTM3052Model());
        this.modelProvider = getGeoModel();
        this.field_4673 = 0.5f;
    }

    @Override
    public void method_3936(PTM3052 animatable, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // Runs before the superclass render, so whatever it sets on the model is in place when the
        // bones are drawn in this frame.
        AnimationUtils.wheels(modelProvider, animatable);
        super.method_3936(animatable, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public void renderRecursively(class_4587 ps, PTM3052 object, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // True only while MirrorRenderer renders a mirror view whose source is this tram and the
        // bone is "Mirrors", which keeps the tram's own mirror bone out of its mirror image.
        boolean hideMirrors = MirrorRenderer.renderingMirror && "Mirrors".equals(bone.getName()) && object.equals(MirrorRenderer.renderingBus);
        // Both flags are captured before the forced hide so the bone's own state can be put back
        // afterwards.
        boolean hidden = bone.isHidden();
        boolean childrenHidden = bone.isHidingChildren();
        if (hideMirrors) {
            bone.setHidden(true);
        }

        // The finally block restores the flags even if rendering throws, so a hide meant for one
        // mirror pass never sticks to the bone in later frames.
        try {
            super.renderRecursively(ps, object, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        } finally {
            if (hideMirrors) {
                bone.setHidden(hidden);
                bone.setChildrenHidden(childrenHidden);
            }
        }

        // Skipped on re-render passes. Between the paired stack calls, the bone's translate,
        // pivot, rotate and scale steps are repeated so the mirror surface lands on the bone and
        // the transform ends with it.
        if (!isReRender && ("LeftMirror".equals(bone.getName()) || "RightMirror".equals(bone.getName()))) {
            ps.method_22903();
            RenderUtils.translateMatrixToBone(ps, bone);
            RenderUtils.translateToPivotPoint(ps, bone);
            RenderUtils.rotateMatrixAroundBone(ps, bone);
            RenderUtils.scaleMatrixForBone(ps, bone);
            RenderUtils.translateAwayFromPivotPoint(ps, bone);
            // A negative 3x3 determinant means the current transform flips handedness, for example
            // through a negative scale on one axis, and that is passed to draw as its last
            // argument.
            MirrorRenderer.draw(object, ps, bone, bufferSource, ps.method_23760().method_23761().determinant3x3() < 0.0F);
            ps.method_22909();
        }
    }

    @Override
    protected boolean renderBoneText(class_4587 ps, PTM3052 object, GeoBone bone, class_4597 bufferSource, int packedLight) {
        String number = object.getLineNumber();
        if (object.ignition && object.outsideDisplays && "Display1".equals(bone.getName())) {
            // A line number of "D" is shown blank here, and the destination beside it is
            // uppercased.
            ScaledWorldLabel scl = new ScaledWorldLabel(0.25, 0.22, number.equals("D") ? "" : number, Colors.BLACK, true);
            scl.render(ps, bufferSource, packedLight, -0.65, 0.11, 0.0, 90.0f, 0.0f);

            ScaledWorldLabel zir = new ScaledWorldLabel(1.0, 0.225, object.getDestination().toUpperCase(), Colors.BLACK, true);
            zir.render(ps, bufferSource, packedLight, -0.35, 0.11, 0.0, 90.0f, 0.0f);

            return true;
        } else if (object.ignition && object.outsideDisplays && "Display2".equals(bone.getName())) {
            // Joins number and side destination with one space, so "12" and "Depot" give "12
            // DEPOT", while a number of "D" leaves just "DEPOT".
            String text = (number.equals("D") ? "" : number + " ") + object.getSideDestination().toUpperCase();
            ScaledWorldLabel scl = new ScaledWorldLabel(1.1, 0.2, text, Colors.BLACK, true);
            scl.render(ps, bufferSource, packedLight, -0.55, 0.1, 0.0, 0.0f, 0.0f);
            return true;
        } else if (object.ignition && object.outsideDisplays && "Display3".equals(bone.getName())) {
            // Unlike the other two displays, this one prints the number as is, so "D" appears.
            ScaledWorldLabel scl = new ScaledWorldLabel(0.5, 0.2, number, Colors.BLACK, true);
            scl.render(ps, bufferSource, packedLight, -0.25, 0.1, 0.0, 90.0f, 0.0f);
            return true;
        } else if ("FrontID".equals(bone.getName())) {
            // The four body ID bones share size 12 and differ only in the first angle: 90 front,
            // 270 back, and 0 or 180 for the sides.
            return AnimationUtils.garageNumber(ps, object, bone, bufferSource, packedLight, 12, 0.0, 0.0, 90.0f, 0.0f, Colors.WHITE2);
        } else if ("BackID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, object, bone, bufferSource, packedLight, 12, 0.0, 0.0, 270.0f, 0.0f, Colors.WHITE2);
        } else if ("SideID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, object, bone, bufferSource, packedLight, 12, 0.0, 0.0, 0.0f, 0.0f, Colors.WHITE2);
        } else if ("SideID2".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, object, bone, bufferSource, packedLight, 12, 0.0, 0.0, 180.0f, 0.0f, Colors.WHITE2);
        } else if ("RoofID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, object, bone, bufferSource, packedLight, 50, -0.2, 0.0, -90.0f, 90.0f, Colors.WHITE2);
        }
        return false;
    }

    @Override
    protected float getDeathMaxRotation(PTM3052 entity) {
        return 5.0f;
    }
}
