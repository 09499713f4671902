package com.lanravel.ptm2.objects.beziers.support_wire;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for SupportWireBlock. Its type must match the supplier given in that block's
 * constructor.
 */
public class SupportWireBlockEntity extends BezierBaseBlockEntity {

    public SupportWireBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SUPPORT_WIRE.get(), pos, state);
    }

}
