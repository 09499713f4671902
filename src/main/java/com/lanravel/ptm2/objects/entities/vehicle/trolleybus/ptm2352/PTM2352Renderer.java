/*
 * Renders the PTM2352 trolleybus model and adds its moving parts, mirror views and text. Each
 * frame, method_3936 poses the steering wheel, wheels and trolley poles on the shared GeoModel and
 * then hands off to the base renderer. The base renderer walks the bones through
 * renderRecursively. There, the mirror bones are hidden while MirrorRenderer is drawing this same
 * bus, and a mirror image is drawn at LeftMirror and RightMirror. renderBoneText picks a display,
 * plate or garage-number layout by bone name and returns true only for the bones it handles.
 */
package com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2352;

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

public class PTM2352Renderer extends GeoEntityRenderer<PTM2352> {
    private final GeoModel<PTM2352> modelProvider;

    public PTM2352Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM2352Model());
        // Keeps the model from getGeoModel so method_3936 can pose its bones before each render.
        this.modelProvider = this.getGeoModel();
        this.field_4673 = 0.5F;
    }

    @Override
    public void method_3936(PTM2352 animatable, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        // The three pose updates run before super.method_3936, so the bone transforms they set are
        // in place when the base renderer draws the bones.
        AnimationUtils.steeringWheel(this.modelProvider, animatable, false);
        AnimationUtils.wheels(this.modelProvider, animatable);
        AnimationUtils.alignTrolleyPoles(this.modelProvider, animatable, -6.2D);
        super.method_3936(animatable, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public void renderRecursively(class_4587 poseStack, PTM2352 animatable, GeoBone bone, class_1921 renderType,
                                  class_4597 bufferSource, class_4588 buffer, boolean isReRender,
                                  float partialTick, int packedLight, int packedOverlay,
                                  float red, float green, float blue, float alpha) {
        String boneName = bone.getName();
        // Includes the parent group "Mirrors" as well as both single mirrors, so the whole mirror
        // assembly can be hidden.
        boolean mirrorBone = "Mirrors".equals(boneName) || "LeftMirror".equals(boneName) || "RightMirror".equals(boneName);
        // True only while MirrorRenderer.renderingMirror is set, the bone is a mirror bone and
        // MirrorRenderer.renderingBus equals this entity.
        boolean hideMirrors = MirrorRenderer.renderingMirror && mirrorBone && animatable.equals(MirrorRenderer.renderingBus);
        // Both flags are saved before setHidden runs, so the finally block can put them back even
        // if the base render throws.
        boolean hidden = bone.isHidden();
        boolean childrenHidden = bone.isHidingChildren();

        if (hideMirrors) {
            bone.setHidden(true);
        }
        try {
            super.renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        } finally {
            if (hideMirrors) {
                bone.setHidden(hidden);
                bone.setChildrenHidden(childrenHidden);
            }
        }

        // The mirror image is drawn only when isReRender is false, so a re-render pass does not
        // draw it again; it is drawn after the bone itself has been rendered.
        if (!isReRender && ("LeftMirror".equals(boneName) || "RightMirror".equals(boneName))) {
            // The push and pop around this block keep prepMatrixForBone's transform from leaking
            // into the bones drawn after this one.
            poseStack.method_22903();
            RenderUtils.prepMatrixForBone(poseStack, bone);
            // A negative determinant of the 3x3 pose matrix means the current transform flips
            // handedness, and that flag is passed to MirrorRenderer.draw.
            MirrorRenderer.draw(animatable, poseStack, bone, bufferSource, poseStack.method_23760().method_23761().determinant3x3() < 0.0F);
            poseStack.method_22909();
        }
    }

    /**
     * Returns a fixed 5.0F for every entity.
     */
    @Override
    protected float getDeathMaxRotation(PTM2352 entityLivingBaseIn) {
        return 5.0F;
    }

    @Override
    protected boolean renderBoneText(class_4587 poseStack, PTM2352 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
        String number = animatable.getLineNumber();
        // Same handedness test as the mirror draw; when the matrix is flipped, the label x offsets
        // below swap so the text keeps its layout.
        boolean mirrored = poseStack.method_23760().method_23761().determinant3x3() < 0.0F;
        if (animatable.ignition && animatable.outsideDisplays && "Display1".equals(bone.getName())) {
            // A line number of "D" is shown as an empty label; any other value is shown as it is.
            ScaledWorldLabel scl = new ScaledWorldLabel(0.4D, 0.3D, number.equals("D") ? "" : number, Colors.ORANGE1, true);
            // The route number sits at x -1.2 normally and at 0.8 when mirrored, and the
            // destination label below moves from -0.8 to -1.2.
            scl.render(poseStack, bufferSource, packedLight, mirrored ? 0.8D : -1.2D, 0.15D, 0.03D, 90.0F, 0.0F);
            ScaledWorldLabel scl2 = new ScaledWorldLabel(2.0D, 0.3D, animatable.getDestination(), Colors.ORANGE1, true);
            scl2.render(poseStack, bufferSource, packedLight, mirrored ? -1.2D : -0.8D, 0.15D, 0.03D, 90.0F, 0.0F);
            return true;
        }
        if (animatable.ignition && animatable.outsideDisplays && "Display2".equals(bone.getName())) {
            // The side display packs the route number and getSideDestination into one label,
            // separated by a space.
            ScaledWorldLabel scl = new ScaledWorldLabel(1.7D, 0.25D, (number.equals("D") ? "" : number) + " " + animatable.getSideDestination(), Colors.ORANGE1, true);
            scl.render(poseStack, bufferSource, packedLight, -0.85D, 0.13D, 0.02D, 0.0F, 0.0F);
            return true;
        }
        if (animatable.ignition && animatable.outsideDisplays && "Display3".equals(bone.getName())) {
            ScaledWorldLabel scl = new ScaledWorldLabel(1.36D, 0.25D, animatable.getBackDisplayText(), Colors.ORANGE1, true);
            scl.render(poseStack, bufferSource, packedLight, -0.68D, 0.13D, 0.02D, 270.0F, 0.0F);
            return true;
        }
        // Display5 and Display6 share one layout rotated 270 degrees, and Display7 repeats it at
        // 90 degrees. Both need ignition and insideDisplays.
        if (animatable.ignition && animatable.insideDisplays && ("Display5".equals(bone.getName()) || "Display6".equals(bone.getName()))) {
            List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();
            // rh is the row height. Header labels are rh + 0.01 tall (0.08), and each stop row is
            // rh tall.
            double rh = 0.07D;
            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81D, rh + 0.01D, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(poseStack, bufferSource, packedLight, mirrored ? -0.3D : -0.51D, 0.16D, 0.03D, 270.0F, 0.0F);
            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21D, rh + 0.01D, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(poseStack, bufferSource, packedLight, mirrored ? -0.51D : 0.3D, 0.16D, 0.03D, 270.0F, 0.0F);
            // Three rows are always drawn. With fewer than three stops, the missing rows get empty
            // strings instead of an index error. Row y is 0.15 - 0.07 * row, so rows 1, 2 and 3
            // land at 0.08, 0.01 and -0.06 under the header at 0.16.
            for (int i = 0; i < 3; i++) {
                Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
                int row = i + 1;
                String v = p != null ? p.getFirst() : "";
                new ScaledWorldLabel(0.8D, rh, v, Colors.BLACK, Colors.WHITE2, false)
                        .render(poseStack, bufferSource, packedLight, mirrored ? -0.3D : -0.5D, 0.15D - rh * row, 0.03D, 270.0F, 0.0F);
                String t = p != null ? p.getSecond() : "";
                new ScaledWorldLabel(0.2D, rh, t, Colors.BLACK, Colors.WHITE2, false)
                        .render(poseStack, bufferSource, packedLight, mirrored ? -0.5D : 0.3D, 0.15D - rh * row, 0.03D, 270.0F, 0.0F);
            }
            return true;
        }
        if (animatable.ignition && animatable.insideDisplays && "Display7".equals(bone.getName())) {
            List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();
            double rh = 0.07D;
            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81D, rh + 0.01D, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(poseStack, bufferSource, packedLight, mirrored ? -0.3D : -0.51D, 0.16D, 0.03D, 90.0F, 0.0F);
            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21D, rh + 0.01D, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(poseStack, bufferSource, packedLight, mirrored ? -0.51D : 0.3D, 0.16D, 0.03D, 90.0F, 0.0F);
            for (int i = 0; i < 3; i++) {
                Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
                int row = i + 1;
                String v = p != null ? p.getFirst() : "";
                new ScaledWorldLabel(0.8D, rh, v, Colors.BLACK, Colors.WHITE2, false)
                        .render(poseStack, bufferSource, packedLight, mirrored ? -0.3D : -0.5D, 0.15D - rh * row, 0.03D, 90.0F, 0.0F);
                String t = p != null ? p.getSecond() : "";
                new ScaledWorldLabel(0.2D, rh, t, Colors.BLACK, Colors.WHITE2, false)
                        .render(poseStack, bufferSource, packedLight, mirrored ? -0.5D : 0.3D, 0.15D - rh * row, 0.03D, 90.0F, 0.0F);
            }
            return true;
        }
        // Both plates draw the same registrationPlate text with identical offsets and rotation.
        if ("PlateFront".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0.0D, -0.01D, 0.02D, 180.0F, 0.0F, poseStack, bufferSource, Colors.BLACK, packedLight);
            return true;
        }
        if ("PlateBack".equals(bone.getName())) {
            EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0.0D, -0.01D, 0.02D, 180.0F, 0.0F, poseStack, bufferSource, Colors.BLACK, packedLight);
            return true;
        }
        if ("RoofID".equals(bone.getName())) {
            // Garage-number bones return whatever AnimationUtils.garageNumber reports, not a fixed
            // true. The roof uses size 40 and rotations -90/90, and the side and end bones use
            // size 12.
            return AnimationUtils.garageNumber(poseStack, animatable, bone, bufferSource, packedLight, 40, -0.2D, 0.02D, -90.0F, 90.0F, Colors.WHITE2);
        }
        if ("SideID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(poseStack, animatable, bone, bufferSource, packedLight, 12, -0.02D, 0.01D, 0.0F, 0.0F, Colors.WHITE2);
        }
        if ("FrontID".equals(bone.getName()) || "BackID".equals(bone.getName()) || "SideID2".equals(bone.getName())) {
            return AnimationUtils.garageNumber(poseStack, animatable, bone, bufferSource, packedLight, 12, -0.02D, 0.01D, 180.0F, 0.0F, Colors.WHITE2);
        }
        // Any bone not matched above reports that no text was drawn.
        return false;
    }
}
