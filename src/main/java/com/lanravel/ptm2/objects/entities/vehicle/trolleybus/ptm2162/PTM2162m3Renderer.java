/*
 * Draws the second PTM2162 section. Before each draw it poses the wheels, the front-attached
 * accordion and the trolley poles, and then the base renderer draws the model. The displays' line
 * number, destination, display switches and upcoming stops are read from the main vehicle. The
 * plate and the world used for the clock come from this section itself.
 */
package com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.EntityTextRenderer;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;

import java.util.List;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM2162m3Renderer extends GeoEntityRenderer<PTM2162m3> {

    private final GeoModel<PTM2162m3> modelProvider;

    public PTM2162m3Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM2162m3Model());
        this.modelProvider = getGeoModel();
        field_4673 = 0.5f;
    }

    @Override
    public void method_3936(
        PTM2162m3 animatable, float entityYaw, float partialTick,
        class_4587 stack, class_4597 bufferSource, int packedLight
    ) {

        AnimationUtils.wheels(modelProvider, animatable);
        AnimationUtils.accordionFrontAttached(modelProvider, animatable);
        // -3.2 matches the entity's trolleyPoleForwardOffset.
        AnimationUtils.alignTrolleyPoles(modelProvider, animatable, -3.2);

        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    protected boolean renderBoneText(
        class_4587 ps, PTM2162m3 animatable, GeoBone bone, class_4597 bufferSource,
        int packedLight
    ) {
        // The cast requires the main vehicle to be a Transport. Display state is read from it, so
        // this section shows the same line as the first one.
        Transport main = (Transport) animatable.getMainVehicle(animatable);
        String number = main.getLineNumber();
        boolean mirrored = ps.method_23760().method_23761().determinant3x3() < 0.0f;

        if (main.ignition && main.outsideDisplays && "Display3".equals(bone.getName())) {
            // Unlike the other signs, this one shows the number even when it is "D".
            ScaledWorldLabel scl = new ScaledWorldLabel(0.4, 0.2, number, Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.2, 0.1, 0.02, 270f, 0);

            return true;
        } else if (main.ignition && main.insideDisplays && ("Display7".equals(bone.getName()) || "Display8".equals(bone.getName()))) {
            List<Pair<String, String>> nextStops = main.nextStopsWithTimes();

            double rh = 0.07; // Row height

            ScaledWorldLabel scl1a = new ScaledWorldLabel(0.81, rh + 0.01, (number.equals("D") ? "" : number) + " " + main.getDestination(), Colors.WHITE, Colors.BLUE2, false);
            scl1a.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.51, 0.14, 0.01, 270f, 0f);

            ScaledWorldLabel scl1b = new ScaledWorldLabel(0.21, rh + 0.01, OpSystemUtil.currentClock(animatable.method_37908()), Colors.WHITE, Colors.BLUE2, false);
            scl1b.render(ps, bufferSource, packedLight, mirrored ? -0.51 : 0.3, 0.14, 0.01, 270f, 0f);

            for (int i = 0; i < 3; ++i) {
                Pair<String, String> p = nextStops.size() > i ? nextStops.get(i) : null;
                int row = i + 1;

                String v = p != null ? p.getFirst() : "";
                ScaledWorldLabel next = new ScaledWorldLabel(0.8, rh, v, Colors.BLACK, Colors.WHITE2, false);

                next.render(ps, bufferSource, packedLight, mirrored ? -0.3 : -0.5, 0.13 - (rh * row), 0.01, 270f, 0f);

                String t = p != null ? p.getSecond() : "";
                ScaledWorldLabel nextT = new ScaledWorldLabel(0.2, rh, t, Colors.BLACK, Colors.WHITE2, false);

                nextT.render(ps, bufferSource, packedLight, mirrored ? -0.5 : 0.3, 0.13 - (rh * row), 0.01, 270f, 0f);
            }

            return true;
        } else if ("BackID".equals(bone.getName())) {
            // The garage number comes from the main vehicle, so it matches the front section.
            return AnimationUtils.garageNumber(ps, main, bone, bufferSource, packedLight, 12, -0.03, 0.02, 270, 0, Colors.WHITE2);
        } else if ("PlateBack".equals(bone.getName())) {
            // The rear plate uses this section's own registration, turned 270.
            EntityTextRenderer.drawStringC(
                animatable.registrationPlate, false, 9, 0, -0.01, 0.02,
                270, 0, ps, bufferSource, Colors.BLACK, packedLight
            );

            return true;
        }

        return false;
    }

    @Override
    protected float getDeathMaxRotation(PTM2162m3 animatable) {
        // Same death rotation limit as the first section.
        return 5.0f;
    }
}
