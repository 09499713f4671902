/*
 * Points every ModernElevator at the same three resources, whatever instance is passed in: the
 * elevator geometry and animation files shared with OldElevatorModel, plus a modern-specific
 * texture, each resolved through PTM.asResource.
 */
package com.lanravel.ptm2.objects.entities.elevator.modern;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class ModernElevatorModel extends GeoModel<ModernElevator>
{
    @Override
    public class_2960 getModelResource(ModernElevator object)
    {
        return PTM.asResource("geo/elevator.geo.json");
    }

    @Override
    public class_2960 getTextureResource(ModernElevator object)
    {
        return PTM.asResource("textures/entity/other/modern_elevator.png");
    }

    @Override
    public class_2960 getAnimationResource(ModernElevator object)
    {
        return PTM.asResource("animations/elevator.animations.json");
    }
}
