/*
 * Maps a PTM1261 to its geometry, texture and animation resources through PTM.asResource; no
 * method reads the passed entity, so every instance gets the same three files.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1261;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1261Model extends GeoModel<PTM1261> {
    @Override
    public class_2960 getModelResource(PTM1261 object) {
        // Geometry comes from the ptm_1260 file shared with PTM1260Model; only the texture below
        // differs from that bus.
        return PTM.asResource("geo/bus/ptm_1260.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1261 object) {
        return PTM.asResource("textures/entity/bus/ptm_1261.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1261 object) {
        // The ptm12xx animation file is shared with PTM1251Model and PTM1260Model.
        return PTM.asResource("animations/bus/ptm12xx_animation.json");
    }
}
