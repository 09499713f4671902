/*
 * Block entity for the OLD_RAIL2 marker; it only binds the type returned by
 * ModBlockEntities.OLD_RAIL2_MARKER.get() and inherits all behaviour from
 * BezierBaseMarkerBlockEntity.
 */
package com.lanravel.ptm2.objects.beziers.old_rail2;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class OldRail2MarkerBlockEntity extends BezierBaseMarkerBlockEntity {

    public OldRail2MarkerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.OLD_RAIL2_MARKER.get(), pos, state);
    }

}
