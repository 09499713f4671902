package com.lanravel.ptm2.objects.beziers.rail2;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for Rail2MarkerBlock. Its type must match the supplier passed in that block's
 * constructor.
 */
public class Rail2MarkerBlockEntity extends BezierBaseMarkerBlockEntity {

    public Rail2MarkerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.RAIL2_MARKER.get(), pos, state);
    }

}
