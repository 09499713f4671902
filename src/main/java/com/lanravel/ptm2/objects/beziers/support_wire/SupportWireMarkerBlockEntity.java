package com.lanravel.ptm2.objects.beziers.support_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for SupportWireMarkerBlock. Its type must match the supplier passed in that block's
 * constructor.
 */
public class SupportWireMarkerBlockEntity extends BezierBaseMarkerBlockEntity {

    public SupportWireMarkerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SUPPORT_WIRE_MARKER.get(), pos, state);
    }

}
