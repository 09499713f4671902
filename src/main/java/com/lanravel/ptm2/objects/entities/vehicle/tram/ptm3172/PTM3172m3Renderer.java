/*
 * Renders the tram car through its geo model, posing the wheel and front accordion parts before
 * each draw and replacing two named bones with text. The main vehicle's ignition and
 * outside-display flags decide whether the route-number label shows. The garage number on the back
 * bone is drawn by a shared helper.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172;

import com.lanravel.ptm2.client.AnimationUtils;
import com.lanravel.ptm2.engine.animation.cache.GeoBone;
import com.lanravel.ptm2.engine.animation.model.GeoModel;
import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

public class PTM3172m3Renderer extends GeoEntityRenderer<PTM3172m3> {

    private final GeoModel<PTM3172m3> modelProvider;

    public PTM3172m3Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new PTM3172m3Model());
        this.modelProvider = getGeoModel();
        this.field_4673 = 0.5F;
    }

    @Override
    public void method_3936(PTM3172m3 animatable, float entityYaw, float partialTick, class_4587 stack, class_4597 bufferSource, int packedLight) {
        // Both helpers run before super.method_3936 so whatever they apply to the model is in
        // place when this frame is drawn. The value 2.2F is handed to the accordion helper as is.
        AnimationUtils.wheels(this.modelProvider, animatable);
        AnimationUtils.railAccordionFrontAttached(this.modelProvider, animatable, 2.2F);
        super.method_3936(animatable, entityYaw, partialTick, stack, bufferSource, packedLight);
    }

    @Override
    protected boolean renderBoneText(class_4587 ps, PTM3172m3 animatable, GeoBone bone, class_4597 bufferSource, int packedLight) {
        // The cast throws ClassCastException if getMainVehicle returns something that is not a
        // Transport. Ignition and outsideDisplays are read from that main vehicle, not from this
        // car.
        Transport main = (Transport) animatable.getMainVehicle(animatable);

        if (main.ignition && main.outsideDisplays && "Display3".equals(bone.getName())) {
            ScaledWorldLabel scl = new ScaledWorldLabel(0.5, 0.2, animatable.getLineNumber(), Colors.ORANGE1, true);
            scl.render(ps, bufferSource, packedLight, -0.25, 0.1, 0.02, 90, 0);
            // Returning true reports this bone's text as handled. Every bone other than Display3
            // and BackID falls through to false.
            return true;
        }

        if ("BackID".equals(bone.getName())) {
            return AnimationUtils.garageNumber(ps, main, bone, bufferSource, packedLight, 12, 0, 0.01, 180, 0, Colors.BLACK);
        }

        return false;
    }

    @Override
    protected float getDeathMaxRotation(PTM3172m3 animatable) {
        return 5.0F;
    }
}
