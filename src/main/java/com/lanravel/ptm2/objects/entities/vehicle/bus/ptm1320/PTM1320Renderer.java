/*
 * Renders the PTM1320 with its GeoModel, posing the steering wheel and wheels first in each render
 * call. While MirrorRenderer draws this bus's mirror view, the bus's own mirror bones are hidden,
 * and the view is then drawn onto the LeftMirror and RightMirror bones. renderBoneText fills the
 * outside displays and the inside stop board when the ignition and the matching display flag are
 * on, and always fills the plates and garage numbers. A negative 3x3 determinant of the current
 * matrix marks a reflected view, which moves text offsets and is passed to the mirror draw.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1320;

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

public class PTM1320Renderer extends GeoEntityRenderer<PTM1320> {

	/**
	 * Java runs field initializers after the super constructor, so this holds the PTM1320Model
	 * handed to super.
	 */
	private final GeoModel<PTM1320> modelProvider = this.getGeoModel();

	public PTM1320Renderer(class_5617.class_5618 renderManager) {
		super(renderManager, new PTM1320Model());
		this.field_4673 = 0.5f;
	}

	@Override
	public void method_3936(PTM1320 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
		AnimationUtils.steeringWheel(this.modelProvider, animatable, true);
		AnimationUtils.wheels(this.modelProvider, animatable);
		super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
	}

	@Override
	public void renderRecursively(class_4587 ps, PTM1320 animatable, GeoBone bone, class_1921 renderType, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		String boneName = bone.getName();
		// All three names are hidden during a mirror pass, but only LeftMirror and RightMirror get
		// a view drawn below.
		boolean mirrorBone = "Mirrors".equals(boneName) || "LeftMirror".equals(boneName) || "RightMirror".equals(boneName);
		// The bus's own mirrors are hidden while the mirror view of this bus is being drawn
		boolean hideMirrors = MirrorRenderer.renderingMirror && mirrorBone && animatable.equals(MirrorRenderer.renderingBus);
		// Both flags are captured before hiding and written back in finally, so the bones reappear
		// on the next normal pass even if the inherited render throws.
		boolean hidden = bone.isHidden();
		boolean childrenHidden = bone.isHidingChildren();

		if (hideMirrors) bone.setHidden(true);
		try {
			super.renderRecursively(ps, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
		} finally {
			if (hideMirrors) {
				bone.setHidden(hidden);
				bone.setChildrenHidden(childrenHidden);
			}
		}

		// Drawn only on first passes, never on re-renders. The method_22903 and method_22909 calls
		// keep the prepMatrixForBone transform confined to this draw.
		if (!isReRender && ("LeftMirror".equals(boneName) || "RightMirror".equals(boneName))) {
			ps.method_22903();
			RenderUtils.prepMatrixForBone(ps, bone);
			MirrorRenderer.draw(animatable, ps, bone, bufferSource, ps.method_23760().method_23761().determinant3x3() < 0.0F);
			ps.method_22909();
		}
	}

	@Override
	protected boolean renderBoneText(class_4587 ps, PTM1320 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
		// A line number of D is shown as empty text on Display1, Display2 and Display4, while
		// Display3 prints getLineNumber unchanged.
		String number = animatable.getLineNumber();
		boolean mirrored = ps.method_23760().method_23761().determinant3x3() < 0.0F;
		if (animatable.ignition && animatable.outsideDisplays && "Display1".equals(bone.getName())) {
			// In a reflected view the two labels trade places: normally the number sits at -0.97
			// and the destination at -0.61, and mirrored the number sits at 0.61 and the
			// destination at -0.97.
			ScaledWorldLabel scl = new ScaledWorldLabel(0.35D, 0.25D, number.equals("D") ? "" : number, Colors.ORANGE1, true);
			scl.render(ps, bufferSource, packedLight, mirrored ? 0.61D : -0.97D, 0.13D, 0.07D, 180.0F, 0.0F);
			ScaledWorldLabel scl2 = new ScaledWorldLabel(1.58D, 0.25D, animatable.getDestination(), Colors.ORANGE1, true);
			scl2.render(ps, bufferSource, packedLight, mirrored ? -0.97D : -0.61D, 0.13D, 0.07D, 180.0F, 0.0F);
			return true;
		}
		if (animatable.ignition && animatable.outsideDisplays && "Display2".equals(bone.getName())) {
			ScaledWorldLabel scl = new ScaledWorldLabel(1.55D, 0.25D, (number.equals("D") ? "" : number) + " " + animatable.getSideDestination(), Colors.ORANGE1, true);
			scl.render(ps, bufferSource, packedLight, -0.77D, 0.13D, 0.02D, 90.0F, 0.0F);
			return true;
		}
		if (animatable.ignition && animatable.outsideDisplays && "Display3".equals(bone.getName())) {
			ScaledWorldLabel scl = new ScaledWorldLabel(0.4D, 0.2D, animatable.getLineNumber(), Colors.ORANGE1, true);
			scl.render(ps, bufferSource, packedLight, -0.2D, 0.1D, 0.01D, 0.0F, 0.0F);
			return true;
		}
		if (animatable.ignition && animatable.insideDisplays && "Display4".equals(bone.getName())) {
			// A header with route and clock sits at y 0.16, then three rows at 0.15 minus 0.07 per
			// row, which gives 0.08, 0.01 and -0.06.
			List<Pair<String, String>> nextStops = animatable.nextStopsWithTimes();
			double rh = 0.07D;
			ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81D, rh + 0.01D, (number.equals("D") ? "" : number) + " " + animatable.getDestination(), Colors.WHITE, Colors.BLUE2, false);
			scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.3D : -0.51D, 0.16D, 0.03D, 270.0F, 0.0F);
			ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21D, rh + 0.01D, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
			scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51D : 0.3D, 0.16D, 0.03D, 270.0F, 0.0F);
			for (int i = 0; i < 3; i++) {
				// With fewer than three stops, the missing rows draw empty labels, so the board
				// always shows three rows.
				Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
				int row = i + 1;
				String v = p != null ? p.getFirst() : "";
				(new ScaledWorldLabel(0.8D, rh, v, Colors.BLACK, Colors.WHITE2, false)).render(ps, bufferSource, packedLight, mirrored ? -0.3D : -0.5D, 0.15D - rh * row, 0.03D, 270.0F, 0.0F);
				String t = p != null ? p.getSecond() : "";
				(new ScaledWorldLabel(0.2D, rh, t, Colors.BLACK, Colors.WHITE2, false)).render(ps, bufferSource, packedLight, mirrored ? -0.5D : 0.3D, 0.15D - rh * row, 0.03D, 270.0F, 0.0F);
			}
			return true;
		}
		// Plates ignore the ignition; front and back differ only in the 180 versus 0 yaw.
		if ("PlateFront".equals(bone.getName())) {
			EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0.0D, -0.01D, 0.02D, 180.0F, 0.0F, ps, bufferSource, Colors.BLACK, packedLight);
			return true;
		}
		if ("PlateBack".equals(bone.getName())) {
			EntityTextRenderer.drawStringC(animatable.registrationPlate, false, 9, 0.0D, -0.01D, 0.02D, 0.0F, 0.0F, ps, bufferSource, Colors.BLACK, packedLight);
			return true;
		}
		// The result of garageNumber is returned as it is; the roof passes 50 where the others
		// pass 12.
		if ("RoofID".equals(bone.getName())) return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 50, 0.0D, 0.01D, 180.0F, 90.0F, Colors.BLACK);
		if ("SideID".equals(bone.getName())) return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0.0D, 0.02D, 90.0F, 0.0F, Colors.BLACK);
		if ("BackID".equals(bone.getName())) return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0.0D, 0.02D, 0.0F, 0.0F, Colors.BLACK);
		if ("SideID2".equals(bone.getName())) return AnimationUtils.garageNumber(ps, animatable, bone, bufferSource, packedLight, 12, 0.0D, 0.02D, 180.0F, 0.0F, Colors.BLACK);
		return false;
	}


	@Override
	protected float getDeathMaxRotation(PTM1320 animatable) {
		return 5.0F;
	}
}
