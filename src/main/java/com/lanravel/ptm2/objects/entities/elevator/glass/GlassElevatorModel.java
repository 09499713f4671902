/*
 * Supplies the geo renderer with a generically named elevator geometry and animation file and a
 * glass-specific texture. Each method ignores the entity it is passed, so every GlassElevator gets
 * the same three paths.
 */
package com.lanravel.ptm2.objects.entities.elevator.glass;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class GlassElevatorModel extends GeoModel<GlassElevator> {

    @Override
    public class_2960 getModelResource(GlassElevator object) {
        return PTM.asResource("geo/elevator.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GlassElevator object) {
        return PTM.asResource("textures/entity/other/glass_elevator.png");
    }

    @Override
    public class_2960 getAnimationResource(GlassElevator object) {
        return PTM.asResource("animations/elevator.animations.json");
    }
}
