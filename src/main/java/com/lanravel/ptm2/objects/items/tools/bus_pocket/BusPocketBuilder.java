/*
 * Turns a straight road stretch into a bus pocket. canPave checks a proposed start and end before
 * anything is built, pave widens the road sideways toward the traffic side, and showVisualizers
 * draws the planned outline on the client. All three take the width from per-player data and share
 * an ease length of width times three, which sets the length of the ramp at each end; minLength is
 * twice that plus 12. After paving, pave waits a fixed delay on a background task and then links
 * the placed traffic points in virtual storage.
 */
package com.lanravel.ptm2.objects.items.tools.bus_pocket;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.objects.blocks.RoadBlock;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.blocks.RoadSlab;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class BusPocketBuilder {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private BusPocketBuilder() {
    }

    /**
     * Expects canPave to have passed for the same positions. It copies the start block's state
     * into every paved cell, so a slab start gives a slab pocket, and walks length+1 steps forward
     * from sPos along the start rotation.
     */
    public static void pave(Level level, Player player, BlockPos sPos, BlockPos fPos, double sYaw) {
        final int sy = sPos.m_123342_();
        final int rot = Rotation8.get(sYaw);
        final int width = getWidth(player);
        final int sx = sPos.m_123341_();
        final int sz = sPos.m_123343_();
        final int fx = fPos.m_123341_();
        final int fz = fPos.m_123343_();
        final int dx = Math.abs(fx - sx);
        final int dz = Math.abs(fz - sz);
        final int length = Math.max(dx, dz);
        final boolean diagonal = dx != 0 && dz != 0;
        final boolean leftTraffic = PTM.DATA.get(level).LEFT_TRAFFIC;
        // sideOffset only feeds Positions.universal for the start and end traffic points, and its
        // sign follows the traffic side.
        final int sideOffset = leftTraffic ? 2 : -2;

        final BlockState material = PTMBlock.getBlockState(level, sx, sy, sz);
        final boolean slab = material.m_60734_() instanceof RoadSlab;

        BlockState zigzag = ((Block) ModBlocks.ZIG_ZAG_MARKING.get()).m_49966_();
        zigzag = (BlockState) zigzag.m_61124_((Property) PTMBlock.ROTATION, rot);
        zigzag = (BlockState) zigzag.m_61124_((Property) RoadMarking.SLAB, slab);
        zigzag = (BlockState) zigzag.m_61124_((Property) RoadMarking.TEMPORARY, true);

        // Keys 0 to 3 hold the start, first middle, second middle and end traffic point positions
        // for the linking step below.
        final HashMap<Integer, BlockPos> arrows = new HashMap<>();

        // ease is the number of steps each ramp spans, for example 6 for width 2.
        final int ease = width * 3;

        for (int i = 0; i < length + 1; i++) {

            int currentWidth = width;
            // Width grows by one every three steps from each end. With width 2 and length 24,
            // steps 0-2 get 1, 3-5 get 2, 6-18 get the full 2, 19-21 get 2 and 22-24 get 1.
            if (i < ease) currentWidth = (i / 3) + 1;
            else if (i > length - ease) currentWidth = ((length - i) / 3) + 1;

            // j runs to currentWidth inclusive, so each step touches currentWidth+1 lateral cells,
            // and cell 0 lies on the original line.
            for (int j = 0; j <= currentWidth; j++) {

                BlockPos pos = Positions.front(sPos, rot, i);
                pos = leftTraffic ? Positions.left(pos, rot, j) : Positions.right(pos, rot, j);

                // When a RoadMarking sits above cell 0, only that marking is replaced with
                // Blocks.f_50016_ and the cell is not repaved; otherwise cell 0 is paved like the
                // others.
                if (j == 0 && PTMBlock.getBlock(level, pos.m_7494_()) instanceof RoadMarking) {
                    PTMBlock.setBlock(Blocks.f_50016_, level, pos.m_7494_());
                } else {
                    if (i < ease) {
                        PTMBlock.setBlock(material, level, pos);
                        PTMBlock.setBlock(Blocks.f_50016_, level, pos.m_7494_());

                        // On a diagonal run, each paved cell also fills the neighbour given by
                        // rightBack or leftBack, on the side opposite the widening.
                        if (diagonal) {
                            BlockPos diagonalPos = leftTraffic ? Positions.rightBack(pos, rot) : Positions.leftBack(pos, rot);
                            PTMBlock.setBlock(material, level, diagonalPos);
                            PTMBlock.setBlock(Blocks.f_50016_, level, diagonalPos.m_7494_());
                        }
                    } else if (i > length - ease) {
                        PTMBlock.setBlock(material, level, pos);
                        PTMBlock.setBlock(Blocks.f_50016_, level, pos.m_7494_());

                        // The closing ramp fills both the front and the back diagonal neighbours,
                        // not only the back one.
                        if (diagonal) {
                            BlockPos diagonalFrontPos = leftTraffic ? Positions.rightFront(pos, rot) : Positions.leftFront(pos, rot);
                            BlockPos diagonalBackPos = leftTraffic ? Positions.rightBack(pos, rot) : Positions.leftBack(pos, rot);
                            PTMBlock.setBlock(material, level, diagonalFrontPos);
                            PTMBlock.setBlock(material, level, diagonalBackPos);
                            PTMBlock.setBlock(Blocks.f_50016_, level, diagonalFrontPos.m_7494_());
                            PTMBlock.setBlock(Blocks.f_50016_, level, diagonalBackPos.m_7494_());
                        }
                    } else {
                        PTMBlock.setBlock(material, level, pos);
                        PTMBlock.setBlock(Blocks.f_50016_, level, pos.m_7494_());

                        if (diagonal) {
                            BlockPos diagonalPos = leftTraffic ? Positions.rightBack(pos, rot) : Positions.leftBack(pos, rot);
                            PTMBlock.setBlock(material, level, diagonalPos);
                            PTMBlock.setBlock(Blocks.f_50016_, level, diagonalPos.m_7494_());
                        }

                        // place zigzag marking along the pocket edge
                        if (j == currentWidth - 1) {
                            int r = rot;
                            // The zigzag goes one cell in from the outer edge, and only in the
                            // full-width middle section. On diagonals its rotation flips on every
                            // even step, while straight runs keep rot.
                            if (i % 2 == 0 && diagonal) r = Rotation8.opposite(r);
                            PTMBlock.setBlock((BlockState) zigzag.m_61124_((Property) PTMBlock.ROTATION, Integer.valueOf(r)), level, pos.m_7494_());
                        }
                    }
                }

                // start point
                if (i == 0 && j == 0) {
                    // The start point is placed through Positions.universal with sideOffset rather
                    // than above the cell, and that same position is recorded as key 0.
                    PTMBlock.setBlock((BlockState) ((Block) ModBlocks.TRAFFIC_POINT.get())
                            .m_49966_().m_61124_((Property) PTMBlock.ROTATION, Integer.valueOf(rot)), level, Positions.universal(pos, sideOffset, 1, -1, rot));
                    arrows.put(0, Positions.universal(pos, sideOffset, 1, -1, rot));
                }

                // middle point
                else if (i == ease - 1 && j == currentWidth - 1) {
                    // The point sits above the cell paved earlier in this same iteration, so it
                    // comes after that cell's Blocks.f_50016_ placement and is not overwritten by
                    // it.
                    PTMBlock.setBlock((BlockState) ((Block) ModBlocks.TRAFFIC_POINT.get())
                            .m_49966_().m_61124_((Property) PTMBlock.ROTATION, Integer.valueOf(rot)), level, pos.m_7494_());
                    arrows.put(1, pos.m_7494_());
                }

                // middle point
                else if (i == length - ease + 1 && j == currentWidth - 1) {
                    PTMBlock.setBlock((BlockState) ((Block) ModBlocks.TRAFFIC_POINT.get())
                            .m_49966_().m_61124_((Property) PTMBlock.ROTATION, Integer.valueOf(rot)), level, pos.m_7494_());
                    arrows.put(2, pos.m_7494_());
                }

                // end point
                else if (i == length && j == 0) {
                    PTMBlock.setBlock((BlockState) ((Block) ModBlocks.TRAFFIC_POINT.get())
                            .m_49966_().m_61124_((Property) PTMBlock.ROTATION, Integer.valueOf(rot)), level, Positions.universal(pos, sideOffset, 1, 2, rot));
                    arrows.put(3, Positions.universal(pos, sideOffset, 1, 2, rot));
                }
            }
        }

        try {
            // pave returns before storage is touched. The task sleeps 1000 ms, then loads each
            // record by position from VDStorageHandler, rewrites its connections and stores it
            // back through toString. Key 1 gets no links written here.
            CompletableFuture.runAsync(() -> {
                // wait for placing blocks
                TimeHelper.wait(1000);

                // connection update for 1st point
                VDTrafficPoint startPoint = new VDTrafficPoint(VDStorageHandler.get(level, arrows.get(0), VDMemoryIDs.TRAFFIC_POINT));
                // Clearing first makes the start link to exactly the first middle point and the
                // end.
                startPoint.connections.clear(); // Limpa conexões antigas

                Vec3 connection1 = Converter.toVec(arrows.get(1));
                if (!startPoint.connections.contains(connection1))
                    startPoint.connections.add(connection1); // ponto do meio

                Vec3 connection3 = Converter.toVec(arrows.get(3));
                if (!startPoint.connections.contains(connection3))
                    startPoint.connections.add(connection3); // ponto final

                VDStorageHandler.update(level, arrows.get(0), startPoint.toString());

                // middle point
                VDTrafficPoint endPoint = new VDTrafficPoint(VDStorageHandler.get(level, arrows.get(2), VDMemoryIDs.TRAFFIC_POINT));
                endPoint.connections.clear(); // Limpa conexões antigas

                Vec3 connection2 = Converter.toVec(arrows.get(3));
                if (!endPoint.connections.contains(connection2))
                    endPoint.connections.add(connection2); // ponto final

                VDStorageHandler.update(level, arrows.get(2), endPoint.toString());
            });
        } catch (Exception e) {
            PTMLogger.error(e);
        }
    }

    /**
     * Checks run in a fixed order, and the first failure sends its message and returns false.
     * Success sends a green message carrying the length.
     */
    public static boolean canPave(Player player, BlockPos sPos, BlockPos fPos, double sYaw, double fYaw) {
        final int sx = sPos.m_123341_();
        final int sy = sPos.m_123342_();
        final int sz = sPos.m_123343_();

        final int fx = fPos.m_123341_();
        final int fy = fPos.m_123342_();
        final int fz = fPos.m_123343_();

        final int dx = Math.abs(fx - sx);
        final int dz = Math.abs(fz - sz);
        final int dy = Math.abs(fy - sy);

        final int length = Math.max(dx, dz);

        final int startRot = Rotation8.get(sYaw);
        final int endRot = Rotation8.get(fYaw);

        // A turn is an end facing that is neither the start rotation nor its opposite. A diversion
        // is a run that is neither axis-aligned nor at exactly 45 degrees, for example dx 4 and dz
        // 3.
        final boolean turn = startRot != endRot && startRot != Rotation8.opposite(endRot);
        final boolean diversion = dx != 0 && dz != 0 && dx != dz;
        final boolean correctAngle = dy == 0;

        // Only the start block is checked for road; the end block is not inspected.
        final Block startBlock = PTMBlock.getBlock(player.m_9236_(), sx, sy, sz);

        final boolean isRoad1 = (startBlock instanceof RoadMarking
                || startBlock instanceof RoadBlock
                || startBlock instanceof RoadSlab);

        if (length > 128) {
            // Every '0' and '#' character in the translated text is replaced, by the length and by
            // the limit 128.
            PTMEntity.sendMessange(Translation.get("ptm2.road.too_long")
                    .replace("0", length + "")
                    .replace("#", "128"), ChatFormatting.RED, player, true);

            return false;
        }

        if (sPos.equals(fPos)) {
            PTMEntity.sendLocalMessange("ptm2.rail.first", ChatFormatting.RED, player, true);
            return false;
        }

        // An fPos equal to BlockPos.f_121853_ fails silently.
        if (fPos.equals(BlockPos.f_121853_)) {
            return false;
        }

        if (turn || diversion) {
            PTMEntity.sendLocalMessange("ptm2.road.turn", ChatFormatting.RED, player, true);
            return false;
        }

        if (!correctAngle) {
            PTMEntity.sendLocalMessange("ptm2.bus_pocket.slope", ChatFormatting.RED, player, true);
            return false;
        }

        if (!isRoad1) {
            PTMEntity.sendLocalMessange("ptm2.bus_pocket.not_road", ChatFormatting.RED, player, true);
            return false;
        }

        // minLength is width*6+12, for example 24 for width 2, which leaves room for both ramps
        // plus 12 steps.
        if (length < minLength(player)) {
            PTMEntity.sendMessange(Translation.get("ptm2.bus_pocket.too_short")
                    .replace("0", length + "")
                    .replace("#", minLength(player) + ""), ChatFormatting.YELLOW, player, true);

            return false;
        }

        PTMEntity.sendMessange(Translation.get("ptm2.rail.possible")
                .replace("0", length + ""), ChatFormatting.GREEN, player, true);

        return true;
    }

    /**
     * The main line is drawn on every call, but the three-segment pocket edge is drawn only when
     * valid is true and the run is long enough.
     */
    @OnlyIn(Dist.CLIENT)
    public static void showVisualizers(Player player, BlockPos sPos, BlockPos fPos, double sYaw, boolean valid) {
        if (fPos.equals(BlockPos.f_121853_)) return;

        final int cColor = valid ? Colors.GREEN1 : Colors.RED1;
        final int eColor = valid ? Colors.YELLOW1 : Colors.RED2;

        final float cWidth = 0.250f;
        final float eWidth = 0.125f;

        final int width = getWidth(player);

        final int dx = Math.abs(fPos.m_123341_() - sPos.m_123341_());
        final int dz = Math.abs(fPos.m_123343_() - sPos.m_123343_());

        final int length = Math.max(dx, dz);
        final int minLength = minLength(player);

        final int rot = Rotation8.get(sYaw);

        final boolean leftTraffic = PTM.DATA.get(player.m_9236_()).LEFT_TRAFFIC;

        // fPos moves one block forward along rot, so the drawn line reaches the centre of the
        // block past the end.
        fPos = Positions.front(fPos, rot, 1);

        // The (0.5, 1, 0.5) offset puts each point at the centre of the block's top face.
        final double cx = 0.5d;
        final double cy = 1d;
        final double cz = 0.5d;

        final Vec3 center = new Vec3(cx, cy, cz);

        final Vec3 startVec = Converter.toVec(sPos).m_82549_(center);
        final Vec3 endVec = Converter.toVec(fPos).m_82549_(center);

        PTM.OUTLINER
                .showLine(Pair.of("buspocket_main_line", 0), startVec, endVec)
                .lineWidth(cWidth)
                .disableLineNormals()
                .colored(cColor);

        if (length < minLength || !valid) return;

        final Vec3 direction = endVec.m_82546_(startVec).m_82541_();

        // normal is the horizontal perpendicular (-z, 0, x) of the line direction, scaled to
        // width. It is negated for left traffic and scaled by 1.3 on 45-degree runs, where dx
        // equals dz.
        Vec3 normal = new Vec3(-direction.f_82481_, 0, direction.f_82479_).m_82541_().m_82490_(width);

        if (leftTraffic) normal = normal.m_82490_(-1.0);
        if (dx == dz) normal = normal.m_82490_(1.3);

        // (minLength-12)/2 equals width*3, the same ease that pave uses, for example 6 for width
        // 2. The edge bends out ease blocks after the start and ease blocks before the shifted
        // end.
        final int ease = (minLength - 12) / 2;

        final Vec3 smVec = Converter.toVec(Positions.front(sPos, rot, ease)).m_82549_(center);
        final Vec3 emVec = Converter.toVec(Positions.back(fPos, rot, ease)).m_82549_(center);

        final Vec3 rightM1 = smVec.m_82549_(normal);
        final Vec3 rightM2 = emVec.m_82549_(normal);

        PTM.OUTLINER
                .showLine(Pair.of("buspocket_edge_line", 1), startVec, rightM1)
                .lineWidth(eWidth)
                .disableLineNormals()
                .colored(eColor);

        PTM.OUTLINER
                .showLine(Pair.of("buspocket_edge_line", 2), rightM1, rightM2)
                .lineWidth(eWidth)
                .disableLineNormals()
                .colored(eColor);

        PTM.OUTLINER
                .showLine(Pair.of("buspocket_edge_line", 3), rightM2, endVec)
                .lineWidth(eWidth)
                .disableLineNormals()
                .colored(eColor);

    }

    private static int getWidth(Player player) {
        return PTM.PLAYER_DATA.get(player).BUS_POCKET_WIDTH;
    }

    /**
     * Two ramps of width*3 steps each, plus 12.
     */
    private static int minLength(Player player) {
        return getWidth(player) * 3 * 2 + 12;
    }

}
