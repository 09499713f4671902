/*
 * Builds a bezier tram track block whose interaction result and shapes come from its block state,
 * mirroring the old rail block with tram track shapes and OLD_TRAM_TRACKS_MATERIAL. method_55765
 * forwards to use and wraps its result with PlatformInteraction.item. method_9530 and method_9584
 * map SHAPE through getFullShape and apply method_1096(0, -0.5, 0) when SLAB is set. method_9549
 * gives the four ascending shapes class_259.method_1073() and every other state
 * TRAM_TRACKS_COLLISION.
 */
package com.lanravel.ptm2.objects.beziers.old_tram_tracks;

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

public class OldTramTracksBlock extends BezierBaseBlock {

    public OldTramTracksBlock() {
        // OLD_TRAM_TRACKS is passed as a method reference, so the type is not read here but
        // whenever BezierBaseBlock calls the supplier.
        super(PlatformBlock.properties(class_2246.field_10085)
                        .method_9626(class_2498.field_11533)
                        .method_9632(3.5F)
                        .method_9626(class_2498.field_11533)
                        .method_22488()
                        .method_36558(1000.0F),
                BezierMaterial.OLD_TRAM_TRACKS_MATERIAL,
                ModBlockEntities.OLD_TRAM_TRACKS::get
        );
    }
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // The held stack is ignored; the result is whatever use returns for the same state, level,
        // position, player, hand and hit result.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }
    @Override
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        class_1269 result = super.use(state, level, pos, player, hand, hitResult);
        // A field_5812 result from the base class is returned unchanged, so the check below only
        // decides when the base result is something else.
        if (result == class_1269.field_5812) return result;

        // field_5812 only on the client side, with the OLD_TRAM_TRACKS block in the main hand and
        // the method_6047 stack not connecting according to BezierBase.isConnecting; every other
        // case, including any server call, gives field_5811.
        return ((PTMWorld.isClient(level) && PTMEntity.itemInMainHand(ModBlocks.OLD_TRAM_TRACKS.get(), player)) && (!BezierBase.isConnecting(player.method_6047()))) ? class_1269.field_5812 : class_1269.field_5811;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 getter, class_2338 pos, class_3726 context) {
        // With SLAB true, an SN state gets the field_11035 TRAM_TRACKS_ORTHO entry moved by -0.5
        // on the y axis; with SLAB false it gets the entry unmoved.
        return state.method_11654(SLAB) ? getFullShape(state).method_1096(0, -0.5, 0) : getFullShape(state);
    }

    @Override
    public class_265 method_9584(class_2680 state, class_1922 pLevel, class_2338 pPos) {
        // Same calculation as method_9530, so the two must be changed together to stay in
        // agreement.
        return state.method_11654(SLAB) ? getFullShape(state).method_1096(0, -0.5, 0) : getFullShape(state);
    }

    private class_265 getFullShape(class_2680 state) {

        // The checks test different SHAPE values, so their order does not change the result; each
        // ascending shape picks its own TRAM_TRACKS_ASC entry.
        BezierShape shape = state.method_11654(SHAPE);
        if (shape == BezierShape.AE)              return BezierBlockShapes.TRAM_TRACKS_ASC.get(class_2350.field_11034);
        if (shape == BezierShape.AW)              return BezierBlockShapes.TRAM_TRACKS_ASC.get(class_2350.field_11039);
        if (shape == BezierShape.AN)              return BezierBlockShapes.TRAM_TRACKS_ASC.get(class_2350.field_11043);
        if (shape == BezierShape.AS)              return BezierBlockShapes.TRAM_TRACKS_ASC.get(class_2350.field_11035);
        if (shape == BezierShape.CR_D)            return BezierBlockShapes.TRAM_TRACKS_CROSS_DIAG;
        if (shape == BezierShape.CR_NDX)  return BezierBlockShapes.TRAM_TRACKS_CROSS_ORTHO_DIAG.get(class_2350.field_11035);
        if (shape == BezierShape.CR_NDZ)  return BezierBlockShapes.TRAM_TRACKS_CROSS_DIAG_ORTHO.get(class_2350.field_11035);
        if (shape == BezierShape.CR_O)              return BezierBlockShapes.TRAM_TRACKS_CROSS;
        if (shape == BezierShape.CR_PDX)   return BezierBlockShapes.TRAM_TRACKS_CROSS_DIAG_ORTHO.get(class_2350.field_11034);
        if (shape == BezierShape.CR_PDZ)   return BezierBlockShapes.TRAM_TRACKS_CROSS_ORTHO_DIAG.get(class_2350.field_11034);
        // Unlike the rail block, no SP shapes are tested here, so SPD1 or SPN falls through to
        // TRAM_TRACKS_FALLBACK rather than a diagonal or straight shape.
        if (shape == BezierShape.D2 || shape == BezierShape.D4) return BezierBlockShapes.TRAM_TRACKS_DIAG.get(class_2350.field_11035);
        if (shape == BezierShape.D1 || shape == BezierShape.D3)  return BezierBlockShapes.TRAM_TRACKS_DIAG.get(class_2350.field_11034);
        if (shape == BezierShape.SE || shape == BezierShape.SW) return BezierBlockShapes.TRAM_TRACKS_ORTHO.get(class_2350.field_11034);
        if (shape == BezierShape.SN || shape == BezierShape.SS) return BezierBlockShapes.TRAM_TRACKS_ORTHO.get(class_2350.field_11035);

        // Every SHAPE value not tested above, including all SP values, gets this fallback outline.
        return BezierBlockShapes.TRAM_TRACKS_FALLBACK;
    }

    @Override
    public class_265 method_9549(class_2680 pState, class_1922 pLevel, class_2338 pPos, class_3726 pContext) {
        BezierShape shape = pState.method_11654(SHAPE);
        // Ascending states collide as class_259.method_1073() even though their outline is a
        // TRAM_TRACKS_ASC shape.
        if ((shape == BezierShape.AE || shape == BezierShape.AW || shape == BezierShape.AN || shape == BezierShape.AS))
            return class_259.method_1073();
        // All other states share TRAM_TRACKS_COLLISION, moved by -0.5 on the y axis when SLAB is
        // set.
        return pState.method_11654(SLAB) ? BezierBlockShapes.TRAM_TRACKS_COLLISION.method_1096(0, -0.5, 0) : BezierBlockShapes.TRAM_TRACKS_COLLISION;
    }
}
