/*
 * Supplies the scooter's geometry, texture and animation resources to the renderer. The geometry
 * switches to the _stand variant whenever the scooter has no passengers, one texture serves both,
 * and animations return null.
 */
package com.lanravel.ptm2.objects.entities.vehicle.scooter;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class ScooterModel extends GeoModel<Scooter> {

    @Override
    public class_2960 getModelResource(Scooter object) {
        return PTM.asResource("geo/scooter" + (object.method_5685().isEmpty() ? "_stand" : "") + ".geo.json");
    }

    @Override
    public class_2960 getTextureResource(Scooter object) {
        return PTM.asResource("textures/entity/other/scooter.png");
    }

    @Override
    public class_2960 getAnimationResource(Scooter object) {
        return null;
    }
}
