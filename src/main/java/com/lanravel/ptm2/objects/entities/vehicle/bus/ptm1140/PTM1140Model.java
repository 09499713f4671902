/*
 * Maps every PTM1140 to the same three resources in the mod namespace: its own geometry, its
 * texture and its ptm1140 animation file. The entity argument is never read, so all instances
 * share them.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1140;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1140Model extends GeoModel<PTM1140> {

    @Override
    public class_2960 getModelResource(PTM1140 object) {
        return PTM.asResource("geo/bus/ptm_1140.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1140 object) {
        return PTM.asResource("textures/entity/bus/ptm_1140.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1140 object) {
        return PTM.asResource("animations/bus/ptm1140_animation.json");
    }
}
