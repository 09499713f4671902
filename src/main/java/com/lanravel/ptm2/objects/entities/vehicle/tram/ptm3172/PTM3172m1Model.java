/*
 * Supplies fixed geometry, texture and animation paths for PTM3172m1 through PTM.asResource. The
 * object passed in is never read, so every instance uses the same three assets.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM3172m1Model extends GeoModel<PTM3172m1> {

    @Override
    public class_2960 getModelResource(PTM3172m1 object) {
        return PTM.asResource("geo/tram/ptm_3172_m1.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM3172m1 object) {
        return PTM.asResource("textures/entity/tram/ptm_3172.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM3172m1 animatable) {
        return PTM.asResource("animations/tram/ptm3172_animations.json");
    }
}
