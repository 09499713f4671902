package com.lanravel.ptm2.objects.beziers.tram_tracks;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Block entity for TramTracksBlock. Its type must match the supplier given in that block's
 * constructor.
 */
public class TramTracksBlockEntity extends BezierBaseBlockEntity {

    public TramTracksBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TRAM_TRACKS.get(), pos, state);
    }

}
