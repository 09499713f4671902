/*
 * Draws the first section of the PTM2162 trolleybus on top of the base geo renderer. Before each
 * draw, method_3936 poses the steering wheel, the wheels and the rear accordion. renderRecursively
 * hides this bus's own mirror bones while its mirror view is being drawn, and draws that view
 * after each side mirror bone. renderBoneText draws the outside signs, the inside stop display,
 * the front plate and the garage numbers.
 */
package com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.client.view.MirrorRenderer;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.animation.util.RenderUtils;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.EntityTextRenderer;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM2162m1Renderer extends GeoEntityRenderer<PTM2162m1> {

    /**
     * Model from getGeoModel(), passed to the animation helpers on every frame.
     */
    private final GeoModel<PTM2162m1> modelProvider;

    public PTM2162m1Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM2162m1Model());
        this.modelProvider = getGeoModel();
        field_4673 = 0.5f;
    }

    @Override
    public void method_3936(
        PTM2162m1 animatable, float entityYaw, float partialTick,
        class_4587 stack, class_4597 bufferSource, int packedLight
    ) {
        // These calls adjust bone poses before super.method_3936 draws the model, so the steering
        // wheel, the wheel spin and the rear accordion are already set for this frame's draw.
        AnimationUtils.steeringWheel(modelProvider, animatable, false);
        AnimationUtils.wheels(modelProvider, animatable);
        AnimationUtils.accordionBackAttached(modelProvider, animatable);

        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    public void renderRecursively(
        class_4587 ps, PTM2162m1 animatable, GeoBone bone, class_1921 renderType,
        class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick,
        int packedLight, int packedOverlay, float red, float green, float blue, float alpha
    ) {
        String boneName = bone.getName();

        // Don't render the LeftMirror, RightMirror, or Mirrors bones of this bus while rendering its mirror view
        boolean mirrorBone = "Mirrors".equals(boneName) ||
            "LeftMirror".equals(boneName) ||
            "RightMirror".equals(boneName);

        // Hiding applies only while the mirror view of this same bus is being drawn, so mirrors of
        // other buses stay visible inside that view.
        boolean hideMirrors = MirrorRenderer.renderingMirror &&
            mirrorBone &&
            animatable.equals(MirrorRenderer.renderingBus);

        // Both flags are read before setHidden so the exact earlier state, including whether
        // children were hidden, can be put back afterwards.
        boolean hidden = bone.isHidden();
        boolean childrenHidden = bone.isHidingChildren();

        if (hideMirrors) bone.setHidden(true);

        // The finally block restores the flags even if rendering throws, so a bone hidden for the
        // mirror pass never stays hidden in the normal pass.
        try {
            super.renderRecursively(
                ps, animatable, bone, renderType, bufferSource, buffer, isReRender,
                partialTick, packedLight, packedOverlay, red, green, blue, alpha
            );
        } finally {
            if (hideMirrors) {
                bone.setHidden(hidden);
                bone.setChildrenHidden(childrenHidden);
            }
        }

        // Once the bone is drawn, each side mirror gets its view drawn in that bone's own space.
        // Re-render passes skip this step. A negative 3x3 determinant means the current transform
        // contains a reflection, and that fact is passed on so the view can be flipped.
        if (!isReRender && ("LeftMirror".equals(boneName) || "RightMirror".equals(boneName))) {
            // method_22903 and method_22909 bracket the bone transform so it does not carry over
            // to later bones.
            ps.method_22903();
            RenderUtils.prepMatrixForBone(ps, bone);
            MirrorRenderer.draw(animatable, ps, bone, bufferSource, ps.method_23760().method_23761().determinant3x3() < 0);
            ps.method_22909();
        }
    }

    @Override
    protected boolean renderBoneText(
        class_4587 ps, PTM2162m1 animatable, GeoBone bone, class_4597 bufferSource,
        int packedLight
    ) {
        // Returns true only when this method drew text for the bone. Unmatched bones return false,
        // and so does any display bone while ignition or its display flag is off.
        String number = animatable.getLineNumber();
        // When the pose is reflected, this flag swaps the x positions of the inside display's left
        // and right columns.
        boolean mirrored = ps.method_23760().method_23761().determinant3x3() < 0.0f;

        if (animatable.ignition && animatable.outsideDisplays && "Display1".equals(bone.getName())) {
            ScaledWorldLabel scl = new ScaledWorldLabel(1.28, 0.3, (number.equals("D") ? "" : number + " ") + animatable.getDestination(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.64, 0.15, 0.03, 90f, 0);

            return true;
        } else if (animatable.ignition && animatable.outsideDisplays && "Display2".equals(bone.getName())) {
            // The side sign uses the same number rule but shows the side destination, in a wider,
            // shorter label.
            ScaledWorldLabel scl = new ScaledWorldLabel(1.45, 0.23, (number.equals("D") ? "" : number + " ") + animatable.getSideDestination(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.73, 0.11, 0.02, 0, 0);

            return true;
        } else if (animatable.ignition && animatable.insideDisplays && ("Display5".equals(bone.getName()) || "Display6".equals(bone.getName()))) {
            // The inside display has a blue header with line and destination on the left and the
            // clock on the right, followed by three stop rows.
            List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();

            double rh = 0.07;

            // Here the space is added after the number, not inside it, so a "D" line gives the
            // destination with one leading space.
            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.51, 0.16, 0.03, 270f, 0f);

            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51 : 0.3, 0.16, 0.03, 270f, 0f);

            // There are always three rows; missing stops become empty labels, so the row
            // backgrounds still show. Row y is 0.15 - 0.07 * row, which gives 0.08, 0.01 and -0.06
            // for rows 1 to 3 under the header at 0.16.
            for (int i = 0; i < 3; ++i) {
                Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
                int row = i + 1;

                String v = p != null ? p.getFirst() : "";
                ScaledWorldLabel next = new ScaledWorldLabel(0.8, rh, v, Colors.BLACK, Colors.WHITE2, false);

                next.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.5, 0.15 - (rh * row), 0.03, 270f, 0f);

                String t = p != null ? p.getSecond() : "";
                ScaledWorldLabel nextT = new ScaledWorldLabel(0.2, rh, t, Colors.BLACK, Colors.WHITE2, false);

                nextT.render(ps, bufferSource, packedLight, mirrored ? -0.5 : 0.3, 0.15 - (rh * row), 0.03, 270f, 0f);
            }

            return true;
        } else if ("PlateFront".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(
                animatable.registrationPlate, false, 9, 0, -0.01, 0.02,
                90, 0, ps, bufferSource, Colors.BLACK, packedLight
            );

            return true;
        } else if ("RoofID".equals(bone.getName())) {
            // The garage number bones pass their result from the shared helper; they differ only
            // in size, offsets and rotation.
            return AnimationUtils.garageNumber(
                ps, animatable, bone, bufferSource, packedLight, 50,
                -0.2, 0.02, -90, 90, Colors.WHITE2
            );
        } else if ("SideID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(
                ps, animatable, bone, bufferSource, packedLight, 12,
                0, 0.01, 0, 0, Colors.WHITE2
            );
        } else if ("SideID2".equals(bone.getName())) {
            return AnimationUtils.garageNumber(
                ps, animatable, bone, bufferSource, packedLight, 12,
                0, 0.01, 180, 0, Colors.WHITE2
            );
        } else if ("FrontID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(
                ps, animatable, bone, bufferSource, packedLight, 12,
                0, 0.01, 0, 0, Colors.WHITE2
            );
        }

        return false;
    }

    @Override
    protected float getDeathMaxRotation(PTM2162m1 animatable) {
        // Limits the death rotation for this section to 5.0, the same value the second section's
        // renderer uses.
        return 5.0f;
    }
}
