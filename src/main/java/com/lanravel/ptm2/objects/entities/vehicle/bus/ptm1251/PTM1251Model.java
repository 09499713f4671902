/*
 * Maps a PTM1251 to its geometry, texture and animation resources through PTM.asResource; no
 * method reads the passed entity, so every instance gets the same three files.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1251;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1251Model extends GeoModel<PTM1251> {
    @Override
    public class_2960 getModelResource(PTM1251 object) {
        // Geometry is read from the ptm_1250 file rather than a ptm_1251 one, so the texture below
        // is what sets this bus apart.
        return PTM.asResource("geo/bus/ptm_1250.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1251 object) {
        return PTM.asResource("textures/entity/bus/ptm_1251.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1251 object) {
        // The same ptm12xx animation file is also used by PTM1260Model and PTM1261Model.
        return PTM.asResource("animations/bus/ptm12xx_animation.json");
    }
}
