/*
 * Draws one tram section. Before delegating to the base render, it adjusts the wheel and accordion
 * bones on the model. renderBoneText intercepts bones by name to draw text: the side display, the
 * back display, the two inside next-stop boards and the garage number. Text state is read from the
 * main vehicle. The method returns true only where it drew something itself.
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

public class PTM3372m3Renderer extends GeoEntityRenderer<PTM3372m3> {
	
	/**
	 * Field initializers run after the super constructor call, so getGeoModel() here already sees
	 * the PTM3372m3Model passed to super.
	 */
	private final GeoModel<PTM3372m3> modelProvider = getGeoModel();

    public PTM3372m3Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM3372m3Model());

        field_4673 = 0.5f;
    }

    @Override
    public void method_3936(PTM3372m3 animatable, float entityYaw, float partialTick, class_4587 ps, class_4597 bufferSource, int packedLight) {

    	// The bones are adjusted before super.method_3936 so that this frame's render uses the
    	// updated wheel and accordion positions.
    	AnimationUtils.wheels(modelProvider, animatable);
    	AnimationUtils.railAccordionFrontAttached(modelProvider, animatable, 0);

        super.method_3936(animatable, entityYaw, partialTick, ps, bufferSource, packedLight);
    }

    @Override
    protected boolean renderBoneText(class_4587 ps, PTM3372m3 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {

        Transport main = (Transport) animatable.getMainVehicle(animatable);
        String number = main.getLineNumber();
        // A negative 3x3 determinant means the current pose is reflected. The inside boards use
        // this to swap the left and right x offsets of their columns.
        boolean mirrored = ps.method_23760().method_23761().determinant3x3() < 0;

        // Every display branch requires ignition on the main vehicle. Display3 and Display4 also
        // need outsideDisplays, and Display10 and Display11 need insideDisplays. BackID has no
        // ignition check.
        if (main.ignition && main.outsideDisplays && "Display3".equals(bone.getName())) {
            // A line number of "D" is replaced by an empty string, which leaves a leading space.
            // For example, line "12" renders as "12 " followed by the side destination.
            ScaledWorldLabel scl = new ScaledWorldLabel(1.77, 0.25, (number.equals("D") ? "" : number) + " " + main.getSideDestination(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.88, 0.13, 0.02, 0f, 0);
            return true;
        } else if (main.ignition && main.outsideDisplays && "Display4".equals(bone.getName())) {
            ScaledWorldLabel scl = new ScaledWorldLabel(1.50, 0.25, main.getBackDisplayText(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.75, 0.13, 0.02, 90f, 0);
            return true;
        } else if (main.ignition && main.insideDisplays && ("Display10".equals(bone.getName()) || "Display11".equals(bone.getName()))) {
            List<Pair<String, String>> nextStops = main.nextStopsWithTimes();
            double rh = 0.07;
            // The two inside boards face opposite ways: Display10 is rotated 270 and Display11 is
            // rotated 90.
            int rotation = "Display10".equals(bone.getName()) ? 270 : 90;

            // Header row: a 0.81-wide destination cell and a 0.21-wide clock cell, each rh + 0.01
            // = 0.08 tall.
            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number) + " " + main.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.30 : -0.51, 0.14, 0.03, rotation, 0f);

            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51 : 0.30, 0.14, 0.03, rotation, 0f);

            // Exactly three stop rows are always drawn. Missing entries become empty strings and
            // entries past the third are ignored. With rh = 0.07, the rows sit at y 0.06, -0.01
            // and -0.08.
            for (int i = 0; i < 3; i++) {
                Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
                int row = i + 1;

                String v = p != null ? p.getFirst() : "";
                // The stop name sits at x -0.50, or -0.30 when mirrored. The time sits at 0.30, or
                // -0.50 when mirrored. This keeps the two columns in their reading order on a
                // reflected pose.
                new ScaledWorldLabel(0.80, rh, v, Colors.BLACK, Colors.WHITE2, false)
                        .render(ps, bufferSource, packedLight, mirrored ? -0.30 : -0.50, 0.13 - (rh * row), 0.03, rotation, 0f);

                String t = p != null ? p.getSecond() : "";
                new ScaledWorldLabel(0.20, rh, t, Colors.BLACK, Colors.WHITE2, false)
                        .render(ps, bufferSource, packedLight, mirrored ? -0.50 : 0.30, 0.13 - (rh * row), 0.03, rotation, 0f);
            }

            return true;
        } else if ("BackID".equals(bone.getName())) {
            // The garage number helper's result is passed straight through as this method's
            // result.
            return AnimationUtils.garageNumber(ps, main, bone, bufferSource, packedLight, 12, 0, 0.02, -90, 0, Colors.BLACK);
        }
        // Any other bone, and any display bone whose conditions fail, falls through to here.
        return false;
    }

    @Override
    protected float getDeathMaxRotation(PTM3372m3 animatable) {
        return 5;
    }
}
