/*
 * Points the PTM2162m1 renderer at its geometry, texture and animation JSON files through
 * PTM.asResource. Each getter returns a fixed path whatever the instance.
 */
package com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM2162m1Model extends GeoModel<PTM2162m1> {
    @Override
    public class_2960 getModelResource(PTM2162m1 object) {
        return PTM.asResource("geo/trolleybus/ptm_2162_m1.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM2162m1 object) {
        // Only the geometry path carries the m1 suffix; the texture and animation files use the
        // shared ptm2162 names.
        return PTM.asResource("textures/entity/trolleybus/ptm_2162.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM2162m1 animatable) {
        return PTM.asResource("animations/trolleybus/ptm2162_animations.json");
    }
}
