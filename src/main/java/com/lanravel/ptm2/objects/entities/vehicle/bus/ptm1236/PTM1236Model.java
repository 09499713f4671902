/*
 * Gives PTM1236 its resource paths through PTM.asResource while ignoring the entity argument. Its
 * geometry and animation paths are the same as PTM1235's; only the texture differs.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1236;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1236Model extends GeoModel<PTM1236> {
    /**
     * Points at ptm_1235.geo.json, so any change to that file also changes how PTM1236 is shaped.
     */
    @Override
    public class_2960 getModelResource(PTM1236 object) {
        return PTM.asResource("geo/bus/ptm_1235.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1236 object) {
        return PTM.asResource("textures/entity/bus/ptm_1236.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1236 object) {
        return PTM.asResource("animations/bus/ptm123x_animation.json");
    }
}
