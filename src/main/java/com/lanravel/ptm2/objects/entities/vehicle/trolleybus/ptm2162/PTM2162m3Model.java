/*
 * Points the second-section entity at its own m3 geometry file, the shared ptm_2162 texture and
 * the ptm2162 animation file.
 */
package com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM2162m3Model extends GeoModel<PTM2162m3> {

    @Override
    public class_2960 getModelResource(PTM2162m3 object) {
        return PTM.asResource("geo/trolleybus/ptm_2162_m3.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM2162m3 object) {
        return PTM.asResource("textures/entity/trolleybus/ptm_2162.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM2162m3 object) {
        return PTM.asResource("animations/trolleybus/ptm2162_animations.json");
    }
}
