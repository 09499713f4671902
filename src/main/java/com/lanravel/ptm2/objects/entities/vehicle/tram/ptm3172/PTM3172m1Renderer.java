/*
 * Renders PTM3172m1 through the GeoEntityRenderer pipeline. method_3936 first runs the wheel and
 * rear-accordion helpers on the cached model, then hands off to super, which walks the bones
 * through renderRecursively. renderRecursively hides the mirror bones while MirrorRenderer is
 * drawing a reflection of this same tram. After each LeftMirror or RightMirror bone it asks
 * MirrorRenderer to draw at that bone's transform. renderBoneText writes the line number,
 * destinations and garage numbers onto named bones.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.client.view.MirrorRenderer;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.animation.util.RenderUtils;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;

import java.util.Objects;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM3172m1Renderer extends GeoEntityRenderer<PTM3172m1> {

    /**
     * Model taken from getGeoModel and kept so the AnimationUtils helpers in method_3936 can reach
     * its bones on every frame.
     */
    private final GeoModel<PTM3172m1> modelProvider;

    public PTM3172m1Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM3172m1Model());
        this.modelProvider = getGeoModel();
        this.field_4673 = 0.5F;
    }

    @Override
    public void method_3936(PTM3172m1 animatable, float entityYaw, float partialTick, class_4587 stack,
                            class_4597 bufferSource, int packedLight) {
        // Both helpers run before super, so whatever they change on the model is already in place
        // when super draws this frame. PTM3172m2's renderer also makes a front accordion call,
        // which this one does not.
        AnimationUtils.wheels(modelProvider, animatable);
        AnimationUtils.railAccordionBackAttached(modelProvider, animatable);

        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    public void renderRecursively(class_4587 poseStack, PTM3172m1 animatable, GeoBone bone, class_1921 renderType,
                                  class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight,
                                  int packedOverlay, float red, float green, float blue, float alpha) {
        String boneName = bone.getName();
        boolean isMirrorBoneName =
                "Mirrors".equals(boneName)
                || "LeftMirror".equals(boneName)
                || "RightMirror".equals(boneName);
        // True only for the three mirror bones, only while MirrorRenderer.renderingMirror is set,
        // and only when the entity being drawn equals MirrorRenderer.renderingBus. Other trams
        // keep their mirrors visible in that pass.
        boolean shouldHideMirrorsForReflection = MirrorRenderer.renderingMirror && isMirrorBoneName && animatable.equals(MirrorRenderer.renderingBus);
        // Both flags are saved before anything changes. The finally block restores both, so the
        // bone leaves this call in the state it entered with, even if super throws.
        boolean originalHidden = bone.isHidden();
        boolean originalHideChildren = bone.isHidingChildren();
        if (shouldHideMirrorsForReflection) {
            bone.setHidden(true);
        }
        try {
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        } finally {
            if (shouldHideMirrorsForReflection) {
                bone.setHidden(originalHidden);
                bone.setChildrenHidden(originalHideChildren);
            }
        }
        // Render mirror
        if (!isReRender && ("LeftMirror".equals(boneName) || "RightMirror".equals(boneName))) {
            poseStack.method_22903();
            // prepMatrixForBone applies this bone's transform to the pose, so the determinant
            // below and MirrorRenderer.draw both see the bone's own placement.
            RenderUtils.prepMatrixForBone(poseStack, bone);
            // Determine if we're mirrored by checking if the determinant of the matrix is negative
            boolean isMirrored = poseStack.method_23760().method_23761().determinant3x3() < 0;
            MirrorRenderer.draw(animatable, poseStack, bone, bufferSource, isMirrored);
            poseStack.method_22909();
        }
    }

    @Override
    protected boolean renderBoneText(class_4587 pose, PTM3172m1 tram, GeoBone bone, class_4597 bufferSource, int packedLight) {
        // getLineNumber must return non-null here, because equals is called on it for both display
        // bones. A line value of "D" is shown as an empty label.
        String word = tram.getLineNumber();

        // Detect if we're mirrored by checking the pose matrix determinant
        boolean isMirrored = pose.method_23760().method_23761().determinant3x3() < 0;

        // Display text is written only while both ignition and outsideDisplays are set; the ID
        // bones below are handled regardless. Any other bone name falls through to false.
        if (tram.ignition && tram.outsideDisplays && Objects.equals(bone.getName(), "Display1")) {
            // A reflected pose swaps the two label positions. Unreflected, the number is at x
            // -0.77 and the destination at -0.47. Reflected, the number moves to 0.46 and the
            // destination to -0.77.
            var x = isMirrored ? 0.46 : -0.77;
            var sclNumber = new ScaledWorldLabel(0.30, 0.25, word.equals("D") ? "" : word, Colors.ORANGE1, true);
            sclNumber.render(pose, bufferSource, packedLight, x, 0.125, 0.03, 90, 0);

            var sclDestination = new ScaledWorldLabel(1.23, 0.25, tram.getDestination(), Colors.ORANGE1, true);
            x = isMirrored ? -0.77 : -0.47;
            sclDestination.render(pose, bufferSource, packedLight, x, 0.125, 0.03, 90, 0);
            return true;
        } else if (tram.ignition && tram.outsideDisplays && Objects.equals(bone.getName(), "Display2")) {
            var scl1 = new ScaledWorldLabel(1.48, 0.25, (word.equals("D") ? "" : word) + " " + tram.getSideDestination(), Colors.ORANGE1, true);
            scl1.render(pose, bufferSource, packedLight, -0.73, 0.125, 0.03, 0, 0);
            return true;
        } else if (Objects.equals(bone.getName(), "SideID")) {
            // SideID and SideID2 pass identical arguments. FrontID and RoofID change only the
            // numeric arguments, and RoofID uses Colors.WHITE2 instead of Colors.BLACK. Each
            // branch returns garageNumber's result unchanged.
            return AnimationUtils.garageNumber(pose, tram, bone, bufferSource, packedLight, 12, 0, 0.01, 0, 0, Colors.BLACK);
        } else if (Objects.equals(bone.getName(), "SideID2")) {
            return AnimationUtils.garageNumber(pose, tram, bone, bufferSource, packedLight, 12, 0, 0.01, 0, 0, Colors.BLACK);
        } else if (Objects.equals(bone.getName(), "FrontID")) {
            return AnimationUtils.garageNumber(pose, tram, bone, bufferSource, packedLight, 12, 0, 0, 180, 0, Colors.BLACK);
        } else if (Objects.equals(bone.getName(), "RoofID")) {
            return AnimationUtils.garageNumber(pose, tram, bone, bufferSource, packedLight, 50, -0.02, 0.02, 90, 90, Colors.WHITE2);
        } else {
            return false;
        }
    }

    @Override
    protected float getDeathMaxRotation(PTM3172m1 entityLivingBaseIn) {
        // Same fixed value as PTM3172m2Renderer.
        return 5.0f;
    }
}
