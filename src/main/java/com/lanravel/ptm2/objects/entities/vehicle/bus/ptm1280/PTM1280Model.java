/*
 * Maps a PTM1280 to its geometry, texture and animation resources through PTM.asResource; no
 * method reads the passed entity, so every instance gets the same three files.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1280;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1280Model extends GeoModel<PTM1280> {
    @Override
    public class_2960 getModelResource(PTM1280 object) {
        // Geometry, like the texture, is loaded from a file bearing this bus's own number.
        return PTM.asResource("geo/bus/ptm_1280.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1280 object) {
        return PTM.asResource("textures/entity/bus/ptm_1280.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1280 object) {
        // Uses the ptm128x animation file, which no other model in this package set references.
        return PTM.asResource("animations/bus/ptm128x_animation.json");
    }
}
