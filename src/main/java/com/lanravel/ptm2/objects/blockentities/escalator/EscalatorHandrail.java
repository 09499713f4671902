/*
 * Defines a handrail block whose SHAPE (NORMAL, STRAIGHT or CURVED) and FACING are rewritten in
 * place from the blocks around it. method_9615 and method_9612 both feed into
 * correctPlacementState, which reads the direction at pos.method_10074() and then either copies it
 * or swaps STRAIGHT and CURVED, depending on which nearby positions hold handrails or class_2189
 * blocks. When a player destroys the block, an EscalatorSide found at y - 1 is destroyed with it.
 * The block drops nothing, and its method_9574 stack is ESCALATOR_SIDE. Outline boxes vary with
 * SHAPE and are turned by FACING, while the method_9549 box is fixed.
 */
package com.lanravel.ptm2.objects.blockentities.escalator;

import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.HandrailStates;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.objects.blocks.BBDirectionalOp;
import com.lanravel.ptm2.platform.PlatformBlock;

import java.util.Collections;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2189;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2754;
import net.minecraft.class_2769;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_4538;
import net.minecraft.class_8567;

public class EscalatorHandrail extends BBDirectionalOp {
    /**
     * Enum property named "shape" over HandrailStates. correctPlacementState reads and rewrites
     * it, and method_9530 chooses its box from it.
     */
    public static final class_2754<HandrailStates> SHAPE = class_2754.method_11850("shape", HandrailStates.class);

    public EscalatorHandrail() {
        // Starts from class_2246.field_10085's properties. The two lambdas answer false for every
        // state, getter and position.
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533)
                .method_22488()
                .method_9629(1.0F, 10.0F)
                .method_22488()
                .method_26245((block_s, block_g, block_p) -> false)
                .method_26243((block_s, block_g, block_p) -> false));
        // Default state is NORMAL facing field_11043.
        method_9590(((class_2680) field_10647.method_11664())
                .method_11657(SHAPE, HandrailStates.NORMAL)
                .method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(SHAPE, FACING);
    }

    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    public int method_9505(class_2680 state, class_1922 level, class_2338 pos) {
        return 0;
    }

    public boolean method_37403(class_2680 state, class_1922 level, class_2338 pos) {
        return false;
    }

    /**
     * Correction runs only when oldState.method_26204() differs from state.method_26204(). Calls
     * where both match return without touching the level.
     */
    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving) {
        if (oldState.method_26204() != state.method_26204()) correctPlacementState(state, level, pos);
    }

    /**
     * Every call re-runs the correction, whatever blockIn, fromPos and isMoving are.
     */
    @Override
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 blockIn, class_2338 fromPos, boolean isMoving) {
        correctPlacementState(state, level, pos);
    }

    // Follows the direction of the block below and switches between straight and curved pieces
    private void correctPlacementState(class_2680 state, class_1937 level, class_2338 pos) {
        // dir is taken from pos.method_10074(). Each branch below either copies it onto this
        // position or writes a whole new state.
        class_2350 dir = PTMBlock.getDirection(level, pos.method_10074());
        // Nothing in this class turns a NORMAL piece into STRAIGHT or CURVED, so a NORMAL handrail
        // only follows dir.
        if(state.method_11654(SHAPE) == HandrailStates.NORMAL) {
            PTMBlock.setDirection(level, pos, dir);
        }else
        if((dir == class_2350.field_11043 || dir == class_2350.field_11035) && state.method_11654(SHAPE) == HandrailStates.STRAIGHT) {
            if(PTMBlock.getBlock(level, pos.method_10095()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10072()) instanceof class_2189
                    && !(PTMBlock.getBlock(level, pos.method_10072().method_10074()) instanceof EscalatorHandrail)) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.CURVED).method_11657(FACING, class_2350.field_11035), level, pos);
            }else
            if((dir == class_2350.field_11043 || dir == class_2350.field_11035)
                    && PTMBlock.getBlock(level, pos.method_10072()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10095()) instanceof class_2189
                    && !(PTMBlock.getBlock(level, pos.method_10095().method_10074()) instanceof EscalatorHandrail)) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.CURVED).method_11657(FACING, class_2350.field_11043), level, pos);
            }else
            if((dir == class_2350.field_11034 || dir == class_2350.field_11039)
                    && PTMBlock.getBlock(level, pos.method_10078()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10067()) instanceof class_2189
                    && !(PTMBlock.getBlock(level, pos.method_10067().method_10074()) instanceof EscalatorHandrail)) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.CURVED).method_11657(FACING, class_2350.field_11039), level, pos);
            }else
            if((dir == class_2350.field_11034 || dir == class_2350.field_11039)
                    && PTMBlock.getBlock(level, pos.method_10067()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10078()) instanceof class_2189
                    && !(PTMBlock.getBlock(level, pos.method_10078().method_10074()) instanceof EscalatorHandrail)) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.CURVED).method_11657(FACING, class_2350.field_11034), level, pos);
            }else
            if((dir == class_2350.field_11043 || dir == class_2350.field_11035)
                    && PTMBlock.getBlock(level, pos.method_10095().method_10074()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10072()) instanceof class_2189) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.CURVED).method_11657(FACING, class_2350.field_11035), level, pos);
            }else
            if((dir == class_2350.field_11043 || dir == class_2350.field_11035)
                    && PTMBlock.getBlock(level, pos.method_10072().method_10074()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10095()) instanceof class_2189) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.CURVED).method_11657(FACING, class_2350.field_11043), level, pos);
            }else
            if((dir == class_2350.field_11034 || dir == class_2350.field_11039)
                    && PTMBlock.getBlock(level, pos.method_10078().method_10074()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10067()) instanceof class_2189) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.CURVED).method_11657(FACING, class_2350.field_11039), level, pos);
            }else
            if((dir == class_2350.field_11034 || dir == class_2350.field_11039)
                    && PTMBlock.getBlock(level, pos.method_10067().method_10074()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10078()) instanceof class_2189) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.CURVED).method_11657(FACING, class_2350.field_11034), level, pos);
            }else {
                // No curve condition held, so the straight piece just takes dir, like a NORMAL
                // one.
                PTMBlock.setDirection(level, pos, dir);
            }
        }else
        if(state.method_11654(SHAPE) == HandrailStates.CURVED) {
            if(PTMBlock.getBlock(level, pos.method_10095()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10072()) instanceof EscalatorHandrail
                    && !(PTMBlock.getBlock(level, pos.method_10078()) instanceof EscalatorHandrail)
                    && !(PTMBlock.getBlock(level, pos.method_10067()) instanceof EscalatorHandrail)) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.STRAIGHT), level, pos);
            }else if(PTMBlock.getBlock(level, pos.method_10078()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10067()) instanceof EscalatorHandrail
                    && !(PTMBlock.getBlock(level, pos.method_10095()) instanceof EscalatorHandrail)
                    && !(PTMBlock.getBlock(level, pos.method_10072()) instanceof EscalatorHandrail)) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.STRAIGHT), level, pos);
            }else if(PTMBlock.getBlock(level, pos.method_10095()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10072().method_10074()) instanceof EscalatorHandrail
                    && !(PTMBlock.getBlock(level, pos.method_10084()) instanceof EscalatorHandrail)) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.STRAIGHT), level, pos);
            }else if(PTMBlock.getBlock(level, pos.method_10072()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10095().method_10074()) instanceof EscalatorHandrail
                    && !(PTMBlock.getBlock(level, pos.method_10084()) instanceof EscalatorHandrail)) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.STRAIGHT), level, pos);
            }else if(PTMBlock.getBlock(level, pos.method_10078()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10067().method_10074()) instanceof EscalatorHandrail
                    && !(PTMBlock.getBlock(level, pos.method_10084()) instanceof EscalatorHandrail)) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.STRAIGHT), level, pos);
            }else if(PTMBlock.getBlock(level, pos.method_10067()) instanceof EscalatorHandrail
                    && PTMBlock.getBlock(level, pos.method_10078().method_10074()) instanceof EscalatorHandrail
                    && !(PTMBlock.getBlock(level, pos.method_10084()) instanceof EscalatorHandrail)) {
                PTMBlock.setBlock(state.method_11657(SHAPE, HandrailStates.STRAIGHT), level, pos);
            }
        }
    }

    @Override
    public boolean onDestroyedByPlayer(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, boolean willHarvest, class_3610 fluid) {
        // The inherited removal runs first, and its result is returned unchanged after the extra
        // cleanup.
        var retval = super.onDestroyedByPlayer(state, world, pos, player, willHarvest, fluid);
        int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
        // An EscalatorSide at pos.method_10074() is removed with it, through PTMBlock.destroy at
        // x, y - 1, z with false.
        if (PTMBlock.getBlock(world, pos.method_10074()) instanceof EscalatorSide) {
            PTMBlock.destroy(world, x, y - 1, z, false);
        }
        return retval;
    }

    /**
     * STRAIGHT and CURVED share a box spanning 5..11, -7.6..8.5 and 0..16, except that CURVED
     * starts the last axis at 1. Any other SHAPE, which here means NORMAL, gets the taller 5..11,
     * -8..24, 0..16 box. Every box is offset by method_26226 and turned by FACING.
     */
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offs = state.method_26226(level, pos);
        var shape = state.method_11654(SHAPE);
        if (shape == HandrailStates.STRAIGHT) {
            return PTMBlock.box(5, -7.6, 0, 11, 8.5, 16, offs, state.method_11654(FACING));
        } else if (shape == HandrailStates.CURVED) {
            return PTMBlock.box(5, -7.6, 1, 11, 8.5, 16, offs, state.method_11654(FACING));
        }
        return PTMBlock.box(5, -8, 0, 11, 24, 16, offs, state.method_11654(FACING));
    }

    /**
     * Fixed 0..16, 0..32, 0..16 box, offset only. SHAPE and FACING are ignored and no rotation is
     * passed.
     */
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_243 offs = state.method_26226(world, pos);
        return PTMBlock.box(0, 0, 0, 16, 32, 16, offs);
    }

    /**
     * Returns an empty list for every state and builder.
     */
    @Override
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 builder) {
        return Collections.emptyList();
    }

    /**
     * Returns a stack of ModBlocks.ESCALATOR_SIDE rather than of this handrail block.
     */
    public class_1799 method_9574(class_4538 level, class_2338 pos, class_2680 state) {
        return new class_1799(ModBlocks.ESCALATOR_SIDE.get());
    }
}
