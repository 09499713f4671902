/*
 * Creates the block entity for the old rail marker, binding it to the OLD_RAIL4_MARKER type from
 * ModBlockEntities and the given position and state.
 */
package com.lanravel.ptm2.objects.beziers.old_rail4;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class OldRail4MarkerBlockEntity extends BezierBaseMarkerBlockEntity {

    public OldRail4MarkerBlockEntity(class_2338 pos, class_2680 state) {
        // The type comes from the registry supplier when the entity is built, so it must be
        // registered first.
        super(ModBlockEntities.OLD_RAIL4_MARKER.get(), pos, state);
    }

}
