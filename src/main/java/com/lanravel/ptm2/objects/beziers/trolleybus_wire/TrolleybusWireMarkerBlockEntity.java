package com.lanravel.ptm2.objects.beziers.trolleybus_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for TrolleybusWireMarkerBlock. Its type must match the supplier passed in that block's
 * constructor.
 */
public class TrolleybusWireMarkerBlockEntity extends BezierBaseMarkerBlockEntity {

    public TrolleybusWireMarkerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TROLLEYBUS_WIRE_MARKER.get(), pos, state);
    }

}
