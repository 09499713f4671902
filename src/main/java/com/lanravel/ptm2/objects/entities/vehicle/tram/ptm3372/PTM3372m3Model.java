/*
 * Supplies the resource locations for this section. Only the geometry file is specific to m3; the
 * texture and animation files are the ones named for the whole ptm_3372. Each method ignores its
 * argument and returns a fixed path.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM3372m3Model extends GeoModel<PTM3372m3> {

    @Override
    public class_2960 getModelResource(PTM3372m3 object) {
        return PTM.asResource("geo/tram/ptm_3372_m3.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM3372m3 object) {
        return PTM.asResource("textures/entity/tram/ptm_3372.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM3372m3 object) {
        return PTM.asResource("animations/tram/ptm3372_animations.json");
    }
}
