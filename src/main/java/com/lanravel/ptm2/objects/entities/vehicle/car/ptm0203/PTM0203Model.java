/*
 * Supplies the geometry, texture and animation resources for PTM0203. Only the texture depends on
 * the entity, since it is chosen by its variant; the other two paths are fixed.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car.ptm0203;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM0203Model extends GeoModel<PTM0203> {

    @Override
    public class_2960 getModelResource(PTM0203 object) {
        return PTM.asResource("geo/car/ptm_0203.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM0203 object) {
        return PTM.asResource("textures/entity/car/ptm0203_" + object.getVariant() + ".png");
    }

    @Override
    public class_2960 getAnimationResource(PTM0203 object) {
        return PTM.asResource("animations/car/ptm0203_animation.json");
    }

}
