package com.lanravel.ptm2.objects.blockentities.escalator;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.objects.blocks.BBDirectionalOp;
import com.lanravel.ptm2.platform.PlatformBlock;

import net.minecraft.class_1657;
import net.minecraft.class_1922;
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
import net.minecraft.class_3610;
import net.minecraft.class_3726;

/**
 * The side panel of an escalator, under its handrail. STRAIGHT marks the level pieces at both ends
 * of the escalator; the others follow the incline. EscalatorBuilder lays them out, and a handrail
 * stands on each.
 */
public class EscalatorSide extends BBDirectionalOp {
    public static final class_2746 STRAIGHT = class_2746.method_11825("straight");

    public EscalatorSide() {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533)
                .method_22488()
                .method_9629(1.0F, 10.0F)
                .method_26245((state, level, pos) -> false)
                .method_26243((state, level, pos) -> false));
        method_9590(this.field_10647.method_11664()
                .method_11657(STRAIGHT, false)
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(STRAIGHT, FACING);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    public int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
        return 0;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // The panel lies in the same plane as the handrail above it. An inclined piece reaches half
        // a block down, along the slope, into the block below.
        if (state.method_11654(STRAIGHT)) {
            return PTMBlock.box(5, 0, 0, 11, 16, 16, offset, state.method_11654(FACING));
        }
        return PTMBlock.box(5, -8, 0, 11, 16, 16, offset, state.method_11654(FACING));
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // A full column, so nobody walks through the side of the escalator.
        return PTMBlock.box(0, 0, 0, 16, 16, 16, state.method_26226(level, pos));
    }

    /**
     * Breaking the side also breaks the handrail on top of it, as the handrail does for the side,
     * so the pair never stays half-removed.
     */
    @Override
    public boolean onDestroyedByPlayer(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, boolean willHarvest, class_3610 fluid) {
        boolean retval = super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
        if (PTMBlock.getBlock(level, pos.method_10084()) instanceof EscalatorHandrail) {
            PTMBlock.destroy(level, pos.method_10084(), false);
        }
        return retval;
    }
}
