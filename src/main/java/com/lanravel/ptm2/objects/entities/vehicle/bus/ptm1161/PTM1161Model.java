/*
 * Points GeoModel at fixed geometry, texture and animation paths for PTM1161 via PTM.asResource;
 * the argument is never read, so every instance uses the same resources.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1161;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1161Model extends GeoModel<PTM1161> {
    @Override
    public class_2960 getModelResource(PTM1161 object) {
        return PTM.asResource("geo/bus/ptm_1161.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1161 object) {
        return PTM.asResource("textures/entity/bus/ptm_1161.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1161 object) {
        // Shared with the PTM1155, PTM1156 and PTM1160 models, so changing this animation file
        // changes all four.
        return PTM.asResource("animations/bus/ptm11xx_animation.json");
    }
}
