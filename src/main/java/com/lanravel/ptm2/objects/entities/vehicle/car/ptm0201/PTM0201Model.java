/*
 * Resolves fixed geometry and animation files for PTM0201 and builds the texture path from the
 * entity's variant, so a variant of "blue" yields textures/entity/car/ptm0201_blue.png. There is
 * no fallback here for a variant without a matching file.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car.ptm0201;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM0201Model extends GeoModel<PTM0201> {
    @Override
    public class_2960 getModelResource(PTM0201 object) {
        return PTM.asResource("geo/car/ptm_0201.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM0201 object) {
        return PTM.asResource("textures/entity/car/ptm0201_" + object.getVariant() + ".png");
    }

    @Override
    public class_2960 getAnimationResource(PTM0201 object) {
        return PTM.asResource("animations/car/ptm0201_animation.json");
    }
}
