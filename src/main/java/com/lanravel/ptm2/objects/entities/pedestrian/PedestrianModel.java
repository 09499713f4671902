/*
 * Supplies the resources for drawing a Pedestrian: the shared pedestrian geometry, a pedestrian
 * animation file and a texture picked per entity.
 */
package com.lanravel.ptm2.objects.entities.pedestrian;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PedestrianModel extends GeoModel<Pedestrian> {
    @Override
    public class_2960 getModelResource(Pedestrian object) {
        return PTM.asResource("geo/pedestrian.geo.json");
    }

    @Override
    public class_2960 getTextureResource(Pedestrian object) {
         // The texture file name is the style string itself, so a style "s" maps to
         // "textures/entity/pedestrian/s.png".
         return PTM.asResource("textures/entity/pedestrian/" + object.getCurrentStyle() +".png");
    }

    @Override
    public class_2960 getAnimationResource(Pedestrian object) {
        return PTM.asResource("animations/pedestrian.animations.json");
    }
}
