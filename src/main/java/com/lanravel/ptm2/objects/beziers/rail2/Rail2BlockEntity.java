package com.lanravel.ptm2.objects.beziers.rail2;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for Rail2Block. Its type must match the supplier given in that block's
 * constructor.
 */
public class Rail2BlockEntity extends BezierBaseBlockEntity {

    public Rail2BlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.RAIL2.get(), pos, state);
    }

}
