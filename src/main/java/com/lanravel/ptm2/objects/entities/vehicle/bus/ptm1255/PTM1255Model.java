/*
 * Maps a PTM1255 to its geometry, texture and animation resources through PTM.asResource; no
 * method reads the passed entity, so every instance gets the same three files.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1255;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1255Model extends GeoModel<PTM1255> {
    @Override
    public class_2960 getModelResource(PTM1255 object) {
        // Unlike PTM1251 and PTM1261, this bus loads geometry from a file bearing its own number.
        return PTM.asResource("geo/bus/ptm_1255.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1255 object) {
        return PTM.asResource("textures/entity/bus/ptm_1255.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1255 object) {
        // Uses a ptm1255-specific animation file instead of the ptm12xx one used by PTM1251Model,
        // PTM1260Model and PTM1261Model.
        return PTM.asResource("animations/bus/ptm1255_animation.json");
    }
}
