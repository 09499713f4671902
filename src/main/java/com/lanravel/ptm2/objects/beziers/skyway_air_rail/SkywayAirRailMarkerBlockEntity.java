package com.lanravel.ptm2.objects.beziers.skyway_air_rail;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for SkywayAirRailMarkerBlock. Its type must match the supplier passed in that block's
 * constructor.
 */
public class SkywayAirRailMarkerBlockEntity extends BezierBaseMarkerBlockEntity {

    public SkywayAirRailMarkerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SKYWAY_AIR_RAIL_MARKER.get(), pos, state);
    }

}
