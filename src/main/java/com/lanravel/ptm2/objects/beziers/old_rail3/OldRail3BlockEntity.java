/*
 * Block entity for the OLD_RAIL3 rail; it only binds the type from
 * ModBlockEntities.OLD_RAIL3.get() and inherits everything else from BezierBaseBlockEntity.
 */
package com.lanravel.ptm2.objects.beziers.old_rail3;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class OldRail3BlockEntity extends BezierBaseBlockEntity {

    public OldRail3BlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.OLD_RAIL3.get(), pos, state);
    }

}
