package com.lanravel.ptm2.dimension.virtual.systems;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Links traffic points automatically, off the server thread. A placed point is linked to the
 * nearest point ahead of it and the nearest point behind it that head the same way; placed on an
 * existing link, it is put into that link. A removed point is unlinked from every point, and its
 * neighbours are joined across the gap. Linking follows the level's "after traffic point
 * placement" setting (TRAFFIC_POINTS_CONNECTING); unlinking always happens. The traffic lanes are
 * rebuilt afterwards.
 */
public class TrafficPointsConnector implements Runnable {
    /**
     * Links only reach this far. Longer links are built straight by the lane updater, which
     * rejects straight lanes off the eight directions.
     */
    private static final double MAX_DISTANCE = 32.0;
    private static final double MAX_HEIGHT_DIFFERENCE = 4.0;
    /**
     * The other point must lie within about 50 degrees of the heading.
     */
    private static final double MIN_ALIGNMENT = 0.64;

    private final class_1937 level;
    private final class_2338 pos;
    private final String pointData;
    private final boolean removed;

    private TrafficPointsConnector(class_1937 level, class_2338 pos, String pointData, boolean removed) {
        this.level = level;
        this.pos = pos;
        this.pointData = pointData;
        this.removed = removed;
    }

    /**
     * pointData is the record of the point at pos: the new one, or for a removal the one just
     * deleted. Only the server links points.
     */
    public static void runAsync(class_1937 level, class_2338 pos, String pointData, boolean removed) {
        if (level == null || pos == null || PTMWorld.isClient(level)) return;
        if (pointData == null || pointData.isEmpty()) return;
        ModExecutors.runTrafficOp(new TrafficPointsConnector(level, pos.method_10062(), pointData, removed));
    }

    @Override
    public void run() {
        try {
            if (removed) disconnect();
            else connect();
        } catch (Exception e) {
            PTMLogger.error(e);
        } finally {
            TrafficLanesUpdater.runAsync(level);
        }
    }

    private boolean connectingEnabled() {
        return PTM.DATA.get(level).TRAFFIC_POINTS_CONNECTING > 0;
    }

    /**
     * A copy of the stored points without the one at pos. Points whose record cannot be read are
     * left out.
     */
    private Map<class_2338, VDTrafficPoint> otherPoints() {
        Map<class_2338, VDTrafficPoint> points = new HashMap<>();
        for (Map.Entry<class_2338, String> entry : new ArrayList<>(VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_POINT).entrySet())) {
            if (entry.getKey().equals(pos) || entry.getValue() == null || entry.getValue().isEmpty()) continue;
            points.put(entry.getKey(), new VDTrafficPoint(entry.getValue()));
        }
        return points;
    }

    private void connect() {
        if (!connectingEnabled()) return;

        VDTrafficPoint point = new VDTrafficPoint(pointData);
        class_243 self = Converter.toVec(pos);
        Map<class_2338, VDTrafficPoint> points = otherPoints();

        class_2338 nextPos = null;
        double nextScore = Double.MAX_VALUE;
        class_2338 previousPos = null;
        double previousScore = Double.MAX_VALUE;

        for (Map.Entry<class_2338, VDTrafficPoint> entry : points.entrySet()) {
            VDTrafficPoint other = entry.getValue();
            // Transport points only link with transport points, and road points with road
            // points, so bus and tram lanes stay apart from the general traffic.
            if (other.transport != point.transport) continue;
            if (!sameWay(point.rot8, other.rot8)) continue;

            class_243 otherVec = Converter.toVec(entry.getKey());
            double ahead = score(self, otherVec, point.rot8);
            if (ahead < nextScore) {
                nextScore = ahead;
                nextPos = entry.getKey();
            }
            double behind = score(otherVec, self, other.rot8);
            if (behind < previousScore) {
                previousScore = behind;
                previousPos = entry.getKey();
            }
        }

        if (nextPos != null) {
            class_243 next = Converter.toVec(nextPos);
            VDTrafficPoint nextPoint = points.get(nextPos);
            // No link is added against an existing one in the other direction.
            if (!point.connections.contains(next) && !nextPoint.connections.contains(self)) {
                point.connections.add(next);
                VDStorageHandler.update(level, pos, point.toString());
            }
        }

        if (previousPos != null && !previousPos.equals(nextPos)) {
            VDTrafficPoint previous = points.get(previousPos);
            if (!previous.connections.contains(self) && !point.connections.contains(Converter.toVec(previousPos))) {
                // A point placed on the link from previous to next splits it in two.
                if (nextPos != null) previous.connections.remove(Converter.toVec(nextPos));
                previous.connections.add(self);
                VDStorageHandler.update(level, previousPos, previous.toString());
            }
        }
    }

    private void disconnect() {
        VDTrafficPoint removedPoint = new VDTrafficPoint(pointData);
        class_243 self = Converter.toVec(pos);
        boolean bridge = connectingEnabled();

        for (Map.Entry<class_2338, VDTrafficPoint> entry : otherPoints().entrySet()) {
            VDTrafficPoint point = entry.getValue();
            if (!point.connections.remove(self)) continue;

            // The points that led into the removed one now lead to where it led.
            if (bridge) {
                class_243 own = Converter.toVec(entry.getKey());
                for (class_243 successor : removedPoint.connections) {
                    if (successor.equals(own) || point.connections.contains(successor)) continue;
                    point.connections.add(successor);
                }
            }
            VDStorageHandler.update(level, entry.getKey(), point.toString());
        }
    }

    /**
     * Two points head the same way when their directions differ by at most 90 degrees.
     */
    private static boolean sameWay(int rot8, int otherRot8) {
        int difference = Math.floorMod(otherRot8 - rot8, 8);
        return difference <= 2 || difference >= 6;
    }

    /**
     * How well "to" suits as the next point after "from" heading rot8: the distance, weighted up
     * the farther it lies off the heading. Points behind, too far, too high or off the heading
     * give Double.MAX_VALUE.
     */
    private static double score(class_243 from, class_243 to, int rot8) {
        if (Math.abs(to.field_1351 - from.field_1351) > MAX_HEIGHT_DIFFERENCE) return Double.MAX_VALUE;

        class_243 offset = new class_243(to.field_1352 - from.field_1352, 0.0, to.field_1350 - from.field_1350);
        double distance = Math.sqrt(offset.method_1027());
        if (distance < 1.0 || distance > MAX_DISTANCE) return Double.MAX_VALUE;

        double alignment = offset.method_1021(1.0 / distance).method_1026(Positions.directionVec(rot8));
        if (alignment < MIN_ALIGNMENT) return Double.MAX_VALUE;

        return distance / alignment;
    }
}
