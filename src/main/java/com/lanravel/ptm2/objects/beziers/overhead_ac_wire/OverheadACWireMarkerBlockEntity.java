/*
 * Block entity for the AC wire marker, tied to the OVERHEAD_AC_WIRE_MARKER type. All state and
 * logic live in BezierBaseMarkerBlockEntity.
 */
package com.lanravel.ptm2.objects.beziers.overhead_ac_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class OverheadACWireMarkerBlockEntity extends BezierBaseMarkerBlockEntity
{
    public OverheadACWireMarkerBlockEntity(class_2338 pos, class_2680 state)
    {
        super(ModBlockEntities.OVERHEAD_AC_WIRE_MARKER.get(), pos, state);
    }
}
