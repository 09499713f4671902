/*
 * Maps every PTM1151 to its own geometry and texture but to the shared ptm11xx animation file, the
 * same id Bus.animationID gives a name whose number starts with 11, such as ptm_1151.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1151;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1151Model extends GeoModel<PTM1151> {

    @Override
    public class_2960 getModelResource(PTM1151 object) {
        return PTM.asResource("geo/bus/ptm_1151.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1151 object) {
        return PTM.asResource("textures/entity/bus/ptm_1151.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1151 object) {
        return PTM.asResource("animations/bus/ptm11xx_animation.json");
    }
}
