package com.lanravel.ptm2.engine.bezier.block;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3610;
import net.minecraft.class_3612;

/**
 * A block that can stand in water. It keeps the water in its WATERLOGGED property: set when the
 * block is placed into water, shown as a still water source, and kept flowing on neighbour
 * updates.
 */
public interface ProperWaterloggedBlock {
    class_2746 WATERLOGGED = class_2741.field_12508;

    /**
     * The state with WATERLOGGED set from the fluid at pos. A null state (no placement) stays null.
     */
    static class_2680 withWater(class_1936 level, class_2680 state, class_2338 pos) {
        if (state == null)
            return null;
        boolean water = level.method_8316(pos).method_15772() == class_3612.field_15910;
        return state.method_11657(WATERLOGGED, water);
    }

    default class_2680 withWater(class_2680 placementState, class_1750 ctx) {
        return withWater(ctx.method_8045(), placementState, ctx.method_8037());
    }

    default class_3610 fluidState(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : class_3612.field_15906.method_15785();
    }

    /**
     * Lets the water around a waterlogged block flow on, as vanilla waterlogged blocks do when a
     * neighbour changes.
     */
    default void updateWater(class_1936 level, class_2680 state, class_2338 pos) {
        if (state.method_11654(WATERLOGGED))
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
    }
}
