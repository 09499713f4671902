/*
 * Maps every PTM1150 to its own geometry and texture but to the shared ptm11xx animation file, the
 * same id Bus.animationID gives a name whose number starts with 11, such as ptm_1150.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1150;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1150Model extends GeoModel<PTM1150> {

    @Override
    public class_2960 getModelResource(PTM1150 object) {
        return PTM.asResource("geo/bus/ptm_1150.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1150 object) {
        return PTM.asResource("textures/entity/bus/ptm_1150.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1150 object) {
        return PTM.asResource("animations/bus/ptm11xx_animation.json");
    }
}
