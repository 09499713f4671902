/*
 * Draws a PTM3372m1 entity through the geo renderer. Before each frame it poses the wheel and back
 * accordion bones. While walking the bones, it hides the mirror bones only when this same
 * vehicle's mirror view is being drawn, and it asks MirrorRenderer to draw a surface on each of
 * the two side mirror bones. renderBoneText writes the line number, destinations, clock and next
 * three stops onto named display bones only while ignition and the matching display flag are on,
 * and writes garage numbers on the ID bones regardless. A mirrored transform, detected by a
 * negative 3x3 determinant, swaps the horizontal offsets of paired labels.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372;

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

public class PTM3372m1Renderer extends GeoEntityRenderer<PTM3372m1> {
	
	/**
	 * The superclass model, stored once so the bone animation helpers can pose its bones every
	 * frame.
	 */
	private final GeoModel<PTM3372m1> modelProvider;
	
    public PTM3372m1Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM3372m1Model());
        modelProvider = getGeoModel();
        field_4673 = 0.5f;
    }

    @Override
	public void method_3936(PTM3372m1 animatable, float entityYaw, float partialTick, class_4587 stack,
			class_4597 bufferSource, int packedLight) {
    	// Bones are posed before super draws the model, so the wheel and accordion positions
    	// already apply to this frame.
    	AnimationUtils.wheels(modelProvider, animatable);
        AnimationUtils.railAccordionBackAttached(modelProvider, animatable);
    	super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
	}
	
	@Override
	public void renderRecursively(class_4587 ps, PTM3372m1 animatable, GeoBone bone, class_1921 renderType,
			class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick,
			int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        String boneName = bone.getName();
        boolean mirrorBone = "Mirrors".equals(boneName) || "LeftMirror".equals(boneName) || "RightMirror".equals(boneName);
        // Mirror bones are hidden while this vehicle's own mirror view is being rendered
        boolean hideMirrors = MirrorRenderer.renderingMirror
                && mirrorBone
                && animatable.equals(MirrorRenderer.renderingBus);

        // The flags are captured before any change so the finally block can put back exactly what
        // the bone had, and the hiding lasts for this call only.
        boolean hidden = bone.isHidden();
        boolean childrenHidden = bone.isHidingChildren();

        if (hideMirrors) {
            bone.setHidden(true);
        }

        try {
            super.renderRecursively(
                    ps,
                    animatable,
                    bone,
                    renderType,
                    bufferSource,
                    buffer,
                    isReRender,
                    partialTick,
                    packedLight,
                    packedOverlay,
                    red,
                    green,
                    blue,
                    alpha
            );
        } finally {
            // Restoring in finally keeps the mirror bones from staying hidden even if child
            // rendering throws; both the hidden and children-hidden flags are reset.
            if (hideMirrors) {
                bone.setHidden(hidden);
                bone.setChildrenHidden(childrenHidden);
            }
        }

        // Mirror surfaces are drawn once per bone on the first pass only, never on re-renders, and
        // only for LeftMirror and RightMirror; the Mirrors group bone is hidden above but gets no
        // surface.
        if (!isReRender && ("LeftMirror".equals(boneName) || "RightMirror".equals(boneName))) {
            // The push matches the pop below, so the bone transform that prepMatrixForBone applies
            // does not carry over to later bones.
            ps.method_22903();
            RenderUtils.prepMatrixForBone(ps, bone);
            // The last argument says whether the current transform flips handedness; scaling one
            // axis by -1, for example, gives a determinant of -1, so the value is true.
            MirrorRenderer.draw(
                    animatable,
                    ps,
                    bone,
                    bufferSource,
                    ps.method_23760().method_23761().determinant3x3() < 0.0F
            );
            ps.method_22909();
        }
	}

	/**
	 * Bones are matched by name in order and the first match wins; the method returns true when it
	 * handled the bone and false when nothing matched. A line number equal to "D" is shown as an
	 * empty string.
	 */
	@Override
	protected boolean renderBoneText(class_4587 ps, PTM3372m1 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
		String number = animatable.getLineNumber();
		// A negative determinant of the pose's 3x3 part means the model is drawn mirrored, and the
		// paired labels below then swap their x offsets.
		boolean mirrored = ps.method_23760().method_23761().determinant3x3() < 0.0F;
		if (animatable.ignition && animatable.outsideDisplays && "Display1".equals(bone.getName())) {
			// Display1 shows the line number in a 0.3-wide label at x -0.76 and the destination in
			// a 1.22-wide label at x -0.46; when mirrored, these become 0.46 and -0.76.
			ScaledWorldLabel scl = new ScaledWorldLabel(0.3, 0.25, number.equals("D") ? "" : number, Colors.ORANGE1, true);
			scl.render(ps, bufferSource, packedLight, mirrored ? 0.46 : -0.76, 0.13, 0.03, 90.0f, 0.0f);
			ScaledWorldLabel scl2 = new ScaledWorldLabel(1.22, 0.25, animatable.getDestination(), Colors.ORANGE1, true);
			scl2.render(ps, bufferSource, packedLight, mirrored ? -0.76 : -0.46, 0.13, 0.03, 90.0f, 0.0f);
			return true;
		}
		if (animatable.ignition && animatable.outsideDisplays && "Display2".equals(bone.getName())) {
			// Display2 joins the line number and side destination in a single 1.77-wide label, and
			// its offset does not depend on mirroring.
			ScaledWorldLabel scl = new ScaledWorldLabel(1.77, 0.25, (number.equals("D") ? "" : number)+" "+animatable.getSideDestination(), Colors.ORANGE1, true);
			scl.render(ps, bufferSource, packedLight, -0.88, 0.13, 0.02, 0.0f, 0.0f);
			return true;
		}
		if (animatable.ignition && animatable.insideDisplays && (
				"Display5".equals(bone.getName())
				||"Display6".equals(bone.getName()))
			) {
			// Display5 and Display6 share one layout facing 270: a header row with line and
			// destination plus a clock, then three rows of stop name and time.
			List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();
			double rh = 0.07;
			ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number)+" "+animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
			scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.51, 0.14, 0.03, 270.0f, 0.0f);
			ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
			scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51 : 0.3, 0.14, 0.03, 270.0f, 0.0f);
			// Exactly three rows are always drawn, and missing stops become empty labels, so with
			// one upcoming stop rows 2 and 3 are blank. Row i sits at y = 0.13 - 0.07*(i+1),
			// giving 0.06, -0.01 and -0.08.
			for (int i = 0; i < 3; i++) {
				Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
				int row = i+1;
				String v = p != null ? p.getFirst() : "";
				new ScaledWorldLabel(0.8, rh, v, Colors.BLACK, Colors.WHITE2, false).render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.5, 0.13-rh*row, 0.03, 270.0f, 0.0f);
				String t = p != null ? p.getSecond() : "";
				new ScaledWorldLabel(0.2, rh, t, Colors.BLACK, Colors.WHITE2, false).render(ps, bufferSource, packedLight, mirrored ? -0.5 : 0.3, 0.13-rh*row, 0.03, 270.0f, 0.0f);
			}
			return true;
		}
		// Display7 repeats the Display5/6 layout with a facing of 90 instead of 270.
		if (animatable.ignition && animatable.insideDisplays && "Display7".equals(bone.getName())) {
			List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();
			double rh = 0.07;
			ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number)+" "+animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
			scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.51, 0.14, 0.03, 90.0f, 0.0f);
			ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
			scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51 : 0.3, 0.14, 0.03, 90.0f, 0.0f);
			for (int i = 0; i < 3; i++) {
				Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
				int row = i+1;
				String v = p != null ? p.getFirst() : "";
				new ScaledWorldLabel(0.8, rh, v, Colors.BLACK, Colors.WHITE2, false).render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.5, 0.13-rh*row, 0.03, 90.0f, 0.0f);
				String t = p != null ? p.getSecond() : "";
				new ScaledWorldLabel(0.2, rh, t, Colors.BLACK, Colors.WHITE2, false).render(ps, bufferSource, packedLight, mirrored ? -0.5 : 0.3, 0.13-rh*row, 0.03, 90.0f, 0.0f);
			}
			return true;
		}
		// The ID bones do not check ignition; each case returns whatever
		// AnimationUtils.garageNumber returns. The calls differ only in the first numeric argument
		// (50 for RoofID, 12 for the others), the offsets, the two angles and the color.
		if ("RoofID".equals(bone.getName())) {
			return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 50, 0, 0, -90.0f, 90.0f, Colors.WHITE2);
		}
		if ("SideID".equals(bone.getName())) {
			return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 0.0f, 0.0f, Colors.BLACK);
		} else
		if ("FrontID".equals(bone.getName())) {
			return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.03, 90.0f, 0.0f, Colors.WHITE2);
		} else
		if ("SideID2".equals(bone.getName())) {
			return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0, 0.02, 180.0f, 0.0f, Colors.BLACK);
		}
		return false;
	}

	/**
	 * Returns a fixed maximum death rotation of 5 for every instance.
	 */
	@Override
	protected float getDeathMaxRotation(PTM3372m1 animatable) {
		return 5;
	}
}
