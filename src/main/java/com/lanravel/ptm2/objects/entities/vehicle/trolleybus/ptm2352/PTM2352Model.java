/*
 * Supplies the geometry, texture and animation files for PTM2352 through PTM.asResource, and
 * returns the same three paths for every instance because the object passed in is never read.
 */
package com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2352;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM2352Model extends GeoModel<PTM2352> {
    @Override
    public class_2960 getModelResource(PTM2352 object) {
        return PTM.asResource("geo/trolleybus/ptm_2352.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM2352 object) {
        return PTM.asResource("textures/entity/trolleybus/ptm_2352.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM2352 animatable) {
        return PTM.asResource("animations/trolleybus/ptm2352_animations.json");
    }
}
