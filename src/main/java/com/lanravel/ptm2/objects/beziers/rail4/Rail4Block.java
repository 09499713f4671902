/*
 * Defines the RAIL4 Bezier track block, whose shapes and interaction result depend on its block
 * state. getFullShape turns the SHAPE property into a shape from BezierBlockShapes. method_9530
 * and method_9584 both use that shape, and lower it half a block when SLAB is set. method_9549
 * ignores getFullShape and uses its own collision choice. method_55765 defers to use, which lets
 * BezierBaseBlock.use answer first.
 */
package com.lanravel.ptm2.objects.beziers.rail4;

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

public class Rail4Block extends BezierBaseBlock
{
    public Rail4Block()
    {
        // This differs from SupportWireBlock's constructor only in the 4.5f argument to
        // method_9632 and in the material and block entity supplier it passes.
        super(PlatformBlock.properties(class_2246.field_10085).method_9626(class_2498.field_11533).method_9632(4.5f).method_9626(class_2498.field_11533).method_22488().method_36558(1000.0f), BezierMaterial.RAIL4_MATERIAL, ModBlockEntities.RAIL4::get);
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult)
    {
        // The stack argument is dropped because use reads the main hand itself.
        // PlatformInteraction.item converts use's class_1269 into the class_9062 this override
        // must return.
        return PlatformInteraction.item(use(state, level, pos, player, hand, hitResult));
    }

    @Override
    public class_1269 use(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hitResult)
    {
        class_1269 value = super.use(state, level, pos, player, hand, hitResult);
        // A field_5812 from the base block wins outright, and the checks below are skipped.
        if (value == class_1269.field_5812) return value;
        // This gives field_5812 only when the level is client-side, the main hand holds the RAIL4
        // item, and isConnecting is false for player.method_6047(). If any of these fails, the
        // result is field_5811; for example, on the server the first test already decides it.
        return !PTMWorld.isClient(level) || !PTMEntity.itemInMainHand(ModBlocks.RAIL4.get(), player) || BezierBase.isConnecting(player.method_6047()) ? class_1269.field_5811 : class_1269.field_5812;
    }

    public class_265 method_9530(class_2680 state, class_1922 getter, class_2338 pos, class_3726 context)
    {
        // SLAB offsets the shape by -0.5 on y only, so a box spanning y 0 to 0.25 ends up at y
        // -0.5 to -0.25.
        return state.method_11654(SLAB) ? this.getFullShape(state).method_1096(0, -0.5, 0) : this.getFullShape(state);
    }

    public class_265 method_9584(class_2680 state, class_1922 level, class_2338 pos)
    {
        return state.method_11654(SLAB) ? this.getFullShape(state).method_1096(0, -0.5, 0) : this.getFullShape(state);
    }

    private class_265 getFullShape(class_2680 state)
    {
        // Branches are tested in order and the first match wins. Ascending shapes select their own
        // direction from RAIL_ASC. Paired shapes (D2/D4, D1/D3, SW/SE, SN/SS) share one entry
        // each.
        BezierShape shape = state.method_11654(SHAPE);
        if (shape == BezierShape.AE)
        {
            return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11034);
        } else if (shape == BezierShape.AW)
        {
            return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11039);
        } else if (shape == BezierShape.AN)
        {
            return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11043);
        } else if (shape == BezierShape.AS)
        {
            return BezierBlockShapes.RAIL_ASC.get(class_2350.field_11035);
        } else if (shape == BezierShape.CR_D)
        {
            return BezierBlockShapes.RAIL_CROSS_DIAG;
        } else if (shape == BezierShape.CR_NDX)
        {
            // CR_NDX and CR_PDZ both use RAIL_CROSS_ORTHO_DIAG, differing only in key (field_11035
            // versus field_11034). CR_NDZ and CR_PDX mirror this with RAIL_CROSS_DIAG_ORTHO.
            return BezierBlockShapes.RAIL_CROSS_ORTHO_DIAG.get(class_2350.field_11035);
        } else if (shape == BezierShape.CR_NDZ)
        {
            return BezierBlockShapes.RAIL_CROSS_DIAG_ORTHO.get(class_2350.field_11035);
        } else if (shape == BezierShape.CR_O)
        {
            return BezierBlockShapes.RAIL_CROSS;
        } else if (shape == BezierShape.CR_PDX)
        {
            return BezierBlockShapes.RAIL_CROSS_DIAG_ORTHO.get(class_2350.field_11034);
        } else if (shape == BezierShape.CR_PDZ)
        {
            return BezierBlockShapes.RAIL_CROSS_ORTHO_DIAG.get(class_2350.field_11034);
        } else if (shape == BezierShape.D2 || shape == BezierShape.D4)
        {
            return BezierBlockShapes.RAIL_DIAG.get(class_2350.field_11035);
        } else if (shape == BezierShape.D1 || shape == BezierShape.D3)
        {
            return BezierBlockShapes.RAIL_DIAG.get(class_2350.field_11034);
        } else if (shape == BezierShape.SW || shape == BezierShape.SE)
        {
            return BezierBlockShapes.RAIL_ORTHO.get(class_2350.field_11034);
        } else if (shape == BezierShape.SN || shape == BezierShape.SS)
        {
            return BezierBlockShapes.RAIL_ORTHO.get(class_2350.field_11035);
        } else
        {
            // Any SHAPE value not matched above falls through to RAIL_FALLBACK.
            return BezierBlockShapes.RAIL_FALLBACK;
        }
    }

    @Override
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context)
    {
        // The four ascending shapes return class_259.method_1073() whatever SLAB is. Every other
        // shape shares RAIL_COLLISION, so collision never follows the per-shape geometry of
        // getFullShape.
        if (state.method_11654(SHAPE) == BezierShape.AE || state.method_11654(SHAPE) == BezierShape.AW || state.method_11654(SHAPE) == BezierShape.AN || state.method_11654(SHAPE) == BezierShape.AS)
        {
            return class_259.method_1073();
        } else
        {
            // The 0.5 drop matches the outline methods, keeping collision aligned with the lowered
            // outline.
            return state.method_11654(SLAB) ? BezierBlockShapes.RAIL_COLLISION.method_1096(0, -0.5, 0) : BezierBlockShapes.RAIL_COLLISION;
        }
    }
}
