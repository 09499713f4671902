/*
 * Returns PTM1241's resource paths via PTM.asResource, ignoring the entity. Geometry and animation
 * are the PTM1240 files, so only the texture sets this bus apart visually.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1241;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1241Model extends GeoModel<PTM1241> {
    /**
     * Uses ptm_1240.geo.json, so edits to that file reshape PTM1241 as well.
     */
    @Override
    public class_2960 getModelResource(PTM1241 object) {
        return PTM.asResource("geo/bus/ptm_1240.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1241 object) {
        return PTM.asResource("textures/entity/bus/ptm_1241.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1241 object) {
        return PTM.asResource("animations/bus/ptm12xx_animation.json");
    }
}
