package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.ScheduleUtils;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.DirectionalPos;
import com.lanravel.ptm2.engine.computing.Triad;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class TransportManager {
    /**
     * All three caches are static and keyed by ID alone, so they are shared across levels.
     */
    private static final Map<Integer, List<Integer>> ROUTE_STOPS_CACHE = new ConcurrentHashMap<>();
    private static final Map<Integer, VDRoute> ROUTE_CACHE = new ConcurrentHashMap<>();
    private static final Map<Integer, VDTransportLine> LINE_CACHE = new ConcurrentHashMap<>();

    /**
     * Returns the time in milliseconds when the vehicle reaches platformID, following continuation
     * routes of lineID. Returns -1 if the platform is not reachable or the chain leaves the line.
     */
    private static long estimatedArrivalMillisForPlatform(class_1937 level, VDTrackableVehicle vehicle, int lineID, int platformID,
                                                         int currentMinutes, long currentMinuteMillis) {
        int routeID = vehicle.routeID;
        int startPlatformID = vehicle.nextPlatformID;
        long millis = TimeHelper.now();
        long minuteMillis = millisPerGameMinute(level);
        Set<Integer> checkedRoutes = new HashSet<>();

        // Each pass covers one route and then jumps to its continuation. The checkedRoutes set
        // stops a cycle of routes, and the guard caps the chain length, so the walk always ends.
        for (int guard = 0; guard < ROUTE_CACHE.size() + 2; guard++) {
            if (!checkedRoutes.add(routeID)) return -1;

            VDRoute route = getRoute(level, routeID);
            if (route == null || route.lineID != lineID) return -1;

            List<Integer> stops = routeStops(routeID);
            int startIndex = stops.indexOf(startPlatformID);
            if (startIndex == -1) return -1;

            // The live position and dwell state matter only for the first leg.
            if (guard == 0) {
                VDPlatform platform = VDUtils.getPlatform(level, startPlatformID);
                if (platform == null) return -1;

                boolean closed = isPlatformClosed(level, startPlatformID);
                // A vehicle dwelling inside its next platform counts as already there. It arrives
                // now if that is the target; otherwise travel starts from its leave time.
                if (vehicle.stopTime > 0 && platform.isInside(vehicle.position.field_1352, vehicle.position.field_1350)) {
                    if (startPlatformID == platformID) return millis;
                    if (vehicle.timeToLeave > millis) {
                        millis = vehicle.timeToLeave;
                    }
                } else {
                    // The driving estimate is cut by 15 seconds and clamped at 0, and the 15
                    // seconds come back below only if the platform is open. Example: 40 s of
                    // driving gives 25 s, then 40 s in all when open and 25 s when closed.
                    int seconds = ScheduleUtils.drivingTime(level, Converter.toPos(vehicle.position),
                            new class_2338(platform.getCenterX(), 0, platform.getCenterZ()), vehicle.type,
                            TimeHelper.worldBusynessState(level)) - 15;
                    if (seconds < 0) seconds = 0;
                    millis += TimeHelper.seconds(seconds);
                    if (startPlatformID == platformID) return millis;
                    if (!closed) millis += 15_000L;
                }
            }

            for (int i = startIndex; i < stops.size() - 1; i++) {
                int a = stops.get(i);
                int b = stops.get(i + 1);
                // Minutes are recomputed from the accumulated millis on each leg. Later legs then
                // look up busyness for the hour the vehicle actually reaches them, not the current
                // hour.
                int absoluteMinutes = currentMinutes + (int) Math.floorDiv(millis - currentMinuteMillis, minuteMillis);
                int dayIndex = Math.floorMod(TimeHelper.weekday(level) - 1, 7);
                int minutes = scheduledTravelMinutes(route, dayIndex, absoluteMinutes, a, b);
                millis += minutes * minuteMillis;
                if (b == platformID) return millis;
            }

            int nextRouteID = continuationRouteID(level, route.lineID, routeID, stops.get(stops.size() - 1));
            if (nextRouteID == -1) return -1;
            routeID = nextRouteID;
            // The next route is entered at the stop where this one ended.
            startPlatformID = stops.get(stops.size() - 1);
        }

        return -1;
    }

    private static long scheduledMillisForPlatform(class_1937 level, VDTrackableVehicle vehicle, int targetRouteID,
                                                   int platformID, int currentMinutes, long currentMinuteMillis) {
        if (vehicle.routeSet <= 0 || vehicle.routeSetID == -1 || vehicle.routeID == -1) return -1;

        int routeID = vehicle.routeID;
        int startPlatformID = vehicle.routeSetID;
        long millis = vehicle.routeSet;
        long minuteMillis = millisPerGameMinute(level);
        // Unlike the live estimate, this walk starts at the recorded routeSet time and platform.
        // Minutes are advanced leg by leg from that time.
        int absoluteMinutes = currentMinutes + (int) Math.floorDiv(vehicle.routeSet - currentMinuteMillis, minuteMillis);
        int dayIndex = Math.floorMod(TimeHelper.weekday(level) - 1, 7);
        Set<Integer> checkedRoutes = new HashSet<>();

        for (int guard = 0; guard < ROUTE_CACHE.size() + 2; guard++) {
            if (!checkedRoutes.add(routeID)) return -1;

            VDRoute route = getRoute(level, routeID);
            if (route == null) return -1;

            List<Integer> stops = routeStops(routeID);
            int startIndex = stops.indexOf(startPlatformID);
            if (startIndex == -1) return -1;
            // A match counts only on targetRouteID. Passing the same platform on an earlier route
            // in the chain does not count.
            if (routeID == targetRouteID && stops.get(startIndex) == platformID) return millis;

            for (int i = startIndex; i < stops.size() - 1; i++) {
                int a = stops.get(i);
                int b = stops.get(i + 1);
                int minutes = scheduledTravelMinutes(route, dayIndex, absoluteMinutes, a, b);
                millis += minutes * minuteMillis;
                absoluteMinutes += minutes;
                if (routeID == targetRouteID && b == platformID) return millis;
            }

            int nextRouteID = continuationRouteID(level, route.lineID, routeID, stops.get(stops.size() - 1));
            if (nextRouteID == -1) return -1;
            routeID = nextRouteID;
            startPlatformID = stops.get(stops.size() - 1);
        }

        return -1;
    }

    private static int scheduleMinuteFromMillis(class_1937 level, int currentMinutes, long currentMinuteMillis, long millis) {
        int diffMinutes = (int) Math.floorDiv(millis - currentMinuteMillis, millisPerGameMinute(level));
        // The result wraps to a minute of the day in [0, 1440). Example: 1430 plus 20 minutes
        // gives 10.
        return Math.floorMod(currentMinutes + diffMinutes, 1440);
    }

    private static boolean vehicleWillReachStop(class_1937 level, VDTrackableVehicle vehicle, int platformID) {
        int routeID = vehicle.routeID;
        int startPlatformID = vehicle.nextPlatformID;
        Set<Integer> checkedRoutes = new HashSet<>();

        for (int guard = 0; guard < ROUTE_CACHE.size() + 2; guard++) {
            if (!checkedRoutes.add(routeID)) return false;

            VDRoute route = getRoute(level, routeID);
            if (route == null) return false;

            List<Integer> stops = routeStops(routeID);
            int startIndex = stops.indexOf(startPlatformID);
            if (startIndex == -1) return false;

            // The loop starts at startIndex, so the platform the vehicle is heading to counts as
            // reached.
            for (int i = startIndex; i < stops.size(); i++) {
                if (stops.get(i) == platformID) return true;
            }

            int nextRouteID = continuationRouteID(level, route.lineID, routeID, stops.get(stops.size() - 1));
            if (nextRouteID == -1) return false;
            routeID = nextRouteID;
            startPlatformID = stops.get(stops.size() - 1);
        }

        return false;
    }

    private static int continuationRouteID(class_1937 level, int lineID, int routeID, int platformID) {
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
            int newRouteID = entry.getKey();
            if (newRouteID == routeID) continue;

            String data = entry.getValue();
            if (data == null || data.isEmpty()) continue;

            VDRoute route = new VDRoute(data);
            if (route.lineID != lineID || route.serviceRoute) continue;

            List<Integer> stops = Converter.toIntList(route.stops);
            // A continuation is the first other non-service route of the same line, with more than
            // one stop, that starts where the current route ends. Which route wins among several
            // depends on storage iteration order.
            if (stops.size() > 1 && stops.get(0) == platformID) {
                return newRouteID;
            }
        }

        return -1;
    }

    /**
     * A missing platform counts as open. An open platform is still closed when its station is
     * closed.
     */
    private static boolean isPlatformClosed(class_1937 level, int platformID) {
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        if (platform == null) return false;
        if (platform.closed) return true;
        if (platform.stationID == -1) return false;

        String stationData = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
        return stationData != null && !stationData.isEmpty() && new VDStation(stationData).closed;
    }


    public static List<Integer> upcomingStops(List<Integer> stops, int limit) {
        List<Integer> upcomingStops = new ArrayList<>();
        if (stops == null || stops.isEmpty() || limit <= 0) return upcomingStops;
        upcomingStops.addAll(stops.subList(0, Math.min(limit, stops.size())));
        return upcomingStops;
    }

    public static List<Integer> stopsForVehicle(class_1937 level, int routeID, int platformID) {
        List<Integer> stops = new ArrayList<>();

        List<Integer> currentStops = routeStops(routeID);
        // For a loop, the repeated last stop is dropped. Otherwise the stops of every cached
        // non-service route of the line are joined. The LinkedHashSet keeps first-seen order while
        // removing repeats.
        if (isClosedLoop(currentStops)) {
            stops.addAll(currentStops.subList(0, currentStops.size() - 1));
        } else {
            VDRoute route = getRoute(level, routeID);
            if (route == null) return null;

            for (Map.Entry<Integer, VDRoute> entry : ROUTE_CACHE.entrySet()) {
                VDRoute newRoute = entry.getValue();
                if (newRoute == null || newRoute.serviceRoute || newRoute.lineID != route.lineID) continue;
                List<Integer> newStops = routeStops(entry.getKey());
                if (newStops.size() > 1) {
                    stops.addAll(newStops);
                }
            }
        }

        List<Integer> uniqueStops = new ArrayList<>(new LinkedHashSet<>(stops));
        // The list is rotated so platformID comes first. If platformID is absent, the order is
        // left as is.
        int startIndex = uniqueStops.indexOf(platformID);
        if (startIndex > 0) {
            Collections.rotate(uniqueStops, -startIndex);
        }

        return uniqueStops;
    }

    /**
     * This reads only the caches. A route not yet loaded through getRoute yields an empty
     * immutable list, and that result is not cached.
     */
    private static List<Integer> routeStops(int routeID) {
        List<Integer> stops = ROUTE_STOPS_CACHE.get(routeID);
        if (stops != null) return stops;

        VDRoute route = ROUTE_CACHE.get(routeID);
        if (route == null || route.stops == null || route.stops.length == 0) return Collections.emptyList();

        stops = Converter.toIntList(route.stops);
        ROUTE_STOPS_CACHE.put(routeID, stops);
        return stops;
    }

    /**
     * A cached route is returned without checking storage again. Its stop list is cached alongside
     * it so routeStops can find it.
     */
    static VDRoute getRoute(class_1937 level, int routeID) {
        VDRoute cached = ROUTE_CACHE.get(routeID);
        if (cached != null) return cached;

        String data = VDStorageHandler.get(level, routeID, VDMemoryIDs.ROUTE);

        if (data == null || data.isEmpty()) return null;

        VDRoute route = new VDRoute(data);
        ROUTE_CACHE.put(routeID, route);
        ROUTE_STOPS_CACHE.put(routeID, Converter.toIntList(route.stops));
        return route;
    }

    private static VDTransportLine getLine(class_1937 level, int lineID) {
        VDTransportLine cached = LINE_CACHE.get(lineID);
        // The cached line is reused only while storage reports no transport-line update within the
        // one-second window.
        if (cached != null && !VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.TRANSPORT_LINE, TimeHelper.seconds(1.0))) {
            return cached;
        }

        String data = VDStorageHandler.get(level, lineID, VDMemoryIDs.TRANSPORT_LINE);
        if (data == null || data.isEmpty()) return null;

        VDTransportLine line = new VDTransportLine(data);
        LINE_CACHE.put(lineID, line);
        return line;
    }

    /**
     * After the rotation, the last stop is the one just before platformID in cyclic order. A
     * single-stop list returns platformID itself.
     */
    public static int previousPlatform(class_1937 level, int routeID, int platformID) {
        List<Integer> stops = stopsForVehicle(level, routeID, platformID);
        if (stops == null || stops.isEmpty()) return -1;
        return stops.get(stops.size() - 1);
    }

    private static boolean isClosedLoop(List<Integer> stops) {
        return stops.size() > 1 && stops.get(0).equals(stops.get(stops.size() - 1));
    }

    private static int scheduledTravelMinutes(VDRoute route, int dayIndex, int absoluteMinutes, int platformID, int nextPlatformID) {
        // Sixty seconds is used when the route has no drive-time triad for this platform pair.
        int travelSeconds = 60;
        for (Triad<Integer, Integer, Integer> driveTime : route.getDriveTimeTriads()) {
            if (driveTime.getFirst() == platformID && driveTime.getSecond() == nextPlatformID) {
                travelSeconds = driveTime.getThird();
                break;
            }
        }

        // Whole days in absoluteMinutes move the weekday forward. Busyness is looked up by day and
        // hour, and day + 1 undoes the -1 applied to weekday by the callers.
        int day = Math.floorMod(dayIndex + Math.floorDiv(absoluteMinutes, 1440), 7);
        int hour = Math.floorMod(absoluteMinutes, 1440) / 60;
        // The modifier is normalised to state 3 and the result rounded to whole minutes, at least
        // 1. Example: 120 s at state 5 gives 120 * 1.45 / 1.05 ≈ 166 s, which becomes 3 minutes;
        // at state 0 it gives 80 s, which becomes 1 minute.
        double modifier = busynessModifier(TimeHelper.worldBusynessState(day + 1, hour)) / busynessModifier(3);
        return Math.max(1, Math.round((float) (travelSeconds * modifier) / 60f));
    }

    /**
     * Unknown states map to 1.0, the neutral modifier.
     */
    private static double busynessModifier(int worldBusynessState) {
        return switch (worldBusynessState) {
            case 0 -> 0.7D;
            case 1 -> 0.8D;
            case 2 -> 0.9D;
            case 3 -> 1.05D;
            case 4 -> 1.2D;
            case 5 -> 1.45D;
            default -> 1.0D;
        };
    }

    public static Pair<DirectionalPos, Triad<class_243, class_243, Double>> routeSpawn(class_1937 level, int prevPlatformID, int platformID, VehicleTypes vehicleType, VDRoute route) {
        boolean requiresTracks = vehicleType == VehicleTypes.TRAM || vehicleType == VehicleTypes.RAILWAY_TRAIN
                || vehicleType == VehicleTypes.METRO_TRAIN || vehicleType == VehicleTypes.MONORAIL;

        VDPlatform p = VDUtils.getPlatform(level, platformID);
        if (p == null) return null;

        VDPlatform pp = VDUtils.getPlatform(level, prevPlatformID);
        if (pp == null) return null;

        class_2338 start = pp.getCenterPos();

        List<Integer> stops = Converter.toIntList(route.stops);
        int platformIndex = stops.indexOf(platformID);
        if (platformIndex < 0) return null;
        // For the first stop, the segment index wraps to the last one, size - 1.
        int segmentIndex = platformIndex == 0 ? Math.max(stops.size() - 1, 0) : platformIndex - 1;
        List<Pair<VDTrafficLane, Integer>> path = VDUtils.createRouteSegmentTransportPath(level, pp, p, vehicleType, route, segmentIndex, null);
        if (path.isEmpty()) return null;
        VDTrafficLane firstPathLane = path.get(0).getFirst();
        VDTrafficLane lastPathLane = path.get(path.size() - 1).getFirst();
        class_243 pathStart = firstPathLane != null && firstPathLane.getStart() != null ? firstPathLane.getStart() : Converter.toVec(start);
        class_243 pathTarget = lastPathLane != null && lastPathLane.getEnd() != null ? lastPathLane.getEnd() : Converter.toVec(p.getCenterPos());
        double totalDist = 0.0D;
        for (Pair<VDTrafficLane, Integer> pair : path) {
            VDTrafficLane lane = pair.getFirst();
            if (lane == null || lane.getStart() == null || lane.getEnd() == null) continue;
            totalDist += lane.getStart().method_1022(lane.getEnd());
        }
        // The spawn point sits 30% of the path length before the target. Lanes are walked from the
        // last one back, so acc counts distance from the end. Example: lanes of 60 and 40 give a
        // total of 100 and a spawnDist of 30; the 40 lane is hit with need 30, so t = 0.25, which
        // is 10 in from its start.
        double targetDist = totalDist * 0.3D;
        double spawnDist = targetDist;
        double acc = 0.0D;
        class_243 pos = null;
        float rot = 0.0F;

        for (int i = path.size() - 1; i >= 0; i--) {
            VDTrafficLane lane = path.get(i).getFirst();
            if (lane == null) continue;
            class_243 s = lane.getStart();
            class_243 e = lane.getEnd();
            if (s == null || e == null) continue;
            double len = s.method_1022(e);
            if (len <= 0.0D) continue;
            if (acc + len >= spawnDist) {
                boolean curve = lane.isCurve() || (lane.type == VDMemoryIDs.TRAM_TRACKS && lane.elements != null && !lane.elements.isEmpty());
                if (curve) {
                    // A curve or tram-track lane with elements is never used for spawning.
                    // spawnDist moves to this lane's start, so the next lane back gets need 0 and
                    // t = 1, and the vehicle spawns at its end, where the curve begins.
                    spawnDist = acc + len;
                    acc += len;
                    continue;
                }
                double need = spawnDist - acc;
                double t = 1.0D - (need / len);
                pos = new class_243(
                        s.field_1352 + (e.field_1352 - s.field_1352) * t,
                        s.field_1351 + (e.field_1351 - s.field_1351) * t,
                        s.field_1350 + (e.field_1350 - s.field_1350) * t);
                if (requiresTracks) {
                    class_243 dir = e.method_1020(s);
                    // The angle uses atan2(-dx, dz) in degrees, shifted into [0, 360). A lane
                    // heading +z gives 0; a lane heading +x gives -90, which becomes 270.
                    rot = (float) ((Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0D) % 360.0D);
                } else {
                    rot = lane.rot8 >= 0 ? lane.rot8 * 45 : lane.rotation;
                }
                break;
            }
            acc += len;
        }

        // This runs when no straight lane matched going backwards. It takes the first straight
        // lane from the front, spawns at its start, and reports a remaining distance of 0.
        if (pos == null) {
            for (Pair<VDTrafficLane, Integer> pair : path) {
                VDTrafficLane last = pair.getFirst();
                if (last == null || last.getStart() == null || last.getEnd() == null) continue;
                boolean curve = last.isCurve() || (last.type == VDMemoryIDs.TRAM_TRACKS && last.elements != null && !last.elements.isEmpty());
                if (curve) continue;
                class_243 s = last.getStart();
                class_243 e = last.getEnd();
                pos = new class_243(s.field_1352, s.field_1351, s.field_1350);
                if (requiresTracks) {
                    class_243 dir = e.method_1020(s);
                    rot = (float) ((Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0D) % 360.0D);
                } else {
                    rot = last.rot8 >= 0 ? last.rot8 * 45 : last.rotation;
                }
                spawnDist = totalDist;
                break;
            }
        }

        if (pos == null) return null;
        if (requiresTracks) {
            return Pair.of(
                    new DirectionalPos(pos.field_1352, pos.field_1351, pos.field_1350, rot),
                    Triad.of(pathStart, pathTarget, Math.max(0.0D, totalDist - spawnDist)));
        }
        // Road vehicles get the position offset by 0.5 on x and z and no path data. Tracked
        // vehicles also get the path start, the path target and the distance left.
        return Pair.of(new DirectionalPos(pos.field_1352 + 0.5D, pos.field_1351, pos.field_1350 + 0.5D, rot), null);
    }

    private static List<VDTrafficLane> createRouteSegmentLanes(class_1937 level, VDTrackableVehicle vehicle, class_243 startDirection) {
        VDRoute route = getRoute(level, vehicle.routeID);
        if (route == null) return Collections.emptyList();

        List<Integer> stops = Converter.toIntList(route.stops);
        int platformIndex = stops.indexOf(vehicle.nextPlatformID);
        if (platformIndex < 0) return Collections.emptyList();

        // For the first stop on a route, the previous platform comes from the cyclic stop order of
        // the line.
        int previousPlatformID = platformIndex == 0 ? previousPlatform(level, vehicle.routeID, vehicle.nextPlatformID) : stops.get(platformIndex - 1);
        VDPlatform previousPlatform = VDUtils.getPlatform(level, previousPlatformID);
        VDPlatform platform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
        if (previousPlatform == null || platform == null) return Collections.emptyList();
        int segmentIndex = platformIndex == 0 ? Math.max(stops.size() - 1, 0) : platformIndex - 1;

        // A start direction is forced only while the vehicle is within 4 blocks of its origin and
        // has not finished its virtual path.
        class_243 requiredStartDirection = vehicle.position != null && vehicle.origin != null
                && vehicle.position.method_1022(vehicle.origin) < 4.0D && vehicle.virtualPathProgress < 1.0D
                ? startDirection : null;
        List<VDTrafficLane> lanes = new ArrayList<>();
        for (Pair<VDTrafficLane, Integer> pair : VDUtils.createRouteSegmentTransportPath(level, previousPlatform,
                platform, vehicle.type, route, segmentIndex, requiredStartDirection)) {
            VDTrafficLane lane = pair.getFirst();
            if (lane != null) lanes.add(lane);
        }
        return lanes;
    }

}
