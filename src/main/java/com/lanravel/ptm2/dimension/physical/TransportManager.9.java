package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.platform.PlatformEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_310;

public class TransportManager {

    /**
     * Returns true only when the nearest other virtual transport on the lane path ahead is within
     * the safe gap. Lanes are walked from laneIndex on, and only the nearest vehicle found is
     * compared.
     */
    private static boolean virtualVehicleAhead(VDTrackableVehicle vehicle, List<VDTrafficLane> lanes, int laneIndex, class_243 projected, List<VDTrackableVehicle> storedTransport, Map<VDTrafficLane, List<class_243>> lanePointsCache) {
        if (vehicle == null || projected == null || lanes == null || lanes.isEmpty() || laneIndex < 0 || laneIndex >= lanes.size()) {
            return false;
        }
        double nearestAhead = Double.MAX_VALUE;
        VDTrackableVehicle nearestBlocker = null;
        for (VDTrackableVehicle other : storedTransport) {
            if (!other.isTransport() || !other.virtual) {
                continue;
            }
            if (other.mainUUID != null && vehicle.mainUUID != null && other.mainUUID.equals(vehicle.mainUUID)) {
                continue;
            }
            if (other.position == null) {
                continue;
            }
            double overlapDistance = vehicle.position.method_1022(other.position);
            // When the two are within 1.0 of each other and this vehicle has respawn priority, the
            // other is ignored, so this one is not held back by it.
            if (overlapDistance <= 1.0D && vehicleHasRespawnPriority(vehicle, other)) {
                continue;
            }
            double ahead = distanceAheadOnPath(lanes, laneIndex, projected, other.position, lanePointsCache);
            // A negative value means the vehicle is not on the path ahead, so it never blocks.
            if (ahead < 0.0D) {
                continue;
            }
            if (ahead < nearestAhead) {
                nearestAhead = ahead;
                nearestBlocker = other;
            }
        }
        if (nearestBlocker == null) {
            return false;
        }
        double safeGap = safeGapBetweenVehicles(vehicle, nearestBlocker);
        if (nearestAhead > safeGap) {
            return false;
        }
        return true;
    }

    // Distance along the lane path from the projected position to the given point, or -1 if the point is not on the path ahead.
    private static double distanceAheadOnPath(List<VDTrafficLane> lanes, int laneIndex, class_243 projected, class_243 point, Map<VDTrafficLane, List<class_243>> lanePointsCache) {
        if (point == null) {
            return -1.0D;
        }
        // A point counts as on the path when it lies within 2.5 of a segment.
        final double tolerance = 2.5D;
        double distanceBefore = 0.0D;
        for (int i = laneIndex; i < lanes.size(); i++) {
            VDTrafficLane lane = lanes.get(i);
            List<class_243> points = lanePoints(lane, lanePointsCache);
            if (points.size() < 2) {
                continue;
            }
            int startSegment = 0;
            // On the first lane, counting starts at the segment nearest to projected, so segments
            // already passed add no distance.
            if (i == laneIndex) {
                double minDistance = Double.MAX_VALUE;
                for (int j = 0; j < points.size() - 1; j++) {
                    class_243 start = points.get(j);
                    class_243 end = points.get(j + 1);
                    class_243 dir = end.method_1020(start);
                    double lenSqr = dir.method_1027();
                    if (lenSqr <= 0.0D) {
                        continue;
                    }
                    // This is the projection factor of projected onto the segment. Clamping it to
                    // 0..1 keeps the nearest point on the segment itself.
                    double t = ((projected.field_1352 - start.field_1352) * dir.field_1352 + (projected.field_1351 - start.field_1351) * dir.field_1351 + (projected.field_1350 - start.field_1350) * dir.field_1350) / lenSqr;
                    t = Math.max(0.0D, Math.min(1.0D, t));
                    class_243 closest = new class_243(start.field_1352 + dir.field_1352 * t, start.field_1351 + dir.field_1351 * t, start.field_1350 + dir.field_1350 * t);
                    double dist = closest.method_1022(projected);
                    if (dist < minDistance) {
                        minDistance = dist;
                        startSegment = j;
                    }
                }
            }
            for (int j = startSegment; j < points.size() - 1; j++) {
                // The first counted segment starts at projected rather than at its own start
                // point, so the distance is measured from the projected position.
                class_243 start = i == laneIndex && j == startSegment ? projected : points.get(j);
                class_243 end = points.get(j + 1);
                class_243 dir = end.method_1020(start);
                double lenSqr = dir.method_1027();
                if (lenSqr <= 0.0D) {
                    continue;
                }
                double rawT = ((point.field_1352 - start.field_1352) * dir.field_1352 + (point.field_1351 - start.field_1351) * dir.field_1351 + (point.field_1350 - start.field_1350) * dir.field_1350) / lenSqr;
                // A point behind projected on the first segment is skipped rather than clamped to
                // t = 0, which would report it as 0 ahead.
                if (i == laneIndex && j == startSegment && rawT < 0.0D) {
                    continue;
                }
                double t = Math.max(0.0D, Math.min(1.0D, rawT));
                class_243 closest = new class_243(start.field_1352 + dir.field_1352 * t, start.field_1351 + dir.field_1351 * t, start.field_1350 + dir.field_1350 * t);
                double segmentLength = Math.sqrt(lenSqr);
                if (closest.method_1022(point) <= tolerance) {
                    // Example: earlier segments of 10 and 6, with the point found at t = 0.5 on a
                    // segment of length 4, give 16 + 2 = 18.
                    return distanceBefore + segmentLength * t;
                }
                distanceBefore += segmentLength;
            }
        }
        return -1.0D;
    }

    private static List<class_243> lanePoints(VDTrafficLane lane) {
        List<class_243> points = new ArrayList<>();
        if (lane == null || lane.getStart() == null || lane.getEnd() == null) {
            return points;
        }
        // Lanes with two elements or fewer use only their start and end. Tram tracks use their
        // elements whenever there is at least one.
        if (lane.elements != null && (lane.elements.size() > 2 || (lane.type == VDMemoryIDs.TRAM_TRACKS && !lane.elements.isEmpty()))) {
            for (BezierPoint element : lane.elements) {
                class_243 point = new class_243(element.getX(), element.getY(), element.getZ());
                // Repeated consecutive elements are dropped so no zero-length segment is built.
                if (!points.isEmpty() && samePoint(points.get(points.size() - 1), point)) {
                    continue;
                }
                points.add(point);
            }
        }
        if (points.isEmpty()) {
            points.add(lane.getStart());
            points.add(lane.getEnd());
            return points;
        }
        // Start and end are added when missing, so the path always begins and ends at the lane's
        // endpoints.
        if (!samePoint(points.get(0), lane.getStart())) {
            points.add(0, lane.getStart());
        }
        if (!samePoint(points.get(points.size() - 1), lane.getEnd())) {
            points.add(lane.getEnd());
        }
        return points;
    }

    /**
     * With a null cache, the points are rebuilt on every call. Cached lists are returned as the
     * same object, so callers must not change them.
     */
    private static List<class_243> lanePoints(VDTrafficLane lane, Map<VDTrafficLane, List<class_243>> cache) {
        if (cache == null) {
            return lanePoints(lane);
        }
        List<class_243> points = cache.get(lane);
        if (points != null) {
            return points;
        }
        points = lanePoints(lane);
        cache.put(lane, points);
        return points;
    }

    private static boolean samePoint(class_243 a, class_243 b) {
        // Points closer than 1e-6 count as the same point.
        return a != null && b != null && a.method_1022(b) < 1.0E-6D;
    }

    /**
     * Lengths below 2 are raised to 2, and negative speeds count as 0. Example: lengths 8 and 12,
     * speeds 20 and 10: 8*1.25 + 12/2 = 16, then max(3, 2.4 + 1.8) = 4.2, for a total of 20.2.
     */
    private static double safeGapBetweenVehicles(VDTrackableVehicle current, VDTrackableVehicle blocker) {
        double currentLength = Math.max(2.0D, current == null ? 0.0D : transportLength(current.model, current.length));
        double blockerLength = Math.max(2.0D, blocker == null ? 0.0D : transportLength(blocker.model, blocker.length));
        double lengthGap = currentLength * 1.25D + blockerLength / 2.0D;
        int currentSpeed = current == null ? 0 : Math.max(0, current.speed);
        int blockerSpeed = blocker == null ? 0 : Math.max(0, blocker.speed);
        int closingSpeed = Math.max(0, currentSpeed - blockerSpeed);
        double speedGap = Math.max(3.0D, currentSpeed * 0.12D + closingSpeed * 0.18D);
        return lengthGap + speedGap;
    }

    private static double transportLength(String model, double fallback) {
        VehicleSpecification specification = TransportModelData.specification(model);
        return specification == null ? fallback : specification.length;
    }

    /**
     * Always false off the client. The client-only nested class is reached only after that check.
     */
    private static boolean isGamePaused() {
        if (!PlatformEnvironment.isClient()) {
            return false;
        }
        return TransportManagerClient.isGamePaused();
    }

    public static int getCurrentPassengersCount(class_1937 level, int max, int routeID) {
        if (!PTM.DATA.get(level).SPAWN_PEDESTRIANS) return 0;

        VDRoute route = getRoute(level, routeID);

        if (route == null || max <= 0) return 0;

        int routePopularity = route.popularity;
        float mod = VDUtils.densityMultiplier(TimeHelper.worldBusynessState(level));
        // Example: max 40, popularity 5 and multiplier 1.0 give 20. A random -3..3 is then added
        // and the result is clamped to 0..max.
        int base = (int) ((float) max * (routePopularity / 10F) * mod);
        int totalPassengers = base + ThreadLocalRandom.current().nextInt(-3, 4);

        totalPassengers = Maths.clamp(totalPassengers, 0, max);
        return totalPassengers;
    }

    /**
     * Returns (out, in). A missing platform or route uses a factor of 0.5 in its place.
     */
    public static Pair<Integer, Integer> passengersChange(class_1937 level, int currentPassengers, int maxPassengers, int routeID, int platformID) {
        if (!PTM.DATA.get(level).SPAWN_PEDESTRIANS) return Pair.of(currentPassengers, 0);
        if (maxPassengers <= 0) return Pair.of(0, 0);
        if (platformID == -1 || routeID == -1) {
            PTMLogger.error("Cannot calculate passengers count, invalid route or platform ID");
            return Pair.of(0, 0);
        }

        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        float platformPopularityMod = platform != null ? platform.popularity / 10F : 0.5F;
        boolean moreOccupied = VDUtils.platformMoreOccupied(level, platform);
        VDRoute route = getRoute(level, routeID);
        float routePopularityMod = route != null ? route.popularity / 10F : 0.5F;
        float mod = VDUtils.densityMultiplier(TimeHelper.worldBusynessState(level));
        mod = platformPopularityMod * routePopularityMod * mod;

        // Example: 20 on board with mod 0.5 and the platform not more occupied gives out = 20 *
        // 0.5 * 0.3 = 3.
        int out = (int) (currentPassengers * mod * (moreOccupied ? 0.6F : 0.3F));
        if (out > currentPassengers) out = currentPassengers;

        // Boarding is limited to the free seats.
        int cap = maxPassengers - currentPassengers;
        int in = (int) (cap * mod);
        if (in > cap) in = cap;

        return Pair.of(out, in);
    }

    private static void handlePassengersChange(class_1937 level, VDTrackableVehicle vehicle) {
        int platformID = vehicle.nextPlatformID;
        VDPlatform platform = VDUtils.getPlatform(level, platformID);

        // When the next platform is missing, the previous platform on the route is used instead.
        if (platform == null) {
            platformID = previousPlatform(level, vehicle.routeID, vehicle.nextPlatformID);
            platform = VDUtils.getPlatform(level, platformID);
        }

        int maxSeats = TransportModelData.specification(vehicle.model).seats;

        if (maxSeats <= 0) {
            PTMLogger.error("Transport vehicle model " + vehicle.model + " has invalid seats count. Edit ModVehicles PTM" + vehicle.model + " specification seats count");
            return;
        }

        Pair<Integer, Integer> change = passengersChange(level, vehicle.passengers, maxSeats, vehicle.routeID, platformID);
        int out = change.getFirst();
        int in = change.getSecond();

        // Movement 1 lets no one leave, 2 lets no one board, 3 empties the vehicle with no
        // boarding, and 4 freezes both. Any other value keeps the computed change.
        if (platform != null) {
            if (platform.passengerMovement == 1) {
                out = 0;
            } else if (platform.passengerMovement == 2) {
                in = 0;
            } else if (platform.passengerMovement == 3) {
                out = vehicle.passengers;
                in = 0;
            } else if (platform.passengerMovement == 4) {
                out = 0;
                in = 0;
            }
        }

        vehicle.passengers = vehicle.passengers - out + in;
    }

    @Environment(EnvType.CLIENT)
    private static class TransportManagerClient {
        private static boolean isGamePaused() {
            class_310 mc = class_310.method_1551();
            return mc != null && mc.method_1493();
        }
    }
}
