package com.lanravel.ptm2.objects.beziers.skyway_ground_rail;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for SkywayGroundRailBlock. Its type must match the supplier given in that block's
 * constructor.
 */
public class SkywayGroundRailBlockEntity extends BezierBaseBlockEntity {

    public SkywayGroundRailBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SKYWAY_GROUND_RAIL.get(), pos, state);
    }

}
