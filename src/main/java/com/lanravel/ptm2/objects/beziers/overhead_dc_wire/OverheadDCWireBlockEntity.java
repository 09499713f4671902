package com.lanravel.ptm2.objects.beziers.overhead_dc_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for OverheadDCWireBlock. Its type must match the supplier given in that block's
 * constructor.
 */
public class OverheadDCWireBlockEntity extends BezierBaseBlockEntity {

    public OverheadDCWireBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.OVERHEAD_DC_WIRE.get(), pos, state);
    }

}
