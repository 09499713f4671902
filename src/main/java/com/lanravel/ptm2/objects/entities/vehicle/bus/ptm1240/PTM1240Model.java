/*
 * Supplies PTM1240's geometry, texture and animation paths through PTM.asResource without reading
 * the entity. This model uses the ptm12xx animation file rather than the ptm123x one.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1240;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1240Model extends GeoModel<PTM1240> {
    @Override
    public class_2960 getModelResource(PTM1240 object) {
        return PTM.asResource("geo/bus/ptm_1240.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1240 object) {
        return PTM.asResource("textures/entity/bus/ptm_1240.png");
    }

    /**
     * The ptm12xx animation file is also returned by the PTM1241 and PTM1250 models.
     */
    @Override
    public class_2960 getAnimationResource(PTM1240 object) {
        return PTM.asResource("animations/bus/ptm12xx_animation.json");
    }
}
