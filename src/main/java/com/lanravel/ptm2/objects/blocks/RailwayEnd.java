/*
 * A track-end block that faces the placing player's horizontal direction, sinks half a block when
 * it stands on a slab, and breaks once the block beneath it becomes air. The SLAB flag is fixed at
 * placement and only changes the offset of the shape, which is the same box in both cases, turned
 * by FACING.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3726;

public class RailwayEnd extends BBDirectionalOp {
    private static final class_2746 SLAB = class_2746.method_11825("slab");

    public RailwayEnd() {
        super(PlatformBlock.properties(class_2246.field_10161)
                .method_9626(class_2498.field_11547)
                .method_9629(1.0F, 10.0F));
        this.method_9590(((this.field_10647.method_11664()).method_11657(SLAB, false)).method_11657(FACING, class_2350.field_11043));
    }

    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();
        int x = context.method_8037().method_10263();
        int y = context.method_8037().method_10264();
        int z = context.method_8037().method_10260();
        // Checks only the block directly below; the flag is not recomputed afterwards, so swapping
        // that block for a non-slab keeps the lowered shape.
        boolean slab = PTMBlock.isSlab(level, x, y - 1, z, true);
        return this.method_9564().method_11657(SLAB, slab)
                .method_11657(FACING, context.method_8042());
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{SLAB, FACING});
    }

    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighbor, class_2338 fromPos, boolean moving) {
        // Only air below breaks the block; any non-air block, solid or not, keeps it standing.
        if (PTMBlock.isAirBlock(level, pos.method_10074()))
            PTMBlock.destroy(level, pos, true);
    }

    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 ctx) {
        if (state.method_11654(SLAB)) {
            // The y offset of -0.5 lowers the box by half a block onto the slab top; the x range
            // of -10 to 26.6 reaches past the block's own 0 to 16 cell on both sides.
            return PTMBlock.box(-10.0, 0.0, 7.0, 26.6, 24.8, 12.0, new class_243(0.0, -0.5, 0.0), state.method_11654(FACING));
        }
        return PTMBlock.box(-10.0, 0.0, 7.0, 26.6, 24.8, 12.0, new class_243(0.0, 0.0, 0.0), state.method_11654(FACING));
    }
}
