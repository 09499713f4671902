/*
 * Rail block on BezierBaseBlock, bound to BezierMaterial.RAIL3_MATERIAL and the RAIL3 block entity
 * type. method_55765 forwards interactions to use, where the superclass answers first and a
 * client-side rule for a player holding this block applies only afterwards. Both shape methods
 * take their shape from getFullShape, which chooses a BezierBlockShapes entry by the SHAPE state
 * value and lowers it by half a block when SLAB is true. method_9549 does not use getFullShape; it
 * returns one RAIL_COLLISION shape, with separate handling of the four A shapes.
 */
package com.lanravel.ptm2.objects.beziers.rail3;

import com.lanravel.ptm2.core.beziers.BezierBase;
import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.BezierBlockShapes;
import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlockEntities;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.platform.PlatformBlock;
import com.lanravel.ptm2.platform.PlatformInteraction;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2498;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class Rail3Block extends BezierBaseBlock {

    /**
     * Properties are copied from class_2246.field_10085 and then adjusted by the chained calls.
     * ModBlockEntities.RAIL3::get is a supplier, so get() runs only when the base class calls it,
     * not during construction.
     */
    public Rail3Block() {
        super(PlatformBlock.properties(class_2246.field_10085)
                        .method_9626(class_2498.field_11533)
                        .method_9632(4.5f)
                        .method_9626(class_2498.field_11533)
                        .method_22488()
                        .method_36558(1000f),
                BezierMaterial.RAIL3_MATERIAL, ModBlockEntities.RAIL3::get);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // Sends this entry point through use so the decision lives in one place, with
        // PlatformInteraction.item converting the class_1269 result into class_9062.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    @Override
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // The superclass result takes priority: if it is field_5812 it is returned unchanged and
        // the checks below never run.
        class_1269 r = super.use(state, level, pos, player, hand, hitResult);
        if (r == class_1269.field_5812) return r;

        // Returns field_5812 only when all hold: client-side level, the RAIL3 block's item in the
        // main hand, and BezierBase.isConnecting false for the main-hand stack from method_6047.
        // Otherwise field_5811.
        if (PTMWorld.isClient(level)
                && PTMEntity.itemInMainHand(ModBlocks.RAIL3.get(), player)
                && !BezierBase.isConnecting((player).method_6047())) {
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }

    /**
     * Built on getFullShape just like method_9584, so for any state the two agree; the SLAB
     * property is the only thing that shifts the shape.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 getter, class_2338 pos, class_3726 context) {
        // Slab variants sit half a block lower
        if (state.method_11654(SLAB)) {
            // method_1096 with (0, -0.5, 0) moves the whole shape down half a block without
            // changing its form.
            return getFullShape(state).method_1096(0, -0.5, 0);
        }
        return getFullShape(state);
    }

    /**
     * Identical result to method_9530 for every state, without a context argument; a change in one
     * belongs in the other too.
     */
    @Override
    public class_265 method_9584(class_2680 state, class_1922 level, class_2338 pos) {
        if (state.method_11654(SLAB)) {
            return getFullShape(state).method_1096(0, -0.5, 0);
        }
        return getFullShape(state);
    }

    /**
     * Chooses a prebuilt shape per SHAPE value. The A shapes each key RAIL_ASC with their own
     * class_2350 value; CR_NDX and CR_PDZ use RAIL_CROSS_ORTHO_DIAG, CR_NDZ and CR_PDX use
     * RAIL_CROSS_DIAG_ORTHO, each pair differing only in key. D and S shapes go in pairs, for
     * example D1 and D3 both give RAIL_DIAG.get(class_2350.field_11034).
     */
    private class_265 getFullShape(class_2680 state) {
        BezierShape shape = state.method_11654(SHAPE);
        if (shape == BezierShape.AE) {
            return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11034);
        } else if (shape == BezierShape.AW) {
            return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11039);
        } else if (shape == BezierShape.AN) {
            return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11043);
        } else if (shape == BezierShape.AS) {
            return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11035);
        } else if (shape == BezierShape.CR_D) {
            return BezierBlockShapes.RAIL_CROSS_DIAG;
        } else if (shape == BezierShape.CR_NDX) {
            return BezierBlockShapes.RAIL_CROSS_ORTHO_DIAG.get(class_2350.field_11035);
        } else if (shape == BezierShape.CR_NDZ) {
            return BezierBlockShapes.RAIL_CROSS_DIAG_ORTHO.get(class_2350.field_11035);
        } else if (shape == BezierShape.CR_O) {
            return BezierBlockShapes.RAIL_CROSS;
        } else if (shape == BezierShape.CR_PDX) {
            return BezierBlockShapes.RAIL_CROSS_DIAG_ORTHO.get(class_2350.field_11034);
        } else if (shape == BezierShape.CR_PDZ) {
            return BezierBlockShapes.RAIL_CROSS_ORTHO_DIAG.get(class_2350.field_11034);
        } else if (shape == BezierShape.D2 || shape == BezierShape.D4) {
            return BezierBlockShapes.RAIL_DIAG.get(class_2350.field_11035);
        } else if (shape == BezierShape.D1 || shape == BezierShape.D3) {
            return BezierBlockShapes.RAIL_DIAG.get(class_2350.field_11034);
        } else if (shape == BezierShape.SW || shape == BezierShape.SE) {
            return BezierBlockShapes.RAIL_ORTHO.get(class_2350.field_11034);
        } else if (shape == BezierShape.SN || shape == BezierShape.SS) {
            return BezierBlockShapes.RAIL_ORTHO.get(class_2350.field_11035);
        }
        // Any SHAPE value without a branch above ends here, so an added BezierShape constant gets
        // RAIL_FALLBACK until it is mapped.
        return BezierBlockShapes.RAIL_FALLBACK;
    }

    /**
     * All shapes except AE, AW, AN and AS share the single RAIL_COLLISION shape, whatever
     * getFullShape picks for them.
     */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        BezierShape shape = state.method_11654(SHAPE);
        // Ascending shapes have no collision
        if (shape == BezierShape.AE || shape == BezierShape.AW || shape == BezierShape.AN || shape == BezierShape.AS) {
            // Tested before SLAB, so the A shapes return the class_259.method_1073 result in both
            // slab and full states.
            return class_259.method_1073();
        }
        if (state.method_11654(SLAB)) {
            // Applies the same half-block drop as the SLAB branches of the other shape methods.
            return BezierBlockShapes.RAIL_COLLISION.method_1096(0, -0.5, 0);
        }
        return BezierBlockShapes.RAIL_COLLISION;
    }
}
