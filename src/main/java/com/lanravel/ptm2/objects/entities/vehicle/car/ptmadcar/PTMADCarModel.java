/*
 * Supplies the advert car's geometry, texture and animation as fixed paths resolved through
 * PTM.asResource, so every instance shares the same three resources.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car.ptmadcar;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

/**
 * The advert car has no colour variants, so it has one texture.
 */
public class PTMADCarModel extends GeoModel<PTMADCar> {

    @Override
    public class_2960 getModelResource(PTMADCar object) {
        // The passed object is not read here, nor in the two methods below.
        return PTM.asResource("geo/car/ptm_ad_car.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTMADCar object) {
        return PTM.asResource("textures/entity/car/ptm_ad_car.png");
    }

    @Override
    public class_2960 getAnimationResource(PTMADCar object) {
        return PTM.asResource("animations/car/ptm_ad_car_animation.json");
    }
}
