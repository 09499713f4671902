/*
 * Draws a PTM3352 tram entity through GeoEntityRenderer and adds three things to the model pass:
 * it pushes wheel state into the model before each frame, hides mirror bones and draws their
 * mirror views, and places text on display and ID bones. renderRecursively and renderBoneText
 * override per-bone hooks of the parent. Mirror hiding depends on the static
 * MirrorRenderer.renderingMirror and renderingBus. A bone's hidden flags are changed only for the
 * length of one recursive call and are restored afterwards.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3352;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.client.view.MirrorRenderer;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.animation.util.RenderUtils;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;

import java.util.List;

import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM3352Renderer extends GeoEntityRenderer<PTM3352> {
    /**
     * Field initializers run after the super constructor returns, so getGeoModel() here yields the
     * PTM3352Model passed to super.
     */
    private final GeoModel<PTM3352> modelProvider = getGeoModel();

    public PTM3352Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM3352Model());

        this.field_4673 = 0.5f;
    }

    @Override
    public void method_3936(PTM3352 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        // Wheel state is written into the model before super renders it, so the frame drawn
        // already reflects this update.
        AnimationUtils.wheels(this.modelProvider, animatable);
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    public void renderRecursively(class_4587 ps, PTM3352 animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        String boneName = bone.getName();

        // All three names count as mirror bones for hiding, but further down only LeftMirror and
        // RightMirror get a mirror view drawn, not the parent "Mirrors" bone.
        boolean mirrorBone = "Mirrors".equals(boneName) || "LeftMirror".equals(boneName) || "RightMirror".equals(boneName);
        // Mirror bones are hidden only while MirrorRenderer is producing a mirror image and
        // renderingBus is this same entity; other vehicles rendered into that image keep their
        // mirrors.
        boolean hideMirrors = MirrorRenderer.renderingMirror && mirrorBone && animatable.equals(MirrorRenderer.renderingBus);
        // Both flags are captured before any change so the finally block can put the bone back
        // exactly as it was.
        boolean hidden = bone.isHidden();
        boolean childrenHidden = bone.isHidingChildren();

        if (hideMirrors) {
            bone.setHidden(true);
        }

        // The finally block restores both flags even if the parent render throws; otherwise a
        // hidden flag left set would carry over to later renders of this bone.
        try {
            super.renderRecursively(ps, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        } finally {
            if (hideMirrors) {
                bone.setHidden(hidden);
                bone.setChildrenHidden(childrenHidden);
            }
        }

        // This runs only on the first pass, not on re-renders, and it runs after super, so the
        // mirror view is drawn even when hideMirrors hid the bone's geometry.
        if (!isReRender && ("LeftMirror".equals(boneName) || "RightMirror".equals(boneName))) {
            // method_22903 and method_22909 bracket the bone preparation and the draw, so the
            // transform added by prepMatrixForBone applies only to this mirror.
            ps.method_22903();
            RenderUtils.prepMatrixForBone(ps, bone);
            // A negative 3x3 determinant means the current transform includes a reflection; that
            // result is passed to MirrorRenderer.draw as its final flag.
            MirrorRenderer.draw(animatable, ps, bone, bufferSource, ps.method_23760().method_23761().determinant3x3()<0);
            ps.method_22909();
        }
    }

    @Override
    protected float getDeathMaxRotation(PTM3352 animatable) {
        return (float) 5.0;
    }

    @Override
    protected boolean renderBoneText(class_4587 ps, PTM3352 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {

        // A line number of "D" is shown as an empty string on every display that uses it.
        String number = animatable.getLineNumber();
        // This is the same reflection test as in renderRecursively; when it is true, paired labels
        // swap their x offsets, which reverses their left-to-right order.
        boolean mirrored = ps.method_23760().method_23761().determinant3x3()<0;

        if (animatable.ignition && animatable.outsideDisplays && "Display1".equals(bone.getName())) {
            // The number label is 0.3 wide and the destination 1.22 wide, together spanning -0.76
            // to 0.76. Unmirrored, the number starts at -0.76 and the destination at -0.46 (-0.76
            // + 0.3). Mirrored, the destination starts at -0.76 and the number at 0.46 (-0.76 +
            // 1.22).
            ScaledWorldLabel scl = new ScaledWorldLabel(0.3, 0.25, number.equals("D") ? "" : number, Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, mirrored ? 0.46 : -0.76, 0.13, 0.03, 90, 0);

            ScaledWorldLabel scl2 = new ScaledWorldLabel(1.22, 0.25, animatable.getDestination(), Colors.ORANGE1, true);
            scl2.render(ps, bufferSource, packedLight, mirrored ? -0.76 : -0.46, 0.13, 0.03, 90, 0);
            return true;
        }

        else if (animatable.ignition && animatable.outsideDisplays && ("Display2".equals(bone.getName()) || "Display3".equals(bone.getName()))) {
            // Display2 and Display3 share one label that combines number and side destination,
            // placed at a fixed offset with rotation 0 and no mirrored variant.
            ScaledWorldLabel scl = new ScaledWorldLabel(1.77, 0.25, (number.equals("D") ? "" : number) + " " + animatable.getSideDestination(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.88, 0.13, 0.02, 0, 0);
            return true;
        }

        else if (animatable.ignition && animatable.outsideDisplays && "Display4".equals(bone.getName())) {
            ScaledWorldLabel scl = new ScaledWorldLabel(1.5, 0.25, animatable.getBackDisplayText(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.75, 0.13, 0.02, 90, 0);
            return true;
        }

        else if (animatable.ignition && animatable.insideDisplays && ("Display5".equals(bone.getName()) || "Display6".equals(bone.getName()))) {
            // nextStopsWithTimes may return fewer than three entries; the loop pads missing rows
            // with empty strings, so three rows are always drawn.
            List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();

            // rh is the row height. Header labels use rh + 0.01 = 0.08 and sit at y 0.14, while
            // stop rows sit at 0.13 - rh*row, which gives y 0.06, -0.01 and -0.08 for rows 1 to 3.
            double rh = 0.07;

            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            // The header holds number plus destination (0.81 wide) and the clock (0.21 wide),
            // white on BLUE2. The two swap offsets when mirrored, as on Display1. Rotation is 270
            // here versus 90 on Display7.
            scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.30 : -0.51, 0.14, 0.03, 270, 0);

            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51 : 0.30, 0.14, 0.03, 270, 0);

            for (int i=0; i<3; i++) {
                // p is null for rows past the end of the list, and both stop name and time then
                // fall back to "".
                Pair<String, String> p = nextStops.size()>i?nextStops.get(i):null;
                int row = i+1;
                String v = p!=null?p.getFirst():"";
                // The stop name takes 0.8 and the time 0.2. Unmirrored, the name spans -0.5 to 0.3
                // and the time 0.3 to 0.5; mirrored, the time sits at -0.5 and the name at -0.30.
                new ScaledWorldLabel(.8, rh, v, Colors.BLACK, Colors.WHITE2, false).render(ps, bufferSource, packedLight, mirrored?-0.30:-0.5, 0.13-rh*row, 0.03, 270, 0);
                String t = p!=null?p.getSecond():"";
                new ScaledWorldLabel(.2, rh, t, Colors.BLACK, Colors.WHITE2, false).render(ps, bufferSource, packedLight, mirrored?-0.50:0.3, 0.13-rh*row, 0.03, 270, 0);
            }


            return true;
        }

        else if (animatable.ignition && animatable.insideDisplays && "Display7".equals(bone.getName())) {
            // Display7 repeats the Display5 and Display6 layout, with rotation 90 instead of 270.
            List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();

            double rh = 0.07;

            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.30 : -0.51, 0.14, 0.03, 90, 0);

            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51 : 0.30, 0.14, 0.03, 90, 0);

            for (int i=0; i<3; i++) {
                Pair<String, String> p = nextStops.size()>i?nextStops.get(i):null;
                int row = i+1;
                String v = p!=null?p.getFirst():"";
                new ScaledWorldLabel(.8, rh, v, Colors.BLACK, Colors.WHITE2, false).render(ps, bufferSource, packedLight, mirrored?-0.30:-0.5, 0.13-rh*row, 0.03, 90, 0);
                String t = p!=null?p.getSecond():"";
                new ScaledWorldLabel(.2, rh, t, Colors.BLACK, Colors.WHITE2, false).render(ps, bufferSource, packedLight, mirrored?-0.50:0.3, 0.13-rh*row, 0.03, 90, 0);
            }

            return true;
        }

        else if ("RoofID".equals(bone.getName())) {
            // Garage-number bones draw whenever reached, independent of ignition and display
            // flags. The calls differ only in size, offsets, rotations and colour: RoofID uses
            // size 50 with -90 and 90, while the other four use 12.
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 50, 0, 0, -90, 90, Colors.WHITE2);
        }

        else if ("SideID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 0, 0, Colors.BLACK);
        }

        else if ("FrontID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.03, 90, 0, Colors.WHITE2);
        }

        else if ("BackID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, -90, 0, Colors.BLACK);
        }

        else if ("SideID2".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 180, 0, Colors.BLACK);
        }

        // Reached for every bone that matches none of the names, and for display bones when
        // ignition or the matching display flag is off.
        return false;
    }
}
