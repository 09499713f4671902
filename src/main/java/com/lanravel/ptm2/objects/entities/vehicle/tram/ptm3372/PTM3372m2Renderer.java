/*
 * Draws a PTM3372m2 section. Each frame it poses the wheel bones and both the front and back
 * accordion bones before the geo renderer runs. Display text is read from the vehicle returned by
 * getMainVehicle, cast to Transport, so that vehicle's ignition, display flags, line, destinations
 * and stops decide what this section shows. Display8 and Display9 use the same stop board as the
 * m1 inside displays.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;

import java.util.List;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM3372m2Renderer extends GeoEntityRenderer<PTM3372m2> {

	private final GeoModel<PTM3372m2> modelProvider;
	
    public PTM3372m2Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM3372m2Model());
		modelProvider = getGeoModel();
        field_4673 = 0.5f;
    }

    @Override
	public void method_3936(PTM3372m2 animatable, float entityYaw, float partialTick, class_4587 stack,
			class_4597 bufferSource, int packedLight) {
		AnimationUtils.wheels(modelProvider, animatable);
		// Unlike the m1 renderer, which only poses a back accordion, this section poses a front
		// accordion too, with an offset of 0.0f.
		AnimationUtils.railAccordionFrontAttached(modelProvider, animatable, 0.0f);
        AnimationUtils.railAccordionBackAttached(modelProvider, animatable);
		super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
	}

	@Override
	protected boolean renderBoneText(class_4587 ps, PTM3372m2 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
		// The display state comes from the main vehicle rather than from this section, so all
		// sections of the set show the same line and stops.
		Transport main = (Transport) animatable.getMainVehicle(animatable);
		String number = main.getLineNumber();
		boolean mirrored = ps.method_23760().method_23761().determinant3x3() < 0.0F;
		if (main.ignition && main.outsideDisplays && "Display3".equals(bone.getName())) {
			ScaledWorldLabel scl = new ScaledWorldLabel(1.77, 0.25, (number.equals("D") ? "" : number)+" "+main.getSideDestination(), Colors.ORANGE1, true);
			scl.render(ps, bufferSource, packedLight, -0.88, 0.13, 0.02, 0.0f, 0.0f);
			return true;
		}
		if (main.ignition && main.insideDisplays && (
				"Display8".equals(bone.getName())
				||"Display9".equals(bone.getName()))
			) {
			List<Pair<String, String>> nextStops = main.nextStopsWithTimes();
			double rh = 0.07;
			// Display8 and Display9 differ only in facing: 270 for Display8 and 90 for Display9,
			// matching Display5/6 and Display7 in the m1 renderer.
			int rotation = "Display8".equals(bone.getName()) ? 270 : 90;
			ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number)+" "+main.getDestination(), Colors.WHITE, Colors.BLUE2, false);
			scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.51, 0.14, 0.03, rotation, 0.0f);
			// The clock uses this section's own world, while all other text comes from the main
			// vehicle.
			ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
			scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51 : 0.3, 0.14, 0.03, rotation, 0.0f);
			// Three rows are always drawn at y 0.06, -0.01 and -0.08, and rows past the end of the
			// stop list are left empty.
			for (int i = 0; i < 3; i++) {
				Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
				int row = i+1;
				String v = p != null ? p.getFirst() : "";
				new ScaledWorldLabel(0.8, rh, v, Colors.BLACK, Colors.WHITE2, false).render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.5, 0.13-rh*row, 0.03, rotation, 0.0f);
				String t = p != null ? p.getSecond() : "";
				new ScaledWorldLabel(0.2, rh, t, Colors.BLACK, Colors.WHITE2, false).render(ps, bufferSource, packedLight, mirrored ? -0.5 : 0.3, 0.13-rh*row, 0.03, rotation, 0.0f);
			}
			return true;
		}
		return false;
	}

	/**
	 * Returns a fixed maximum death rotation of 5, the same value as the m1 renderer.
	 */
	@Override
	protected float getDeathMaxRotation(PTM3372m2 animatable) {
		return 5;
	}
}
