/*
 * Draws the PTM1355 bus through the geo renderer, adding wheel and steering poses, mirror handling
 * and text on named bones. method_3936 poses the steering wheel and wheel bones before handing off
 * to the base renderer, so the frame it draws uses those poses. The base renderer then walks the
 * bones through renderRecursively, which hides the mirror bones while this same bus is being drawn
 * into a mirror view, and draws the live mirror image at each side mirror bone. The renderBoneText
 * override puts route, clock, plate and garage-number text on display and ID bones, reading the
 * bus's ignition and display switches.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1355;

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

public class PTM1355Renderer extends GeoEntityRenderer<PTM1355> {
    /**
     * Taken from getGeoModel once the super constructor has stored the PTM1355Model, so the
     * AnimationUtils calls pose the bones of the model that is actually rendered.
     */
    private final GeoModel<PTM1355> modelProvider;

    public PTM1355Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM1355Model());
        field_4673 = 0.5F;
        modelProvider = getGeoModel();
    }

    @Override
    public void method_3936(PTM1355 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        // Bone poses must be set before the base render call, or that frame would be drawn with
        // the previous frame's steering and wheel rotation.
        AnimationUtils.steeringWheel(modelProvider, animatable, false);
        AnimationUtils.wheels(modelProvider, animatable);
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    /**
     * Wraps the base bone walk so mirror bones can be hidden for one call and the mirror image
     * drawn on top of them.
     */
    @Override
    public void renderRecursively(class_4587 ps, PTM1355 animatable, GeoBone bone, class_1921 renderType,
                                  class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick,
                                  int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        final String boneName = bone.getName();
        // The group bone "Mirrors" counts for hiding, but only the two single side-mirror bones
        // get a mirror image drawn further down.
        boolean mirrorBone = "Mirrors".equals(boneName) || "LeftMirror".equals(boneName) || "RightMirror".equals(boneName);
        // Mirrors are hidden only while a mirror view is being rendered and the bus being rendered
        // is the one that view belongs to, so the bus's own mirrors do not block or show up in
        // their own image.
        boolean hideMirrors = MirrorRenderer.renderingMirror && mirrorBone && animatable.equals(MirrorRenderer.renderingBus);

        // Both flags are captured before any change so the finally block can restore the bone
        // exactly as it was.
        final boolean hidden = bone.isHidden();
        final boolean childrenHidden = bone.isHidingChildren();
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

        // Skipped on re-render passes so each side mirror's image is drawn once per frame, not
        // once per pass.
        if (!isReRender && ("LeftMirror".equals(boneName) || "RightMirror".equals(boneName))) {
            ps.method_22903();
            // Moves the matrix to the bone's own transform so the mirror image lines up with the
            // mirror bone; method_22903 and method_22909 bracket this change so it stays local to
            // the draw.
            RenderUtils.prepMatrixForBone(ps, bone);
            MirrorRenderer.draw(
                    animatable,
                    ps,
                    bone,
                    bufferSource,
                    ps.method_23760().method_23761().determinant3x3() < 0.0f
            );
            ps.method_22909();
        }
    }

    /**
     * Checks the bone name against a fixed list and returns true once it has drawn text for that
     * bone, false when the bone has no text; the first matching branch wins.
     */
    @Override
    protected boolean renderBoneText(class_4587 ps, PTM1355 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
        String number = animatable.getLineNumber();
        // When the transform is reflected, the code swaps the x offsets of paired labels so they
        // keep their left-to-right order on screen.
        boolean mirrored = ps.method_23760().method_23761().determinant3x3() < 0.0f;

        // Front display: a 0.4-wide line-number box followed by a 2.13-wide destination box; when
        // not mirrored the number sits at x -1.26 and the destination at -0.86, and when mirrored
        // at 0.87 and -1.26.
        if (animatable.ignition && animatable.outsideDisplays && "Display1".equals(bone.getName())) {
            // A line number of "D" is shown as an empty box, as it is on every display except the
            // rear one.
            ScaledWorldLabel scl = new ScaledWorldLabel(0.4, 0.25, number.equals("D") ? "" : number, Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, mirrored ? 0.87 : -1.26, 0.13, 0.03, 0, 0);

            ScaledWorldLabel scl2 = new ScaledWorldLabel(2.13, 0.25, animatable.getDestination(), Colors.ORANGE1, true);
            scl2.render(ps, bufferSource, packedLight, mirrored ? -1.26 : -0.86, 0.13, 0.03, 0, 0);
            return true;
        }

        if (animatable.ignition && animatable.outsideDisplays && "Display2".equals(bone.getName())) {
            // Side display: one 2-wide label holding the number and the side destination,
            // separated by a space and turned 270 degrees.
            ScaledWorldLabel scl = new ScaledWorldLabel(2, 0.25, (number.equals("D") ? "" : number) + " " + animatable.getSideDestination(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -1, 0.13, 0.02, 270, 0);
            return true;
        }

        if (animatable.ignition && animatable.outsideDisplays && "Display3".equals(bone.getName())) {
            // The rear display shows getLineNumber as returned, so "D" is printed there rather
            // than blanked.
            ScaledWorldLabel scl = new ScaledWorldLabel(0.54, 0.25, animatable.getLineNumber(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.27, 0.13, 0.02, 180, 0);
            return true;
        }

        // Inside displays 5 and 6 share one layout, turned 270 degrees: a blue header with number
        // and destination beside the world clock, then three rows of next stops with their times.
        if (animatable.ignition && animatable.insideDisplays && ("Display5".equals(bone.getName()) || "Display6".equals(bone.getName()))) {
            List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();

            double rh = 0.07;
            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.51, 0.16, 0.03, 270, 0);

            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51 : 0.3, 0.16, 0.03, 270, 0);

            // Always draws three rows; when fewer stops are returned, the missing rows are drawn
            // with empty text so the panel keeps its shape.
            for (int i = 0; i < 3; i++) {
                Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
                int row = i + 1;
                String v = p != null ? p.getFirst() : "";
                ScaledWorldLabel nameLabel = new ScaledWorldLabel(0.8, rh, v, Colors.BLACK, Colors.WHITE2, false);
                // Rows sit 0.07 apart below the header at y 0.16, so rows 1, 2 and 3 land at 0.08,
                // 0.01 and -0.06.
                nameLabel.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.5, 0.15 - rh * row, 0.03, 270, 0);

                String t = p != null ? p.getSecond() : "";
                ScaledWorldLabel timeLabel = new ScaledWorldLabel(0.2, rh, t, Colors.BLACK, Colors.WHITE2, false);
                timeLabel.render(ps, bufferSource, packedLight, mirrored ? -0.5 : 0.3, 0.15 - rh * row, 0.03, 270, 0);
            }
            return true;
        }

        // Display7 uses the same header and three-row layout as displays 5 and 6, but turned 90
        // degrees.
        if (animatable.ignition && animatable.insideDisplays && "Display7".equals(bone.getName())) {
            List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();

            double rh = 0.07;
            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.51, 0.16, 0.03, 90, 0);

            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51 : 0.3, 0.16, 0.03, 90, 0);

            for (int i = 0; i < 3; i++) {
                Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
                int row = i + 1;
                String v = p != null ? p.getFirst() : "";
                ScaledWorldLabel nameLabel = new ScaledWorldLabel(0.8, rh, v, Colors.BLACK, Colors.WHITE2, false);
                nameLabel.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.5, 0.15 - rh * row, 0.03, 90, 0);

                String t = p != null ? p.getSecond() : "";
                ScaledWorldLabel timeLabel = new ScaledWorldLabel(0.2, rh, t, Colors.BLACK, Colors.WHITE2, false);
                timeLabel.render(ps, bufferSource, packedLight, mirrored ? -0.5 : 0.3, 0.15 - rh * row, 0.03, 90, 0);
            }
            return true;
        }

        // The front and back plates print the same registration text, with the back one turned 180
        // degrees to face the rear.
        if ("PlateFront".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0, -0.01, 0.02, 0, 0, ps, bufferSource, Colors.BLACK, packedLight);
            return true;
        }

        if ("PlateBack".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0, -0.01, 0.02, 180, 0, ps, bufferSource, Colors.BLACK, packedLight);
            return true;
        }

        if ("RoofID".equals(bone.getName())) {
            // Garage-number bones pass the result of AnimationUtils.garageNumber straight through;
            // only the size, offsets, angles and colour differ, with white text only on FrontID.
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 60, 0, 0, -90, 90, Colors.BLACK);
        }
        if ("SideID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 270, 0, Colors.BLACK);
        }
        if ("FrontID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 0, 0, Colors.WHITE2);
        }
        if ("BackID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 0, 0, Colors.BLACK);
        }
        if ("SideID2".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 180, 0, Colors.BLACK);
        }

        // Also reached for display bones while ignition or the matching display switch is off, so
        // those bones get no text.
        return false;
    }

    @Override
    protected float getDeathMaxRotation(PTM1355 animatable) {
        // Returns a fixed 5 whatever the bus's state.
        return 5f;
    }
}
