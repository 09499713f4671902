/*
 * Maps the PTM1235 entity to its geometry, texture and animation files, each built under the PTM
 * namespace by PTM.asResource. The entity argument is never read, so every instance gets the same
 * three paths.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1235;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.animation.model.GeoModel;

import net.minecraft.class_2960;

public class PTM1235Model extends GeoModel<PTM1235> {
    @Override
    public class_2960 getModelResource(PTM1235 object) {
        return PTM.asResource("geo/bus/ptm_1235.geo.json");
    }

    @Override
    public class_2960 getTextureResource(PTM1235 object) {
        return PTM.asResource("textures/entity/bus/ptm_1235.png");
    }

    /**
     * The ptm123x animation file is shared: PTM1236Model returns this same path.
     */
    @Override
    public class_2960 getAnimationResource(PTM1235 object) {
        return PTM.asResource("animations/bus/ptm123x_animation.json");
    }
}
