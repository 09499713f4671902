package com.lanravel.ptm2.dimension.physical;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.objects.entities.pedestrian.Driver;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class TransportManager{

    // platformID -> list of (routeID, minuteOfDay)
    private static final Map<Integer, List<Pair<Integer, Integer>>> PLATFORM_SCHEDULE_CACHE = new ConcurrentHashMap<>();

    /** Sets vehicle.scheduledDeparture to the scheduled minute of the vehicle's route at its
     *  next platform as a formatted time, and vehicle.scheduleOffset to the late(+)/early(-)
     *  offset from that time as mm:ss. Both strings stay blank if nothing matches. */
    private static void updateScheduleDisplay(class_1937 level, VDTrackableVehicle vehicle) {
        // Cleared first so that every early return leaves both strings blank.
        vehicle.scheduledDeparture = "";
        vehicle.scheduleOffset = "";

        // -1 marks an unset route or platform.
        if (vehicle.routeID == -1 || vehicle.nextPlatformID == -1) return;

        List<Pair<Integer, Integer>> schedules = PLATFORM_SCHEDULE_CACHE.get(vehicle.nextPlatformID);
        if (schedules == null || schedules.isEmpty()) return;

        long millisPerGameMinute = millisPerGameMinute(level);
        long minuteStart = TimeHelper.now() - TimeHelper.millisIntoCurrentGameMinute(level);
        int gameMinutes = TimeHelper.hour(level) * 60 + TimeHelper.minute(level);
        int routeID = vehicle.routeID;

        // Closest schedule entry of the route, falling back to the continuation route
        // when the next platform is the last stop of the current route.
        long targetMillis = scheduledMillisForPlatform(level, vehicle, routeID, vehicle.nextPlatformID, gameMinutes, minuteStart);
        // Without a computed target, the current game minute is matched instead.
        int targetMinute = targetMillis >= 0 ? scheduleMinuteFromMillis(level, gameMinutes, minuteStart, targetMillis) : gameMinutes;
        int minute = -1;
        int bestDelta = Integer.MAX_VALUE;
        for (Pair<Integer, Integer> schedule : schedules) {
            if (schedule.getFirst() != routeID) continue;
            // Circular distance on a 1440-minute day, so entries either side of midnight count as
            // close. Example: entry 5 (00:05) against target 1435 (23:55) gives floorMod(5 - 1435
            // + 720, 1440) - 720 = 10 minutes, not 1430.
            int delta = Math.abs(Math.floorMod(schedule.getSecond() - targetMinute + 720, 1440) - 720);
            if (delta < bestDelta) { bestDelta = delta; minute = schedule.getSecond(); }
        }
        // Reached only when the route has no entry at this platform. The continuation route is
        // tried only if this platform is the current route's last stop.
        if (minute == -1) {
            VDRoute current = getRoute(level, vehicle.routeID);
            List<Integer> stops = routeStops(vehicle.routeID);
            if (current != null && !stops.isEmpty() && stops.get(stops.size() - 1) == vehicle.nextPlatformID) {
                int continuation = continuationRouteID(level, current.lineID, vehicle.routeID, vehicle.nextPlatformID);
                if (continuation != -1) {
                    routeID = continuation;
                    targetMillis = scheduledMillisForPlatform(level, vehicle, routeID, vehicle.nextPlatformID, gameMinutes, minuteStart);
                    targetMinute = targetMillis >= 0 ? scheduleMinuteFromMillis(level, gameMinutes, minuteStart, targetMillis) : gameMinutes;
                    bestDelta = Integer.MAX_VALUE;
                    for (Pair<Integer, Integer> schedule : schedules) {
                        if (schedule.getFirst() != routeID) continue;
                        int delta = Math.abs(Math.floorMod(schedule.getSecond() - targetMinute + 720, 1440) - 720);
                        if (delta < bestDelta) { bestDelta = delta; minute = schedule.getSecond(); }
                    }
                }
            }
        }
        if (minute == -1) {
            return;
        }

        // Take whichever of the forward and backward distance to the scheduled minute is shorter.
        int forwardDiff = Math.floorMod(minute - gameMinutes, 1440);
        int backwardDiff = forwardDiff - 1440;
        int signedDiff = Math.abs(backwardDiff) < Math.abs(forwardDiff) ? backwardDiff : forwardDiff;
        long scheduledExactMillis = minuteStart + (long) signedDiff * millisPerGameMinute;

        // Whole seconds, truncated toward zero, so a positive value means the vehicle is past the
        // scheduled time. Offsets under one second in either direction print as "+00:00".
        long diff = (TimeHelper.now() - scheduledExactMillis) / 1000L;
        String sign = (diff >= 0) ? "+" : "-";
        diff = Math.abs(diff);
        vehicle.scheduledDeparture = TimeHelper.formatTime(minute);
        // Minutes are not capped at 59. Example: 125 s late prints "+02:05", and 3725 s prints
        // "+62:05".
        vehicle.scheduleOffset = sign + String.format("%02d:%02d", diff / 60L, diff % 60L);
    }

    private static void updateVehicleDestination(class_1937 level, VDTrackableVehicle vehicle, Vehicle vehicleEntity) {

        // A nonzero stopTime means the vehicle is dwelling, so its destination stays fixed until
        // the stop is handled.
        if (vehicle.stopTime > 0) return;

        double distanceToTarget = Maths.simpleDistance(vehicle.position, vehicle.destination);
        VDPlatform platform = VDUtils.getPlatform(level, vehicle.nextPlatformID);

        boolean withinPlatformZone =
                platform != null
                        && platform.isInside(vehicle.position.field_1352, vehicle.position.field_1350)
                        && platform.isInside(vehicle.destination.field_1352, vehicle.destination.field_1350);

        if (!withinPlatformZone && vehicle.virtual && platform != null) {
            VehicleSpecification spec = TransportModelData.specification(vehicle.model);

            if (spec != null && spec.requiresTracks) {
                withinPlatformZone = VDUtils.distanceToPlatform(platform, vehicle.position) <= 18.0
                        && VDUtils.distanceToPlatform(platform, vehicle.destination) <= 18.0;
            }
        }

        // A closed platform is passed without dwelling: stop state is cleared and the next open
        // stop is chosen.
        if (withinPlatformZone && isPlatformClosed(level, vehicle.nextPlatformID)) {
            VDRoute route = getRoute(level, vehicle.routeID);

            if (route != null) {
                vehicle.timeToLeave = 0;
                vehicle.stopTime = 0;
                vehicle.doorsOpen = false;
                advanceNextPlatform(level, vehicle, route);
            }

            return;
        }

        // Real vehicles inside the platform zone must get within 2 blocks; everything else counts
        // as arrived within 9.
        double arrivalTolerance =
                (withinPlatformZone && !vehicle.virtual) ? 2.0 : 9.0;

        boolean isArrived = distanceToTarget < arrivalTolerance;

        if (withinPlatformZone && vehicleEntity instanceof Transport transport) {
            if (transport.ai && transport.currentPath != null && !transport.currentPath.isEmpty()) {
                // Measure arrival along the current path rather than by straight-line distance.
                double totalPathLength = 0.0;
                for (VDTrafficLane lane : transport.currentPath) {
                    List<class_243> points = lanePoints(lane);
                    for (int i = 0; i < points.size() - 1; i++) {
                        totalPathLength += points.get(i).method_1022(points.get(i + 1));
                    }
                }

                VDTrafficLane finalLane = transport.currentPath.get(transport.currentPath.size() - 1);
                double distToFallbackStop = (finalLane.getEnd() == null) ? Double.MAX_VALUE : vehicle.position.method_1022(finalLane.getEnd());

                boolean withinPathReach = totalPathLength > 0 && (totalPathLength - transport.pathProgress) < 1.0;

                // The main section of a track vehicle must also be below speed 2 even if the
                // straight-line check passed. Other vehicles use path reach only as a fallback,
                // and only when slow.
                if (transport.requiresTracks && transport.isMainSection()) {
                    isArrived = (isArrived || withinPathReach || distToFallbackStop < arrivalTolerance) && Math.abs(transport.speed) < 2.0;
                } else {
                    if (!isArrived) isArrived = withinPathReach && Math.abs(transport.speed) < 2.0;
                }
            }
        }

        if (isArrived) {
            VDRoute route = getRoute(level, vehicle.routeID);

            if (route == null) return;

            // Arrival at an intermediate point outside the platform zone only moves the
            // destination on; no stop is made.
            if (!withinPlatformZone) {
                VehicleSpecification spec = TransportModelData.specification(vehicle.model);
                boolean differentialDrive = spec != null && spec.requiresTracks;

                double r = Math.toRadians(vehicle.rotation);

                // Track vehicles take their heading from rotation. Others take their displacement
                // since origin, or null if either point is missing.
                class_243 direction = differentialDrive ? new class_243(-Math.sin(r), 0.0d, Math.cos(r)) : (vehicle.origin == null || vehicle.position == null) ? null : vehicle.position.method_1020(vehicle.origin);

                vehicle.origin = vehicle.position;
                vehicle.destination = getNextRouteDestination(level, vehicle, route, platform, direction);
                return;
            }

            int arrivedPlatformID   = vehicle.nextPlatformID;
            int arrivedServiceRoute = vehicle.routeID;
            VDRoute nextRoute = null;
            int nextRouteID = arrivedServiceRoute;
            List<Integer> servicePlatforms = Converter.toIntList(route.stops);
            int arrivalIndex = servicePlatforms.indexOf(arrivedPlatformID);
            // A platform missing from the stop list gives index -1, which is never a terminus
            // because empty lists are excluded.
            boolean isTerminus = !servicePlatforms.isEmpty() && arrivalIndex >= servicePlatforms.size() - 1;

            if (isTerminus) {
                // Continuation search: same line, not a service route, not the current route, and
                // first stop equal to this platform. The first match in map iteration order wins.
                for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
                    int candidateID = entry.getKey();
                    String candidateData = entry.getValue();
                    if (candidateData == null || candidateData.isEmpty()) continue;
                    VDRoute candidate = new VDRoute(candidateData);
                    if (candidate.lineID != route.lineID || candidate.serviceRoute || candidateID == vehicle.routeID)
                        continue;
                    List<Integer> candidateStops = Converter.toIntList(candidate.stops);
                    if (candidateStops.isEmpty() || candidateStops.get(0) != arrivedPlatformID) continue;
                    nextRoute = candidate;
                    nextRouteID = candidateID;
                    break;
                }
            }

            if (vehicle.routeID != -1) {
                // The dwell at a terminus with no continuation is the platform wait, at a handover
                // it runs to the new route's departure, and elsewhere it follows the current
                // route's schedule.
                long dwell = (isTerminus && nextRoute == null)
                        ? platformWaitTime(level, arrivedPlatformID)
                        : (nextRoute != null)
                        ? scheduledTerminalWait(level, nextRouteID, arrivedPlatformID)
                        : scheduledStopWait(level, vehicle, arrivedServiceRoute, arrivedPlatformID);
                // Only the departure time and platform of the handover are recorded here. routeID
                // itself is switched when advanceNextPlatform runs on departure.
                if (nextRoute != null) {
                    vehicle.routeSet = TimeHelper.now() + dwell;
                    vehicle.routeSetID = arrivedPlatformID;
                }
                vehicle.timeToLeave = TimeHelper.now() + dwell;
                vehicle.stopTime = TimeHelper.now();
            }
        }
    }

    public static void advanceNextPlatform(class_1937 level, VDTrackableVehicle vehicle, VDRoute route) {
        List<Integer> stops = Converter.toIntList(route.stops);

        if (stops.isEmpty()) return;

        int platformID = vehicle.nextPlatformID;
        int actualPlatformID = VDUtils.getPlatformID(level, Converter.toPos(vehicle.position));
        // If neither the recorded nor the current platform is on the route, indexOf gives -1 and
        // the search starts at the first stop.
        if (!stops.contains(platformID) && actualPlatformID != -1) platformID = actualPlatformID;

        int startIndex = stops.indexOf(platformID);
        int nextIndex = startIndex + 1;

        while (true) {
            while (nextIndex < stops.size()) {
                vehicle.nextPlatformID = stops.get(nextIndex);

                if (!isPlatformClosed(level, vehicle.nextPlatformID)) {
                    VDPlatform platform = VDUtils.getPlatform(level, vehicle.nextPlatformID);

                    // A missing platform record leaves nextPlatformID advanced but the destination
                    // unchanged.
                    if (platform == null) return;

                    VehicleSpecification spec = TransportModelData.specification(vehicle.model);
                    boolean differentialDrive = spec != null && spec.requiresTracks;

                    double r = Math.toRadians(vehicle.rotation);
                    class_243 direction = differentialDrive ? new class_243(-Math.sin(r), 0.0d, Math.cos(r)): (vehicle.origin == null || vehicle.position == null) ? null : vehicle.position.method_1020(vehicle.origin);

                    vehicle.origin = vehicle.position;
                    vehicle.destination = getNextRouteDestination(level, vehicle, route, platform, direction);
                    return;
                }

                nextIndex++;
            }

            // The stops have run out, so the route is handed to a continuation starting where this
            // one ended. Without one, the route is cleared and the vehicle drives away.
            boolean switchedRoute = false;

            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
                int id = entry.getKey();
                String data = entry.getValue();

                if (data == null || data.isEmpty()) continue;

                VDRoute r = new VDRoute(data);

                if (r.lineID != route.lineID) continue;
                if (r.serviceRoute) continue;
                if (id == vehicle.routeID) continue;

                List<Integer> rStops = Converter.toIntList(r.stops);

                if (rStops.isEmpty()) continue;
                // Single-stop routes are skipped, because resuming at index 1 would leave no stop
                // to drive to.
                if (rStops.size() <= 1) continue;
                if (rStops.get(0) != vehicle.nextPlatformID) continue;

                vehicle.routeID = id;
                route = r;
                stops = rStops;
                // Index 0 is the platform being left, so the search resumes from the second stop.
                nextIndex = 1;
                vehicle.nextRoutePointID = -1;
                vehicle.doorsOpen = false;
                switchedRoute = true;
                break;
            }

            if (!switchedRoute) {
                vehicle.routeID = -1;
                vehicle.nextPlatformID = -1;
                vehicle.nextRoutePointID = -1;
                vehicle.timeToLeave = 0;
                vehicle.doorsOpen = false;
                vehicle.origin = vehicle.position;
                vehicle.destination = getDriveAwayDestination(level, vehicle);

                return;
            }
        }
    }

    /**
     * Returns true only when suspendTransport reports true; every other path returns false.
     */
    private static boolean handleVehicleStop(class_1937 level, String trackableID, VDTrackableVehicle vehicle, Vehicle vehicleEntity) {

        long current = TimeHelper.now();

        VDPlatform vdPlatform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
        boolean staffOnly = vdPlatform != null && vdPlatform.passengerMovement == 4;

        boolean hasPassengersToUnload = false;
        boolean passengersExiting =
                vehicle.stopTime > 0
                        && vehicle.position != null
                        && vdPlatform != null
                        && vdPlatform.passengerMovement == 3
                        && vdPlatform.isInside(vehicle.position.field_1352, vehicle.position.field_1350);

        // Only AI-driven, non-virtual vehicles at a platform in movement mode 3 look for riders
        // other than the driver. Any section with one is enough.
        if (vehicleEntity != null && vehicleEntity.ai && !vehicle.virtual && passengersExiting) {
            Vehicle mainSection = resolveMainSection(vehicleEntity);

            if (mainSection != null) {
                sectionLoop:
                for (int i = 0; i < mainSection.totalSections; i++) {
                    Vehicle section = mainSection.getSection(i);

                    if (section == null) continue;

                    List<class_1297> passengers = new ArrayList<>(section.method_5685());

                    for (class_1297 passenger : passengers) {
                        if (passenger instanceof Driver) continue;

                        hasPassengersToUnload = true;
                        break sectionLoop;
                    }
                }
            }
        }

        // At departure time, remaining riders hold the doors open in 3 s extensions until none are
        // left.
        if (vehicle.timeToLeave <= current) {
            if (hasPassengersToUnload) {
                vehicle.targetSpeed = 0;
                vehicle.speed = 0;
                vehicle.doorsOpen = true;
                vehicle.timeToLeave = current + 3000L;

                if (vehicle.stopTime <= 0) vehicle.stopTime = current;

                return false;
            }

            vehicle.doorsOpen = false;

            // Advance only after a real stop. Clearing the Transport's path and progress keeps the
            // path-based arrival check from measuring against the finished path.
            if (vehicle.stopTime > 0) {
                VDRoute route = getRoute(level, vehicle.routeID);

                if (route != null) {
                    advanceNextPlatform(level, vehicle, route);

                    Vehicle main = resolveMainSection(vehicleEntity);

                    if (main instanceof Transport t) {
                        t.setCurrentPath(new ArrayList<>());
                        t.resetPathProgress();
                    }
                }
            }

            vehicle.stopTime = 0;
        } else {
            vehicle.targetSpeed = 0;
            vehicle.speed = 0;

            // Platforms in movement mode 4 keep the vehicle stopped with doors shut for the whole
            // wait.
            if (staffOnly) {
                vehicle.doorsOpen = false;
                return false;
            }

            long timeUntilDepart = vehicle.timeToLeave - current;
            // With no recorded stop start, the dwell is inferred from a nominal 15 s stop.
            // Example: 14000 ms left to departure counts as 1000 ms dwelled.
            long dwellTime = vehicle.stopTime > 0 ? current - vehicle.stopTime : 15000L - timeUntilDepart;

            // Doors open only after 300 ms at rest and only while more than 3 s remain, so they
            // never open inside the final 3 s.
            if (!vehicle.doorsOpen && dwellTime >= 300L && timeUntilDepart > 3000L) {
                vehicle.doorsOpen = true;

                if (vehicle.stopTime <= 0) vehicle.stopTime = current;

            } else if (vehicle.doorsOpen) {
                if (suspendTransport(level, trackableID, vehicle, vehicleEntity)) {
                    return true;
                }

                if (vehicle.stopTime <= 0) vehicle.stopTime = current;

                // Virtual vehicles exchange passengers while the dwell is between 1700 and 2699
                // ms. This can run on every call that falls inside that window.
                if (vehicle.virtual && dwellTime + 300L >= 2000L && dwellTime + 300L < 3000L) {
                    handlePassengersChange(level, vehicle);
                }

                // In the last 3 s the doors close, unless passengers still need to get off. In
                // that case departure is pushed 3 s past now.
                if (timeUntilDepart <= 3000L && hasPassengersToUnload) {
                    vehicle.timeToLeave = current + 3000L;
                    vehicle.doorsOpen = true;
                } else if (timeUntilDepart <= 3000L) {
                    vehicle.doorsOpen = false;
                }
            }
        }

        return false;
    }

    /** Wait time at a platform: long enough to reach the route's scheduled time there
     *  (or its next listed departure later today), never below the platform's normal wait. */
    private static long scheduledStopWait(class_1937 level, VDTrackableVehicle vehicle, int routeID, int platformID) {
        int displayMinute = TimeHelper.hour(level) * 60 + TimeHelper.minute(level);
        long displayMinuteStart = TimeHelper.now() - TimeHelper.millisIntoCurrentGameMinute(level);
        long departureMillis = scheduledMillisForPlatform(level, vehicle, routeID, platformID, displayMinute, displayMinuteStart);
        long baseWait = platformWaitTime(level, platformID);
        if (departureMillis >= 0) {
            // A scheduled time already passed gives only the platform wait, not zero.
            if (departureMillis <= TimeHelper.now()) return baseWait;
            return Math.max(baseWait, departureMillis - TimeHelper.now());
        }
        List<Pair<Integer, Integer>> schedules = PLATFORM_SCHEDULE_CACHE.get(platformID);
        if (schedules == null || schedules.isEmpty()) return baseWait;

        int nearestDiff = Integer.MAX_VALUE;
        for (Pair<Integer, Integer> pair : schedules) {
            if (pair.getFirst() != routeID) continue;
            int depTime = pair.getSecond();
            // The fallback takes the nearest listed minute from now to the end of the day, without
            // wrapping past midnight. A departure in the current minute gives a negative wait,
            // which falls back to the base wait.
            if (depTime < displayMinute) continue;
            int diff = depTime - displayMinute;
            if (diff < nearestDiff) nearestDiff = diff;
        }
        if (nearestDiff == Integer.MAX_VALUE) return baseWait;

        // Game minutes to real ms, less time already spent in this minute. Example: 2 minutes,
        // 1000 ms per minute and 300 ms into the minute gives 1700 ms.
        long realMillisUntilDep = (long) nearestDiff * millisPerGameMinute(level) - TimeHelper.millisIntoCurrentGameMinute(level);
        if (realMillisUntilDep <= 0) return baseWait;
        return Math.max(baseWait, realMillisUntilDep);
    }

    /** Wait at a terminal before the new route departs from it: the base wait extended
     *  to the new route's next scheduled departure later today. Falls back to the base
     *  wait if no such departure is listed. */
    private static long scheduledTerminalWait(class_1937 level, int newRouteID, int terminalPlatformID) {
        long base = platformWaitTime(level, terminalPlatformID);
        List<Pair<Integer, Integer>> schedules = PLATFORM_SCHEDULE_CACHE.get(terminalPlatformID);
        if (schedules == null || schedules.isEmpty()) return base;

        int displayMinute = TimeHelper.hour(level) * 60 + TimeHelper.minute(level);
        int bestDepMinute = Integer.MAX_VALUE;
        for (Pair<Integer, Integer> pair : schedules) {
            if (pair.getFirst() != newRouteID) continue;
            List<Integer> routeStops = routeStops(newRouteID);
            if (routeStops.isEmpty() || routeStops.get(0) != terminalPlatformID) continue;
            int depTime = pair.getSecond();
            // Strictly later minutes only; the current minute is excluded. Entries count only if
            // the new route starts at this terminal.
            if (depTime > displayMinute && depTime < bestDepMinute) bestDepMinute = depTime;
        }
        if (bestDepMinute == Integer.MAX_VALUE) return base;

        int gameMinutesUntilDep = bestDepMinute - displayMinute;
        long realMillisUntilDep = (long) gameMinutesUntilDep * millisPerGameMinute(level) - TimeHelper.millisIntoCurrentGameMinute(level);
        return Math.max(base, realMillisUntilDep);
    }

    /**
     * Movement modes 1 and 2 wait 11 s and mode 4 waits 5 s. Any other mode, or a missing
     * platform, waits 15 s.
     */
    private static long platformWaitTime(class_1937 level, int platformID) {
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        if (platform == null) return 15000L;

        if (platform.passengerMovement == 1 || platform.passengerMovement == 2) return 11000L;
        if (platform.passengerMovement == 4) return 5000L;

        return 15000L;
    }

}
