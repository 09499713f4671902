/*
 * Gives a block with no facing the single WATERLOGGED property, and routes placement, fluid state
 * and neighbour updates through the ProperWaterloggedBlock helpers.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.engine.bezier.block.ProperWaterloggedBlock;

import net.minecraft.class_1750;
import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3610;
import net.minecraft.class_3737;
import net.minecraft.class_4970;

/**
 * Base of the blocks that can stand in water. A block placed into water keeps it, and the water
 * keeps flowing around it.
 */
public class BBWaterloggable extends class_2248 implements class_3737, ProperWaterloggedBlock {

    public BBWaterloggable(class_4970.class_2251 properties) {
        super(properties);
        // New blocks start dry; placement decides the water.
        this.method_9590(this.field_10647.method_11664().method_11657(WATERLOGGED, false));
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Starts from the default state and lets withWater set WATERLOGGED from the placement
        // context.
        return withWater(this.method_9564(), context);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(WATERLOGGED);
    }

    @Override
    public class_3610 method_9545(class_2680 state) {
        // The fluid the block reports comes from the helper, which is given only the state.
        return fluidState(state);
    }

    @Override
    public class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState, class_1936 level, class_2338 pos, class_2338 neighborPos) {
        // updateWater runs first. The state returned is then whatever the inherited update gives.
        updateWater(level, state, pos);
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos);
    }
}
