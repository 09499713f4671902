/*
 * Creates the block entity for the old tram tracks marker, binding it to the
 * OLD_TRAM_TRACKS_MARKER type from ModBlockEntities and the given position and state.
 */
package com.lanravel.ptm2.objects.beziers.old_tram_tracks;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlockEntity;
import com.lanravel.ptm2.core.init.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

public class OldTramTracksMarkerBlockEntity extends BezierBaseMarkerBlockEntity {

    public OldTramTracksMarkerBlockEntity(class_2338 pos, class_2680 state) {
        // The type is fetched from the registry supplier each time an entity is built, so
        // registration must come before the first instance.
        super(ModBlockEntities.OLD_TRAM_TRACKS_MARKER.get(), pos, state);
    }

}
