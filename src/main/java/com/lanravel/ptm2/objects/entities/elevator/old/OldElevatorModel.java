/*
 * Supplies the same geometry and animation resources as ModernElevatorModel, with an old-elevator
 * texture. The OldElevator argument is ignored, so every instance shares them.
 */
package com.lanravel.ptm2.objects.entities.elevator.old;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class OldElevatorModel extends GeoModel<OldElevator> {
    @Override
    public class_2960 getModelResource(OldElevator object) {
        return PTM.asResource("geo/elevator.geo.json");
    }

    @Override
    public class_2960 getTextureResource(OldElevator object) {
        return PTM.asResource("textures/entity/other/old_elevator.png");
    }

    @Override
    public class_2960 getAnimationResource(OldElevator object) {
        return PTM.asResource("animations/elevator.animations.json");
    }
}
