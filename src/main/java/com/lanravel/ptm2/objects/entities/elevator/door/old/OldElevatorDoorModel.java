/*
 * Points the geo renderer at the model, texture and animation files for the old door. The model
 * and animations are shared elevator_door assets, while the texture is specific to this variant;
 * every lookup ignores the entity it is given.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.old;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class OldElevatorDoorModel extends GeoModel<OldElevatorDoorBlockEntity> {

    @Override
    public class_2960 getModelResource(OldElevatorDoorBlockEntity baseBlockEntity) {
        return PTM.asResource("geo/block/elevator_door.geo.json");
    }

    @Override
    public class_2960 getTextureResource(OldElevatorDoorBlockEntity baseBlockEntity) {
        return PTM.asResource("textures/block/old_elevator_door.png");
    }

    @Override
    public class_2960 getAnimationResource(OldElevatorDoorBlockEntity baseBlockEntity) {
        return PTM.asResource("animations/block/elevator_door.animations.json");
    }
}
