/*
 * Defines the placed rail block for OLD_RAIL3_MATERIAL on BezierBaseBlock. use defers to the base
 * class, then reports field_5812 only on the client when OLD_RAIL3 is in the main hand and no
 * connection is in progress. getFullShape turns SHAPE into the outline and ray shape. Collision
 * uses one RAIL_COLLISION box, with class_259.method_1073() for ascending shapes. SLAB lowers both
 * the shape and the collision box by half a block.
 */
package com.lanravel.ptm2.objects.beziers.old_rail3;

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

public class OldRail3Block extends BezierBaseBlock {
    public OldRail3Block() {
        // Properties are copied from class_2246.field_10085 through PlatformBlock.properties. The
        // block entity type is passed as a method reference, so OLD_RAIL3 is read only when the
        // base class asks for it.
        super(PlatformBlock.properties(class_2246.field_10085)
                        .method_9626(class_2498.field_11533)
                        .method_9632(3.5f)
                        .method_9626(class_2498.field_11533)
                        .method_22488()
                        .method_36558(1000.0f),
                BezierMaterial.OLD_RAIL3_MATERIAL, ModBlockEntities.OLD_RAIL3::get);
    }

    /**
     * Forwards the stack-based entry point to use, ignoring stack, and wraps the class_1269 result
     * into class_9062 through PlatformInteraction.item.
     */
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                                       class_1268 hand, class_3965 hit) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hit));
    }

    @Override
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player,
                          class_1268 hand, class_3965 hit) {
        // Base-class handling comes first; when it already yields field_5812, that result is
        // returned unchanged.
        class_1269 result = super.use(state, level, pos, player, hand, hit);
        if (result == class_1269.field_5812) {
            return result;
        }
        // Any one of these conditions gives field_5811: server side, a main-hand item other than
        // OLD_RAIL3, or BezierBase.isConnecting true for the main-hand stack. Only the client,
        // holding OLD_RAIL3 and not connecting, reaches field_5812.
        if (!PTMWorld.isClient(level) || !PTMEntity.itemInMainHand(ModBlocks.OLD_RAIL3.get(), player) ||
                BezierBase.isConnecting(player.method_6047())) {
            return class_1269.field_5811;
        }
        return class_1269.field_5812;
    }

    /**
     * SLAB true moves the full shape by -0.5 on y; for example, a top face at y 0.25 would drop to
     * -0.25.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return state.method_11654(SLAB) ? getFullShape(state).method_1096(0.0, -0.5, 0.0) : getFullShape(state);
    }

    /**
     * Same computation as method_9530, built without the context argument.
     */
    @Override
    public class_265 method_9584(class_2680 state, class_1922 level, class_2338 pos) {
        return state.method_11654(SLAB) ? getFullShape(state).method_1096(0.0, -0.5, 0.0) : getFullShape(state);
    }

    /**
     * Checks SHAPE against each case in order and returns the first match. Unlisted values get
     * RAIL_FALLBACK.
     */
    private class_265 getFullShape(class_2680 state) {
        BezierShape shape = state.method_11654(SHAPE);
        if (shape == BezierShape.AE) return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11034);
        if (shape == BezierShape.AW) return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11039);
        if (shape == BezierShape.AN) return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11043);
        if (shape == BezierShape.AS) return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11035);
        // CR_D and CR_O have single shapes. NDX and PDZ use RAIL_CROSS_ORTHO_DIAG, NDZ and PDX use
        // RAIL_CROSS_DIAG_ORTHO, each with field_11035 for the N forms and field_11034 for the P
        // forms.
        if (shape == BezierShape.CR_D) return BezierBlockShapes.RAIL_CROSS_DIAG;
        if (shape == BezierShape.CR_NDX) return BezierBlockShapes.RAIL_CROSS_ORTHO_DIAG.get(class_2350.field_11035);
        if (shape == BezierShape.CR_NDZ) return BezierBlockShapes.RAIL_CROSS_DIAG_ORTHO.get(class_2350.field_11035);
        if (shape == BezierShape.CR_O) return BezierBlockShapes.RAIL_CROSS;
        if (shape == BezierShape.CR_PDX) return BezierBlockShapes.RAIL_CROSS_DIAG_ORTHO.get(class_2350.field_11034);
        if (shape == BezierShape.CR_PDZ) return BezierBlockShapes.RAIL_CROSS_ORTHO_DIAG.get(class_2350.field_11034);
        // D2, D4, SPD2 and SPD4 take the field_11035 diagonal; D1, D3, SPD1 and SPD3 take the
        // field_11034 one below.
        if (shape == BezierShape.SPD2 || shape == BezierShape.SPD4 || shape == BezierShape.D2 || shape == BezierShape.D4)
            return BezierBlockShapes.RAIL_DIAG.get(class_2350.field_11035);
        if (shape == BezierShape.SPD1 || shape == BezierShape.SPD3 || shape == BezierShape.D1 || shape == BezierShape.D3)
            return BezierBlockShapes.RAIL_DIAG.get(class_2350.field_11034);
        // SW, SE, SPW and SPE share the field_11034 straight shape; SN, SS, SPN and SPS share the
        // field_11035 one.
        if (shape == BezierShape.SPW || shape == BezierShape.SPE || shape == BezierShape.SW || shape == BezierShape.SE)
            return BezierBlockShapes.RAIL_ORTHO.get(class_2350.field_11034);
        if (shape == BezierShape.SPN || shape == BezierShape.SPS || shape == BezierShape.SN || shape == BezierShape.SS)
            return BezierBlockShapes.RAIL_ORTHO.get(class_2350.field_11035);
        return BezierBlockShapes.RAIL_FALLBACK;
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // SHAPE is read once into a local. The four ascending shapes return
        // class_259.method_1073() before SLAB is consulted.
        BezierShape shape = state.method_11654(SHAPE);
        if (shape == BezierShape.AE || shape == BezierShape.AW || shape == BezierShape.AN || shape == BezierShape.AS) {
            return class_259.method_1073();
        }
        // Every other shape uses the single RAIL_COLLISION box, lowered by 0.5 on y with SLAB to
        // match the outline.
        return state.method_11654(SLAB) ? BezierBlockShapes.RAIL_COLLISION.method_1096(0.0, -0.5, 0.0) : BezierBlockShapes.RAIL_COLLISION;
    }
}
