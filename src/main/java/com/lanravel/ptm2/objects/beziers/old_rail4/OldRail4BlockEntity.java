/*
 * Creates the block entity for the old rail block, binding it to the OLD_RAIL4 type from
 * ModBlockEntities and the given position and state.
 */
package com.lanravel.ptm2.objects.beziers.old_rail4;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class OldRail4BlockEntity extends BezierBaseBlockEntity {

    public OldRail4BlockEntity(class_2338 pos, class_2680 state) {
        // The type is fetched from the registry supplier at construction, so it must be registered
        // before any instance is made.
        super(ModBlockEntities.OLD_RAIL4.get(), pos, state);
    }

}
