/*
 * Block entity bound to the OVERHEAD_AC_WIRE registered type. All storage and behaviour come from
 * BezierBaseBlockEntity, and the constructor only supplies that type.
 */
package com.lanravel.ptm2.objects.beziers.overhead_ac_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class OverheadACWireBlockEntity extends BezierBaseBlockEntity
{
    public OverheadACWireBlockEntity(class_2338 pos, class_2680 state)
    {
        super(ModBlockEntities.OVERHEAD_AC_WIRE.get(), pos, state);
    }
}
