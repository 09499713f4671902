/*
 * Supplies the geometry, texture and animation locations for PTM1322 entities to the GeoModel
 * base; each is built from the "ptm2" namespace and a fixed path, so the passed entity never
 * changes the result.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1322;

import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1322Model extends GeoModel<PTM1322> {

    @Override
    public class_2960 getModelResource(PTM1322 object) {
        return class_2960.method_60655("ptm2", "geo/transport/bus/ptm_1320.geo.json" );
    }

    @Override
    public class_2960 getTextureResource(PTM1322 object) {
        return class_2960.method_60655("ptm2", "textures/entity/bus/ptm_1322.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1322 animatable) {
        return class_2960.method_60655("ptm2", "animations/transport/bus/ptm132x_animation.json");
    }
}
