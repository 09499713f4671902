/*
 * Maps every PTM3372m1 to fixed geometry, texture and animation files and ignores the object
 * argument, so all instances share them; the texture and animation files are the same ones
 * PTM3372m2Model returns.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM3372m1Model extends GeoModel<PTM3372m1> {
    @Override
    public class_2960 getModelResource(PTM3372m1 object) {
        return PTM.asResource("geo/tram/ptm_3372_m1.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM3372m1 object) {
        return PTM.asResource("textures/entity/tram/ptm_3372.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM3372m1 object) {
        return PTM.asResource("animations/tram/ptm3372_animations.json");
    }
}
