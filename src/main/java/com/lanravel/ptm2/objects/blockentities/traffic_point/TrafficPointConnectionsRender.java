/*
 * Draws, on the client, an in-world preview of every stored traffic point and its connections, but
 * only while the player holds a traffic point, transport point or read-in antenna item. Each
 * stored data string is parsed into a VDTrafficPoint. Where the block at that position is a road
 * marking, a point model is drawn through TrafficPointRenderer.renderPoint. Each connection whose
 * target is also stored becomes outliner lines: one straight segment, or a 16-segment cubic Bézier
 * curve shaped by both points' facings. Item models are queued in the client's buffer source and
 * flushed once at the end.
 */
package com.lanravel.ptm2.objects.blockentities.traffic_point;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.bezier.utility.VecHelper;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.objects.blocks.RoadMarking;

import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_761;

@Environment(EnvType.CLIENT)
public class TrafficPointConnectionsRender {
    /**
     * Only the static render method is used, so the class is never instantiated.
     */
    private TrafficPointConnectionsRender(){}

    public static void render(class_4587 poseStack) {
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;
        class_1937 level = mc.field_1687;
        if (player == null || level == null) return;

        // Returns early unless one of the three items is in either hand, so nothing is drawn or
        // updated otherwise.
        if (!(PTMEntity.itemInMainHand(ModItems.TRAFFIC_POINT.get(), player) || PTMEntity.itemInOffHand(ModItems.TRAFFIC_POINT.get(), player) ||
                PTMEntity.itemInMainHand(ModItems.TRANSPORT_POINT.get(), player) || PTMEntity.itemInOffHand(ModItems.TRANSPORT_POINT.get(), player) ||
                PTMEntity.itemInMainHand(ModItems.READ_IN_ANTENNA.get(), player) || PTMEntity.itemInOffHand(ModItems.READ_IN_ANTENNA.get(), player)))
            return;

        // dd = (16*16)^2 = 65536 is the limit for every distance check below; read as a squared
        // distance, that is 256 blocks.
        double dd = Math.pow(16 * 16, 2);

        Map<class_2338, String> points = VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_POINT);

        class_243 camera = mc.field_1773.method_19418().method_19326();
        class_4597.class_4598 bufferSource = mc.method_22940().method_23000();

        for (Map.Entry<class_2338, String> entry : points.entrySet()) {
            // Entries whose data is null cannot be parsed and are skipped, together with their
            // connections.
            if (entry.getValue() == null) continue;
            VDTrafficPoint wp = new VDTrafficPoint(entry.getValue());
            class_2338 pos = entry.getKey();
            class_2680 state = level.method_8320(pos);

            // The preview state takes its block from the transport flag, its rotation from the
            // stored rot8, and its slab and waterlogged values from the road marking underneath.
            if (state.method_26204() instanceof RoadMarking && player.method_5707(Converter.toVec(pos)) <= dd) {
                class_2680 renderState = (wp.transport ? ModBlocks.TRANSPORT_POINT.get() : ModBlocks.TRAFFIC_POINT.get()).method_9564()
                        .method_11657(TrafficPoint.SLAB, state.method_11654(RoadMarking.SLAB))
                        .method_11657(TrafficPoint.ROTATION, wp.rot8)
                        .method_11657(TrafficPoint.WATERLOGGED, state.method_11654(RoadMarking.WATERLOGGED));
                poseStack.method_22903();
                // renderPoint draws relative to the block corner, so the pose is moved to the
                // block position minus the camera position; the push/pop pair keeps this offset
                // from leaking into later points.
                poseStack.method_22904(pos.method_10263() - camera.field_1352, pos.method_10264() - camera.field_1351, pos.method_10260() - camera.field_1350);
                TrafficPointRenderer.renderPoint(level, renderState, poseStack, bufferSource, class_761.method_23794(level, pos), wp.bothWays);
                poseStack.method_22909();
            }

            // con0 ends as the connection farthest from this point by squared distance, or null
            // when there are none.
            class_243 con0 = null;
            for (class_243 connection : wp.connections)
                if (con0 == null || connection.method_1025(Converter.toVec(pos)) > con0.method_1025(Converter.toVec(pos)))
                    con0 = connection;

            // Lines are drawn when the player is near this point or near its farthest connection.
            // A null con0 passes the test, but the loop then has nothing to iterate.
            if (player.method_5707(Converter.toVec(pos)) <= dd || con0 == null || player.method_5707(con0) <= dd) {
                for (class_243 connection : wp.connections) {
                    // Both ends are moved to the block's horizontal centre at height 0.35, so the
                    // lines float just above the marking.
                    class_243 center = new class_243(0.5, 0.35, 0.5);
                    class_243 start = Converter.toVec(pos).method_1019(center);
                    class_243 end = connection.method_1019(center);

                    // A connection whose target has no stored data is skipped, so dangling links
                    // draw nothing.
                    String otherStr = points.get(Converter.toPos(connection));
                    if (otherStr == null) continue;
                    VDTrafficPoint other = new VDTrafficPoint(otherStr);

                    double dist = start.method_1022(end);
                    // A pair is drawn straight if any rule holds: longer than 32, same facing and
                    // shorter than 12, or both two-way, facing opposite (rot8 differing by 4) and
                    // shorter than 12.
                    boolean straight = dist > 32;

                    if (!straight && other.rot8 == wp.rot8 && dist < 12) straight = true;
                    if (!straight && wp.bothWays && other.bothWays && Math.abs(other.rot8 - wp.rot8) == 4 && dist < 12)
                        straight = true;

                    // Any height difference between the two ends forces a straight line.
                    if (!straight && Math.abs(start.field_1351 - end.field_1351) > 0.0001) straight = true;

                    // Straight when the other point lies on the line through this point along its direction
                    if (!straight && other.rot8 == wp.rot8) {
                        // The XZ cross product of the offset and this point's direction is zero
                        // only when they are parallel. With dir (0,0,1), an offset of (0,0,5)
                        // gives 0 and is straight; an offset of (3,0,5) gives 3 and is curved.
                        class_243 diff = connection.method_1020(Converter.toVec(pos));
                        class_243 dir = Positions.directionVec(wp.rot8);
                        straight = Math.abs(diff.field_1352 * dir.field_1350 - diff.field_1350 * dir.field_1352) < 0.001;
                    }

                    // Opposite-facing two-way pairs use the same collinearity test, based on this
                    // point's direction.
                    if (!straight && wp.bothWays && other.bothWays && Math.abs(other.rot8 - wp.rot8) == 4) {
                        class_243 diff = connection.method_1020(Converter.toVec(pos));
                        class_243 dir = Positions.directionVec(wp.rot8);
                        straight = Math.abs(diff.field_1352 * dir.field_1350 - diff.field_1350 * dir.field_1352) < 0.001;
                    }

                    // A transport point at either end gives the lane colour; otherwise the colour
                    // comes from congestion at this point.
                    int color = wp.transport || other.transport ? Colors.TRANPORT_LANE : VDUtils.congestionColorAt(pos, level);

                    if (straight) {
                        // The line key is built from both endpoints plus index 0; curve segments
                        // use indices 1 to 16 under the same key.
                        PTM.OUTLINER.showLine(Pair.of("traffcpoint-" + start + end, 0), start, end)
                                .lineWidth(0.1f)
                                .disableLineNormals()
                                .colored(color);
                    } else {
                        // Removes any straight line stored under index 0 for this pair, so a pair
                        // that changes to a curve does not also keep its straight line.
                        PTM.OUTLINER.remove(Pair.of("traffcpoint-" + start + end, 0));

                        class_243 dir1 = Positions.directionVec(wp.rot8);
                        // The other point's direction is reversed, which places c2 behind the end
                        // so the curve arrives heading the way the other point faces.
                        class_243 dir2 = Positions.directionVec(other.rot8).method_1021(-1);

                        // A two-way start whose target lies behind its facing (negative dot
                        // product) leaves in the opposite direction instead.
                        if (wp.bothWays && end.method_1020(start).method_1026(dir1) < 0) dir1 = dir1.method_1021(-1);
                        // A two-way end that faces toward the start keeps its unreversed
                        // direction, so the curve still enters from the start's side.
                        if (other.bothWays && start.method_1020(end).method_1026(Positions.directionVec(other.rot8)) > 0) dir2 = Positions.directionVec(other.rot8);

                        // Each control point sits half the chord length out from its end: for a
                        // distance of 10, c1 is 5 blocks along dir1 from start.
                        double dist0 = start.method_1022(end) / 2;
                        class_243 c1 = start.method_1019(dir1.method_1021(dist0));
                        class_243 c2 = end.method_1019(dir2.method_1021(dist0));

                        class_243 prev = start;
                        int segs = 16;

                        // t runs from 1/16 to 1; each segment joins the previous curve point to
                        // the next, with segment i stored under index i.
                        for (int i = 1; i <= segs; i++) {
                            float t = (float) i / segs;
                            class_243 p = VecHelper.bezier(start, end, c1, c2, t);
                            PTM.OUTLINER.showLine(Pair.of("traffcpoint-" + start + end, i), prev, p)
                                    .lineWidth(0.1f)
                                    .disableLineNormals()
                                    .colored(color);

                            prev = p;
                        }
                    }
                }
            }
        }

        // Flushes the point models that renderPoint queued in the buffer source during the loop.
        bufferSource.method_22993();
    }
}
