/*
 * Finds routes over the lane network stored for a level, for walking, cycling, road vehicles and
 * track-bound vehicles, and leaves the result as an ordered list of lanes in paths. Each create
 * call first gets a lane graph from the static GRAPH_CACHE, which is rebuilt when the stored data
 * revision changes. It sets that graph as activeGraphCache so lanePoints reuses its point lists,
 * and returns early if PATH_CACHE already holds an answer for the same endpoints, mode, platforms
 * and revision. Otherwise it projects the start and end block positions onto nearby lanes to form
 * entry and exit candidates, runs Dijkstra over nodes (road modes) or over (node, incoming edge)
 * states (rails), walks the predecessor links back from the best end, and tidies the lanes before
 * storing them. startPlatform and endPlatform must be set before create, because they narrow the
 * candidates and are part of the cache key.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDSidewalkBlock;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.computing.Triad;
import com.lanravel.ptm2.engine.graphics.Colors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class RoadPath {
    /**
     * EPS is used both as a distance tolerance (samePoint, hasLane) and as a squared-length floor
     * (degenerate direction checks), so the two meanings share one value.
     */
    private static final double EPS = 0.000001d;
    /**
     * Grid that node coordinates are rounded to, so endpoints that differ by float noise map to
     * the same key; for example 12.34567 snaps to 12.346.
     */
    private static final double NODE_SNAP = 0.001d;
    /**
     * A turn costs TURN_PENALTY * (1 - cos) between the incoming and outgoing directions: 0 going
     * straight, 1.25 at a right angle, 1.875 at 120 degrees, which is the sharpest turn the rail
     * search accepts.
     */
    private static final double TURN_PENALTY = 1.25d;
    /**
     * Side length, in blocks, of the horizontal buckets that createGraphLanes uses to find nodes
     * lying on a lane without scanning every node.
     */
    private static final int NODE_CELL_SIZE = 16;
    /**
     * When PATH_CACHE grows past this size, cacheCurrentPath empties it completely before
     * inserting; nothing is evicted one entry at a time.
     */
    private static final int PATH_CACHE_LIMIT = 2048;
    /**
     * Rail edges are bucketed by the horizontal cell of their directed start; railEdgesNear scans
     * the 3x3 cells around a point, so every edge start within 4 blocks horizontally is returned.
     */
    private static final int RAIL_EDGE_CELL_SIZE = 4;
    /**
     * Shared by all instances and threads, keyed by graphCacheKey; an entry is replaced when
     * graphRevision no longer matches its stored revision.
     */
    private static final Map<String, GraphCache> GRAPH_CACHE = new ConcurrentHashMap<>();
    /**
     * Shared route cache keyed by every input that affects the result, including the graph
     * revision, so a data change makes old keys unreachable rather than deleting them.
     */
    private static final Map<PathCacheKey, CachedPath> PATH_CACHE = new ConcurrentHashMap<>();
    /**
     * Result of the last create call: the lanes in travel order, each paired with Colors.GREEN1.
     * create clears and refills this same list, and getPaths hands it out directly.
     */
    private final List<Pair<VDTrafficLane, Integer>> paths = new ArrayList<>();
    /**
     * Identity-keyed fallback for lanes not present in activeGraphCache, such as partial lanes
     * built during a search; it lives as long as this instance.
     */
    private final Map<VDTrafficLane, List<class_243>> lanePointsCache = new IdentityHashMap<>();
    private final TransportMode mode;
    private final class_1937 level;
    /**
     * Set at the start of each create call before any lanePoints call, so lanes of the cached
     * graph reuse the point lists built once by GraphCache.
     */
    private GraphCache activeGraphCache;
    public boolean logTramRouteFailed;
    /**
     * Optional platforms that must be assigned before create: startPlatform limits start
     * candidates to those inside it, endPlatform filters end matches and changes how the end
     * candidate is ranked.
     */
    public VDPlatform startPlatform;
    public VDPlatform endPlatform;

    /**
     * The mode fixes which lane types a non-rail graph is built from and is part of both cache
     * keys, so one instance always routes for a single mode.
     */
    public RoadPath(class_1937 level, TransportMode mode) {
        this.level = level;
        this.mode = mode;
    }

    public List<Pair<VDTrafficLane, Integer>> getPaths() {
        return paths;
    }

    /**
     * Empties both static caches for every world; the per-instance lanePointsCache is left as it
     * is.
     */
    public static void clearCaches() {
        GRAPH_CACHE.clear();
        PATH_CACHE.clear();
    }

    private boolean samePoint(class_243 a, class_243 b) {
        // Returns false when either point is null, so a missing endpoint never counts as a match.
        return a != null && b != null && a.method_1022(b) < EPS;
    }

    /**
     * Returns the lane as a polyline from start to end. It looks first in the active graph's point
     * lists, then in this instance's cache, and only then builds the list, caching the result. The
     * returned list is shared, so callers that reorder it (directedLane, the rail loop in create)
     * copy it first.
     */
    private List<class_243> lanePoints(VDTrafficLane lane) {
        if (lane == null || lane.getStart() == null || lane.getEnd() == null) return new ArrayList<>();
        if (activeGraphCache != null) {
            List<class_243> graphCached = activeGraphCache.lanePoints.get(lane);
            if (graphCached != null) return graphCached;
        }
        List<class_243> cached = lanePointsCache.get(lane);
        if (cached != null) return cached;

        int size = lane.elements == null ? 2 : lane.elements.size() + 2;
        List<class_243> points = new ArrayList<>(size);
        // A lane is treated as curved when it has more than two Bezier elements, or is a tram
        // track with any elements; other lanes are reduced to their two endpoints. Consecutive
        // elements closer than EPS are collapsed into one point.
        if (lane.elements != null && (lane.elements.size() > 2 || (lane.type == VDMemoryIDs.TRAM_TRACKS && !lane.elements.isEmpty()))) {
            for (BezierPoint element : lane.elements) {
                class_243 point = new class_243(element.getX(), element.getY(), element.getZ());
                if (points.isEmpty() || !samePoint(points.get(points.size() - 1), point)) points.add(point);
            }
        }
        if (points.isEmpty()) {
            points.add(lane.getStart());
            points.add(lane.getEnd());
            lanePointsCache.put(lane, points);
            return points;
        }
        // Makes sure the polyline begins at getStart and ends at getEnd even when the elements
        // stop short; for elements (1,0,0)..(9,0,0) on a lane from (0,0,0) to (10,0,0), both
        // endpoints are added.
        if (!samePoint(points.get(0), lane.getStart())) points.add(0, lane.getStart());
        if (!samePoint(points.get(points.size() - 1), lane.getEnd())) points.add(lane.getEnd());
        lanePointsCache.put(lane, points);
        return points;
    }

    /**
     * Closest point on segment a-b to p, with the projection clamped to the segment: for
     * a=(0,0,0), b=(10,0,0), p=(15,0,3) the raw t is 1.5, clamped to 1, giving b. A zero-length
     * segment returns a.
     */
    private class_243 nearestOnLane(class_243 p, class_243 a, class_243 b) {
        class_243 ab = b.method_1020(a);
        double len = ab.method_1027();
        if (len == 0.0D) return a;
        double t = (p.field_1352 - a.field_1352) * ab.field_1352 + (p.field_1351 - a.field_1351) * ab.field_1351 + (p.field_1350 - a.field_1350) * ab.field_1350;
        t /= len;
        t = Math.max(0.0D, Math.min(1.0D, t));
        return new class_243(a.field_1352 + ab.field_1352 * t, a.field_1351 + ab.field_1351 * t, a.field_1350 + ab.field_1350 * t);
    }

    /**
     * Returns (closest point on the lane, distance to it, index of the segment it lies on). Curved
     * lanes go through the polyline overload; straight lanes use their two endpoints and report
     * index 0. Example: lane (0,0,0)-(0,0,8) and point (2,0,3) give t = 24/64 = 0.375, the point
     * (0,0,3) and distance 2.
     */
    private Triad<class_243, Double, Integer> nearestLaneMatch(class_243 point, VDTrafficLane lane) {
        if (lane == null || lane.getStart() == null || lane.getEnd() == null) return null;
        if (lane.elements != null && (lane.elements.size() > 2 || (lane.type == VDMemoryIDs.TRAM_TRACKS && !lane.elements.isEmpty()))) return nearestLaneMatch(point, lanePoints(lane));

        class_243 a = lane.getStart();
        class_243 b = lane.getEnd();
        double abX = b.field_1352 - a.field_1352;
        double abY = b.field_1351 - a.field_1351;
        double abZ = b.field_1350 - a.field_1350;
        double len = abX * abX + abY * abY + abZ * abZ;
        double candidateX = a.field_1352;
        double candidateY = a.field_1351;
        double candidateZ = a.field_1350;

        if (len != 0.0D) {
            double t = (point.field_1352 - a.field_1352) * abX + (point.field_1351 - a.field_1351) * abY + (point.field_1350 - a.field_1350) * abZ;
            t /= len;
            t = Math.max(0.0D, Math.min(1.0D, t));
            candidateX = a.field_1352 + abX * t;
            candidateY = a.field_1351 + abY * t;
            candidateZ = a.field_1350 + abZ * t;
        }

        double dx = point.field_1352 - candidateX;
        double dy = point.field_1351 - candidateY;
        double dz = point.field_1350 - candidateZ;
        return Triad.of(new class_243(candidateX, candidateY, candidateZ), Math.sqrt(dx * dx + dy * dy + dz * dz), 0);
    }

    /**
     * Checks every consecutive pair of points and keeps the closest; because the comparison is
     * strict, the earliest segment wins a tie. The returned index is the first point of the
     * winning segment, which the partialLane methods use as the cut position. Fewer than two
     * points gives null.
     */
    private Triad<class_243, Double, Integer> nearestLaneMatch(class_243 point, List<class_243> points) {
        double bestDistance = Double.MAX_VALUE;
        double bestX = 0.0D;
        double bestY = 0.0D;
        double bestZ = 0.0D;
        int bestIndex = -1;
        for (int i = 0; i < points.size() - 1; i++) {
            class_243 a = points.get(i);
            class_243 b = points.get(i + 1);
            double abX = b.field_1352 - a.field_1352;
            double abY = b.field_1351 - a.field_1351;
            double abZ = b.field_1350 - a.field_1350;
            double len = abX * abX + abY * abY + abZ * abZ;
            double candidateX = a.field_1352;
            double candidateY = a.field_1351;
            double candidateZ = a.field_1350;

            if (len != 0.0D) {
                double t = (point.field_1352 - a.field_1352) * abX + (point.field_1351 - a.field_1351) * abY + (point.field_1350 - a.field_1350) * abZ;
                t /= len;
                t = Math.max(0.0D, Math.min(1.0D, t));
                candidateX = a.field_1352 + abX * t;
                candidateY = a.field_1351 + abY * t;
                candidateZ = a.field_1350 + abZ * t;
            }

            double dx = point.field_1352 - candidateX;
            double dy = point.field_1351 - candidateY;
            double dz = point.field_1350 - candidateZ;
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (bestIndex < 0 || distance < bestDistance) {
                bestDistance = distance;
                bestX = candidateX;
                bestY = candidateY;
                bestZ = candidateZ;
                bestIndex = i;
            }
        }

        return bestIndex < 0 ? null : Triad.of(new class_243(bestX, bestY, bestZ), bestDistance, bestIndex);
    }

    /**
     * Builds a new lane through the given points with snapped endpoints, keeping the source's type
     * (TRAFFIC_LANE when null), speed limit, timestamp, merging and transport. Lanes with elements
     * get one element per point, so interior points are kept unsnapped. Returns null for fewer
     * than two points.
     */
    private VDTrafficLane copyLane(VDTrafficLane lane, List<class_243> points) {
        if (lane == null || points.size() < 2) return null;
        class_243 start = snapped(points.get(0));
        class_243 end = snapped(points.get(points.size() - 1));
        VDMemoryIDs type = lane.type == null ? VDMemoryIDs.TRAFFIC_LANE : lane.type;
        VDTrafficLane result;
        if (lane.elements == null || lane.elements.isEmpty()) {
            result = new VDTrafficLane(type, start, end, lane.rot8, lane.overground);
        } else {
            List<BezierPoint> elements = new ArrayList<>(points.size());
            for (class_243 point : points) elements.add(new BezierPoint(point.field_1352, point.field_1351, point.field_1350));
            result = new VDTrafficLane(type, start, end, elements, lane.overground, lane.speedLimit);
            result.rot8 = lane.rot8;
        }
        result.speedLimit = lane.speedLimit;
        result.timestamp = lane.timestamp;
        // When the copy runs against the source lane's direction (negative dot product), as
        // reversed copies from directedLane do, rot8 is turned to its opposite; negative rot8
        // values are left untouched.
        if (result.rot8 >= 0 && result.direction().method_1026(lane.direction()) < 0.0D) result.rot8 = Rotation8.opposite(result.rot8);
        result.merging = lane.merging;
        result.transport = lane.transport;
        return result;
    }

    private VDTrafficLane partialLaneToEnd(VDTrafficLane lane, Triad<class_243, Double, Integer> match) {
        return partialLaneToEnd(lane, lanePoints(lane), match);
    }

    /**
     * Keeps the part of the lane after the match: the match point followed by the points after the
     * matched segment. With points P0..P4 and a match M on segment 1, the result runs M, P2, P3,
     * P4; if M coincides with P2, P2 is not added twice.
     */
    private VDTrafficLane partialLaneToEnd(VDTrafficLane lane, List<class_243> lanePoints, Triad<class_243, Double, Integer> match) {
        if (lane == null || match == null) return null;
        if (lanePoints.size() < 2) return null;
        List<class_243> points = new ArrayList<>(lanePoints.size() - match.getThird());
        points.add(match.getFirst());
        for (int i = match.getThird() + 1; i < lanePoints.size(); i++) {
            class_243 point = lanePoints.get(i);
            if (!samePoint(points.get(points.size() - 1), point)) points.add(point);
        }
        return copyLane(lane, points);
    }

    private VDTrafficLane partialLaneFromStart(VDTrafficLane lane, Triad<class_243, Double, Integer> match) {
        return partialLaneFromStart(lane, lanePoints(lane), match);
    }

    /**
     * Keeps the part of the lane before the match: the points up to the matched segment's start,
     * then the match point. With a match M on segment 1 of P0..P4, the result runs P0, P1, M.
     */
    private VDTrafficLane partialLaneFromStart(VDTrafficLane lane, List<class_243> lanePoints, Triad<class_243, Double, Integer> match) {
        if (lane == null || match == null) return null;
        if (lanePoints.size() < 2) return null;
        List<class_243> points = new ArrayList<>(match.getThird() + 2);
        for (int i = 0; i <= match.getThird(); i++) {
            class_243 point = lanePoints.get(i);
            if (points.isEmpty() || !samePoint(points.get(points.size() - 1), point)) points.add(point);
        }
        if (points.isEmpty() || !samePoint(points.get(points.size() - 1), match.getFirst())) points.add(match.getFirst());
        return copyLane(lane, points);
    }

    private double snap(double value) {
        // Rounds to the nearest multiple of NODE_SNAP, for example 3.14159 becomes 3.142.
        return Math.round(value / NODE_SNAP) * NODE_SNAP;
    }

    private class_243 snapped(class_243 pos) {
        if (pos == null) return null;
        return new class_243(snap(pos.field_1352), snap(pos.field_1351), snap(pos.field_1350));
    }

    /**
     * Packs the cell x into the high 32 bits and z into the low 32 bits; the mask stops a negative
     * z from setting the high bits, so x=1, z=-1 gives 0x00000001FFFFFFFF.
     */
    private long nodeCellKey(int x, int z) {
        return (((long) x) << 32) ^ (z & 0xffffffffL);
    }

    /**
     * Floor rather than truncation, so -0.5 falls in cell -1 and negative coordinates are not
     * folded into cell 0.
     */
    private int nodeCell(double value) {
        return (int) Math.floor(value / NODE_CELL_SIZE);
    }

    /**
     * Snaps the position and returns the first instance already stored for that snapped value, so
     * lanes that meet at one node end up holding the same object, which the graph maps key on. A
     * new value is stored as its own canonical form.
     */
    private class_243 canonicalNode(class_243 pos, Map<class_243, class_243> canonicalNodes) {
        if (pos == null) return null;
        class_243 snapped = snapped(pos);
        class_243 existing = canonicalNodes.get(snapped);
        if (existing != null) return existing;
        canonicalNodes.put(snapped, snapped);
        return snapped;
    }

    /**
     * Mutates the lane in place, replacing its start and end with canonical nodes; elements are
     * not changed. Returns the same lane, or null for a null lane.
     */
    private VDTrafficLane canonicalLane(VDTrafficLane lane, Map<class_243, class_243> canonicalNodes) {
        if (lane == null) return null;
        lane.start = canonicalNode(lane.getStart(), canonicalNodes);
        lane.end = canonicalNode(lane.getEnd(), canonicalNodes);
        return lane;
    }

    /**
     * Linear scan matching both endpoints within EPS in the same order; a lane running the
     * opposite way does not count as present.
     */
    private boolean hasLane(List<VDTrafficLane> lanes, class_243 s, class_243 e) {
        for (VDTrafficLane l : lanes) {
            if (l.getStart().method_1022(s) < EPS && l.getEnd().method_1022(e) < EPS) return true;
        }
        return false;
    }

    /**
     * Horizontal unit direction at one end of a lane. Straight lanes return lane.direction().
     * Curved lanes use the first non-degenerate segment from the start, or from the end when start
     * is false, flattened to y=0; if every segment is degenerate it falls back to
     * lane.direction().
     */
    private class_243 laneTangent(VDTrafficLane lane, boolean start) {
        if (lane.elements == null || (lane.elements.size() <= 2 && (lane.type != VDMemoryIDs.TRAM_TRACKS || lane.elements.isEmpty()))) return lane.direction();
        List<class_243> points = lanePoints(lane);
        if (start) {
            for (int i = 0; i < points.size() - 1; i++) {
                class_243 dir = points.get(i + 1).method_1020(points.get(i));
                if (dir.method_1027() >= EPS) return new class_243(dir.field_1352, 0.0D, dir.field_1350).method_1029();
            }
        } else {
            for (int i = points.size() - 1; i > 0; i--) {
                class_243 dir = points.get(i).method_1020(points.get(i - 1));
                if (dir.method_1027() >= EPS) return new class_243(dir.field_1352, 0.0D, dir.field_1350).method_1029();
            }
        }
        return lane.direction();
    }

    /**
     * For reversed travel (negative direction) the tangent is taken at the opposite physical end
     * and negated, so the vector follows the direction of travel.
     */
    private class_243 laneTangent(VDTrafficLane lane, int direction, boolean start) {
        if (direction >= 0) return laneTangent(lane, start);
        return laneTangent(lane, !start).method_1021(-1.0D);
    }

    private class_243 directedStart(VDTrafficLane lane, int direction) {
        // Direction values of 0 or more mean the lane is travelled start to end; negative values
        // mean end to start.
        return direction >= 0 ? lane.getStart() : lane.getEnd();
    }

    private class_243 directedEnd(VDTrafficLane lane, int direction) {
        return direction >= 0 ? lane.getEnd() : lane.getStart();
    }

    /**
     * Copies the shared point list before reversing it, then builds a fresh lane, so the cached
     * graph lane is never modified and copyLane can flip rot8 for the reversed copy.
     */
    private VDTrafficLane directedLane(VDTrafficLane lane, int direction) {
        List<class_243> points = new ArrayList<>(lanePoints(lane));
        if (direction < 0) Collections.reverse(points);
        return copyLane(lane, points);
    }

    private class_243 norm(class_243 v) {
        double ls = v.method_1027();
        // Vectors with squared length below 1e-6 are returned unchanged instead of normalized;
        // canConsolidate rejects them with its own length check.
        if (ls < 1.0e-6) return v;
        double inv = 1.0 / Math.sqrt(ls);
        return v.method_1021(inv);
    }

    /**
     * Ignores height, so (0,64,0) and (3,70,4) are 5 apart.
     */
    private double horizontalDistance(class_243 a, class_243 b) {
        double x = a.field_1352 - b.field_1352;
        double z = a.field_1350 - b.field_1350;
        return Math.sqrt(x * x + z * z);
    }

    /**
     * Decides whether nxt can be absorbed into the run that starts at origin, runs along unit
     * vector u and so far reaches lastT along u. Both lanes must be straight, non-merging, with
     * the same rot8, overground flag and transport; nxt must point within about 5.7 degrees of u
     * (dot at least 0.995).
     */
    private boolean canConsolidate(VDTrafficLane cur, VDTrafficLane nxt, class_243 origin, class_243 u, double lastT) {
        double dotMin = 0.995;
        double lateralEps = 1.0;
        double gapEps = 0.75;
        double overlapBack = 0.5;
        if (cur == null || nxt == null) return false;
        if (cur.merging || nxt.merging) return false;
        if (cur.isCurve() || nxt.isCurve()) return false;
        if (cur.rot8 != nxt.rot8) return false;
        if (cur.overground != nxt.overground) return false;
        if (cur.transport != nxt.transport) return false;

        class_243 nd = norm(nxt.direction());
        if (nd.method_1027() < 1.0e-6) return false;
        if (nd.method_1026(u) < dotMin) return false;

        class_243 ds = nxt.getStart().method_1020(origin);
        class_243 de = nxt.getEnd().method_1020(origin);
        double t0 = ds.method_1026(u);
        double t1 = de.method_1026(u);
        if (t1 < t0) {
            double tmp = t0;
            t0 = t1;
            t1 = tmp;
        }
        // The projected extent of nxt must overlap the window from lastT - 0.5 to lastT + 0.75:
        // with lastT = 10, a lane covering t 10.5 to 20 is accepted, while one starting at t = 11
        // leaves a gap of 1 and is rejected.
        if (t1 < lastT - overlapBack) return false;
        if (t0 > lastT + gapEps) return false;

        class_243 lat0 = ds.method_1020(u.method_1021(t0));
        class_243 lat1 = de.method_1020(u.method_1021(t1));
        // The squared offset of each endpoint from the run's line is compared with lateralEps, so
        // endpoints more than 1 block off the line stop consolidation.
        if (lat0.method_1027() > lateralEps) return false;
        if (lat1.method_1027() > lateralEps) return false;
        return true;
    }

    /**
     * Greedy single pass merging consecutive collinear lanes: the first lane of a run is kept and
     * its end is moved to the furthest point reached along u, and absorbed lanes are dropped. For
     * example (0,0,0)-(5,0,0) followed by (5,0,0)-(9,0,0) becomes one lane ending at (9,0,0).
     */
    private List<VDTrafficLane> consolidateCollinear(List<VDTrafficLane> lanes) {
        List<VDTrafficLane> out = new ArrayList<>();
        VDTrafficLane cur = null;
        class_243 origin = null;
        class_243 u = null;
        double lastT = 0.0;
        for (VDTrafficLane seg : lanes) {
            if (cur == null) {
                cur = seg;
                origin = cur.getStart();
                class_243 dir = cur.direction();
                double ls = dir.method_1027();
                // A lane with near-zero length has no direction to extend along, so it is emitted
                // on its own and the next lane starts a new run.
                if (ls < 1.0e-6) {
                    out.add(cur);
                    cur = null;
                    continue;
                }
                u = dir.method_1021(1.0 / Math.sqrt(ls));
                lastT = cur.getEnd().method_1020(origin).method_1026(u);
                continue;
            }

            if (!canConsolidate(cur, seg, origin, u, lastT)) {
                out.add(cur);
                cur = seg;
                origin = cur.getStart();
                class_243 dir = cur.direction();
                double ls = dir.method_1027();
                if (ls < 1.0e-6) {
                    out.add(cur);
                    cur = null;
                    continue;
                }
                u = dir.method_1021(1.0 / Math.sqrt(ls));
                lastT = cur.getEnd().method_1020(origin).method_1026(u);
                continue;
            }

            // The new end is rebuilt on the run's own line, so a small sideways offset of the
            // absorbed lane is flattened away; a shorter absorbed lane (tEnd not past lastT)
            // leaves the end where it is.
            double tEnd = seg.getEnd().method_1020(origin).method_1026(u);
            if (tEnd > lastT) {
                cur.end = new class_243(origin.field_1352 + u.field_1352 * tEnd, origin.field_1351 + u.field_1351 * tEnd, origin.field_1350 + u.field_1350 * tEnd);
                lastT = tEnd;
            }

            // Missing speed limit or timestamp on the run is filled from the absorbed lane; values
            // already set are kept.
            if (cur.speedLimit == 0) cur.speedLimit = seg.speedLimit;
            if (cur.timestamp == 0L) cur.timestamp = seg.timestamp;
        }

        if (cur != null) out.add(cur);
        return out;
    }

    /**
     * Returns the cached graph when its revision matches the current data revision, otherwise
     * builds and stores a new one. With no world ID there is no key, and a fresh uncached graph is
     * built on every call.
     */
    private GraphCache graphCache(boolean railPath) {
        String cacheKey = graphCacheKey(railPath);
        long revision = graphRevision(railPath);
        if (cacheKey == null) return new GraphCache(revision, createGraphLanes(railPath), railPath);

        GraphCache cached = GRAPH_CACHE.get(cacheKey);
        if (cached != null && cached.revision == revision) return cached;

        GraphCache graph = new GraphCache(revision, createGraphLanes(railPath), railPath);
        GRAPH_CACHE.put(cacheKey, graph);
        return graph;
    }

    private String graphCacheKey(boolean railPath) {
        String worldID = PTM.DATA.get(level).WORLD_ID;
        if (worldID == null || worldID.isBlank()) return null;
        // Rail graphs are keyed by traffic side rather than by mode, so every track-bound route on
        // one side of a level shares one graph; road graphs are keyed by the mode name.
        return worldID + ":" + level.method_27983().method_29177() + ":" + (railPath ? "TRAM:" + PTM.DATA.get(level).LEFT_TRAFFIC : mode.name());
    }

    /**
     * Combines the revisions of every data set a mode reads; for walking and cycling the first
     * revision is multiplied by 31 and the second added, so a change in either source changes the
     * result unless the two changes cancel.
     */
    private long graphRevision(boolean railPath) {
        if (railPath) return dataRevision(VDMemoryIDs.TRAM_TRACKS, true);
        return switch (mode) {
            case CAR, TAXI, TRANSPORT -> dataRevision(VDMemoryIDs.TRAFFIC_LANE, false);
            case WALK -> 31L * dataRevision(VDMemoryIDs.WALK_PATH, false) + dataRevision(VDMemoryIDs.SIDEWALK_BLOCK, true);
            case BICYCLE -> 31L * dataRevision(VDMemoryIDs.BICYCLE_PATH, false) + dataRevision(VDMemoryIDs.WALK_PATH, false);
        };
    }

    /**
     * Prefers the revision counter held in storage for this map; without one it falls back to the
     * entry count, so the revision then changes only when the number of entries changes.
     */
    private long dataRevision(VDMemoryIDs mapID, boolean blocks) {
        Long revision = PTM.VD_STORAGE.get(level).CACHE.get(mapID.getID());
        if (revision != null) return revision;
        return blocks ? VDStorageHandler.getBlocks(level, mapID).size() : VDStorageHandler.getAll(level, mapID).size();
    }

    /**
     * Collects the lanes a mode may use as snapped copies with canonical endpoints, then splits
     * straight lanes wherever another lane's node lies on them, so junctions in the middle of a
     * lane become graph nodes. Rail graphs use the tram tracks; walking uses walk paths plus links
     * between sidewalk blocks; cycling uses bicycle and walk paths.
     */
    private List<VDTrafficLane> createGraphLanes(boolean railPath) {
        Collection<String> selected = Collections.emptyList();
        Collection<String> selected2 = Collections.emptyList();
        Map<class_243, class_243> canonicalNodes = new HashMap<>();
        List<VDTrafficLane> lanes = new ArrayList<>();

        if (railPath) {
            List<VDTrafficLane> railLanes = RailUtils.railwayLanes(level, VDMemoryIDs.TRAM_TRACKS);
            for (VDTrafficLane railLane : railLanes) {
                if (railLane.getStart() == null || railLane.getEnd() == null) continue;
                List<class_243> railPoints = lanePoints(railLane);
                // Copies are used so canonicalLane, which rewrites endpoints, changes the copy and
                // not the lane held by the source.
                VDTrafficLane copy = copyLane(railLane, railPoints);
                if (copy == null) continue;
                VDTrafficLane lane = canonicalLane(copy, canonicalNodes);
                lanes.add(lane);
            }
        } else {
            switch (mode) {
                case CAR, TAXI, TRANSPORT -> selected = VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LANE).values();
                case WALK -> {
                    selected = VDStorageHandler.getAll(level, VDMemoryIDs.WALK_PATH).values();
                    Map<class_2338, VDSidewalkBlock> sidewalks = new HashMap<>();
                    for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlocks(level, VDMemoryIDs.SIDEWALK_BLOCK).entrySet()) {
                        if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
                        VDSidewalkBlock sidewalk = new VDSidewalkBlock(entry.getValue());
                        if (sidewalk.topLayer) sidewalks.put(entry.getKey(), sidewalk);
                    }
                    // Link each top-layer sidewalk block to its +X and +Z neighbours, one step up or down allowed
                    int[][] directions = {{1, 0}, {0, 1}};
                    for (Map.Entry<class_2338, VDSidewalkBlock> entry : sidewalks.entrySet()) {
                        class_2338 pos = entry.getKey();
                        VDSidewalkBlock sidewalk = entry.getValue();
                        // The walking node sits at the block's horizontal center, on top of the
                        // block: half a block up for a slab, a full block up otherwise.
                        class_243 start = new class_243(pos.method_10263() + 0.5D, pos.method_10264() + (sidewalk.slab ? 0.5D : 1.0D), pos.method_10260() + 0.5D);
                        for (int[] direction : directions) {
                            for (int y = -1; y <= 1; y++) {
                                class_2338 nextPos = pos.method_10069(direction[0], y, direction[1]);
                                VDSidewalkBlock nextSidewalk = sidewalks.get(nextPos);
                                if (nextSidewalk == null) continue;
                                class_243 end = new class_243(nextPos.method_10263() + 0.5D, nextPos.method_10264() + (nextSidewalk.slab ? 0.5D : 1.0D), nextPos.method_10260() + 0.5D);
                                // Graph edges are one-way (outgoing is keyed by start), so each
                                // sidewalk link is added in both directions; rot8 -1 means
                                // copyLane never flips these lanes.
                                lanes.add(canonicalLane(new VDTrafficLane(VDMemoryIDs.WALK_PATH, start, end, -1, true), canonicalNodes));
                                lanes.add(canonicalLane(new VDTrafficLane(VDMemoryIDs.WALK_PATH, end, start, -1, true), canonicalNodes));
                            }
                        }
                    }
                }
                case BICYCLE -> {
                    selected = VDStorageHandler.getAll(level, VDMemoryIDs.BICYCLE_PATH).values();
                    selected2 = VDStorageHandler.getAll(level, VDMemoryIDs.WALK_PATH).values();
                }
            }

            for (String laneKey : selected) {
                if (laneKey == null || laneKey.isEmpty()) continue;
                VDTrafficLane lane = VDUtils.cachedTrafficLane(laneKey);
                if (lane.getStart() == null || lane.getEnd() == null) continue;
                VDTrafficLane copy = copyLane(lane, lanePoints(lane));
                if (copy != null) lanes.add(canonicalLane(copy, canonicalNodes));
            }

            for (String laneKey : selected2) {
                if (laneKey == null || laneKey.isEmpty()) continue;
                VDTrafficLane lane = VDUtils.cachedTrafficLane(laneKey);
                if (lane.getStart() == null || lane.getEnd() == null) continue;
                VDTrafficLane copy = copyLane(lane, lanePoints(lane));
                if (copy != null) lanes.add(canonicalLane(copy, canonicalNodes));
            }
        }

        // Indexes each distinct canonical node by its 16-block horizontal cell, so the splitting
        // step only examines nodes in cells covering a lane's bounding box.
        Set<class_243> nodes = new HashSet<>();
        for (VDTrafficLane lane : lanes) {
            nodes.add(lane.getStart());
            nodes.add(lane.getEnd());
        }
        Map<Long, List<class_243>> nodesByCell = new HashMap<>();
        for (class_243 node : nodes) {
            if (node == null) continue;
            nodesByCell.computeIfAbsent(nodeCellKey(nodeCell(node.field_1352), nodeCell(node.field_1350)), key -> new ArrayList<>()).add(node);
        }

        // Split straight lanes at every node lying on them so junctions connect
        List<VDTrafficLane> split = new ArrayList<>();
        for (VDTrafficLane lane : lanes) {
            // Merging lanes, curves and tram tracks with elements are kept whole; only straight
            // lanes are split.
            if (lane.merging || lane.isCurve() || (lane.type == VDMemoryIDs.TRAM_TRACKS && lane.elements != null && !lane.elements.isEmpty())) {
                split.add(lane);
                continue;
            }
            class_243 baseStart = lane.getStart();
            class_243 baseEnd = lane.getEnd();
            class_243 diff = baseEnd.method_1020(baseStart);
            double diffLenSqr = diff.method_1027();
            if (diffLenSqr < EPS) {
                split.add(lane);
                continue;
            }
            List<class_243> pts = new ArrayList<>();
            pts.add(baseStart);
            // The bounding box is widened by 1 block on each side before being turned into cells,
            // so nodes just outside it in a neighbouring cell are still tested by posOnLine.
            int minCellX = nodeCell(Math.min(baseStart.field_1352, baseEnd.field_1352) - 1.0D);
            int maxCellX = nodeCell(Math.max(baseStart.field_1352, baseEnd.field_1352) + 1.0D);
            int minCellZ = nodeCell(Math.min(baseStart.field_1350, baseEnd.field_1350) - 1.0D);
            int maxCellZ = nodeCell(Math.max(baseStart.field_1350, baseEnd.field_1350) + 1.0D);
            for (int cellX = minCellX; cellX <= maxCellX; cellX++) {
                for (int cellZ = minCellZ; cellZ <= maxCellZ; cellZ++) {
                    List<class_243> cellNodes = nodesByCell.get(nodeCellKey(cellX, cellZ));
                    if (cellNodes == null) continue;
                    for (class_243 p : cellNodes) {
                        if (p.equals(baseStart) || p.equals(baseEnd)) continue;
                        if (lane.posOnLine(p, true)) pts.add(p);
                    }
                }
            }
            pts.add(baseEnd);

            // Orders the lane's endpoints and the nodes on it by projection parameter t (0 at
            // start, 1 at end). For a lane from x=0 to x=10 with nodes at x=7 and x=3 the order is
            // 0, 3, 7, 10, giving segments 0-3, 3-7 and 7-10.
            List<Pair<Double, class_243>> projected = new ArrayList<>();
            for (class_243 p : pts) {
                class_243 proj = nearestOnLane(p, baseStart, baseEnd);
                double t = (proj.field_1352 - baseStart.field_1352) * diff.field_1352 + (proj.field_1351 - baseStart.field_1351) * diff.field_1351 + (proj.field_1350 - baseStart.field_1350) * diff.field_1350;
                t /= diffLenSqr;
                projected.add(Pair.of(t, proj));
            }
            projected.sort(Comparator.comparingDouble(Pair::getFirst));
            List<class_243> ordered = new ArrayList<>();
            for (Pair<Double, class_243> entry : projected) {
                class_243 proj = entry.getSecond();
                // Projected points within EPS of the previous one are dropped, so a node lying on
                // the lane's own end yields no zero-length segment.
                if (ordered.isEmpty() || ordered.get(ordered.size() - 1).method_1022(proj) >= EPS) ordered.add(proj);
            }
            for (int i = 0; i < ordered.size() - 1; i++) {
                // Projections are snapped and canonicalized again, so each split point becomes the
                // same object as the node it came from and the segments connect to the lanes that
                // meet there.
                class_243 a = canonicalNode(ordered.get(i), canonicalNodes);
                class_243 b = canonicalNode(ordered.get(i + 1), canonicalNodes);
                if (a.method_1022(b) < EPS) continue;
                // Split segments carry no elements or merging flag; they keep type, rot8, speed
                // limit, timestamp and transport.
                VDTrafficLane seg = new VDTrafficLane(lane.type == null ? VDMemoryIDs.TRAFFIC_LANE : lane.type, a, b, lane.rot8, lane.overground);
                seg.speedLimit = lane.speedLimit;
                seg.timestamp = lane.timestamp;
                seg.rot8 = lane.rot8;
                seg.transport = lane.transport;
                split.add(canonicalLane(seg, canonicalNodes));
            }
        }

        return split;
    }

    public RoadPath create(class_2338 from, class_2338 to) {
        // Without a vehicle type the route never requires tracks.
        return create(from, to, null);
    }

    public RoadPath create(class_2338 from, class_2338 to, VehicleTypes vehicleType) {
        return create(from, to, vehicleType, null);
    }

    public RoadPath create(class_2338 from, class_2338 to, VehicleTypes vehicleType, class_243 startDirection) {
        // TRAM, RAILWAY_TRAIN, METRO_TRAIN and MONORAIL route over track lanes; every other type
        // uses the mode's road graph.
        boolean requiresTracks = vehicleType == VehicleTypes.TRAM || vehicleType == VehicleTypes.RAILWAY_TRAIN || vehicleType == VehicleTypes.METRO_TRAIN || vehicleType == VehicleTypes.MONORAIL;
        return create(from, to, vehicleType, startDirection, requiresTracks);
    }

    /**
     * Computes the route and stores it in paths, returning this for chaining. The same instance
     * can be reused, but activeGraphCache and paths are overwritten on each call.
     */
    public RoadPath create(class_2338 from, class_2338 to, VehicleTypes vehicleType, class_243 startDirection, boolean requiresTracks) {
        boolean railPath = requiresTracks;
        boolean leftTraffic = PTM.DATA.get(level).LEFT_TRAFFIC;
        GraphCache graph = graphCache(railPath);
        activeGraphCache = graph;
        // The key includes the graph revision, so a hit is valid only while the data it was
        // computed from is unchanged; a hit copies the cached pairs into paths.
        PathCacheKey cacheKey = pathCacheKey(from, to, vehicleType, startDirection, railPath, graph.revision);
        CachedPath cachedPath = PATH_CACHE.get(cacheKey);
        if (cachedPath != null) {
            paths.clear();
            paths.addAll(cachedPath.copy());
            return this;
        }

        // Seeding the map with the graph's nodes makes partial lanes built below snap onto the
        // same node instances the graph uses, so their end nodes can be found in outgoing and in
        // the search maps.
        Map<class_243, class_243> canonicalNodes = new HashMap<>();
        // A separate list, so entry lanes added later do not change the cached graph's lane list.
        List<VDTrafficLane> lanes = new ArrayList<>(graph.lanes);
        for (VDTrafficLane lane : lanes) {
            if (lane.getStart() != null) canonicalNodes.put(lane.getStart(), lane.getStart());
            if (lane.getEnd() != null) canonicalNodes.put(lane.getEnd(), lane.getEnd());
        }

        class_243 startPos = Converter.toVec(from);
        class_243 endPos = Converter.toVec(to);
        // The required heading is flattened and normalized; a null or near-zero vector means no
        // heading constraint.
        class_243 requiredStartDirection = startDirection == null || startDirection.method_1027() < EPS ? null : new class_243(startDirection.field_1352, 0.0D, startDirection.field_1350).method_1029();

        double minStart = Double.MAX_VALUE;
        double minStartEnd = Double.MAX_VALUE;
        double minEnd = Double.MAX_VALUE;
        class_243 startNode = null;
        List<Triad<Double, class_243, VDTrafficLane>> startCandidates = new ArrayList<>();
        List<Triad<Double, class_243, VDTrafficLane>> endCandidates = new ArrayList<>();
        List<Triad<Double, Double, VDTrafficLane>> directRailCandidates = new ArrayList<>();
        Map<Triad<Double, class_243, VDTrafficLane>, Double> railCandidateSidePenalties = new IdentityHashMap<>();
        Map<VDTrafficLane, Double> directRailSidePenalties = new IdentityHashMap<>();

        for (VDTrafficLane lane : lanes) {
            // Each track lane is tried in both travel directions, since rails can be driven either
            // way.
            if (railPath) {
                List<class_243> lanePoints = lanePoints(lane);
                for (int direction = 1; direction >= -1; direction -= 2) {
                    List<class_243> directedPoints = new ArrayList<>(lanePoints);
                    if (direction < 0) Collections.reverse(directedPoints);
                    // Index 0 holds the forward edge and index 1 the reversed edge, matching
                    // GraphCache's layout.
                    RailEdge sourceEdge = graph.railEdges.get(lane)[direction > 0 ? 0 : 1];
                    // Penalize running on the track whose parallel companion lies on the wrong side for the traffic side
                    double sidePenalty = sourceEdge.hasParallel && leftTraffic != sourceEdge.companionRight ? 16.0D : 0.0D;

                    Triad<class_243, Double, Integer> endMatch = nearestLaneMatch(endPos, directedPoints);
                    // An end match on rails is kept when there is no end platform, when it lies
                    // inside the platform, or when it is within 18 of it as measured by
                    // VDUtils.distanceToPlatform.
                    if (endMatch != null && (endPlatform == null || endPlatform.isInside(endMatch.getFirst().field_1352, endMatch.getFirst().field_1350) || VDUtils.distanceToPlatform(endPlatform, endMatch.getFirst()) <= 18.0D)) {
                        double candidateEndDistance = horizontalDistance(endPos, endMatch.getFirst());
                        if (candidateEndDistance < minEnd) minEnd = candidateEndDistance;

                        class_243 directedStart = directedPoints.get(0);
                        class_243 directedEnd = directedPoints.get(directedPoints.size() - 1);
                        Triad<Double, class_243, VDTrafficLane> endCandidate;
                        // A match on an end of the directed lane becomes a node-only candidate;
                        // otherwise the candidate is anchored at the directed start node and
                        // carries the partial lane up to the match as its exit lane.
                        if (samePoint(endMatch.getFirst(), directedStart)) {
                            endCandidate = Triad.of(candidateEndDistance, directedStart, null);
                        } else if (samePoint(endMatch.getFirst(), directedEnd)) {
                            endCandidate = Triad.of(candidateEndDistance, directedEnd, null);
                        } else {
                            endCandidate = Triad.of(candidateEndDistance, directedStart, canonicalLane(partialLaneFromStart(lane, directedPoints, endMatch), canonicalNodes));
                        }
                        endCandidates.add(endCandidate);
                        railCandidateSidePenalties.put(endCandidate, sidePenalty);
                    }

                    // The entry lane runs from the match to the lane's directed end, so its end is
                    // the node where the search begins.
                    Triad<class_243, Double, Integer> startMatch = nearestLaneMatch(startPos, directedPoints);
                    if (startMatch == null) continue;
                    VDTrafficLane candidateEntryLane = canonicalLane(partialLaneToEnd(lane, directedPoints, startMatch), canonicalNodes);
                    class_243 candidateStartNode = candidateEntryLane == null ? directedPoints.get(directedPoints.size() - 1) : candidateEntryLane.getEnd();
                    class_243 candidateDirection = candidateEntryLane == null ? laneTangent(lane, direction, true) : candidateEntryLane.direction();
                    // Start options heading more than 120 degrees away from the required direction
                    // (cosine below -0.5) are discarded.
                    if (requiredStartDirection != null && candidateDirection.method_1027() >= EPS) {
                        double startCos = Math.max(-1.0D, Math.min(1.0D, new class_243(candidateDirection.field_1352, 0.0D, candidateDirection.field_1350).method_1029().method_1026(requiredStartDirection)));
                        if (startCos < -0.5D) continue;
                    }

                    double candidateStartDistance = horizontalDistance(startPos, startMatch.getFirst());
                    double candidateStartEnd = candidateStartNode == null ? Double.MAX_VALUE : candidateStartNode.method_1022(endPos);
                    if (candidateStartNode != null) {
                        Triad<Double, class_243, VDTrafficLane> startCandidate = Triad.of(candidateStartDistance, candidateStartNode, candidateEntryLane);
                        startCandidates.add(startCandidate);
                        railCandidateSidePenalties.put(startCandidate, sidePenalty);
                    }
                    // Among equally close starts, the one whose node is closer to the destination
                    // becomes startNode.
                    if (candidateStartNode != null && (candidateStartDistance < minStart || (Math.abs(candidateStartDistance - minStart) < EPS && candidateStartEnd < minStartEnd))) {
                        minStart = candidateStartDistance;
                        minStartEnd = candidateStartEnd;
                        startNode = candidateStartNode;
                    }
                    // When both matches fall on this directed lane, progress is the arc length
                    // from the first point to each match. For points x=0, 10, 20 with the start at
                    // x=4 and the end at x=15, progress is 4 and 15, giving a direct lane through
                    // 4, 10 and 15.
                    if (endMatch != null) {
                        // Start and end lie on the same track: allow a direct route if the end comes after the start
                        double startProgress = 0.0D;
                        for (int i = 0; i < startMatch.getThird(); i++) startProgress += directedPoints.get(i).method_1022(directedPoints.get(i + 1));
                        startProgress += directedPoints.get(startMatch.getThird()).method_1022(startMatch.getFirst());
                        double endProgress = 0.0D;
                        for (int i = 0; i < endMatch.getThird(); i++) endProgress += directedPoints.get(i).method_1022(directedPoints.get(i + 1));
                        endProgress += directedPoints.get(endMatch.getThird()).method_1022(endMatch.getFirst());
                        if (endProgress > startProgress + EPS) {
                            double candidateEndDistance = horizontalDistance(endPos, endMatch.getFirst());
                            List<class_243> directPoints = new ArrayList<>();
                            directPoints.add(startMatch.getFirst());
                            for (int i = startMatch.getThird() + 1; i <= endMatch.getThird(); i++) {
                                class_243 point = directedPoints.get(i);
                                if (!samePoint(directPoints.get(directPoints.size() - 1), point)) directPoints.add(point);
                            }
                            if (!samePoint(directPoints.get(directPoints.size() - 1), endMatch.getFirst())) directPoints.add(endMatch.getFirst());
                            VDTrafficLane directLane = canonicalLane(copyLane(lane, directPoints), canonicalNodes);
                            if (directLane != null) {
                                directRailCandidates.add(Triad.of(candidateStartDistance, candidateEndDistance, directLane));
                                directRailSidePenalties.put(directLane, sidePenalty);
                            }
                        }
                    }
                }
                continue;
            }

            // Road lanes are one-way, so each is matched only in its stored direction.
            Triad<class_243, Double, Integer> startMatch = nearestLaneMatch(startPos, lane);
            if (startMatch == null) continue;
            class_243 candidateStartNode;
            VDTrafficLane candidateEntryLane;
            // Starting exactly on a lane endpoint needs no entry lane: the node itself is the
            // start.
            if (samePoint(startMatch.getFirst(), lane.getStart())) {
                candidateStartNode = lane.getStart();
                candidateEntryLane = null;
            } else if (samePoint(startMatch.getFirst(), lane.getEnd())) {
                candidateStartNode = lane.getEnd();
                candidateEntryLane = null;
            } else {
                candidateEntryLane = canonicalLane(partialLaneToEnd(lane, startMatch), canonicalNodes);
                candidateStartNode = candidateEntryLane == null ? lane.getEnd() : candidateEntryLane.getEnd();
            }
            class_243 candidateDirection = candidateEntryLane == null ? lane.direction() : candidateEntryLane.direction();
            boolean validStartDirection = true;
            if (requiredStartDirection != null && candidateDirection.method_1027() >= EPS) {
                double startCos = Math.max(-1.0D, Math.min(1.0D, new class_243(candidateDirection.field_1352, 0.0D, candidateDirection.field_1350).method_1029().method_1026(requiredStartDirection)));
                if (startCos < -0.5D) validStartDirection = false;
            }
            double candidateStartEnd = candidateStartNode == null ? Double.MAX_VALUE : candidateStartNode.method_1022(endPos);
            double candidateStartDistance = horizontalDistance(startPos, startMatch.getFirst());
            if (candidateStartNode != null && validStartDirection && candidateStartDistance < minStart) {
                minStart = candidateStartDistance;
                minStartEnd = candidateStartEnd;
                startNode = candidateStartNode;
            }
            if (candidateStartNode != null && validStartDirection) startCandidates.add(Triad.of(candidateStartDistance, candidateStartNode, candidateEntryLane));

            Triad<class_243, Double, Integer> endMatch = nearestLaneMatch(endPos, lane);
            // Road end matches outside the end platform are dropped, with no distance allowance.
            if (endMatch == null || (endPlatform != null && !endPlatform.isInside(endMatch.getFirst().field_1352, endMatch.getFirst().field_1350))) continue;
            double candidateEndDistance = horizontalDistance(endPos, endMatch.getFirst());
            if (candidateEndDistance < minEnd) minEnd = candidateEndDistance;
            if (samePoint(endMatch.getFirst(), lane.getStart())) {
                endCandidates.add(Triad.of(candidateEndDistance, lane.getStart(), null));
            } else if (samePoint(endMatch.getFirst(), lane.getEnd())) {
                endCandidates.add(Triad.of(candidateEndDistance, lane.getEnd(), null));
            } else {
                // A match in the middle of a lane is anchored at the lane's start node and carries
                // the part of the lane up to the match as exit lane.
                endCandidates.add(Triad.of(candidateEndDistance, lane.getStart(), canonicalLane(partialLaneFromStart(lane, endMatch), canonicalNodes)));
            }
        }

        // Keeps only start candidates whose entry point (the entry lane's start, else the node) is
        // inside startPlatform, and recomputes the best start among them; if none is inside, the
        // unrestricted candidates stay.
        if (startPlatform != null) {
            List<Triad<Double, class_243, VDTrafficLane>> platformStartCandidates = new ArrayList<>();
            double platformMinStart = Double.MAX_VALUE;
            double platformMinStartEnd = Double.MAX_VALUE;
            class_243 platformStartNode = null;

            for (Triad<Double, class_243, VDTrafficLane> candidate : startCandidates) {
                VDTrafficLane candidateLane = candidate.getThird();
                class_243 candidatePoint = candidateLane != null && candidateLane.getStart() != null ? candidateLane.getStart() : candidate.getSecond();
                if (candidatePoint == null || !startPlatform.isInside(candidatePoint.field_1352, candidatePoint.field_1350)) continue;

                platformStartCandidates.add(candidate);
                double candidateStartEnd = candidate.getSecond() == null ? Double.MAX_VALUE : candidate.getSecond().method_1022(endPos);
                if (candidate.getFirst() < platformMinStart || (Math.abs(candidate.getFirst() - platformMinStart) < EPS && candidateStartEnd < platformMinStartEnd)) {
                    platformMinStart = candidate.getFirst();
                    platformMinStartEnd = candidateStartEnd;
                    platformStartNode = candidate.getSecond();
                }
            }

            if (!platformStartCandidates.isEmpty()) {
                startCandidates = platformStartCandidates;
                minStart = platformMinStart;
                minStartEnd = platformMinStartEnd;
                startNode = platformStartNode;
            }
        }

        // Candidates more than 96 blocks away are dropped, as are those more than the tolerance
        // beyond the best; for road mode with a best start of 3, starts up to 11 survive, and a
        // required heading narrows the start tolerance to 1.
        double range = 96.0D;
        List<Triad<Double, class_243, VDTrafficLane>> filteredStartCandidates = new ArrayList<>();
        double railCandidateTolerance = railPath ? 16.0D : 8.0D;
        double startCandidateTolerance = requiredStartDirection == null ? railCandidateTolerance : 1.0D;
        for (Triad<Double, class_243, VDTrafficLane> candidate : startCandidates) {
            if (candidate.getFirst() > range) continue;
            if (candidate.getFirst() > minStart + startCandidateTolerance) continue;
            filteredStartCandidates.add(candidate);
        }
        startCandidates = filteredStartCandidates;

        List<Triad<Double, class_243, VDTrafficLane>> filteredEndCandidates = new ArrayList<>();
        for (Triad<Double, class_243, VDTrafficLane> candidate : endCandidates) {
            if (candidate.getFirst() > range) continue;
            if (candidate.getFirst() > minEnd + railCandidateTolerance) continue;
            filteredEndCandidates.add(candidate);
        }
        endCandidates = filteredEndCandidates;

        // A same-track route is taken without any search when one is eligible. Its score adds both
        // offsets, the straight distance between its endpoints and any side penalty, and the
        // lowest score becomes the whole path.
        if (railPath && !directRailCandidates.isEmpty()) {
            VDTrafficLane bestDirectLane = null;
            double bestDirectDistance = Double.POSITIVE_INFINITY;
            for (Triad<Double, Double, VDTrafficLane> candidate : directRailCandidates) {
                VDTrafficLane lane = candidate.getThird();
                if (lane == null || lane.getStart() == null || lane.getEnd() == null) continue;
                double sidePenalty = directRailSidePenalties.getOrDefault(lane, 0.0D);
                boolean eligible = candidate.getFirst() <= range
                        && candidate.getFirst() <= minStart + railCandidateTolerance
                        && candidate.getSecond() <= range
                        && candidate.getSecond() <= minEnd + railCandidateTolerance;
                double distance = candidate.getFirst() + candidate.getSecond() + lane.getStart().method_1022(lane.getEnd()) + sidePenalty;
                if (eligible && distance < bestDirectDistance) {
                    bestDirectDistance = distance;
                    bestDirectLane = lane;
                }
            }
            if (bestDirectLane != null) {
                paths.clear();
                paths.add(Pair.of(bestDirectLane, Colors.GREEN1));
                cacheCurrentPath(cacheKey);
                return this;
            }
        }

        // Without a start or an end candidate no search runs.
        if (startCandidates.isEmpty() || endCandidates.isEmpty()) {
            cacheCurrentPath(cacheKey);
            return this;
        }

        for (Triad<Double, class_243, VDTrafficLane> candidate : startCandidates) {
            VDTrafficLane candidateEntryLane = candidate.getThird();
            if (candidateEntryLane != null && !hasLane(lanes, candidateEntryLane.getStart(), candidateEntryLane.getEnd())) lanes.add(candidateEntryLane);
        }

        if (railPath) {
            // Dijkstra over (node, incoming edge) states so that reversing and sharp turns can be rejected
            PriorityQueue<Pair<Pair<class_243, Pair<VDTrafficLane, Integer>>, Double>> railPq = new PriorityQueue<>(Comparator.comparingDouble(Pair::getSecond));
            Map<Pair<class_243, Pair<VDTrafficLane, Integer>>, Double> railDist = new HashMap<>();
            Map<Pair<class_243, Pair<VDTrafficLane, Integer>>, Pair<class_243, Pair<VDTrafficLane, Integer>>> railPrev = new HashMap<>();

            // Each seed costs its horizontal offset plus its side penalty plus the entry lane's
            // length, and records the entry lane as its incoming edge so the first turn is
            // measured from it.
            for (Triad<Double, class_243, VDTrafficLane> candidate : startCandidates) {
                class_243 candidateStartNode = candidate.getSecond();
                if (candidateStartNode == null) continue;
                double candidateCost = candidate.getFirst() + railCandidateSidePenalties.getOrDefault(candidate, 0.0D);
                VDTrafficLane candidateEntryLane = candidate.getThird();
                Pair<VDTrafficLane, Integer> candidatePreviousEdge = null;
                if (candidateEntryLane != null) {
                    candidateCost += candidateEntryLane.getStart().method_1022(candidateEntryLane.getEnd());
                    candidatePreviousEdge = Pair.of(candidateEntryLane, 1);
                }
                Pair<class_243, Pair<VDTrafficLane, Integer>> state = Pair.of(candidateStartNode, candidatePreviousEdge);
                // A seed is skipped unless it is cheaper than one already stored for the same
                // state.
                if (candidateCost + EPS >= railDist.getOrDefault(state, Double.POSITIVE_INFINITY)) continue;
                railDist.put(state, candidateCost);
                railPq.add(Pair.of(state, candidateCost));
            }

            while (!railPq.isEmpty()) {
                Pair<Pair<class_243, Pair<VDTrafficLane, Integer>>, Double> p = railPq.poll();
                Pair<class_243, Pair<VDTrafficLane, Integer>> state = p.getFirst();
                class_243 u = state.getFirst();
                double du = p.getSecond();
                // Entries made obsolete by a cheaper later push are skipped instead of being
                // removed from the queue.
                if (du > railDist.getOrDefault(state, Double.POSITIVE_INFINITY) + EPS) continue;
                Pair<VDTrafficLane, Integer> previousEdge = state.getSecond();

                for (RailEdge railEdge : graph.railEdgesNear(u)) {
                    VDTrafficLane e = railEdge.lane;
                    int direction = railEdge.direction;
                    class_243 edgeStart = railEdge.start;
                    // An edge may be taken when its start lies within the snap tolerance of u,
                    // which lets tracks whose ends almost meet connect; the gap is added to the
                    // cost below.
                    if (edgeStart.method_1022(u) > 1.6600009999999998D) continue;
                    class_243 v = railEdge.end;
                    if (previousEdge != null) {
                        class_243 previousStart = directedStart(previousEdge.getFirst(), previousEdge.getSecond());
                        // Edges leading back to near where the incoming edge began are refused,
                        // which keeps the search from reversing onto the opposite direction of the
                        // same track.
                        if (v.method_1022(previousStart) <= 1.6600009999999998D) continue;
                    }

                    double seg = edgeStart.method_1022(v) + u.method_1022(edgeStart);
                    double penalty = 0.0D;
                    if (previousEdge != null) {
                        class_243 a1 = laneTangent(previousEdge.getFirst(), previousEdge.getSecond(), false);
                        class_243 a2 = laneTangent(e, direction, true);
                        // Turns sharper than 120 degrees are refused; otherwise the penalty grows
                        // from 0 when straight to 1.875 at the limit.
                        double cos = Math.max(-1.0D, Math.min(1.0D, a1.method_1029().method_1026(a2.method_1029())));
                        if (cos < -0.5D) continue;
                        penalty = TURN_PENALTY * (1.0D - cos);
                    }
                    // Running on a track whose parallel companion lies on the side given by
                    // companionRight, when that does not match leftTraffic, costs an extra 16.
                    if (railEdge.hasParallel && leftTraffic != railEdge.companionRight) penalty += 16.0D;

                    double nd = du + seg + penalty;
                    Pair<VDTrafficLane, Integer> edge = Pair.of(e, direction);
                    Pair<class_243, Pair<VDTrafficLane, Integer>> nextState = Pair.of(v, edge);
                    if (nd + EPS < railDist.getOrDefault(nextState, Double.POSITIVE_INFINITY)) {
                        railDist.put(nextState, nd);
                        railPrev.put(nextState, state);
                        railPq.add(Pair.of(nextState, nd));
                    }
                }
            }

            Triad<Double, Pair<class_243, Pair<VDTrafficLane, Integer>>, VDTrafficLane> railEndCandidate = null;
            double bestPathDistance = Double.POSITIVE_INFINITY;
            double bestCandidateDistance = Double.POSITIVE_INFINITY;
            // Only end candidates within the rail tolerance of the closest one are matched against
            // the reached states.
            for (Triad<Double, class_243, VDTrafficLane> candidate : endCandidates) bestCandidateDistance = Math.min(bestCandidateDistance, candidate.getFirst());
            for (Triad<Double, class_243, VDTrafficLane> candidate : endCandidates) {
                if (candidate.getFirst() > bestCandidateDistance + railCandidateTolerance) continue;
                for (Map.Entry<Pair<class_243, Pair<VDTrafficLane, Integer>>, Double> entry : railDist.entrySet()) {
                    Pair<class_243, Pair<VDTrafficLane, Integer>> state = entry.getKey();
                    double snapDistance = state.getFirst().method_1022(candidate.getSecond());
                    // A candidate with an exit lane accepts any reached state within the snap
                    // tolerance of its anchor node; a node-only candidate needs a state on the
                    // same point.
                    if ((candidate.getThird() != null || samePoint(state.getFirst(), candidate.getSecond())) && (candidate.getThird() == null || snapDistance <= 1.6600009999999998D)) {
                        Pair<VDTrafficLane, Integer> previousEdge = state.getSecond();
                        // Entering an exit lane at more than 120 degrees from the arriving edge is
                        // refused, the same rule as inside the search.
                        if (candidate.getThird() != null && previousEdge != null) {
                            class_243 a1 = laneTangent(previousEdge.getFirst(), previousEdge.getSecond(), false);
                            class_243 a2 = laneTangent(candidate.getThird(), 1, true);
                            if (a1.method_1027() >= EPS && a2.method_1027() >= EPS) {
                                double cos = Math.max(-1.0D, Math.min(1.0D, a1.method_1029().method_1026(a2.method_1029())));
                                if (cos < -0.5D) continue;
                            }
                        }
                        // The total adds the state's cost, the snap gap, the end offset, any side
                        // penalty and the exit lane's length; equal totals prefer the smaller end
                        // offset.
                        double pathDistance = entry.getValue() + snapDistance + candidate.getFirst() + railCandidateSidePenalties.getOrDefault(candidate, 0.0D);
                        if (candidate.getThird() != null) pathDistance += candidate.getThird().getStart().method_1022(candidate.getThird().getEnd());
                        if (railEndCandidate == null || pathDistance + EPS < bestPathDistance || (Math.abs(pathDistance - bestPathDistance) < EPS && candidate.getFirst() + EPS < railEndCandidate.getFirst())) {
                            railEndCandidate = Triad.of(candidate.getFirst(), state, candidate.getThird());
                            bestPathDistance = pathDistance;
                        }
                    }
                }
            }

            Pair<class_243, Pair<VDTrafficLane, Integer>> targetState;
            VDTrafficLane exitLane;
            if (railEndCandidate != null) {
                targetState = railEndCandidate.getSecond();
                exitLane = railEndCandidate.getThird();
            } else {
                // With no matching end, the route goes to whichever reached state lies closest to
                // the destination, without an exit lane; with no reached state, targetState stays
                // null and the route is empty.
                double best = Double.MAX_VALUE;
                targetState = null;
                for (Pair<class_243, Pair<VDTrafficLane, Integer>> state : railDist.keySet()) {
                    double d = state.getFirst().method_1022(endPos);
                    if (targetState == null || d < best) {
                        best = d;
                        targetState = state;
                    }
                }
                exitLane = null;
                if (logTramRouteFailed) {
                    List<Pair<class_243, Pair<VDTrafficLane, Integer>>> reachableStates = new ArrayList<>(railDist.keySet());
                    reachableStates.sort(Comparator.comparingDouble(state -> state.getFirst().method_1022(endPos)));
                    for (Pair<class_243, Pair<VDTrafficLane, Integer>> reachableState : reachableStates) {
                        class_243 reachableNode = reachableState.getFirst();
                        double nearestCandidateDistance = Double.MAX_VALUE;
                        for (VDTrafficLane lane : lanes) {
                            for (int direction = 1; direction >= -1; direction -= 2) {
                                class_243 edgeStart = directedStart(lane, direction);
                                double edgeDistance = edgeStart.method_1022(reachableNode);
                                if (edgeDistance < nearestCandidateDistance) nearestCandidateDistance = edgeDistance;
                            }
                        }
                    }
                }
            }

            List<VDTrafficLane> result = new LinkedList<>();
            Set<Pair<class_243, Pair<VDTrafficLane, Integer>>> railVisited = new HashSet<>();
            // Walks the predecessor links from the target, prepending a directed copy of each
            // state's incoming edge; seeded entry lanes become the first lane, and the visited set
            // stops the walk if the links loop.
            for (Pair<class_243, Pair<VDTrafficLane, Integer>> cur = targetState; cur != null && railVisited.add(cur); cur = railPrev.get(cur)) {
                Pair<VDTrafficLane, Integer> e = cur.getSecond();
                if (e != null) result.add(0, directedLane(e.getFirst(), e.getSecond()));
            }
            // The exit lane is appended unless it already closes the route.
            if (exitLane != null && (result.isEmpty() || result.get(result.size() - 1) != exitLane)) result.add(exitLane);

            // Trim straight segments that double back onto the previous one
            for (int i = 0; i < result.size() - 1; ) {
                VDTrafficLane lane = result.get(i);
                VDTrafficLane next = result.get(i + 1);
                if (lane == null || next == null || lane.getStart() == null || lane.getEnd() == null || next.getStart() == null || next.getEnd() == null) {
                    i++;
                    continue;
                }
                // Only straight, element-free lanes of the same type and overground flag whose
                // ends meet within the snap tolerance are trimmed.
                if (lane.isCurve() || next.isCurve() || (lane.elements != null && !lane.elements.isEmpty()) || (next.elements != null && !next.elements.isEmpty())) { i++; continue; }
                if (lane.type != next.type || lane.overground != next.overground) { i++; continue; }
                if (lane.getEnd().method_1022(next.getStart()) > 1.6600009999999998D) { i++; continue; }

                class_243 laneDirection = lane.getEnd().method_1020(lane.getStart());
                class_243 nextDirection = next.getEnd().method_1020(next.getStart());
                double laneLength = laneDirection.method_1027();
                double nextLength = nextDirection.method_1027();
                // The second lane must point back against the first (negative dot product) for a
                // trim.
                if (laneLength < EPS || nextLength < EPS || laneDirection.method_1026(nextDirection) >= 0.0D) { i++; continue; }

                class_243 trimDirection = next.getEnd().method_1020(lane.getStart());
                // If the second lane's end projects strictly inside the first and within 0.75 of
                // its line, the first lane is cut back to that point and the second removed. For
                // (0,0,0)-(10,0,0) then (10,0,0)-(6,0,0), progress is 0.6, so the route becomes
                // (0,0,0)-(6,0,0); i is not advanced so the shortened lane is tested again.
                double trimProgress = trimDirection.method_1026(laneDirection) / laneLength;
                class_243 closest = lane.getStart().method_1019(laneDirection.method_1021(trimProgress));
                if (trimProgress <= EPS || trimProgress >= 0.999999D || closest.method_1022(next.getEnd()) > 0.75D) { i++; continue; }

                lane.end = next.getEnd();
                result.remove(i + 1);
            }

            // After merging collinear lanes, lanes shorter than EPS are dropped and the rest are
            // stored with the route color.
            result = consolidateCollinear(result);
            paths.clear();
            for (VDTrafficLane l : result) {
                if (l != null && l.getStart() != null && l.getEnd() != null && l.getStart().method_1022(l.getEnd()) >= EPS) paths.add(Pair.of(l, Colors.GREEN1));
            }
            cacheCurrentPath(cacheKey);
            return this;
        }

        // Road search keyed by node alone: dist holds the best cost per node, prev the node it was
        // reached from, and prevEdge the lane taken to reach it.
        Map<class_243, List<VDTrafficLane>> out = graph.outgoing;
        PriorityQueue<Pair<class_243, Double>> pq = new PriorityQueue<>(Comparator.comparingDouble(Pair::getSecond));
        Map<class_243, Double> dist = new HashMap<>();
        Map<class_243, class_243> prev = new HashMap<>();
        Map<class_243, Pair<VDTrafficLane, Integer>> prevEdge = new HashMap<>();

        // Seeds with an entry lane record the entry lane's start as predecessor so backtracking
        // includes it; seeds without one clear any predecessor left by an earlier seed on the same
        // node.
        for (Triad<Double, class_243, VDTrafficLane> candidate : startCandidates) {
            class_243 candidateStartNode = candidate.getSecond();
            if (candidateStartNode == null) continue;
            double candidateCost = candidate.getFirst();
            if (candidateCost + EPS >= dist.getOrDefault(candidateStartNode, Double.POSITIVE_INFINITY)) continue;
            VDTrafficLane candidateEntryLane = candidate.getThird();
            if (candidateEntryLane != null) candidateCost += candidateEntryLane.getStart().method_1022(candidateEntryLane.getEnd());
            dist.put(candidateStartNode, candidateCost);
            pq.add(Pair.of(candidateStartNode, candidateCost));
            if (candidateEntryLane != null) {
                prev.put(candidateStartNode, candidateEntryLane.getStart());
                prevEdge.put(candidateStartNode, Pair.of(candidateEntryLane, 1));
            } else {
                prev.remove(candidateStartNode);
                prevEdge.remove(candidateStartNode);
            }
        }

        while (!pq.isEmpty()) {
            Pair<class_243, Double> p = pq.poll();
            class_243 u = p.getFirst();
            double du = p.getSecond();
            // Obsolete queue entries are skipped, as in the rail search.
            if (du > dist.getOrDefault(u, Double.POSITIVE_INFINITY) + EPS) continue;
            List<VDTrafficLane> outgoing = out.getOrDefault(u, Collections.emptyList());

            if (railPath) {
                for (VDTrafficLane e : lanes) {
                    for (int direction = 1; direction >= -1; direction -= 2) {
                        class_243 edgeStart = directedStart(e, direction);
                        if (edgeStart.method_1022(u) > 1.6600009999999998D) continue;
                        class_243 v = directedEnd(e, direction);
                        Pair<VDTrafficLane, Integer> previousEdge = prevEdge.get(u);
                        if (previousEdge != null) {
                            class_243 previousStart = directedStart(previousEdge.getFirst(), previousEdge.getSecond());
                            if (v.method_1022(previousStart) <= 1.6600009999999998D) continue;
                        }
                        double seg = edgeStart.method_1022(v) + u.method_1022(edgeStart);
                        double penalty = 0.0D;
                        if (previousEdge != null) {
                            class_243 a1 = laneTangent(previousEdge.getFirst(), previousEdge.getSecond(), false);
                            class_243 a2 = laneTangent(e, direction, true);
                            double cos = Math.max(-1.0D, Math.min(1.0D, a1.method_1029().method_1026(a2.method_1029())));
                            if (cos < -0.5D) continue;
                            penalty = TURN_PENALTY * (1.0D - cos);
                        }
                        double nd = du + seg + penalty;
                        if (nd + EPS < dist.getOrDefault(v, Double.POSITIVE_INFINITY)) {
                            dist.put(v, nd);
                            prev.put(v, u);
                            prevEdge.put(v, Pair.of(e, direction));
                            pq.add(Pair.of(v, nd));
                        }
                    }
                }
            } else {
                for (VDTrafficLane e : outgoing) {
                    Pair<VDTrafficLane, Integer> previousEdge = prevEdge.get(u);
                    // Taking a lane that ends where the arriving lane started is refused, so a
                    // route does not turn straight back along the opposite lane.
                    if (previousEdge != null && samePoint(e.getEnd(), directedStart(previousEdge.getFirst(), previousEdge.getSecond()))) continue;

                    class_243 v = e.getEnd();
                    double seg = e.getStart().method_1022(e.getEnd());

                    double penalty = 0.0D;
                    // Road turns are never refused, only penalized: a U-shaped turn costs 2.5 and
                    // a right angle 1.25.
                    if (previousEdge != null) {
                        class_243 a1 = previousEdge.getFirst().direction();
                        class_243 a2 = e.direction();
                        double cos = Math.max(-1.0D, Math.min(1.0D, a1.method_1029().method_1026(a2.method_1029())));
                        penalty = TURN_PENALTY * (1.0D - cos);
                    }

                    double nd = du + seg + penalty;
                    if (nd + EPS < dist.getOrDefault(v, Double.POSITIVE_INFINITY)) {
                        dist.put(v, nd);
                        prev.put(v, u);
                        // Road lanes are stored one-way, so the recorded direction is always
                        // forward.
                        prevEdge.put(v, Pair.of(e, 1));
                        pq.add(Pair.of(v, nd));
                    }
                }
            }
        }

        // The best end candidate's anchor node becomes the target and its partial lane the exit
        // lane.
        Triad<Double, class_243, VDTrafficLane> endCandidate = getBestEndCandidate(endCandidates, dist, prevEdge, railPath);
        class_243 target;
        VDTrafficLane exitLane;
        if (endCandidate != null) {
            target = endCandidate.getSecond();
            exitLane = endCandidate.getThird();
        } else {
            // With no reachable end, the reached node closest to the destination becomes the
            // target, falling back to startNode when nothing was reached.
            double best = Double.MAX_VALUE;
            class_243 bestNode = startNode;
            for (class_243 v : dist.keySet()) {
                double d = v.method_1022(endPos);
                if (d < best) {
                    best = d;
                    bestNode = v;
                }
            }
            target = bestNode;
            exitLane = null;
            if (railPath && logTramRouteFailed) {
                List<class_243> reachableNodes = new ArrayList<>(dist.keySet());
                reachableNodes.sort(Comparator.comparingDouble(node -> node.method_1022(endPos)));
                for (class_243 reachableNode : reachableNodes) {
                    double nearestCandidateDistance = Double.MAX_VALUE;
                    for (VDTrafficLane lane : lanes) {
                        for (int direction = 1; direction >= -1; direction -= 2) {
                            class_243 edgeStart = directedStart(lane, direction);
                            double edgeDistance = edgeStart.method_1022(reachableNode);
                            if (edgeDistance < nearestCandidateDistance) nearestCandidateDistance = edgeDistance;
                        }
                    }
                }
            }
        }

        List<VDTrafficLane> result = new LinkedList<>();
        Set<class_243> visited = new HashSet<>();
        // Backtracking stops at a node without a predecessor, normally a seed, or at a node
        // already visited.
        for (class_243 cur = target; prev.containsKey(cur) && visited.add(cur); ) {
            Pair<VDTrafficLane, Integer> e = prevEdge.get(cur);
            if (e == null) break;
            result.add(0, directedLane(e.getFirst(), e.getSecond()));
            cur = prev.get(cur);
        }
        if (exitLane != null && (result.isEmpty() || result.get(result.size() - 1) != exitLane)) result.add(exitLane);

        if (railPath) {
            for (int i = 0; i < result.size() - 1; ) {
                VDTrafficLane lane = result.get(i);
                VDTrafficLane next = result.get(i + 1);
                if (lane == null || next == null || lane.getStart() == null || lane.getEnd() == null || next.getStart() == null || next.getEnd() == null) {
                    i++;
                    continue;
                }
                if (lane.isCurve() || next.isCurve() || (lane.elements != null && !lane.elements.isEmpty()) || (next.elements != null && !next.elements.isEmpty())) { i++; continue; }
                if (lane.type != next.type || lane.overground != next.overground) { i++; continue; }
                if (lane.getEnd().method_1022(next.getStart()) > 1.6600009999999998D) { i++; continue; }

                class_243 laneDirection = lane.getEnd().method_1020(lane.getStart());
                class_243 nextDirection = next.getEnd().method_1020(next.getStart());
                double laneLength = laneDirection.method_1027();
                double nextLength = nextDirection.method_1027();
                if (laneLength < EPS || nextLength < EPS || laneDirection.method_1026(nextDirection) >= 0.0D) { i++; continue; }

                class_243 trimDirection = next.getEnd().method_1020(lane.getStart());
                double trimProgress = trimDirection.method_1026(laneDirection) / laneLength;
                class_243 closest = lane.getStart().method_1019(laneDirection.method_1021(trimProgress));
                if (trimProgress <= EPS || trimProgress >= 0.999999D || closest.method_1022(next.getEnd()) > 0.75D) { i++; continue; }

                lane.end = next.getEnd();
                result.remove(i + 1);
            }
        }

        // Same final step as the rail branch: merge collinear lanes, drop near-zero ones, store
        // and cache.
        result = consolidateCollinear(result);
        paths.clear();
        for (VDTrafficLane l : result) if (l != null && l.getStart() != null && l.getEnd() != null && l.getStart().method_1022(l.getEnd()) >= EPS) paths.add(Pair.of(l, Colors.GREEN1));
        cacheCurrentPath(cacheKey);
        return this;
    }

    /**
     * Chooses the end candidate whose anchor node was reached. The score is the node's cost plus
     * the exit lane's length plus the end offset. With an end platform the smallest offset wins
     * and the score breaks ties; without one the lowest score wins and the offset breaks ties. For
     * offsets 2 and 0.5 with scores 50 and 80, the platform case picks the second and the other
     * case the first.
     */
    private Triad<Double, class_243, VDTrafficLane> getBestEndCandidate(List<Triad<Double, class_243, VDTrafficLane>> endCandidates, Map<class_243, Double> dist, Map<class_243, Pair<VDTrafficLane, Integer>> prevEdge, boolean tramPath) {
        Triad<Double, class_243, VDTrafficLane> bestCandidate = null;
        double bestPathDistance = Double.POSITIVE_INFINITY;
        double bestCandidateDistance = Double.POSITIVE_INFINITY;
        if (tramPath) {
            for (Triad<Double, class_243, VDTrafficLane> candidate : endCandidates) bestCandidateDistance = Math.min(bestCandidateDistance, candidate.getFirst());
        }

        for (Triad<Double, class_243, VDTrafficLane> candidate : endCandidates) {
            if (tramPath && candidate.getFirst() > bestCandidateDistance + 8.0D) continue;
            class_243 reachedNode = candidate.getSecond();
            double nodeDistance = dist.getOrDefault(candidate.getSecond(), Double.POSITIVE_INFINITY);
            // On tram paths, an unreached anchor may snap to the cheapest reached node within the
            // snap tolerance, paying the gap; the returned Triad then holds that reached node
            // instead of the anchor.
            if (tramPath && candidate.getThird() != null && Double.isInfinite(nodeDistance)) {
                for (Map.Entry<class_243, Double> entry : dist.entrySet()) {
                    double snapDistance = entry.getKey().method_1022(candidate.getSecond());
                    double snappedDistance = entry.getValue() + snapDistance;
                    if (snapDistance <= 1.6600009999999998D && snappedDistance < nodeDistance) {
                        reachedNode = entry.getKey();
                        nodeDistance = snappedDistance;
                    }
                }
            }
            if (Double.isInfinite(nodeDistance)) continue;

            if (tramPath && candidate.getThird() != null) {
                Pair<VDTrafficLane, Integer> previousEdge = prevEdge.get(reachedNode);
                if (previousEdge != null) {
                    class_243 a1 = laneTangent(previousEdge.getFirst(), previousEdge.getSecond(), false);
                    class_243 a2 = laneTangent(candidate.getThird(), 1, true);
                    if (a1.method_1027() >= EPS && a2.method_1027() >= EPS) {
                        double cos = Math.max(-1.0D, Math.min(1.0D, a1.method_1029().method_1026(a2.method_1029())));
                        if (cos < -0.5D) continue;
                    }
                }
            }

            double pathDistance = nodeDistance;
            if (candidate.getThird() != null) pathDistance += candidate.getThird().getStart().method_1022(candidate.getThird().getEnd());
            if (tramPath) pathDistance += candidate.getFirst();
            if (!tramPath) pathDistance += candidate.getFirst();
            // With an end platform the closest candidate wins; otherwise the shortest path does
            if (bestCandidate == null
                    || (endPlatform != null && (candidate.getFirst() + EPS < bestCandidate.getFirst() || (Math.abs(candidate.getFirst() - bestCandidate.getFirst()) < EPS && pathDistance + EPS < bestPathDistance)))
                    || (endPlatform == null && (pathDistance + EPS < bestPathDistance || (Math.abs(pathDistance - bestPathDistance) < EPS && candidate.getFirst() + EPS < bestCandidate.getFirst())))) {
                bestCandidate = Triad.of(candidate.getFirst(), reachedNode, candidate.getThird());
                bestPathDistance = pathDistance;
            }
        }

        return bestCandidate;
    }

    /**
     * Unlike graphCacheKey, a missing world ID does not disable caching here; the level part
     * simply starts with an empty world ID.
     */
    private PathCacheKey pathCacheKey(class_2338 from, class_2338 to, VehicleTypes vehicleType, class_243 startDirection, boolean railPath, long revision) {
        String worldID = PTM.DATA.get(level).WORLD_ID;
        String levelID = (worldID == null || worldID.isBlank() ? "" : worldID) + ":" + level.method_27983().method_29177();
        return new PathCacheKey(levelID, mode, vehicleType, from, to, startDirection, railPath, PTM.DATA.get(level).LEFT_TRAFFIC, revision, startPlatform, endPlatform);
    }

    private void cacheCurrentPath(PathCacheKey cacheKey) {
        // Stores a copy of the pair list, so later changes to paths do not reach the cache.
        if (PATH_CACHE.size() > PATH_CACHE_LIMIT) PATH_CACHE.clear();
        PATH_CACHE.put(cacheKey, new CachedPath(paths));
    }

    /**
     * Static counterpart of samePoint for use where no instance exists, such as GraphCache.
     */
    private static boolean pointsSame(class_243 a, class_243 b) {
        return a != null && b != null && a.method_1022(b) < EPS;
    }

    private static boolean curvedLane(VDTrafficLane lane) {
        return lane != null && lane.elements != null && (lane.elements.size() > 2 || (lane.type == VDMemoryIDs.TRAM_TRACKS && !lane.elements.isEmpty()));
    }

    /**
     * Same polyline rule as lanePoints, without any cache, for use while GraphCache is being
     * built.
     */
    private static List<class_243> buildLanePoints(VDTrafficLane lane) {
        if (lane == null || lane.getStart() == null || lane.getEnd() == null) return new ArrayList<>();
        int size = lane.elements == null ? 2 : lane.elements.size() + 2;
        List<class_243> points = new ArrayList<>(size);
        if (curvedLane(lane)) {
            for (BezierPoint element : lane.elements) {
                class_243 point = new class_243(element.getX(), element.getY(), element.getZ());
                if (points.isEmpty() || !pointsSame(points.get(points.size() - 1), point)) points.add(point);
            }
        }
        if (points.isEmpty()) {
            points.add(lane.getStart());
            points.add(lane.getEnd());
            return points;
        }
        if (!pointsSame(points.get(0), lane.getStart())) points.add(0, lane.getStart());
        if (!pointsSame(points.get(points.size() - 1), lane.getEnd())) points.add(lane.getEnd());
        return points;
    }

    private static int railEdgeCell(double value) {
        // Floors to 4-block cells, so x = -0.1 falls in cell -1 and x = 5 in cell 1.
        return (int) Math.floor(value / RAIL_EDGE_CELL_SIZE);
    }

    private static long railEdgeCellKey(int x, int z) {
        // Same packing as nodeCellKey: x in the high 32 bits, z masked into the low 32.
        return (((long) x) << 32) ^ (z & 0xffffffffL);
    }

    /**
     * Value key for PATH_CACHE. The heading is stored as x and z rounded to thousandths, so
     * 0.70711 becomes 707 and headings that round alike share an entry. Each platform is reduced
     * to its sbX, sbZ, fbX and fbZ values.
     */
    private static class PathCacheKey {
        private final String levelID;
        private final TransportMode mode;
        private final VehicleTypes vehicleType;
        private final class_2338 from;
        private final class_2338 to;
        private final boolean railPath;
        private final boolean leftTraffic;
        private final long revision;
        private final int directionX;
        private final int directionZ;
        private final int startPlatformSbX;
        private final int startPlatformSbZ;
        private final int startPlatformFbX;
        private final int startPlatformFbZ;
        private final int platformSbX;
        private final int platformSbZ;
        private final int platformFbX;
        private final int platformFbZ;

        private PathCacheKey(String levelID, TransportMode mode, VehicleTypes vehicleType, class_2338 from, class_2338 to, class_243 startDirection, boolean railPath, boolean leftTraffic, long revision, VDPlatform startPlatform, VDPlatform platform) {
            this.levelID = levelID;
            this.mode = mode;
            this.vehicleType = vehicleType;
            this.from = from;
            this.to = to;
            this.railPath = railPath;
            this.leftTraffic = leftTraffic;
            this.revision = revision;
            // The heading is rounded as given, not normalized, and its y component is ignored.
            this.directionX = startDirection == null ? 0 : (int) Math.round(startDirection.field_1352 * 1000.0D);
            this.directionZ = startDirection == null ? 0 : (int) Math.round(startDirection.field_1350 * 1000.0D);
            this.startPlatformSbX = startPlatform == null ? 0 : startPlatform.sbX;
            this.startPlatformSbZ = startPlatform == null ? 0 : startPlatform.sbZ;
            this.startPlatformFbX = startPlatform == null ? 0 : startPlatform.fbX;
            this.startPlatformFbZ = startPlatform == null ? 0 : startPlatform.fbZ;
            this.platformSbX = platform == null ? 0 : platform.sbX;
            this.platformSbZ = platform == null ? 0 : platform.sbZ;
            this.platformFbX = platform == null ? 0 : platform.fbX;
            this.platformFbZ = platform == null ? 0 : platform.fbZ;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof PathCacheKey other)) return false;
            // Compares every field that hashCode mixes in, keeping equals and hashCode consistent
            // for map lookups.
            return railPath == other.railPath
                    && leftTraffic == other.leftTraffic
                    && revision == other.revision
                    && directionX == other.directionX
                    && directionZ == other.directionZ
                    && startPlatformSbX == other.startPlatformSbX
                    && startPlatformSbZ == other.startPlatformSbZ
                    && startPlatformFbX == other.startPlatformFbX
                    && startPlatformFbZ == other.startPlatformFbZ
                    && platformSbX == other.platformSbX
                    && platformSbZ == other.platformSbZ
                    && platformFbX == other.platformFbX
                    && platformFbZ == other.platformFbZ
                    && Objects.equals(levelID, other.levelID)
                    && mode == other.mode
                    && vehicleType == other.vehicleType
                    && Objects.equals(from, other.from)
                    && Objects.equals(to, other.to);
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + Objects.hashCode(levelID);
            result = 31 * result + Objects.hashCode(mode);
            result = 31 * result + Objects.hashCode(vehicleType);
            result = 31 * result + Objects.hashCode(from);
            result = 31 * result + Objects.hashCode(to);
            result = 31 * result + Boolean.hashCode(railPath);
            result = 31 * result + Boolean.hashCode(leftTraffic);
            result = 31 * result + Long.hashCode(revision);
            result = 31 * result + directionX;
            result = 31 * result + directionZ;
            result = 31 * result + startPlatformSbX;
            result = 31 * result + startPlatformSbZ;
            result = 31 * result + startPlatformFbX;
            result = 31 * result + startPlatformFbZ;
            result = 31 * result + platformSbX;
            result = 31 * result + platformSbZ;
            result = 31 * result + platformFbX;
            result = 31 * result + platformFbZ;
            return result;
        }
    }

    /**
     * Holds a copied list of pairs and hands out a new copy on every read, so callers can clear or
     * fill their own list freely. The lane objects themselves are shared between copies, so
     * changing a lane would show in cached results.
     */
    private static class CachedPath {
        private final List<Pair<VDTrafficLane, Integer>> paths;

        private CachedPath(List<Pair<VDTrafficLane, Integer>> paths) {
            this.paths = copy(paths);
        }

        private List<Pair<VDTrafficLane, Integer>> copy() {
            return copy(paths);
        }

        private static List<Pair<VDTrafficLane, Integer>> copy(List<Pair<VDTrafficLane, Integer>> paths) {
            List<Pair<VDTrafficLane, Integer>> copy = new ArrayList<>(paths.size());
            for (Pair<VDTrafficLane, Integer> path : paths) copy.add(Pair.of(path.getFirst(), path.getSecond()));
            return copy;
        }
    }

    /**
     * One directed traversal of a track lane; start and end are the endpoints in travel order.
     * hasParallel and companionRight are filled in by the GraphCache constructor and read by the
     * rail search's side penalty.
     */
    private static class RailEdge {
        private final VDTrafficLane lane;
        private final int direction;
        private final class_243 start;
        private final class_243 end;
        private boolean hasParallel;
        private boolean companionRight;

        private RailEdge(VDTrafficLane lane, int direction) {
            this.lane = lane;
            this.direction = direction;
            this.start = direction >= 0 ? lane.getStart() : lane.getEnd();
            this.end = direction >= 0 ? lane.getEnd() : lane.getStart();
        }
    }

    /**
     * Holds the lane list, each lane's polyline, the outgoing-lane map keyed by start node and,
     * for rail graphs, the directed edges indexed per lane and per cell. It is built once per
     * revision and shared through GRAPH_CACHE.
     */
    private static class GraphCache {
        private final long revision;
        private final List<VDTrafficLane> lanes;
        private final Map<VDTrafficLane, List<class_243>> lanePoints;
        private final Map<class_243, List<VDTrafficLane>> outgoing;
        private final Map<Long, List<RailEdge>> railEdgesByCell;
        private final Map<VDTrafficLane, RailEdge[]> railEdges;

        private GraphCache(long revision, List<VDTrafficLane> lanes, boolean railPath) {
            this.revision = revision;
            this.lanes = new ArrayList<>(lanes);
            this.lanePoints = new IdentityHashMap<>();
            Map<class_243, List<VDTrafficLane>> outgoing = new HashMap<>();
            Map<Long, List<RailEdge>> railEdgesByCell = new HashMap<>();
            Map<VDTrafficLane, RailEdge[]> railEdges = new IdentityHashMap<>();

            for (VDTrafficLane lane : lanes) {
                if (lane == null || lane.getStart() == null || lane.getEnd() == null) continue;
                lanePoints.put(lane, buildLanePoints(lane));
                // Both road and rail graphs fill outgoing, but only the road search reads it.
                outgoing.computeIfAbsent(lane.getStart(), k -> new ArrayList<>()).add(lane);
                if (!railPath) continue;

                for (int direction = 1; direction >= -1; direction -= 2) {
                    RailEdge edge = new RailEdge(lane, direction);
                    railEdges.computeIfAbsent(lane, key -> new RailEdge[2])[direction > 0 ? 0 : 1] = edge;
                    railEdgesByCell.computeIfAbsent(railEdgeCellKey(railEdgeCell(edge.start.field_1352), railEdgeCell(edge.start.field_1350)), k -> new ArrayList<>()).add(edge);
                }
            }

            if (railPath) {
                // Look for a nearby parallel track beside the middle of each edge and record which side it is on
                for (Map.Entry<VDTrafficLane, RailEdge[]> entry : railEdges.entrySet()) {
                    List<class_243> points = lanePoints.get(entry.getKey());
                    if (points == null || points.size() < 2) continue;
                    for (RailEdge edge : entry.getValue()) {
                        // Uses the middle segment of the polyline, taken in travel direction: with
                        // 5 points, middle is 2, the forward edge uses points 2 to 3 and the
                        // reverse edge points 2 to 1, the same segment walked the other way.
                        int middle = (points.size() - 1) / 2;
                        class_243 from = edge.direction > 0 ? points.get(middle) : points.get(points.size() - 1 - middle);
                        class_243 to = edge.direction > 0 ? points.get(middle + 1) : points.get(points.size() - 2 - middle);
                        class_243 direction = to.method_1020(from);
                        if (direction.method_1027() < EPS) continue;
                        direction = new class_243(direction.field_1352, 0.0D, direction.field_1350).method_1029();
                        class_243 center = from.method_1019(to).method_1021(0.5D);
                        // The perpendicular (-dz, 0, dx) defines which side companionRight refers
                        // to: travelling along +x it points to +z.
                        class_243 right = new class_243(-direction.field_1350, 0.0D, direction.field_1352);
                        double nearest = Double.MAX_VALUE;
                        for (VDTrafficLane other : lanes) {
                            if (other == edge.lane) continue;
                            // Tracks with an endpoint within 1.66 of either endpoint of this lane
                            // are skipped, so connected continuations are not mistaken for
                            // parallel tracks.
                            if (other.getStart().method_1022(edge.lane.getStart()) <= 1.66D || other.getStart().method_1022(edge.lane.getEnd()) <= 1.66D || other.getEnd().method_1022(edge.lane.getStart()) <= 1.66D || other.getEnd().method_1022(edge.lane.getEnd()) <= 1.66D) continue;
                            List<class_243> otherPoints = lanePoints.get(other);
                            if (otherPoints == null || otherPoints.size() < 2) continue;
                            for (int i = 0; i < otherPoints.size() - 1; i++) {
                                class_243 a = otherPoints.get(i);
                                class_243 b = otherPoints.get(i + 1);
                                class_243 segment = b.method_1020(a);
                                class_243 horizontalSegment = new class_243(segment.field_1352, 0.0D, segment.field_1350);
                                // Only segments whose horizontal direction is within about 32
                                // degrees of the edge, in either direction (absolute cosine at
                                // least 0.85), are considered.
                                if (horizontalSegment.method_1027() < EPS || Math.abs(horizontalSegment.method_1029().method_1026(direction)) < 0.85D) continue;
                                // The edge's midpoint must project inside the segment; otherwise
                                // the segment does not run alongside it.
                                double progress = center.method_1020(a).method_1026(segment) / segment.method_1027();
                                if (progress < 0.0D || progress > 1.0D) continue;
                                class_243 candidate = a.method_1019(segment.method_1021(progress));
                                class_243 offset = candidate.method_1020(center);
                                double lateral = Math.abs(new class_243(offset.field_1352, 0.0D, offset.field_1350).method_1026(right));
                                double distance = Math.sqrt(offset.field_1352 * offset.field_1352 + offset.field_1350 * offset.field_1350);
                                // A companion must be within 1 block vertically, at least 1.5
                                // blocks sideways, within 16 horizontally, and closer than any
                                // found so far. For a midpoint (0,64,0) heading +x and a track
                                // point at (0,64,3), the offset is 3 along +z, so companionRight
                                // becomes true.
                                if (Math.abs(offset.field_1351) > 1.0D || lateral < 1.5D || distance > 16.0D || distance >= nearest) continue;
                                nearest = distance;
                                edge.hasParallel = true;
                                edge.companionRight = offset.method_1026(right) > 0.0D;
                            }
                        }
                    }
                }
            }

            this.outgoing = outgoing;
            this.railEdgesByCell = railEdgesByCell;
            this.railEdges = railEdges;
        }

        /**
         * Returns a new list of the edges whose directed start lies in the 3x3 block of cells
         * around pos; callers still check the exact distance to each start.
         */
        private List<RailEdge> railEdgesNear(class_243 pos) {
            int cellX = railEdgeCell(pos.field_1352);
            int cellZ = railEdgeCell(pos.field_1350);
            List<RailEdge> edges = new ArrayList<>();
            for (int x = cellX - 1; x <= cellX + 1; x++) {
                for (int z = cellZ - 1; z <= cellZ + 1; z++) {
                    List<RailEdge> cellEdges = railEdgesByCell.get(railEdgeCellKey(x, z));
                    if (cellEdges != null) edges.addAll(cellEdges);
                }
            }
            return edges;
        }
    }
}
