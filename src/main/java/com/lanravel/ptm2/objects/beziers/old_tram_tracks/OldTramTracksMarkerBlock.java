/*
 * Defines the marker block for the old tram tracks bezier, built on BezierBaseMarkerBlock with its
 * own block properties and a supplier for the OLD_TRAM_TRACKS_MARKER block entity type.
 * method_9616 decides from the item being placed whether this marker's position may be taken over.
 */
package com.lanravel.ptm2.objects.beziers.old_tram_tracks;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlock;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_2680;

public class OldTramTracksMarkerBlock extends BezierBaseMarkerBlock {

    public OldTramTracksMarkerBlock() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_9634()
                .method_22488(),
                ModBlockEntities.OLD_TRAM_TRACKS_MARKER::get);
    }

    @Override
    public boolean method_9616(class_2680 state, class_1750 context) {
        class_1792 item = context.method_8041().method_7909();
        // Compares the placed stack's item with this block's own item from method_8389: the same
        // marker item gives false, so markers do not replace each other, and any other item gives
        // true.
        if (item == this.method_8389())
            return false;
        return true;
    }

}
