/*
 * Maps every PTM1361 to fixed resources under the PTM namespace: one geometry file, one texture,
 * and an animation file that PTM1362Model also uses, so the entity argument is never read.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1361;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1361Model extends GeoModel<PTM1361> {
    @Override
    public class_2960 getModelResource(PTM1361 object) {
        return PTM.asResource("geo/bus/ptm_1361.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1361 object) {
        return PTM.asResource("textures/entity/bus/ptm_1361.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1361 object) {
        return PTM.asResource("animations/bus/ptm13xx_animation.json");
    }
}
