/*
 * Maps every PTM1130 to the same three resources in the mod namespace: its own geometry, its
 * texture and its ptm1130 animation file. The entity argument is never read, so all instances
 * share them.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1130;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1130Model extends GeoModel<PTM1130> {

    @Override
    public class_2960 getModelResource(PTM1130 object) {
        return PTM.asResource("geo/bus/ptm_1130.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1130 object) {
        return PTM.asResource("textures/entity/bus/ptm_1130.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1130 object) {
        return PTM.asResource("animations/bus/ptm1130_animation.json");
    }
}
