/*
 * Marker block for the OLD_RAIL2 set, built on BezierBaseMarkerBlock, with its block entity type
 * supplied lazily from OLD_RAIL2_MARKER. Unlike the rail block, it adds method_9634 to its
 * properties and sets no method_9632 or method_36558 values.
 */
package com.lanravel.ptm2.objects.beziers.old_rail2;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlock;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_2680;

public class OldRail2MarkerBlock extends BezierBaseMarkerBlock {
    public OldRail2MarkerBlock() {
        super(
                PlatformBlock.properties(class_2246.field_10085)
                        .method_9626(class_2498.field_11533)
                        .method_9634()
                        .method_22488(),
                ModBlockEntities.OLD_RAIL2_MARKER::get
        );
    }

    @Override
    public boolean method_9616(class_2680 state, class_1750 context) {
        return context.method_8041().method_7909() != method_8389();
    }
}
