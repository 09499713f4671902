/*
 * Points PTM3172m2 at its own geometry file while sharing the PTM3172 texture and animation files.
 * Each getter ignores its argument and returns the same PTM.asResource path for every instance.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM3172m2Model extends GeoModel<PTM3172m2> {
    @Override
    public class_2960 getModelResource(PTM3172m2 object) {
        return PTM.asResource("geo/tram/ptm_3172_m2.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM3172m2 object) {
        return PTM.asResource("textures/entity/tram/ptm_3172.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM3172m2 object) {
        return PTM.asResource("animations/tram/ptm3172_animations.json");
    }
}
