/*
 * Defines the trolleybus wire block on top of BezierBaseBlock, mirroring the skyway air rail with
 * its own material, strength and shape tables. A click goes to the base class's use first; on the
 * client, a click while holding this wire is also swallowed unless the held stack is
 * mid-connection. Both shape queries pick a prebuilt TROLLEYBUS_WIRE shape by the SHAPE value and
 * lower it half a block for SLAB states, while collision is always empty.
 */
package com.lanravel.ptm2.objects.beziers.trolleybus_wire;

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

/**
 * Overhead wire pair that trolleybus poles run along. It hangs from a solid block or a crossing
 * support wire above, taking the full (supported) shapes then, and has no collision.
 */
public class TrolleybusWireBlock extends BezierBaseBlock {

    /**
     * BezierBaseBlock receives the wire material and a supplier for the block entity type; that
     * supplier's get only runs when the supplier is invoked, not during construction.
     */
    public TrolleybusWireBlock() {
        super(PlatformBlock.properties(class_2246.field_10085)
                        .method_9626(class_2498.field_11533)
                        .method_9632(1.0F)
                        .method_22488()
                        .method_36558(1000.0F),
                BezierMaterial.TROLLEYBUS_WIRE_MATERIAL, ModBlockEntities.TROLLEYBUS_WIRE::get);
    }

    /**
     * The click path with an item in hand funnels into use and only converts what it returns
     * through PlatformInteraction.item, so both click paths share one outcome.
     */
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    @Override
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        // The base handling runs first; if it already consumed the click, that result is returned
        // untouched and the client-side check below is skipped.
        class_1269 result = super.use(state, level, pos, player, hand, hitResult);
        if (result == class_1269.field_5812)
            return result;
        // On the client a click with this wire in the main hand is consumed unless that stack is
        // mid-connection, so the held wire does not go on to place a block against this one.
        if (PTMWorld.isClient(level)
                && PTMEntity.itemInMainHand(ModBlocks.TROLLEYBUS_WIRE.get(), player)
                && !BezierBase.isConnecting(player.method_6047()))
            return class_1269.field_5812;
        // Anything not consumed passes and is left to the rest of the interaction handling.
        return class_1269.field_5811;
    }

    /**
     * Slab variants sit half a block lower.
     */
    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Example: a slab state whose full shape reaches from y 0 to 1 is returned reaching from y
        // -0.5 to 0.5, offset anew on every call.
        return state.method_11654(SLAB) ? getFullShape(state).method_1096(0, -0.5, 0) : getFullShape(state);
    }

    @Override
    public class_265 method_9584(class_2680 state, class_1922 level, class_2338 pos) {
        // Gives the same shape and slab offset as method_9530, for a query that carries no
        // collision context.
        return state.method_11654(SLAB) ? getFullShape(state).method_1096(0, -0.5, 0) : getFullShape(state);
    }

    /**
     * Maps each SHAPE value to a prebuilt shape; paired values such as D1/D3 share one. Any value
     * not listed falls back to the north-south straight.
     */
    private class_265 getFullShape(class_2680 state) {
        // The tests run in a fixed order and the first hit returns: ascending values, crosses,
        // supported SP forms, plain diagonals, the east-west straight, then the fallback.
        BezierShape shape = state.method_11654(SHAPE);
        if (shape == BezierShape.AE)
            return BezierBlockShapes.TROLLEYBUS_WIRE_ASC.get(class_2350.field_11034);
        if (shape == BezierShape.AW)
            return BezierBlockShapes.TROLLEYBUS_WIRE_ASC.get(class_2350.field_11039);
        if (shape == BezierShape.AN)
            return BezierBlockShapes.TROLLEYBUS_WIRE_ASC.get(class_2350.field_11043);
        if (shape == BezierShape.AS)
            return BezierBlockShapes.TROLLEYBUS_WIRE_ASC.get(class_2350.field_11035);
        // CR_D and CR_O take single unkeyed cross shapes; the keyed crosses pair across tables,
        // with CR_NDX and CR_PDZ on TROLLEYBUS_WIRE_CROSS_ORTHO_DIAG and CR_NDZ and CR_PDX on
        // TROLLEYBUS_WIRE_CROSS_DIAG_ORTHO, each pair split between the south and east keys.
        if (shape == BezierShape.CR_D)
            return BezierBlockShapes.TROLLEYBUS_WIRE_CROSS_DIAG;
        if (shape == BezierShape.CR_NDX)
            return BezierBlockShapes.TROLLEYBUS_WIRE_CROSS_ORTHO_DIAG.get(class_2350.field_11035);
        if (shape == BezierShape.CR_NDZ)
            return BezierBlockShapes.TROLLEYBUS_WIRE_CROSS_DIAG_ORTHO.get(class_2350.field_11035);
        if (shape == BezierShape.CR_O)
            return BezierBlockShapes.TROLLEYBUS_WIRE_CROSS;
        if (shape == BezierShape.CR_PDX)
            return BezierBlockShapes.TROLLEYBUS_WIRE_CROSS_DIAG_ORTHO.get(class_2350.field_11034);
        if (shape == BezierShape.CR_PDZ)
            return BezierBlockShapes.TROLLEYBUS_WIRE_CROSS_ORTHO_DIAG.get(class_2350.field_11034);
        // The supported forms reach up to their support and take the full shapes.
        if (shape == BezierShape.SPN || shape == BezierShape.SPS)
            return BezierBlockShapes.TROLLEYBUS_WIRE_ORTHO_FULL.get(class_2350.field_11035);
        if (shape == BezierShape.SPE || shape == BezierShape.SPW)
            return BezierBlockShapes.TROLLEYBUS_WIRE_ORTHO_FULL.get(class_2350.field_11034);
        if (shape == BezierShape.SPD2 || shape == BezierShape.SPD4)
            return BezierBlockShapes.TROLLEYBUS_WIRE_DIAG_FULL.get(class_2350.field_11035);
        if (shape == BezierShape.SPD1 || shape == BezierShape.SPD3)
            return BezierBlockShapes.TROLLEYBUS_WIRE_DIAG_FULL.get(class_2350.field_11034);
        if (shape == BezierShape.D2 || shape == BezierShape.D4 || shape == BezierShape.SPD2 || shape == BezierShape.SPD4)
            return BezierBlockShapes.TROLLEYBUS_WIRE_DIAG.get(class_2350.field_11035);
        // Example: D1 fails every earlier test, so it reaches this one and gets
        // TROLLEYBUS_WIRE_DIAG under the east key, shared with D3.
        if (shape == BezierShape.D1 || shape == BezierShape.D3 || shape == BezierShape.SPD1 || shape == BezierShape.SPD3)
            return BezierBlockShapes.TROLLEYBUS_WIRE_DIAG.get(class_2350.field_11034);
        if (shape == BezierShape.SE || shape == BezierShape.SW || shape == BezierShape.SPE || shape == BezierShape.SPW)
            return BezierBlockShapes.TROLLEYBUS_WIRE_ORTHO.get(class_2350.field_11034);
        // Example: SE or SW takes the straight under the east key above; any value unmatched so
        // far, a north-south straight included, gets the straight under the south key here.
        return BezierBlockShapes.TROLLEYBUS_WIRE_ORTHO.get(class_2350.field_11035);
    }

    /**
     * Entities pass through the wire.
     */
    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // The outline shape above still applies, so the wire can be aimed at even though nothing
        // collides with it.
        return class_259.method_1073();
    }
}
