package com.lanravel.ptm2.objects.beziers.overhead_dc_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for OverheadDCWireMarkerBlock. Its type must match the supplier passed in that block's
 * constructor.
 */
public class OverheadDCWireMarkerBlockEntity extends BezierBaseMarkerBlockEntity {

    public OverheadDCWireMarkerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.OVERHEAD_DC_WIRE_MARKER.get(), pos, state);
    }

}
