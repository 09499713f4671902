package com.lanravel.ptm2.objects.beziers.rail3;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for Rail3Block. Its type must match the supplier given in that block's
 * constructor.
 */
public class Rail3BlockEntity extends BezierBaseBlockEntity {

    public Rail3BlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.RAIL3.get(), pos, state);
    }

}
