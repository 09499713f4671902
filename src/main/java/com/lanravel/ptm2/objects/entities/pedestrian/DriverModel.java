/*
 * Describes how a Driver is drawn. It shares the pedestrian geometry and uses a fixed driver
 * animation file. The texture is "creator.png" when the Driver's synced `creator` flag is set and
 * "driver.png" otherwise.
 */
package com.lanravel.ptm2.objects.entities.pedestrian;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class   DriverModel extends GeoModel<Driver> {
    @Override
    public class_2960 getModelResource(Driver object) {
        return PTM.asResource("geo/pedestrian.geo.json");
    }

    @Override
    public class_2960 getTextureResource(Driver object) {
        // On clients this flag is whatever `Driver.sync` last read from the tracked data.
        if (object.creator) {
            return PTM.asResource("textures/entity/pedestrian/creator.png");
        } else {
            return PTM.asResource("textures/entity/pedestrian/driver.png");
        }
    }

    @Override
    public class_2960 getAnimationResource(Driver driverEntity) {
        return PTM.asResource("animations/driver.animations.json");
    }
}
