/*
 * Points GeoModel at fixed geometry, texture and animation paths for PTM1210 via PTM.asResource;
 * the argument is never read, so every instance uses the same resources.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1210;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1210Model extends GeoModel<PTM1210> {
    @Override
    public class_2960 getModelResource(PTM1210 object) {
        return PTM.asResource("geo/bus/ptm_1210.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1210 object) {
        return PTM.asResource("textures/entity/bus/ptm_1210.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1210 object) {
        // Unlike the four 11xx models, which share ptm11xx_animation.json, this one loads its own
        // animation file.
        return PTM.asResource("animations/bus/ptm1210_animation.json");
    }
}
