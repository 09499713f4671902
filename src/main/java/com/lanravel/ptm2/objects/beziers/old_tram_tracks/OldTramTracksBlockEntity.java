/*
 * Creates the block entity for the old tram tracks block, binding it to the OLD_TRAM_TRACKS type
 * from ModBlockEntities and the given position and state.
 */
package com.lanravel.ptm2.objects.beziers.old_tram_tracks;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class OldTramTracksBlockEntity extends BezierBaseBlockEntity {

    public OldTramTracksBlockEntity(class_2338 pos, class_2680 state) {
        // The type is read from the registry supplier at construction, so it must already be
        // registered when an instance is created.
        super(ModBlockEntities.OLD_TRAM_TRACKS.get(), pos, state);
    }

}
