/*
 * Points the door's geo model at its resources. Geometry and animations are the shared
 * elevator_door files, while the texture is modern-specific. The names built in the block entity's
 * predicate must exist in that animation file.
 */
package com.lanravel.ptm2.objects.entities.elevator.door.modern;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class ModernElevatorDoorModel extends GeoModel<ModernElevatorDoorBlockEntity> {

    @Override
    public class_2960 getModelResource(ModernElevatorDoorBlockEntity object) {
        return PTM.asResource("geo/block/elevator_door.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ModernElevatorDoorBlockEntity object) {
        return PTM.asResource("textures/block/modern_elevator_door.png");
    }

    @Override
    public class_2960 getAnimationResource(ModernElevatorDoorBlockEntity object) {
        return PTM.asResource("animations/block/elevator_door.animations.json");
    }

}
