package com.lanravel.ptm2.objects.beziers.tram_tracks;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for TramTracksMarkerBlock. Its type must match the supplier passed in that block's
 * constructor.
 */
public class TramTracksMarkerBlockEntity extends BezierBaseMarkerBlockEntity {

    public TramTracksMarkerBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TRAM_TRACKS_MARKER.get(), pos, state);
    }

}
