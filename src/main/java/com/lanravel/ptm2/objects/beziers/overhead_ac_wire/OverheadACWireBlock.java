/*
 * Wire block laid along bezier paths, extending BezierBaseBlock, which supplies the SHAPE and SLAB
 * state properties read here. Both click entry points end in use, which lets the base class act
 * first and then decides on the client whether the click counts. Both shape methods share
 * getFullShape and lower its result half a block when SLAB is true, while collision is always
 * empty.
 */
package com.lanravel.ptm2.objects.beziers.overhead_ac_wire;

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
import net.minecraft.class_2769;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_9062;

public class OverheadACWireBlock extends BezierBaseBlock
{
    /**
     * The block entity supplier is a method reference, so OVERHEAD_AC_WIRE.get() runs only when
     * the base class invokes the supplier, not while this constructor runs.
     */
    public OverheadACWireBlock()
    {
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9632(1.0F).method_9626(class_2498.field_11533).method_22488().method_36558(1000.0F), BezierMaterial.OVERHEAD_AC_WIRE_MATERIAL, ModBlockEntities.OVERHEAD_AC_WIRE::get);
    }

    /**
     * Item-use entry point: forwards to use without the stack and converts its result with
     * PlatformInteraction.item, so both click paths give the same answer.
     */
    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult) {
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    /**
     * super.use runs first for its side effects, and its result is dropped. On the client, holding
     * the AC wire block item in the main hand while that stack is not connecting returns
     * field_5812. Every other case returns field_5811, including any call where PTMWorld.isClient
     * is false.
     */
    @Override
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult)
    {
        super.use(state, level, pos, player, hand, hitResult);

        if (PTMWorld.isClient(level))
            if (PTMEntity.itemInMainHand(ModBlocks.OVERHEAD_AC_WIRE.get(), player) && !BezierBase.isConnecting(player.method_6047()))
                return class_1269.field_5812;

        return class_1269.field_5811;
    }

    /**
     * When SLAB is true, the full shape is offset by -0.5 on Y, which is half a block down.
     * method_9584 applies the same rule, so keep the two in step.
     */
    @Override
    @SuppressWarnings("deprecation")
    public class_265 method_9530(class_2680 state, class_1922 getter, class_2338 pos, class_3726 context)
    {
        return ((Boolean) state.method_11654((class_2769) SLAB)).booleanValue() ? getFullShape(state).method_1096(0.0, -0.5, 0.0) : getFullShape(state);
    }

    @Override
    @SuppressWarnings("deprecation")
    public class_265 method_9584(class_2680 state, class_1922 level, class_2338 pos)
    {
        return ((Boolean) state.method_11654((class_2769) SLAB)).booleanValue() ? getFullShape(state).method_1096(0.0, -0.5, 0.0) : getFullShape(state);
    }

    /**
     * Maps SHAPE to a cached shape. AE, AW, AN and AS each pick their own direction of
     * AC_WIRE_ASC. The other pieces share geometry in opposite pairs: for example, SW returns
     * AC_WIRE_ORTHO at field_11034, exactly as SE does.
     */
    private class_265 getFullShape(class_2680 state)
    {
        BezierShape shape = (BezierShape) state.method_11654(BezierBaseBlock.SHAPE);

        if (shape == BezierShape.AE)
            return BezierBlockShapes.AC_WIRE_ASC.get(class_2350.field_11034);
        if (shape == BezierShape.AW)
            return BezierBlockShapes.AC_WIRE_ASC.get(class_2350.field_11039);
        if (shape == BezierShape.AN)
            return BezierBlockShapes.AC_WIRE_ASC.get(class_2350.field_11043);
        if (shape == BezierShape.AS)
            return BezierBlockShapes.AC_WIRE_ASC.get(class_2350.field_11035);
        // CR_NDX and CR_PDZ share AC_WIRE_CROSS_ORTHO_DIAG, and CR_NDZ and CR_PDX share
        // AC_WIRE_CROSS_DIAG_ORTHO. Each pair is split between field_11035 and field_11034. CR_D
        // and CR_O are single shapes with no direction lookup.
        if (shape == BezierShape.CR_D)
            return BezierBlockShapes.AC_WIRE_CROSS_DIAG;
        if (shape == BezierShape.CR_NDX)
            return BezierBlockShapes.AC_WIRE_CROSS_ORTHO_DIAG.get(class_2350.field_11035);
        if (shape == BezierShape.CR_NDZ)
            return BezierBlockShapes.AC_WIRE_CROSS_DIAG_ORTHO.get(class_2350.field_11035);
        if (shape == BezierShape.CR_O)
            return BezierBlockShapes.AC_WIRE_CROSS;
        if (shape == BezierShape.CR_PDX)
            return BezierBlockShapes.AC_WIRE_CROSS_DIAG_ORTHO.get(class_2350.field_11034);
        if (shape == BezierShape.CR_PDZ)
            return BezierBlockShapes.AC_WIRE_CROSS_ORTHO_DIAG.get(class_2350.field_11034);
        if (shape == BezierShape.D1 || shape == BezierShape.D3)
            return BezierBlockShapes.AC_WIRE_DIAG.get(class_2350.field_11034);
        if (shape == BezierShape.D2 || shape == BezierShape.D4)
            return BezierBlockShapes.AC_WIRE_DIAG.get(class_2350.field_11035);
        if (shape == BezierShape.SE || shape == BezierShape.SW)
            return BezierBlockShapes.AC_WIRE_ORTHO.get(class_2350.field_11034);
        if (shape == BezierShape.SN || shape == BezierShape.SS)
            return BezierBlockShapes.AC_WIRE_ORTHO.get(class_2350.field_11035);
        
        // Any SHAPE value not matched above falls back to the SN/SS shape rather than failing.
        return BezierBlockShapes.AC_WIRE_ORTHO.get(class_2350.field_11035);
    }

    /**
     * Returns the empty shape, so nothing collides with the wire, while the outline from
     * method_9530 is unaffected.
     */
    @Override
    @SuppressWarnings("deprecation")
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context)
    {
        return class_259.method_1073();
    }
}
