/*
 * Renders the PTM1360m1 bus through the Geo model renderer, adding its animated parts, mirror
 * views and text displays. Before each entity render, AnimationUtils poses the steering wheel,
 * wheels and rear accordion on the shared model. While bones render recursively, mirror bones are
 * hidden during the mirror view of this same bus, and the mirror image is drawn at the left and
 * right mirror bones. Bones with known names get text: route displays, the front plate and garage
 * numbers.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1360;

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

public class PTM1360m1Renderer extends GeoEntityRenderer<PTM1360m1>
{
    private final GeoModel<PTM1360m1> modelProvider;

    /**
     * The renderer's GeoModel is kept in modelProvider so each render call can pass the same model
     * instance to the AnimationUtils helpers.
     */
    public PTM1360m1Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM1360m1Model());
        modelProvider = getGeoModel();
        field_4673 = 0.5f;
    }

    @Override
    public void method_3936(PTM1360m1 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        // These poses are written to the shared model before the base render walks its bones, so
        // they show up in the same frame.
        AnimationUtils.steeringWheel(modelProvider, animatable, false);
        AnimationUtils.wheels(modelProvider, animatable);
        AnimationUtils.accordionBackAttached(modelProvider, animatable);
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    public void renderRecursively(class_4587 ps, PTM1360m1 animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        String boneName = bone.getName();
        // Mirrors, LeftMirror and RightMirror are the only bones that can be hidden here.
        boolean isMirrorBone = "Mirrors".equals(boneName) || "LeftMirror".equals(boneName) || "RightMirror".equals(boneName);
        // Mirror bones are hidden only while MirrorRenderer is drawing the view for this very bus.
        // That keeps its own mirror housings out of that image, while other buses still show
        // theirs.
        boolean hideMirrors = MirrorRenderer.renderingMirror && isMirrorBone && animatable.equals(MirrorRenderer.renderingBus);
        // Both hidden flags are captured before any change so the bone can be put back exactly as
        // it was.
        boolean prevHidden = bone.isHidden();
        boolean prevHidingChildren = bone.isHidingChildren();
        if (hideMirrors) bone.setHidden(true);
        try {
            super.renderRecursively(ps, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        } finally {
            // The restore sits in finally, so an exception in the base render cannot leave the
            // bone hidden. It runs only when the flags were changed, so other bones are never
            // rewritten.
            if (hideMirrors) {
                bone.setHidden(prevHidden);
                bone.setChildrenHidden(prevHidingChildren);
            }
        }

        // Re-render passes skip the mirror drawing, so each mirror is drawn only in the primary
        // pass.
        if (!isReRender) {
            if ("LeftMirror".equals(boneName) || "RightMirror".equals(boneName)) {
                // The pose stack is pushed here and popped after drawing, so the bone transform
                // from prepMatrixForBone does not carry into later bones.
                ps.method_22903();
                RenderUtils.prepMatrixForBone(ps, bone);
                // A negative determinant of the 3x3 part means the current transform flips
                // handedness, as happens when the model is drawn mirrored.
                boolean reversed = ps.method_23760().method_23761().determinant3x3() < 0.0f;
                MirrorRenderer.draw(animatable, ps, bone, bufferSource, reversed);
                ps.method_22909();
            }
        }
    }

    @Override
    protected boolean renderBoneText(class_4587 ps, PTM1360m1 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
        String number = animatable.getLineNumber();
        // When reversed, the inside displays swap their x offsets so text stays in the right place
        // and reads correctly.
        boolean reversed = ps.method_23760().method_23761().determinant3x3() < 0.0f;

        if (animatable.ignition && animatable.outsideDisplays && "Display1".equals(bone.getName())) {
            // A line number of exactly "D" prints as an empty label. "12" prints as "12".
            ScaledWorldLabel scl = new ScaledWorldLabel(0.4, 0.25, number.equals("D") ? "" : number, Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -1.26, 0.13, 0.03, 90.0f, 0.0f);
            ScaledWorldLabel scl2 = new ScaledWorldLabel(2.15, 0.25, animatable.getDestination(), Colors.ORANGE1, true);
            scl2.render(ps, bufferSource, packedLight, -0.86, 0.13, 0.03, 90.0f, 0.0f);
            return true;
        }

        if (animatable.ignition && animatable.outsideDisplays && "Display2".equals(bone.getName())) {
            ScaledWorldLabel scl = new ScaledWorldLabel(1.95, 0.25, (number.equals("D") ? "" : number) + " " + animatable.getSideDestination(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -1, 0.13, 0.02, 0.0f, 0.0f);
            return true;
        }

        // Display5 and Display6 get the same layout. The header row holds the line and
        // destination, plus the clock on the right.
        if (animatable.ignition && animatable.insideDisplays && ("Display5".equals(bone.getName()) || "Display6".equals(bone.getName()))) {
            List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();
            double rh = 0.07d;
            double rw1 = 0.8d; double rw2 = 0.2d;
            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81d, rh + 0.01d, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(ps, bufferSource, packedLight, reversed ? -0.3 : -0.51, 0.14, 0.01, 270.0f, 0.0f);
            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01d, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, reversed ? -0.51 : 0.3, 0.14, 0.01, 270.0f, 0.0f);
            // Exactly three rows are always drawn. When fewer than three stops exist, the rest
            // show empty labels. With rh 0.07, rows sit at y 0.06, -0.01 and -0.08, below the 0.14
            // header.
            for (int i = 0; i < 3; i++) {
                Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
                int row = i + 1;
                String v = p != null ? p.getFirst() : "";
                ScaledWorldLabel scl = new ScaledWorldLabel(rw1, rh, v, Colors.BLACK, Colors.WHITE2, false);
                scl.render(ps, bufferSource, packedLight, reversed ? -0.3 : -0.5, 0.13 - rh * row, 0.01, 270.0f, 0.0f);
                String t = p != null ? p.getSecond() : "";
                ScaledWorldLabel scl2 = new ScaledWorldLabel(rw2, rh, t, Colors.BLACK, Colors.WHITE2, false);
                scl2.render(ps, bufferSource, packedLight, reversed ? -0.5 : 0.3, 0.13 - rh * row, 0.01, 270.0f, 0.0f);
            }
            return true;
        }

        // Unlike the displays, the plate is drawn whether or not ignition is on.
        if ("PlateFront".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0.0d, -0.01d, 0.02d, 90.0f, 0.0f, ps, bufferSource, Colors.BLACK, packedLight);
            return true;
        }

        // Each garage number passes on the helper's boolean. The bones differ only in size,
        // offset, rotation and colour.
        if ("RoofID".equals(bone.getName())) return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight,60,0.0d,0.0d,-90.0f,90.0f,Colors.BLACK);

        if ("SideID".equals(bone.getName())) return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight,12,0.0d,0.02d,0.0f,0.0f,Colors.BLACK);

        if ("FrontID".equals(bone.getName())) return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight,12,0.0d,0.03d,0.0f,0.0f,Colors.WHITE2);

        if ("SideID2".equals(bone.getName())) return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight,12,0.0d,0.02d,180.0f,0.0f,Colors.BLACK);

        // False is returned for every bone that has no text drawn here.
        return false;
    }

    @Override
    protected float getDeathMaxRotation(PTM1360m1 animatable) {
        return 5;
    }
}
