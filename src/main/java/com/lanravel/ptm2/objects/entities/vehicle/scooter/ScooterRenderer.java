/*
 * Renders Scooter entities through GeoEntityRenderer with a ScooterModel, setting field_4673 to
 * 0.5 and capping death rotation at 5.
 */
package com.lanravel.ptm2.objects.entities.vehicle.scooter;

import com.lanravel.ptm2.engine.animation.renderer.GeoEntityRenderer;

import net.minecraft.class_5617;

public class ScooterRenderer extends GeoEntityRenderer<Scooter> {

    public ScooterRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new ScooterModel());
        this.field_4673 = 0.5f;
    }

    @Override
    protected float getDeathMaxRotation(Scooter animatable) {
        return 5.0F;
    }
}
