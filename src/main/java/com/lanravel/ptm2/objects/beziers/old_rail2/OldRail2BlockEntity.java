/*
 * Block entity for the OLD_RAIL2 rail; it adds nothing to BezierBaseBlockEntity beyond binding the
 * type that ModBlockEntities.OLD_RAIL2.get() returns on each construction.
 */
package com.lanravel.ptm2.objects.beziers.old_rail2;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class OldRail2BlockEntity extends BezierBaseBlockEntity {

    public OldRail2BlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.OLD_RAIL2.get(), pos, state);
    }

}
