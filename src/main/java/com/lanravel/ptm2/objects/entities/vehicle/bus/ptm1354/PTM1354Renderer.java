/*
 * Draws the PTM1354 bus through the generic geo-model renderer and adds mirrors and text to named
 * bones. Each frame it first poses the steering wheel and wheel bones, then lets the base class
 * walk the bone tree. During that walk, renderRecursively hides this bus's own mirror bones while
 * a mirror view of the same bus is drawn, and draws the mirror image in the space of each side
 * mirror bone. renderBoneText adds route displays, stop lists, plates and garage numbers to
 * matching bones. The mirror check reads static state on MirrorRenderer, so it depends on that
 * state being set for the current mirror pass.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1354;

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

public class PTM1354Renderer extends GeoEntityRenderer<PTM1354> {

    /**
     * Kept from getGeoModel() once the base constructor has run, so the bone posing in method_3936
     * works on the same model the base renderer draws.
     */
    private final GeoModel<PTM1354> modelProvider;

    public PTM1354Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM1354Model());
        this.modelProvider = getGeoModel();
        field_4673 = 0.5f;
    }

    @Override
    public void method_3936(PTM1354 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        // Bones are posed before the super call so the bone walk below already sees this frame's
        // steering and wheel state.
        AnimationUtils.steeringWheel(modelProvider, animatable, false);
        AnimationUtils.wheels(modelProvider, animatable);

        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    protected float getDeathMaxRotation(PTM1354 animatable) {
        // Caps the death tilt at 5, which the base renderer applies when the bus dies.
        return 5f;
    }

    @Override
    public void renderRecursively(class_4587 ps, PTM1354 animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        var name = bone.getName();

        // Hide this bus's own mirror bones while its mirror view is being rendered
        boolean mirrorBone = "Mirrors".equals(name) || "LeftMirror".equals(name) || "RightMirror".equals(name);
        // All three must hold. When another bus is shown in a mirror view, that bus still draws
        // its own mirrors, and normal frames never hide them.
        boolean hideMirrors = MirrorRenderer.renderingMirror && mirrorBone && animatable.equals(MirrorRenderer.renderingBus);

        // Both flags are saved before any change so the finally block can put the bone back
        // exactly as it was. Without that, the mirrors would stay hidden in normal frames after
        // one mirror pass, or after an exception.
        boolean hidden = bone.isHidden();
        boolean childrenHidden = bone.isHidingChildren();

        if (hideMirrors) {
            bone.setHidden(true);
        }

        try {
            super.renderRecursively(ps, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        } finally {
            if (hideMirrors) {
                bone.setHidden(hidden);
                bone.setChildrenHidden(childrenHidden);
            }
        }

        // Skipped on re-render passes so each side mirror draws its image once per frame. The
        // parent "Mirrors" bone gets no image of its own.
        if (!isReRender && ("LeftMirror".equals(name) || "RightMirror".equals(name))) {
            // The push and pop keep the bone transform added by prepMatrixForBone from leaking
            // into sibling bones.
            ps.method_22903();
            RenderUtils.prepMatrixForBone(ps, bone);

            // A negative determinant of the 3x3 pose means the current view is flipped in
            // handedness, as in a mirror pass, so MirrorRenderer.draw is told the view is
            // reversed.
            MirrorRenderer.draw(animatable, ps, bone, bufferSource, ps.method_23760().method_23761().determinant3x3() < 0.0F);

            ps.method_22909();
        }
    }

    @Override
    protected boolean renderBoneText(class_4587 ps, PTM1354 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
        String number = animatable.getLineNumber();

        // When the view is mirrored, the left and right x offsets of paired labels are swapped
        // below so the pair still reads in order. For example, on Display1 the line box moves from
        // -1.26 to 0.87.
        final var reversed = ps.method_23760().method_23761().determinant3x3() < 0.0F;

        // Outside displays need both ignition and outsideDisplays. A line number of "D" shows an
        // empty line box, but the destination is still shown.
        if (animatable.ignition && animatable.outsideDisplays && "Display1".equals(bone.getName())) {
            ScaledWorldLabel scl = new ScaledWorldLabel(0.4, 0.25, number.equals("D") ? "" : number, Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, reversed ? 0.87 : -1.26, 0.13, 0.03, 0f, 0f);
            ScaledWorldLabel scl2 = new ScaledWorldLabel(2.13, 0.25, animatable.getDestination(), Colors.ORANGE1, true);
            scl2.render(ps, bufferSource, packedLight, reversed ? -1.26 : -0.86, 0.13, 0.03, 0f, 0f);

            return true;
        }

        if (animatable.ignition && animatable.outsideDisplays && "Display2".equals(bone.getName())) {
            // The side sign puts the line number and the side destination in one label 2.0 wide,
            // turned 270 degrees.
            ScaledWorldLabel scl = new ScaledWorldLabel(2.0, 0.25, (number.equals("D") ? "" : number) + " " + animatable.getSideDestination(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -1.0, 0.13, 0.02, 270f, 0f);

            return true;
        }

        if (animatable.ignition && animatable.outsideDisplays && "Display3".equals(bone.getName())) {
            // Unlike the other signs, the rear box shows the raw line number, so "D" is shown
            // here.
            ScaledWorldLabel scl = new ScaledWorldLabel(0.54, 0.25, animatable.getLineNumber(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.27, 0.13, 0.02, 180f, 0f);

            return true;
        }

        if (animatable.ignition && animatable.insideDisplays && ("Display5".equals(bone.getName()) || "Display6".equals(bone.getName()))) {
            List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();

            // Row height for the stop rows. The header labels use 0.08 so they sit slightly taller
            // than the rows.
            double rh = 0.07;

            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(ps, bufferSource, packedLight, reversed ? -0.3 : -0.51, 0.14, .01, 270f, 0f);
            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, reversed ? -0.51 : 0.3, 0.14, .01, 270f, 0f);

            // Three rows are always drawn. When fewer stops exist, the missing rows get empty
            // labels, so the layout stays fixed. Row y is 0.13 - 0.07*(i+1), which gives 0.06,
            // -0.01 and -0.08.
            for (int i = 0; i < 3; i++) {
                Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;

                new ScaledWorldLabel(0.8, rh, p != null ? p.getFirst() : "", Colors.BLACK, Colors.WHITE2, false)
                        .render(ps, bufferSource, packedLight, reversed ? -0.3 : -0.5, 0.13 - rh * (i + 1), .01, 270f, 0f);
                new ScaledWorldLabel(0.2, rh, p != null ? p.getSecond() : "", Colors.BLACK, Colors.WHITE2, false)
                        .render(ps, bufferSource, packedLight, reversed ? -0.5 : 0.3, 0.13 - rh * (i + 1), .01, 270f, 0f);
            }

            return true;
        }

        // Same content as Display5 and Display6, but turned 90 degrees instead of 270 so it faces
        // the other way.
        if (animatable.ignition && animatable.insideDisplays && "Display7".equals(bone.getName())) {
            List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();

            double rh = 0.07;

            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(ps, bufferSource, packedLight, reversed ? -0.3 : -0.51, 0.14, .01, 90f, 0f);
            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, reversed ? -0.51 : 0.3, 0.14, .01, 90f, 0f);

            for (int i = 0; i < 3; i++) {
                Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;

                new ScaledWorldLabel(0.8, rh, p != null ? p.getFirst() : "", Colors.BLACK, Colors.WHITE2, false)
                        .render(ps, bufferSource, packedLight, reversed ? -0.3 : -0.5, 0.13 - rh * (i + 1), .01, 90f, 0f);
                new ScaledWorldLabel(0.2, rh, p != null ? p.getSecond() : "", Colors.BLACK, Colors.WHITE2, false)
                        .render(ps, bufferSource, packedLight, reversed ? -0.5 : 0.3, 0.13 - rh * (i + 1), .01, 90f, 0f);
            }

            return true;
        }

        // Plates do not depend on ignition or display settings. The back plate uses the same text,
        // turned 180 degrees.
        if ("PlateFront".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0, -0.01, 0.02, 0, 0, ps, bufferSource, Colors.BLACK, packedLight);
            return true;
        } else if ("PlateBack".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0, -0.01, 0.02, 180f, 0, ps, bufferSource, Colors.BLACK, packedLight);
            return true;
        }

        if ("RoofID".equals(bone.getName())) {
            // For the garage-number bones, the result is whatever garageNumber returns, with size,
            // offset, rotation and colour set for each bone.
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 60, 0, 0, -90f, 90f, Colors.BLACK);
        }

        if ("SideID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 270f, 0f, Colors.BLACK);
        }

        if ("FrontID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.03, 0, 0f, Colors.WHITE2);
        }

        if ("BackID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 0, 0f, Colors.BLACK);
        }

        if ("SideID2".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 180f, 0f, Colors.BLACK);
        }

        // Any other bone gets no text from this method. True is returned only after a label or
        // plate was drawn above, or as garageNumber reports.
        return false;
    }
}
