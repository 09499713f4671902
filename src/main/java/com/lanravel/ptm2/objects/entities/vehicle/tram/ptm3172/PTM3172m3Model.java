/*
 * Supplies the geo model, texture and animation resource locations for this tram car. Each getter
 * ignores the entity passed in, so every instance shares the same three files.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM3172m3Model extends GeoModel<PTM3172m3> {
    @Override
    public class_2960 getModelResource(PTM3172m3 object) {
        return PTM.asResource("geo/tram/ptm_3172_m3.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM3172m3 object) {
        return PTM.asResource("textures/entity/tram/ptm_3172.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM3172m3 object) {
        return PTM.asResource("animations/tram/ptm3172_animations.json");
    }
}
