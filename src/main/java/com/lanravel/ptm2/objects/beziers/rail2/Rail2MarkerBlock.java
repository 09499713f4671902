/*
 * Marker block built on BezierBaseMarkerBlock with the RAIL2_MARKER block entity type; beyond its
 * properties, its only own behaviour is the replacement rule in method_9616.
 */
package com.lanravel.ptm2.objects.beziers.rail2;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlock;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_2680;

public class Rail2MarkerBlock extends BezierBaseMarkerBlock {
    public Rail2MarkerBlock() {
        super(PlatformBlock.properties(class_2246.field_10085)
            .method_9626(class_2498.field_11533)
            .method_9634()
            .method_22488(), ModBlockEntities.RAIL2_MARKER::get);
    }

    // Replaceable by anything except another marker of the same kind
    public boolean method_9616(class_2680 p_physicalState, class_1750 p_selectionContext) {
        // Compares by reference the item of the stack being placed (method_8041) with this block's
        // item from method_8389; only that identical item yields false.
        return p_selectionContext.method_8041().method_7909() != this.method_8389();
    }
}
