package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1354;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1354Model extends GeoModel<PTM1354> {

    @Override
    public class_2960 getModelResource(PTM1354 object) {
        return PTM.asResource("geo/bus/ptm_1354.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1354 object) {
        return PTM.asResource("textures/entity/bus/ptm_1354.png");
    }

    /**
     * The animation file is shared by the 13xx buses. The animation names that PTM1354 builds
     * must exist in that file.
     */
    @Override
    public class_2960 getAnimationResource(PTM1354 object) {
        return PTM.asResource("animations/bus/ptm13xx_animation.json");
    }
}
