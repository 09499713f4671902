/*
 * Builds a bezier track block whose interaction result and shapes are read from its block state.
 * The constructor hands block properties, BezierMaterial.OLD_RAIL4_MATERIAL and a supplier for the
 * OLD_RAIL4 block entity type to BezierBaseBlock. method_55765 forwards to use and wraps its
 * class_1269 result with PlatformInteraction.item, so both entry points share one decision.
 * method_9530 and method_9584 both map the SHAPE property through getFullShape and apply
 * method_1096(0, -0.5, 0) when SLAB is set. method_9549 uses one fixed collision shape for every
 * state except the four ascending shapes.
 */
package com.lanravel.ptm2.objects.beziers.old_rail4;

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

public class OldRail4Block extends BezierBaseBlock {

    public OldRail4Block() {
        // The block entity type is passed as a method reference, so OLD_RAIL4 is not read here; it
        // is read whenever BezierBaseBlock calls the supplier.
        super(PlatformBlock.properties(class_2246.field_10085)
                        .method_9626(class_2498.field_11533)
                        .method_9632(3.5F)
                        .method_9626(class_2498.field_11533)
                        .method_22488()
                        .method_36558(1000.0F),
                BezierMaterial.OLD_RAIL4_MATERIAL,
                ModBlockEntities.OLD_RAIL4::get
        );
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // The held stack is not consulted; the outcome comes entirely from use, with state, level,
        // position, player, hand and hit result passed through unchanged.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    @Override
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // The base class decides first, and a field_5812 result from it is returned as is, so this
        // block's own check only matters when the base result is anything else.
        class_1269 result = super.use(state, level, pos, player, hand, hitResult);
        if (result == class_1269.field_5812) return result;

        // Gives field_5812 only when all three hold: the level is client side, the main hand holds
        // the OLD_RAIL4 block, and the method_6047 stack is not connecting according to
        // BezierBase.isConnecting. Otherwise it gives field_5811, which is always the case on the
        // server side.
        return ((PTMWorld.isClient(level) && PTMEntity.itemInMainHand(ModBlocks.OLD_RAIL4.get(), player)) && (!BezierBase.isConnecting(player.method_6047()))) ? class_1269.field_5812 : class_1269.field_5811;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 getter, class_2338 pos, class_3726 context) {
        // With SLAB true, an AE state gets the RAIL_ASC entry for field_11034 moved by -0.5 on the
        // y axis through method_1096; with SLAB false it gets that entry unmoved.
        return state.method_11654(SLAB) ? getFullShape(state).method_1096(0, -0.5, 0) : getFullShape(state);
    }

    @Override
    public class_265 method_9584(class_2680 state, class_1922 pLevel, class_2338 pPos) {
        // Repeats the method_9530 calculation, so both methods give the same shape for a state;
        // editing one without the other makes them disagree.
        return state.method_11654(SLAB) ? getFullShape(state).method_1096(0, -0.5, 0) : getFullShape(state);
    }

    private class_265 getFullShape(class_2680 state) {

        // Each check below tests different SHAPE values, so their order does not change the
        // result; the four ascending shapes each pick their own RAIL_ASC entry.
        BezierShape shape = state.method_11654(SHAPE);
        if (shape == BezierShape.AE)              return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11034);
        if (shape == BezierShape.AW)              return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11039);
        if (shape == BezierShape.AN)              return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11043);
        if (shape == BezierShape.AS)              return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11035);
        if (shape == BezierShape.CR_D)             return BezierBlockShapes.RAIL_CROSS_DIAG;
        if (shape == BezierShape.CR_NDX)  return BezierBlockShapes.RAIL_CROSS_ORTHO_DIAG.get(class_2350.field_11035);
        if (shape == BezierShape.CR_NDZ)  return BezierBlockShapes.RAIL_CROSS_DIAG_ORTHO.get(class_2350.field_11035);
        if (shape == BezierShape.CR_O)              return BezierBlockShapes.RAIL_CROSS;
        if (shape == BezierShape.CR_PDX)   return BezierBlockShapes.RAIL_CROSS_DIAG_ORTHO.get(class_2350.field_11034);
        if (shape == BezierShape.CR_PDZ)   return BezierBlockShapes.RAIL_CROSS_ORTHO_DIAG.get(class_2350.field_11034);
        // Diagonals are split by parity: D2, D4, SPD2 and SPD4 share the field_11035 entry, while
        // D1, D3, SPD1 and SPD3 share the field_11034 entry.
        if (shape == BezierShape.SPD2 || shape == BezierShape.SPD4 || shape == BezierShape.D2 || shape == BezierShape.D4) return BezierBlockShapes.RAIL_DIAG.get(class_2350.field_11035);
        if (shape == BezierShape.SPD1 || shape == BezierShape.SPD3 || shape == BezierShape.D1 || shape == BezierShape.D3)  return BezierBlockShapes.RAIL_DIAG.get(class_2350.field_11034);
        // Straight shapes pair up the same way, so SPW, SPE, SW and SE all get the field_11034
        // RAIL_ORTHO entry.
        if (shape == BezierShape.SPW || shape == BezierShape.SPE || shape == BezierShape.SW || shape == BezierShape.SE) return BezierBlockShapes.RAIL_ORTHO.get(class_2350.field_11034);
        if (shape == BezierShape.SPN || shape == BezierShape.SPS || shape == BezierShape.SN || shape == BezierShape.SS) return BezierBlockShapes.RAIL_ORTHO.get(class_2350.field_11035);

        // Any SHAPE value not tested above ends here, so an unhandled shape still gets an outline
        // instead of failing.
        return BezierBlockShapes.RAIL_FALLBACK;
    }

    @Override
    public class_265 method_9549(class_2680 pState, class_1922 pLevel, class_2338 pPos, class_3726 pContext) {
        BezierShape shape = pState.method_11654(SHAPE);
        // Ascending states return class_259.method_1073() for collision even though their outline
        // from getFullShape is a RAIL_ASC shape.
        if ((shape == BezierShape.AE || shape == BezierShape.AW || shape == BezierShape.AN || shape == BezierShape.AS))
            return class_259.method_1073();
        // Every other state, crossings and diagonals included, collides as RAIL_COLLISION, moved
        // by -0.5 on the y axis when SLAB is set.
        return pState.method_11654(SLAB) ? BezierBlockShapes.RAIL_COLLISION.method_1096(0, -0.5, 0) : BezierBlockShapes.RAIL_COLLISION;
    }
}
