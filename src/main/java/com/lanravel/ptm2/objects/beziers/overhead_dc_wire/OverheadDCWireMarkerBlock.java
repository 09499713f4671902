/*
 * Marker block for DC wire: a BezierBaseMarkerBlock given block properties and a deferred supplier
 * for the OVERHEAD_DC_WIRE_MARKER block entity type, with no overrides of its own.
 */
package com.lanravel.ptm2.objects.beziers.overhead_dc_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlock;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_2246;
import net.minecraft.class_2498;

public class OverheadDCWireMarkerBlock extends BezierBaseMarkerBlock
{
    public OverheadDCWireMarkerBlock()
    {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9634().method_22488(), ModBlockEntities.OVERHEAD_DC_WIRE_MARKER::get);
    }

}
