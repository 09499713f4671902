/*
 * Builds traffic lanes for a rail network from the per-block track data stored under one memory
 * ID, and caches the result per world, dimension and track set. railwayLanes parses every track
 * block, turns each curve into one Bezier lane, and groups straight track blocks into lines by
 * direction, height and perpendicular offset. It then cuts each line at gaps and at curve ends. A
 * cached result is reused only while the block count and a content hash of the stored data both
 * still match.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.computing.Triad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;

public class RailUtils {
    /**
     * Maps a cache key to (block count, content hash, lanes); lookups return only copies of the
     * stored list.
     */
    private static final ConcurrentHashMap<String, Triad<Integer, Integer, List<VDTrafficLane>>> RAILWAY_LANES_CACHE = new ConcurrentHashMap<>();

    private RailUtils() {}

    /**
     * Returns a new list on every call, so callers may change it without touching the cached
     * lanes; the lane objects themselves are shared.
     */
    public static List<VDTrafficLane> railwayLanes(class_1937 level, VDMemoryIDs tracksID) {
        ConcurrentHashMap<class_2338, String> data = VDStorageHandler.getBlocks(level, tracksID);
        int hash = railwayDataHash(data);

        // A null key (no world ID) turns caching off, so the lanes are rebuilt on every call.
        String cacheKey = railwayCacheKey(level, tracksID);
        if (cacheKey != null) {
            Triad<Integer, Integer, List<VDTrafficLane>> cache = RAILWAY_LANES_CACHE.get(cacheKey);

            if (cache != null && cache.getFirst() == data.size() && cache.getSecond() == hash) {
                return new ArrayList<>(cache.getThird());
            }
        }

        List<VDTrafficLane> lanes = new ArrayList<>(data.size());

        Set<String> addedCurves = new HashSet<>();
        Map<String, List<class_2338>> straightLines = new HashMap<>();
        Map<String, class_243> lineAxes = new HashMap<>();
        Map<String, Double> lineY = new HashMap<>();
        Map<String, class_243> axisYAxes = new HashMap<>();
        Map<String, Double> axisYY = new HashMap<>();
        Set<class_2338> splitPoints = new HashSet<>();
        Map<class_2338, Double> curveEndpoints = new HashMap<>();

        for (Map.Entry<class_2338, String> entry : data.entrySet()) {
            String trackData = entry.getValue();
            if (trackData == null || trackData.isEmpty()) continue;
            VDBezier track = new VDBezier(trackData);
            // Slab tracks sit half a block lower, and this offset goes into every lane height
            // derived from the block.
            double slab = track.slab ? -0.5 : 0;

            List<class_243> axes = track.shape == null ? Collections.emptyList() : track.shape.getAxes();
            if (track.isCurve() && !axes.isEmpty()) {
                splitPoints.add(entry.getKey());
            }

            for (class_243 axis : axes) {
                // Each direction component is reduced to its sign with a small tolerance, e.g.
                // axis (0.7, 0, -0.7) becomes (1, -1).
                int axisX = axis.field_1352 > 1.0E-6 ? 1 : (axis.field_1352 < -1.0E-6 ? -1 : 0);
                int axisZ = axis.field_1350 > 1.0E-6 ? 1 : (axis.field_1350 < -1.0E-6 ? -1 : 0);
                // Opposite directions share one canonical axis
                if (axisX < 0 || (axisX == 0 && axisZ < 0)) {
                    axisX = -axisX;
                    axisZ = -axisZ;
                }
                if (axisX == 0 && axisZ == 0) continue;

                double laneY = entry.getKey().method_10264() + slab;
                // Identifies the straight line perpendicular to the axis
                int line = axisX * entry.getKey().method_10260() - axisZ * entry.getKey().method_10263();
                String key = axisX + ":" + axisZ + ":" + Math.round(laneY * 1000.0) + ":" + line;
                // Groups all lines that share a direction and height, so curve endpoints can later
                // be matched to the lines they may join.
                String axisYKey = axisX + ":" + axisZ + ":" + Math.round(laneY * 1000.0);

                straightLines.computeIfAbsent(key, k -> new ArrayList<>(16)).add(entry.getKey());
                // The first block seen fixes the axis vector and height for a key; later blocks
                // only add positions.
                if (!lineAxes.containsKey(key)) {
                    lineAxes.put(key, new class_243(axisX, 0, axisZ));
                    lineY.put(key, laneY);
                }
                if (!axisYAxes.containsKey(axisYKey)) {
                    axisYAxes.put(axisYKey, new class_243(axisX, 0, axisZ));
                    axisYY.put(axisYKey, laneY);
                }
            }

            if (track.isCurve()) {
                // The last Bezier element is the curve's far end, and both ends are recorded with
                // their slab-adjusted heights so they can be joined onto straight lines.
                BezierPoint last = track.elements.get(track.elements.size() - 1);
                curveEndpoints.put(entry.getKey(), entry.getKey().method_10264() + slab);
                curveEndpoints.put(class_2338.method_49637(last.getX(), last.getY(), last.getZ()), last.getY() + slab);

                // The lane is built from every element except the final one, and it is created
                // only when at least two elements remain.
                List<BezierPoint> elements = new ArrayList<>(track.elements.size() - 1);
                for (int i = 0; i < track.elements.size() - 1; i++) {
                    elements.add(track.elements.get(i));
                }

                if (elements.size() >= 2) {
                    class_243 start = Converter.toVec(entry.getKey()).method_1031(0.5, slab, 0.5);
                    class_243 end = new class_243(last.getX() + 0.5, last.getY() + slab, last.getZ() + 0.5);
                    VDTrafficLane lane = new VDTrafficLane(tracksID, start, end, elements, true, 0);

                    String startKey = Math.round(lane.getStart().field_1352 * 1000.0) + ":" + Math.round(lane.getStart().field_1351 * 1000.0) + ":" + Math.round(lane.getStart().field_1350 * 1000.0);
                    String endKey = Math.round(lane.getEnd().field_1352 * 1000.0) + ":" + Math.round(lane.getEnd().field_1351 * 1000.0) + ":" + Math.round(lane.getEnd().field_1350 * 1000.0);
                    // Ordering the two rounded endpoint strings makes the key independent of
                    // direction, so a curve reached from either end is added once.
                    String key = startKey.compareTo(endKey) <= 0 ? startKey + ":" + endKey : endKey + ":" + startKey;

                    if (addedCurves.add(key)) {
                        lanes.add(lane);
                    }
                }
            }
        }

        // Second pass: each curve endpoint is added to every existing straight line it lies on at
        // the same height (within 1.0E-6), which extends the line to the curve and marks a split
        // there.
        for (Map.Entry<class_2338, Double> curveEndpoint : curveEndpoints.entrySet()) {
            class_2338 pos = curveEndpoint.getKey();
            double endpointY = curveEndpoint.getValue();

            for (Map.Entry<String, class_243> axisEntry : axisYAxes.entrySet()) {
                class_243 axis = axisEntry.getValue();
                int axisX = axis.field_1352 > 1.0E-6 ? 1 : (axis.field_1352 < -1.0E-6 ? -1 : 0);
                int axisZ = axis.field_1350 > 1.0E-6 ? 1 : (axis.field_1350 < -1.0E-6 ? -1 : 0);
                if ((axisX == 0 && axisZ == 0) || Math.abs(axisYY.get(axisEntry.getKey()) - endpointY) > 1.0E-6) continue;

                int line = axisX * pos.method_10260() - axisZ * pos.method_10263();
                String key = axisX + ":" + axisZ + ":" + Math.round(endpointY * 1000.0) + ":" + line;
                List<class_2338> positions = straightLines.get(key);
                if (positions != null) {
                    positions.add(pos);
                    splitPoints.add(pos);
                }
            }
        }

        for (Map.Entry<String, List<class_2338>> entry : straightLines.entrySet()) {
            class_243 axis = lineAxes.get(entry.getKey());
            double laneY = lineY.get(entry.getKey());

            List<class_2338> positions = entry.getValue();
            // Positions are ordered along the axis by their projection x*ax + z*az, e.g. by x for
            // axis (1, 0) and by x + z for axis (1, 1).
            positions.sort(Comparator.comparingInt(pos -> (int) (pos.method_10263() * axis.field_1352 + pos.method_10260() * axis.field_1350)));

            List<class_2338> ordered = new ArrayList<>(positions.size());
            for (class_2338 pos : positions) {
                // Sorting places repeats next to each other, so dropping equal neighbours removes
                // blocks added both as track and as a curve endpoint.
                if (ordered.isEmpty() || !ordered.get(ordered.size() - 1).equals(pos)) {
                    ordered.add(pos);
                }
            }

            int start = 0;
            // A diagonal step moves one block in both x and z, so its Manhattan distance is 2
            // instead of 1.
            int axisStep = Math.abs(axis.field_1352) > 1.0E-6 && Math.abs(axis.field_1350) > 1.0E-6 ? 2 : 1;

            for (int i = 1; i < ordered.size(); i++) {
                class_2338 previous = ordered.get(i - 1);
                class_2338 current = ordered.get(i);
                int distance = Math.abs(current.method_10263() - previous.method_10263()) + Math.abs(current.method_10260() - previous.method_10260());
                // A gap of more than three steps ends the current lane, e.g. on axis (1, 0) the
                // blocks x = 0, 1, 2, 7 give distance 5 > 3, a lane from 0 to 2, and a new start
                // at 7; a single isolated block yields no lane.
                if (distance > axisStep * 3) {
                    class_2338 startPos = ordered.get(start);
                    if (!startPos.equals(previous)) {
                        // The heading is the angle of (-ax, az), e.g. axis (1, 0) gives -90
                        // degrees and (0, 1) gives 0, and Rotation8.get converts it into the
                        // lane's rotation value.
                        int rot8 = Rotation8.get(Math.toDegrees(Math.atan2(-axis.field_1352, axis.field_1350)));
                        class_243 startCenter = new class_243(startPos.method_10263() + 0.5, laneY, startPos.method_10260() + 0.5);
                        class_243 endCenter = new class_243(previous.method_10263() + 0.5, laneY, previous.method_10260() + 0.5);
                        lanes.add(new VDTrafficLane(tracksID, startCenter, endCenter, rot8, true));
                    }
                    start = i;
                } else if (splitPoints.contains(current) && i < ordered.size() - 1) {
                    class_2338 startPos = ordered.get(start);
                    if (!startPos.equals(current)) {
                        int rot8 = Rotation8.get(Math.toDegrees(Math.atan2(-axis.field_1352, axis.field_1350)));
                        class_243 startCenter = new class_243(startPos.method_10263() + 0.5, laneY, startPos.method_10260() + 0.5);
                        class_243 endCenter = new class_243(current.method_10263() + 0.5, laneY, current.method_10260() + 0.5);
                        lanes.add(new VDTrafficLane(tracksID, startCenter, endCenter, rot8, true));
                    }
                    start = i;
                }
            }

            // Emits the remaining run from the last start to the end of the line, unless that run
            // is a single block.
            if (!ordered.isEmpty()) {
                class_2338 startPos = ordered.get(start);
                class_2338 endPos = ordered.get(ordered.size() - 1);
                if (!startPos.equals(endPos)) {
                    int rot8 = Rotation8.get(Math.toDegrees(Math.atan2(-axis.field_1352, axis.field_1350)));
                    class_243 startCenter = new class_243(startPos.method_10263() + 0.5, laneY, startPos.method_10260() + 0.5);
                    class_243 endCenter = new class_243(endPos.method_10263() + 0.5, laneY, endPos.method_10260() + 0.5);
                    lanes.add(new VDTrafficLane(tracksID, startCenter, endCenter, rot8, true));
                }
            }
        }

        // A copy is cached so that later changes to the returned list do not alter the cache.
        if (cacheKey != null) {
            RAILWAY_LANES_CACHE.put(cacheKey, Triad.of(data.size(), hash, new ArrayList<>(lanes)));
        }
        return lanes;
    }

    private static String railwayCacheKey(class_1937 level, VDMemoryIDs tracksID) {
        String worldID = PTM.DATA.get(level).WORLD_ID;
        if (worldID == null || worldID.isBlank()) return null;

        class_2960 levelID = level.method_27983().method_29177();
        return worldID + ":" + levelID + ":" + tracksID.getID();
    }

    /**
     * Folds each entry into the hash by adding 31 * key hash + value hash, then XOR-ing in that
     * entry hash rotated left by the low four bits of the block's x; a null value counts as 0.
     */
    private static int railwayDataHash(ConcurrentHashMap<class_2338, String> data) {
        int hash = 1;
        for (Map.Entry<class_2338, String> entry : data.entrySet()) {
            int entryHash = entry.getKey().hashCode();
            String value = entry.getValue();
            entryHash = 31 * entryHash + (value == null ? 0 : value.hashCode());
            hash += entryHash;
            hash ^= Integer.rotateLeft(entryHash, entry.getKey().method_10263() & 0xF);
        }
        return hash;
    }
}
