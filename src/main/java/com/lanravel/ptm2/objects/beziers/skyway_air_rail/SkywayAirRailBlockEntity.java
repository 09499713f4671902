package com.lanravel.ptm2.objects.beziers.skyway_air_rail;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for SkywayAirRailBlock. Its type must match the supplier given in that block's
 * constructor.
 */
public class SkywayAirRailBlockEntity extends BezierBaseBlockEntity {

    public SkywayAirRailBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SKYWAY_AIR_RAIL.get(), pos, state);
    }

}
