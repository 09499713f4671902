/*
 * Supplies the geo model, texture and animation resource locations for this tram. Each getter
 * ignores the entity passed in, so all instances share the same three files.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3352;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM3352Model extends GeoModel<PTM3352> {
    @Override
    public class_2960 getModelResource(PTM3352 object) {
        return PTM.asResource("geo/tram/ptm_3352.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM3352 object) {
        return PTM.asResource("textures/entity/tram/ptm_3352.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM3352 object) {
        return PTM.asResource("animations/tram/ptm3352_animations.json");
    }
}
