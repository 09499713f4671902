package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1350;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1350Model extends GeoModel<PTM1350> {

    @Override
    public class_2960 getModelResource(PTM1350 object) {
        return PTM.asResource("geo/bus/ptm_1350.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1350 object) {
        return PTM.asResource("textures/entity/bus/ptm_1350.png");
    }

    /**
     * The animation file is shared by the 13xx buses. The animation names that PTM1350 builds
     * must exist in that file.
     */
    @Override
    public class_2960 getAnimationResource(PTM1350 object) {
        return PTM.asResource("animations/bus/ptm13xx_animation.json");
    }
}
