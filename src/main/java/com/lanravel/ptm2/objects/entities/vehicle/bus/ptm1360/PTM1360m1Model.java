/*
 * Supplies the three resources used to draw PTM1360m1: the geo model, texture and animation JSON,
 * each built with PTM.asResource and the same for every instance, since the object argument is
 * never read.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1360;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1360m1Model extends GeoModel<PTM1360m1> {

    @Override
    public class_2960 getModelResource(PTM1360m1 object) {
        return PTM.asResource("geo/bus/ptm_1360_m1.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1360m1 object) {
        return PTM.asResource("textures/entity/bus/ptm_1360.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1360m1 object) {
        return PTM.asResource("animations/bus/ptm13xx_animation.json");
    }
}
