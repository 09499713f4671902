/*
 * Maps PTM1250 to its own geometry and texture plus the shared ptm12xx animation, all resolved by
 * PTM.asResource. The entity parameter is ignored, so every instance uses the same files.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1250;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1250Model extends GeoModel<PTM1250> {
    @Override
    public class_2960 getModelResource(PTM1250 object) {
        return PTM.asResource("geo/bus/ptm_1250.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1250 object) {
        return PTM.asResource("textures/entity/bus/ptm_1250.png");
    }

    /**
     * Shared with the PTM1240 and PTM1241 models.
     */
    @Override
    public class_2960 getAnimationResource(PTM1250 object) {
        return PTM.asResource("animations/bus/ptm12xx_animation.json");
    }
}
