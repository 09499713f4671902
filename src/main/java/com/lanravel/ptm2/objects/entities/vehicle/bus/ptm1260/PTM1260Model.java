/*
 * Maps a PTM1260 to its geometry, texture and animation resources through PTM.asResource; no
 * method reads the passed entity, so every instance gets the same three files.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1260;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1260Model extends GeoModel<PTM1260> {
    @Override
    public class_2960 getModelResource(PTM1260 object) {
        // PTM1261Model loads this same geometry file, so editing it changes both buses.
        return PTM.asResource("geo/bus/ptm_1260.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1260 object) {
        return PTM.asResource("textures/entity/bus/ptm_1260.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1260 object) {
        // The ptm12xx animation file is shared with PTM1251Model and PTM1261Model.
        return PTM.asResource("animations/bus/ptm12xx_animation.json");
    }
}
