/*
 * Marker block for the OLD_RAIL3 set on BezierBaseMarkerBlock, with its block entity type supplied
 * from OLD_RAIL3_MARKER. It uses method_9634 and no method_9632 or method_36558, unlike
 * OldRail3Block.
 */
package com.lanravel.ptm2.objects.beziers.old_rail3;

import com.lanravel.ptm2.core.beziers.BezierBaseMarkerBlock;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_2246;
import net.minecraft.class_2498;
import net.minecraft.class_2680;

public class OldRail3MarkerBlock extends BezierBaseMarkerBlock {
    public OldRail3MarkerBlock() {
        super(
                PlatformBlock.properties(class_2246.field_10085)
                        .method_9626(class_2498.field_11533)
                        .method_9634()
                        .method_22488(),
                ModBlockEntities.OLD_RAIL3_MARKER::get
        );
    }

    @Override
    public boolean method_9616(class_2680 state, class_1750 context) {
        return context.method_8041().method_7909() != method_8389();
    }
}
