/*
 * Marker block for AC wire, built on BezierBaseMarkerBlock and backed by the
 * OVERHEAD_AC_WIRE_MARKER block entity type.
 */
package com.lanravel.ptm2.objects.beziers.overhead_ac_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlock;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_2680;

public class OverheadACWireMarkerBlock extends BezierBaseMarkerBlock
{
    public OverheadACWireMarkerBlock()
    {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9634().method_22488(), ModBlockEntities.OVERHEAD_AC_WIRE_MARKER::get);
    }

    /**
     * Returns false only when the stack being placed is this block's own item, so a marker is not
     * replaced by another of its kind. Any other item gets true.
     */
    @Override
    public boolean method_9616(class_2680 state, class_1750 context)
    {
        return context.method_8041().method_7909() != this.method_8389();
    }
}
