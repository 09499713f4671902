/*
 * Supplies the glass door's resources: it shares the elevator_door model and animation files and
 * uses the glass_elevator_door texture.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.glass;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class GlassElevatorDoorModel extends GeoModel<GlassElevatorDoorBlockEntity> {
    @Override
    public class_2960 getModelResource(GlassElevatorDoorBlockEntity object) {
        return PTM.asResource("geo/block/elevator_door.geo.json");
    }

    @Override
    public class_2960 getTextureResource(GlassElevatorDoorBlockEntity object) {
        return PTM.asResource("textures/block/glass_elevator_door.png");
    }

    @Override
    public class_2960 getAnimationResource(GlassElevatorDoorBlockEntity animatable) {
        return PTM.asResource("animations/block/elevator_door.animations.json");
    }
}
