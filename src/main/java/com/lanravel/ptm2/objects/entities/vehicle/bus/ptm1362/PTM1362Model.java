/*
 * Maps every PTM1362 to fixed resources under the PTM namespace: one geometry file, one texture,
 * and an animation file that PTM1361Model also uses, so the entity argument is never read.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1362;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1362Model extends GeoModel<PTM1362> {
    @Override
    public class_2960 getModelResource(PTM1362 object) {
        return PTM.asResource("geo/bus/ptm_1362.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1362 object) {
        return PTM.asResource("textures/entity/bus/ptm_1362.png");
    }

    @Override
    public class_2960 getAnimationResource(PTM1362 object) {
        return PTM.asResource("animations/bus/ptm13xx_animation.json");
    }
}
