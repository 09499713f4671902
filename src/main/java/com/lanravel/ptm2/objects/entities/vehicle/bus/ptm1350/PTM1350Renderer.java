/*
 * Renders the PTM1350 bus through the Geo model pipeline. Each frame, method_3936 first poses the
 * steering wheel and wheel bones on the shared model, then hands off to the base renderer, which
 * walks the bones through renderRecursively. During that walk, the three mirror bones are hidden
 * only while MirrorRenderer is drawing this same bus's mirror view, and the left and right mirror
 * bones also trigger a mirror draw. renderBoneText writes the powered displays, stop schedules,
 * number plates and garage numbers onto named bones, and returns false for bones it has no text
 * for.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1350;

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

public class PTM1350Renderer extends GeoEntityRenderer<PTM1350> {
    private final class_5617.class_5618 context;
    /**
     * Cached from getGeoModel so the animation helpers edit the same model bones that the base
     * renderer later draws.
     */
    private final GeoModel<PTM1350> modelProvider;

    public PTM1350Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM1350Model());
        this.modelProvider = getGeoModel();
        this.field_4673 = 0.5F;
        this.context = renderManager;
    }

    @Override
    public void method_3936(PTM1350 animatable, float entityYaw, float partialTick, class_4587 stack,
            class_4597 bufferSource, int packedLight) {
        // Bone poses must be set before super renders, otherwise the wheels and steering would
        // show last frame's state.
        AnimationUtils.steeringWheel(modelProvider, animatable, false);
        AnimationUtils.wheels(modelProvider, animatable);
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    public void renderRecursively(class_4587 ps, PTM1350 animatable, GeoBone bone, class_1921 renderType,
            class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight,
            int packedOverlay, float red, float green, float blue, float alpha) {
        String name = bone.getName();
        // Any of these three bones counts as a mirror, but only LeftMirror and RightMirror later
        // get a mirror image drawn.
        boolean isMirrorBone = "Mirrors".equals(name) || "LeftMirror".equals(name) || "RightMirror".equals(name);
        // True only while MirrorRenderer is rendering the view of this very bus, so its own mirror
        // bones do not appear inside its own mirror image; other buses keep their mirrors.
        boolean hideForThisRender = MirrorRenderer.renderingMirror && isMirrorBone
                && animatable.equals(MirrorRenderer.renderingBus);
        // Both flags are saved so the bone returns to its exact prior state, whatever hidden
        // setting it had before this pass.
        boolean prevHidden = bone.isHidden();
        boolean prevHideChildren = bone.isHidingChildren();
        if (hideForThisRender) {
            bone.setHidden(true);
        }
        // The restore sits in finally so that a failed render cannot leave the bone hidden for
        // every later normal render.
        try {
            super.renderRecursively(ps, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick,
                    packedLight, packedOverlay, red, green, blue, alpha);
        } finally {
            if (hideForThisRender) {
                bone.setHidden(prevHidden);
                bone.setChildrenHidden(prevHideChildren);
            }
        }
        // Re-render passes are skipped so the mirror image is drawn once per bone per frame rather
        // than once per pass.
        if (!isReRender && ("LeftMirror".equals(name) || "RightMirror".equals(name))) {
            ps.method_22903();
            RenderUtils.prepMatrixForBone(ps, bone);
            // The last argument is true when the current transform is a reflection (negative
            // determinant), for example a scale of -1 on one axis, so the mirror can be drawn
            // flipped to match.
            MirrorRenderer.draw(animatable, ps, bone, bufferSource, ps.method_23760().method_23761().determinant3x3() < 0);
            ps.method_22909();
        }

    }

    @Override
    protected boolean renderBoneText(class_4587 ps, PTM1350 animatable, GeoBone bone,
            class_4597 bufferSource, int packedLight) {
        /********************* TEXTS FOR BUS ***********************/
        boolean shouldBeFlipped = ps.method_23760().method_23761().determinant3x3() < 0;
        // Several displays below show an empty string when the line is "D"; Display3 uses the raw
        // value instead.
        String line = animatable.getLineNumber();

        // Every display branch needs ignition plus the matching outsideDisplays or insideDisplays
        // flag; otherwise the bone falls through to the plate checks and usually ends at return
        // false.
        if (animatable.ignition && animatable.outsideDisplays && "Display1".equals(bone.getName())) {
            ScaledWorldLabel scl = new ScaledWorldLabel(0.4, 0.25, line.equals("D") ? "" : line, Colors.ORANGE1, true);
            // When flipped, the line number moves from x -1.26 to 0.87 while the destination moves
            // from -0.86 to -1.26, so the two labels trade sides and still read correctly on a
            // mirrored bone.
            scl.render(ps, bufferSource, packedLight, shouldBeFlipped ? 0.87 : -1.26, 0.13, 0.03, 0, 0);
            ScaledWorldLabel scl2 = new ScaledWorldLabel(2.13, 0.25, animatable.getDestination(), Colors.ORANGE1, true);
            scl2.render(ps, bufferSource, packedLight, shouldBeFlipped ? -1.26 : -0.86, 0.13, 0.03, 0, 0);
            return true;
        } else if (animatable.ignition && animatable.outsideDisplays && "Display2".equals(bone.getName())) {
            // With line "D" this label starts with a single space followed by the side
            // destination.
            ScaledWorldLabel scl = new ScaledWorldLabel(2,
                    0.25, (line.equals("D") ? "" : line) + " " + animatable.getSideDestination(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -1, 0.13, 0.02, 270, 0);
            return true;
        } else if (animatable.ignition && animatable.outsideDisplays && "Display3".equals(bone.getName())) {
            // Unlike the other displays, this one does not blank a "D" line, so "D" is shown as
            // is.
            ScaledWorldLabel scl = new ScaledWorldLabel(0.54, 0.25, animatable.getLineNumber(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.27, 0.13, 0.02, 180, 0);
            return true;
        } else if (animatable.ignition && animatable.insideDisplays
                && ("Display5".equals(bone.getName()) || "Display6".equals(bone.getName()))) {
            // Destination and schedule
            List<Pair<String, String>> next_stops = animatable.nextStopsWithTimes();

            // Only the first three upcoming stops are shown; any further entries in next_stops are
            // ignored.
            int rows = 3;
            double rh = 0.07; // row height
            double top = 0.13; // top starting Y
            String text;

            // top row: left destination, right digital clock
            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01,
                    (line.equals("D") ? "" : line) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            // Flipping swaps the x offsets of the destination cell and the clock cell so the clock
            // stays on the reading right.
            scl1a.render(ps, bufferSource, packedLight, shouldBeFlipped ? -0.30 : -0.51, top + 0.01, 0.01, 270, 0);

            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, shouldBeFlipped ? -0.51 : 0.30, top + 0.01, 0.01, 270, 0);

            // draw the stop rows under destination/time row
            for (int i = 0; i < rows; i++) {
                // The size check avoids an out-of-range get; with one stop, rows 1 and 2 are drawn
                // as blank cells, which keeps the table grid at full size.
                Pair<String, String> p = next_stops.size() > i ? next_stops.get(i) : null;

                // left cell: next stop name or empty
                text = p != null ? p.getFirst() : "";
                ScaledWorldLabel scl2 = new ScaledWorldLabel(0.80, rh, text, Colors.BLACK, Colors.WHITE2, false);
                // Rows stack downward from top: i=0 gives y 0.06, i=1 gives -0.01, i=2 gives
                // -0.08.
                scl2.render(ps, bufferSource, packedLight, shouldBeFlipped ? -0.30 : -0.50, top - (rh * (i + 1)), 0.01, 270, 0);

                // right cell: arrival time or empty
                text = p != null ? p.getSecond() : "";
                ScaledWorldLabel scl3 = new ScaledWorldLabel(0.20, rh, text, Colors.BLACK, Colors.WHITE2, false);
                scl3.render(ps, bufferSource, packedLight, shouldBeFlipped ? -0.50 : 0.30, top - (rh * (i + 1)), 0.01, 270, 0);
            }
            // Display5 and Display6 share this exact layout, both drawn at 270 degrees.
            return true;
        } else if (animatable.ignition && animatable.insideDisplays && "Display7".equals(bone.getName())) {
            // Destination and schedule
            List<Pair<String, String>> next_stops = animatable.nextStopsWithTimes();

            // Same layout as Display5 and Display6, but rotated 90 degrees instead of 270 for a
            // display facing the other way.
            int rows = 3;
            double rh = 0.07; // row height
            double top = 0.13; // top starting Y
            String text;

            // top row: left destination, right digital clock
            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (line.equals("D") ? "" : line) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(ps, bufferSource, packedLight, shouldBeFlipped ? -0.30 : -0.51, top + 0.01, 0.01, 90, 0);

            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, shouldBeFlipped ? -0.51 : 0.30, top + 0.01, 0.01, 90, 0);

            // draw the stop rows under destination/time row
            for (int i = 0; i < rows; i++) {
                Pair<String, String> p = next_stops.size() > i ? next_stops.get(i) : null;

                // left cell: next stop name or empty
                text = p != null ? p.getFirst() : "";
                ScaledWorldLabel scl2 = new ScaledWorldLabel(0.80, rh, text, Colors.BLACK, Colors.WHITE2, false);
                scl2.render(ps, bufferSource, packedLight, shouldBeFlipped ? -0.30 : -0.50, top - (rh * (i + 1)), 0.01, 90, 0);

                // right cell: arrival time or empty
                text = p != null ? p.getSecond() : "";
                ScaledWorldLabel scl3 = new ScaledWorldLabel(0.20, rh, text, Colors.BLACK, Colors.WHITE2, false);
                scl3.render(ps, bufferSource, packedLight, shouldBeFlipped ? -0.50 : 0.30, top - (rh * (i + 1)), 0.01, 90, 0);
            }
            return true;
        }
        //Number plates
        if ("PlateFront".equals(bone.getName())) {
            // Plates are drawn whether or not the ignition is on; front and back differ only by
            // the 180 degree rotation.
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0.0, -0.01, 0.02, 0f, 0f, ps, bufferSource, Colors.BLACK, packedLight);
            return true;
        } else if ("PlateBack".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0.0, -0.01, 0.02, 180f, 0f, ps, bufferSource, Colors.BLACK, packedLight);
            return true;
        } else if ("RoofID".equals(bone.getName())) {
            // The helper's own return value is passed through, so whether these ID bones count as
            // handled depends on AnimationUtils.garageNumber.
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 60, 0.0, 0, -90.0f, 90.0f, Colors.BLACK);
        } else if ("SideID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 270.0f, 0, Colors.BLACK);
        } else if ("FrontID".equals(bone.getName())) {
            // The front ID is the only garage number drawn in WHITE2 instead of BLACK.
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0.0, 0.03, 0, 0, Colors.WHITE2);
        } else if ("BackID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0.0, 0.02, 0, 0, Colors.BLACK);
        } else if ("SideID2".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 180.0f, 0, Colors.BLACK);
        }

        // Reached for unnamed bones and for display bones whose power or display flags are off.
        return false;
    }

    @Override
    protected float getDeathMaxRotation(PTM1350 animatable) {
        // Caps the death tilt of this bus at 5 degrees.
        return 5.0F;
    }
}
