package com.lanravel.ptm2.objects.beziers.skyway_ground_rail;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for SkywayGroundRailMarkerBlock. Its type must match the supplier passed in that block's
 * constructor.
 */
public class SkywayGroundRailMarkerBlockEntity extends BezierBaseMarkerBlockEntity {

    public SkywayGroundRailMarkerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SKYWAY_GROUND_RAIL_MARKER.get(), pos, state);
    }

}
