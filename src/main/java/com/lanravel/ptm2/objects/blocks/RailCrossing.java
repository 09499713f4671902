/*
 * Defines a crossing block laid over rails, with FACING plus the DIAGONAL and OLD flags. On
 * placement, the placer's yaw passed through Rotation8.get decides whether the piece is diagonal
 * and which way it faces. When the block is added, method_9615 either moves it down into a rail
 * directly beneath it, or copies facing, diagonal and old from the first neighbouring rail or
 * crossing in a fixed search order. Its outline is far wider than one block and reaches below it.
 */
package com.lanravel.ptm2.objects.blocks;

import com.lanravel.ptm2.core.beziers.BezierBaseBlock;
import com.lanravel.ptm2.core.beziers.shapes.BezierShape;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.platform.PlatformBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2498;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2769;
import net.minecraft.class_3726;

public class RailCrossing extends BBDirectional
{
    public static final class_2746 OLD = class_2746.method_11825("old");
    public static final class_2746 DIAGONAL = class_2746.method_11825("diagonal");

    public RailCrossing() {
        super(PlatformBlock.properties(class_2246.field_10085)
                .method_9626(class_2498.field_11533)
                .method_22488()
                .method_9629(1.0F, 10.0F));
        // The default state is not old, not diagonal, and facing field_11043.
        this.method_9590((class_2680)((class_2680)((class_2680)((class_2680)this.field_10647.method_11664()).method_11657(OLD, false)).method_11657(DIAGONAL, false)).method_11657(FACING, class_2350.field_11043));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(new class_2769[]{FACING, DIAGONAL, OLD});
    }

    @Override
    public class_2680 method_9605(class_1750 context) {
        // Results 1, 3, 5 and 7 mark a diagonal piece and fix FACING to field_11034, field_11043,
        // field_11039 and field_11035 in turn. Every other value keeps method_8042 as it is and
        // leaves DIAGONAL false.
        int rot = Rotation8.get(PTMEntity.getYaw(context.method_8036()));

        class_2350 dir = context.method_8042();
        boolean diag = false;
        if(rot == 1){
            diag = true;
            dir =class_2350.field_11034;
        } else if(rot == 3){
            diag = true;
            dir =class_2350.field_11043;
        } else if(rot == 5){
            diag = true;
            dir =class_2350.field_11039;
        } else if(rot == 7){
            diag = true;
            dir =class_2350.field_11035;
        }
        return (class_2680)((class_2680)this.method_9564().method_11657(FACING, dir)).method_11657(DIAGONAL, diag);
    }

    @Override
    public boolean method_9579(class_2680 state, class_1922 reader, class_2338 pos) {
        return true;
    }

    @Override
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_243 offset = state.method_26226(level, pos);
        // The box runs from -3.2 to 2.5 on the second axis, so it dips below the block's own
        // position. A straight piece spans -15 to 31 on the first axis (46 units) and 0 to 16 on
        // the third. A diagonal piece is a 28-by-28 square from -6 to 22 on both.
        double minY = -3.2;
        double maxY = 2.5;

        boolean diag = state.method_11654(DIAGONAL);

        if (diag) {
            return PTMBlock.box(-6.0, minY, -6.0, 22.0, maxY, 22.0, offset, (class_2350) state.method_11654((class_2769) FACING));
        }
        return PTMBlock.box(-15.0, minY, 0.0, 31.0, maxY, 16.0, offset, (class_2350) state.method_11654((class_2769) FACING));
    }

    @Override
    public void method_9615(class_2680 state, class_1937 level, class_2338 position, class_2680 oldState, boolean moving){
        int x = position.method_10263(), y = position.method_10264(), z = position.method_10260();
        class_2248 blockBelow = PTMBlock.getBlock(level, x, y - 1, z);
        // This branch runs only when the block below is none of the six rail blocks. Otherwise the
        // else branch relocates the crossing.
        if(blockBelow != ModBlocks.RAIL2.get() && blockBelow != ModBlocks.RAIL3.get() && blockBelow != ModBlocks.RAIL4.get() &&
                blockBelow != ModBlocks.OLD_RAIL2.get() && blockBelow != ModBlocks.OLD_RAIL3.get() && blockBelow != ModBlocks.OLD_RAIL4.get()){
            // Align with the first adjacent rail or crossing found
            class_2350 dir = (class_2350) state.method_11654((class_2769) FACING);
            boolean diag = state.method_11654(DIAGONAL), old = false;
            // The search order is +x, -x, +z, -z, then the four corners. The loop breaks on the
            // first rail or crossing it finds, so side neighbours win over corners and earlier
            // entries win over later ones.
            ArrayList<class_2338> pos = new ArrayList<>();
            pos.add(new class_2338(x + 1, y, z));
            pos.add(new class_2338(x - 1, y, z));
            pos.add(new class_2338(x, y, z + 1));
            pos.add(new class_2338(x, y, z - 1));
            pos.add(new class_2338(x - 1, y, z - 1));
            pos.add(new class_2338(x + 1, y, z - 1));
            pos.add(new class_2338(x + 1, y, z + 1));
            pos.add(new class_2338(x - 1, y, z + 1));

            List<class_2338> copy = new ArrayList<>(pos);
            for (class_2338 p : copy) {
                class_2248 neighborBlock = PTMBlock.getBlock(level, p.method_10263(), p.method_10264(), p.method_10260());
                class_2680 neighborState = PTMBlock.getBlockState(level, p.method_10263(), p.method_10264(), p.method_10260());

                if(neighborBlock == ModBlocks.RAIL2.get() || neighborBlock == ModBlocks.RAIL3.get() || neighborBlock == ModBlocks.RAIL4.get() ||
                        neighborBlock == ModBlocks.OLD_RAIL2.get() || neighborBlock == ModBlocks.OLD_RAIL3.get() || neighborBlock == ModBlocks.OLD_RAIL4.get()){
                    // Maps the rail's SHAPE to a facing: SS or SN to field_11035, SE or SW to
                    // field_11034, D2 or D4 to field_11039, and D1 or D3 to field_11043. Any other
                    // shape keeps the placement facing but still sets diag to false, since diag is
                    // true only for D1 through D4.
                    BezierShape shape = (BezierShape) neighborState.method_11654(BezierBaseBlock.SHAPE);
                    if(shape == BezierShape.SS || shape == BezierShape.SN) dir = class_2350.field_11035;
                    else if(shape == BezierShape.SE || shape == BezierShape.SW) dir = class_2350.field_11034;
                    else if(shape == BezierShape.D2 || shape == BezierShape.D4) dir = class_2350.field_11039;
                    else if(shape == BezierShape.D1 || shape == BezierShape.D3) dir = class_2350.field_11043;
                    diag = shape == BezierShape.D1 || shape == BezierShape.D2 || shape == BezierShape.D3 || shape == BezierShape.D4;
                    // OLD becomes true only next to one of the three OLD_RAIL blocks. A plain rail
                    // leaves it false.
                    if(neighborBlock == ModBlocks.OLD_RAIL2.get() || neighborBlock == ModBlocks.OLD_RAIL3.get() ||
                            neighborBlock == ModBlocks.OLD_RAIL4.get()) {
                        old = true;
                    }
                    break;
                } else if (neighborBlock instanceof RailCrossing) {
                    // Each property is copied only when the neighbour's state has it, so a missing
                    // one keeps the current value.
                    if(neighborState.method_28498(FACING)) {
                        dir = (class_2350) neighborState.method_11654((class_2769) FACING);
                    }
                    if(neighborState.method_28498(OLD)) {
                        old = neighborState.method_11654(OLD);
                    }
                    if(neighborState.method_28498(DIAGONAL)) {
                        diag = neighborState.method_11654(DIAGONAL);
                    }
                    break;
                }
            }
            // When no neighbour matched, FACING and DIAGONAL keep their placement values and OLD
            // is written as false, whatever the state held before.
            PTMBlock.setBlock((class_2680)((class_2680)((class_2680)state.method_11657(OLD, old)).method_11657(DIAGONAL, diag)).method_11657(FACING, dir), level, x, y, z);
        } else {
            // Placed on top of a rail: move the crossing down into the rail's position
            PTMBlock.setBlock(state, level, x, y - 1, z);
            // The unchanged state is written into the rail's cell at y-1 first, and then the upper
            // cell is cleared with false.
            PTMBlock.destroy(level, x, y, z, false);
        }
    }
}
