package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModVehicles;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.dimension.virtual.util.TransportMode;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class TransportManager {
    /**
     * Lane lists shared by all vehicles whose path key matches. Empty results are stored too, so a
     * failed search is not repeated for the same key.
     */
    public static final Map<String, List<VDTrafficLane>> VIRTUAL_PATHS = new ConcurrentHashMap<>();

    // Moves a virtual vehicle one step along its cached lane path and updates speed, position and rotation.
    private static VDTrackableVehicle advanceVirtualVehicle(class_1937 level, VDTrackableVehicle vehicle, List<VDTrackableVehicle> storedTransport) {
        if (vehicle.timeToLeave > TimeHelper.now()) {
            vehicle.speed = 0;
            vehicle.targetSpeed = 0;
            return vehicle;
        }

        VehicleSpecification specification = TransportModelData.specification(vehicle.model);
        // Fuel applies to non-tram types and to the two listed tram models, only when maxFuel is
        // positive.
        if (specification != null && (vehicle.type != VehicleTypes.TRAM || specification == ModVehicles.PTM3352 || specification == ModVehicles.PTM3372) && specification.maxFuel > 0.0F) {
            // A negative fuel level, or an empty tank not emptied by a player, is refilled to 90%
            // of maxFuel: 100 gives 90. Other levels are clamped into [0, maxFuel].
            if (vehicle.fuel < 0.0F || (vehicle.fuel <= 0.0F && !vehicle.fuelDepletedByPlayer))
                vehicle.fuel = specification.maxFuel * 0.9F;
            else
                vehicle.fuel = Maths.clamp(vehicle.fuel, 0.0F, specification.maxFuel);
            // Only a player-emptied tank reaches here at zero. The vehicle then stays off and
            // stopped.
            if (vehicle.fuel <= 0.0F) {
                vehicle.ignition = false;
                vehicle.frontLights = false;
                vehicle.highBeam = false;
                vehicle.speed = 0;
                vehicle.targetSpeed = 0;
                return vehicle;
            }
        }

        if (!vehicle.ignition) vehicle.ignition = true;
        if (!vehicle.frontLights) vehicle.frontLights = true;
        if (vehicle.highBeam && !vehicle.frontLights) vehicle.highBeam = false;
        if (vehicle.handBrake) vehicle.handBrake = false;
        if (vehicle.gear < 1) vehicle.gear = 1;

        class_243 currentPos = vehicle.position == null ? vehicle.origin : vehicle.position;
        VDPlatform currentPlatform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
        boolean requiresTracks = specification != null && specification.requiresTracks;
        // Track vehicles also count a destination within 18 blocks of the platform as at the
        // platform.
        boolean destinationInsidePlatform = currentPlatform != null &&
                (currentPlatform.isInside(vehicle.destination.field_1352, vehicle.destination.field_1350) ||
                        (requiresTracks && VDUtils.distanceToPlatform(currentPlatform, vehicle.destination) <= 18.0));

        class_2338 originPos = Converter.toPos(vehicle.origin);
        class_2338 destinationPos = Converter.toPos(vehicle.destination);
        class_2338 targetPos = destinationPos;

        // Calculate initial rotation for trams/rails to align start of path with vehicle
        double rotation = Math.toRadians(vehicle.rotation);
        // Unit heading from the yaw in degrees: 0 gives (0, 0, 1) and 90 gives (-1, 0, 0). Line
        // 437 is its inverse.
        class_243 startDirection = requiresTracks ? new class_243(-Math.sin(rotation), 0, Math.cos(rotation)) : null;

        if (destinationInsidePlatform) {
            if (requiresTracks) {
                targetPos = destinationPos;
            } else {
                // Road vehicles stop at a position derived from a path to the platform centre.
                // Track vehicles aim at the destination itself.
                RoadPath platformPath = new RoadPath(level, TransportMode.TRANSPORT);
                platformPath.endPlatform = currentPlatform;
                platformPath.create(originPos, currentPlatform.getCenterPos(), vehicle.type, startDirection, requiresTracks);
                List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
                targetPos = VDUtils.platformStoppingPos(currentPlatform, platformPathData);
            }
        }

        // Every input that changes the route is in the key: type, track flag, left-hand traffic,
        // origin, target, destination, platform and route. Changing any of them builds a new path,
        // and the key's hashCode marks the path in use on the vehicle.
        String pathKey = vehicle.type + ">" + requiresTracks + ">" + PTM.DATA.get(level).LEFT_TRAFFIC + ">" + originPos + ">" + targetPos + ">" + destinationPos + ">" + vehicle.nextPlatformID + ">" + vehicle.routeID;
        List<VDTrafficLane> lanes = VIRTUAL_PATHS.get(pathKey);

        if (lanes == null) {
            // Track vehicles start from their route segment lanes and only pathfind when those are
            // empty.
            lanes = requiresTracks ? new ArrayList<>(createRouteSegmentLanes(level, vehicle, startDirection)) : new ArrayList<>();
            RoadPath path = null;

            if (!requiresTracks && destinationInsidePlatform) {
                path = new RoadPath(level, TransportMode.TRANSPORT);
                path.endPlatform = currentPlatform;
                path.create(originPos, targetPos, vehicle.type, startDirection, requiresTracks);
            } else if (!requiresTracks) {
                path = VDUtils.createTransportPath(level, originPos, targetPos, vehicle.type, startDirection, requiresTracks);
            } else if (lanes.isEmpty()) {
                path = VDUtils.createTransportPath(level, originPos, targetPos, vehicle.type, startDirection, requiresTracks);
            }

            // If the path to the stopping position found nothing, the raw destination is tried
            // instead.
            if (path != null && path.getPaths().isEmpty() && destinationInsidePlatform) {
                if (requiresTracks) {
                    path = VDUtils.createTransportPath(level, originPos, destinationPos, vehicle.type, startDirection, requiresTracks);
                } else {
                    path = new RoadPath(level, TransportMode.TRANSPORT);
                    path.endPlatform = currentPlatform;
                    path.create(originPos, destinationPos, vehicle.type, startDirection, requiresTracks);
                }
            }

            if (path != null) {
                for (Pair<VDTrafficLane, Integer> pair : path.getPaths()) {
                    VDTrafficLane lane = pair.getFirst();
                    if (lane != null) lanes.add(lane);
                }
            }

            VIRTUAL_PATHS.put(pathKey, lanes);
        }

        if (lanes.isEmpty()) {
            // With no lanes, only a vehicle with no route, no platform and no player driving jumps
            // to its destination. Every other vehicle stays where it is.
            if (vehicle.routeID == -1 && vehicle.nextPlatformID == -1 && vehicle.lastDrivenByPlayer == 0L) vehicle.position = vehicle.destination;
            return vehicle;
        }

        class_243 pathEnd = lanes.get(lanes.size() - 1).getEnd();
        class_243 target = class_243.method_24953(targetPos);
        boolean pathEndInsidePlatform = pathEnd != null && destinationInsidePlatform && currentPlatform.isInside(pathEnd.field_1352, pathEnd.field_1350);
        boolean pathEndReachedPlatform = (!requiresTracks && pathEndInsidePlatform) ||
                (requiresTracks && destinationInsidePlatform && pathEnd != null && Maths.simpleDistance(pathEnd, target) <= 10.0D);
        class_243 recoveryContinuationStart = null;
        class_243 recoveryContinuationEnd = null;
        int recoveryStages = 0;
        if (pathEnd == null || (!pathEndReachedPlatform && Maths.simpleDistance(pathEnd, target) > 10.0D)) {
            VDPlatform departurePlatform = VDUtils.getPlatform(level, previousPlatform(level, vehicle.routeID, vehicle.nextPlatformID));
            // Recovery only runs for road vehicles still standing inside the platform of the
            // previous stop, where the pathfinder can stop short inside the platform area.
            if (!requiresTracks && pathEnd != null && departurePlatform != null && departurePlatform.isInside(currentPos.field_1352, currentPos.field_1350)) {
                List<VDTrafficLane> recoveredLanes = new ArrayList<>(lanes);
                Set<class_243> recoveredPathEnds = new HashSet<>();
                recoveredPathEnds.add(pathEnd);

                // Retry spacing is the largest of 8 blocks, half the vehicle length and twice its
                // width. For example, length 12 and width 2.5 give max(8, 6, 5) = 8. The stage
                // limit is the straight-line distance over that step, rounded up, plus one: 100
                // blocks gives 13 + 1 = 14 stages.
                double retryStep = Math.max(8.0D, Math.max(vehicle.length / 2.0D, vehicle.width * 2.0D));
                int recoveryStageLimit = (int) Math.ceil(Maths.simpleDistance(vehicle.origin, target) / retryStep) + 1;

                while (recoveryStages < recoveryStageLimit && !pathEndReachedPlatform && Maths.simpleDistance(pathEnd, target) > 10.0D) {
                    VDTrafficLane lastLane = recoveredLanes.get(recoveredLanes.size() - 1);
                    // With no lane start, the heading is the zero vector, which the length check
                    // below turns into an immediate stop of recovery.
                    class_243 exitDirection = lastLane.getStart() == null ? class_243.field_1353 : pathEnd.method_1020(lastLane.getStart());
                    if (exitDirection.method_1027() <= 1.0E-6D) {
                        break;
                    }
                    List<VDTrafficLane> continuationLanes = null;

                    // Probes points further ahead along the last lane's heading, up to 96 blocks.
                    // A step of 8 gives 12 probes, and the first continuation that passes both
                    // checks below is taken.
                    for (double retryDistance = retryStep; retryDistance <= 96.0D; retryDistance += retryStep) {
                        class_243 retryStart = pathEnd.method_1019(exitDirection.method_1029().method_1021(retryDistance));
                        RoadPath continuationPath = new RoadPath(level, TransportMode.TRANSPORT);
                        if (destinationInsidePlatform) {
                            continuationPath.endPlatform = currentPlatform;
                        }
                        continuationPath.create(Converter.toPos(retryStart), targetPos, vehicle.type, null, false);

                        List<VDTrafficLane> candidateLanes = new ArrayList<>();
                        for (Pair<VDTrafficLane, Integer> pair : continuationPath.getPaths()) {
                            VDTrafficLane lane = pair.getFirst();
                            if (lane != null) candidateLanes.add(lane);
                        }

                        class_243 continuationStart = candidateLanes.isEmpty() ? null : candidateLanes.get(0).getStart();
                        class_243 continuationEnd = candidateLanes.isEmpty() ? null : candidateLanes.get(candidateLanes.size() - 1).getEnd();
                        // A continuation ending at an end already reached is skipped, so recovery
                        // cannot loop between the same lane ends.
                        if (continuationStart == null || continuationEnd == null || recoveredPathEnds.contains(continuationEnd)) {
                            continue;
                        }
                        // A continuation must end strictly closer to the target than the current
                        // end, so each stage makes progress.
                        if (Maths.simpleDistance(continuationEnd, target) >= Maths.simpleDistance(pathEnd, target)) {
                            continue;
                        }
                        continuationLanes = candidateLanes;
                        recoveryContinuationStart = continuationStart;
                        recoveryContinuationEnd = continuationEnd;
                        break;
                    }

                    if (continuationLanes == null) {
                        break;
                    }

                    // A straight bridge lane closes any gap between the old path end and the
                    // continuation start. It copies overground, speed limit and transport from the
                    // last lane.
                    if (pathEnd.method_1022(recoveryContinuationStart) > 1.0E-6D) {
                        VDTrafficLane bridgeLane = new VDTrafficLane(
                                VDMemoryIDs.TRAFFIC_LANE,
                                pathEnd,
                                recoveryContinuationStart,
                                new ArrayList<>(),
                                lastLane.overground,
                                lastLane.speedLimit
                        );
                        bridgeLane.transport = lastLane.transport;
                        recoveredLanes.add(bridgeLane);
                    }
                    recoveredLanes.addAll(continuationLanes);
                    pathEnd = recoveryContinuationEnd;
                    recoveredPathEnds.add(pathEnd);
                    recoveryStages++;
                    pathEndInsidePlatform = destinationInsidePlatform && currentPlatform.isInside(pathEnd.field_1352, pathEnd.field_1350);
                    pathEndReachedPlatform = (!requiresTracks && pathEndInsidePlatform) ||
                            (requiresTracks && destinationInsidePlatform && Maths.simpleDistance(pathEnd, target) <= 10.0D);
                }

                // The recovered lanes replace the cached list only when they reach the target.
                // Otherwise the check below halts the vehicle this call.
                if (pathEndReachedPlatform || Maths.simpleDistance(pathEnd, target) <= 10.0D) {
                    lanes = recoveredLanes;
                    VIRTUAL_PATHS.put(pathKey, lanes);
                    if (requiresTracks) {
                        vehicle.virtualPathHash = Integer.MIN_VALUE;
                    }
                }
            }
            // Still not reaching the target, the vehicle halts for this call.
            if (pathEnd == null || (!pathEndReachedPlatform && Maths.simpleDistance(pathEnd, target) > 10.0D)) {
                vehicle.speed = 0;
                vehicle.targetSpeed = 0;
                return vehicle;
            }
        }

        int pathHash = pathKey.hashCode();
        // Keyed by identity and local to this call, so each lane's points are built once per step.
        Map<VDTrafficLane, List<class_243>> lanePointsCache = new IdentityHashMap<>();
        double pathLength = 0.0;
        for (VDTrafficLane lane : lanes) {
            List<class_243> points = lanePoints(lane, lanePointsCache);
            for (int i = 0; i < points.size() - 1; i++) {
                pathLength += points.get(i).method_1022(points.get(i + 1));
            }
        }
        if (pathLength <= 0.0) return vehicle;

        // On a path change, a track vehicle, or one flagged with Integer.MIN_VALUE, resumes at the
        // point of the new path closest to its position. Other vehicles start the new path from 0.
        if (vehicle.virtualPathHash != pathHash) {
            if (vehicle.virtualPathHash == Integer.MIN_VALUE || requiresTracks) {
                double progressAtClosest = 0.0;
                double distanceBefore = 0.0;
                double minDistance = Double.MAX_VALUE;
                for (VDTrafficLane lane : lanes) {
                    List<class_243> points = lanePoints(lane, lanePointsCache);
                    for (int i = 0; i < points.size() - 1; i++) {
                        class_243 start = points.get(i);
                        class_243 end = points.get(i + 1);
                        class_243 dir = end.method_1020(start);
                        double lenSqr = dir.method_1027();
                        double len = Math.sqrt(lenSqr);
                        if (lenSqr <= 0.0) continue;
                        double t = ((currentPos.field_1352 - start.field_1352) * dir.field_1352 + (currentPos.field_1351 - start.field_1351) * dir.field_1351 + (currentPos.field_1350 - start.field_1350) * dir.field_1350) / lenSqr;
                        // Clamping t keeps the closest point within the segment instead of on its
                        // infinite line.
                        t = Math.max(0.0, Math.min(1.0, t));
                        class_243 closest = new class_243(start.field_1352 + dir.field_1352 * t, start.field_1351 + dir.field_1351 * t, start.field_1350 + dir.field_1350 * t);
                        double dist = closest.method_1022(currentPos);
                        if (dist < minDistance) { minDistance = dist; progressAtClosest = distanceBefore + len * t; }
                        distanceBefore += len;
                    }
                }
                vehicle.virtualPathProgress = progressAtClosest;
            } else {
                vehicle.virtualPathProgress = 0.0;
            }
            vehicle.virtualPathHash = pathHash;
        }

        // Progress is kept within [0, pathLength] before it is projected.
        vehicle.virtualPathProgress = Math.max(0.0, Math.min(pathLength, vehicle.virtualPathProgress));

        class_243 projected = lanes.get(0).getStart();
        int laneIndex = 0;
        int speedTarget;
        VDTrafficLane activeLane = lanes.get(0);
        class_243 activeSegmentStart = activeLane.getStart();
        class_243 activeSegmentEnd = activeLane.getEnd();
        double distanceBefore = 0.0;
        boolean foundProjected = false;
        for (int i = 0; i < lanes.size() && !foundProjected; i++) {
            VDTrafficLane lane = lanes.get(i);
            List<class_243> points = lanePoints(lane, lanePointsCache);
            for (int j = 0; j < points.size() - 1; j++) {
                class_243 start = points.get(j);
                class_243 end = points.get(j + 1);
                double len = start.method_1022(end);
                if (len <= 0.0) continue;
                double segmentEnd = distanceBefore + len;
                // The final segment also takes progress beyond its end, so a position is always
                // found while any segment has length.
                if (vehicle.virtualPathProgress <= segmentEnd || (i == lanes.size() - 1 && j == points.size() - 2)) {
                    double t = Math.max(0.0, Math.min(1.0, (vehicle.virtualPathProgress - distanceBefore) / len));
                    laneIndex = i;
                    activeLane = lane;
                    activeSegmentStart = start;
                    activeSegmentEnd = end;
                    projected = new class_243(start.field_1352 + (end.field_1352 - start.field_1352) * t, start.field_1351 + (end.field_1351 - start.field_1351) * t, start.field_1350 + (end.field_1350 - start.field_1350) * t);
                    foundProjected = true;
                    break;
                }
                distanceBefore = segmentEnd;
            }
        }

        // A lane speed limit of 0 or less means the city driving speed.
        speedTarget = activeLane.speedLimit <= 0 ? PTM.DATA.get(level).CITY_DRIVING_SPEED : activeLane.speedLimit;

        double distanceToDestination = Maths.simpleDistance(vehicle.position, vehicle.destination);
        if (distanceToDestination < 30.0) {
            // Within 30 blocks of the destination the target speed shrinks linearly: 15 blocks at
            // a limit of 50 gives 25.
            speedTarget = (int) Math.min(speedTarget, distanceToDestination / 30.0 * speedTarget);
        }

        if (requiresTracks && activeLane.type == VDMemoryIDs.TRAM_TRACKS) {
            // Converts km/h to m/s. 5.556 m/s and 2.778 m/s are the 20 and 10 km/h caps applied
            // below for curves and junctions.
            double speedMS = Math.abs(vehicle.speed) * 0.2778;
            double curveSpeedMS = 5.556;
            double junctionSpeedMS = 2.778;

            // Braking is planned at 60% of the maximum deceleration. The fallback only applies
            // when the maximum itself is not positive, and then the fixed 16-block distances are
            // used.
            double brakingDeceleration = specification.maxBrakeDeceleration * 0.6;
            if (brakingDeceleration <= 0.0) {
                brakingDeceleration = specification.maxBrakeDeceleration;
            }

            // Distance needed to brake from the current speed to the curve speed, (v² - vc²) /
            // (2a), plus an 8-block margin. Example: 50 km/h is 13.89 m/s. With a
            // maxBrakeDeceleration of 2, a is 1.2, giving (192.9 - 30.9) / 2.4 + 8 = 75.5 blocks.
            // With no positive deceleration it falls back to 16 blocks.
            double curveSlowDistance = brakingDeceleration > 0.0 ? Math.max(0.0, (speedMS * speedMS - curveSpeedMS * curveSpeedMS) / (2.0 * brakingDeceleration)) + 8.0 : 16.0;
            double junctionSlowDistance = brakingDeceleration > 0.0 ? Math.max(0.0, (speedMS * speedMS - junctionSpeedMS * junctionSpeedMS) / (2.0 * brakingDeceleration)) + 8.0 : 16.0;
            double lookAhead = Math.max(curveSlowDistance, junctionSlowDistance);
            double checkedDistance = 0.0;
            double progressBefore = 0.0;
            boolean curveAhead = false;
            boolean junctionAhead = false;

            for (VDTrafficLane lane : lanes) {
                List<class_243> points = lanePoints(lane, lanePointsCache);
                for (int segment = 0; segment < points.size() - 1 && checkedDistance <= lookAhead && !junctionAhead; segment++) {
                    class_243 from = points.get(segment);
                    class_243 to = points.get(segment + 1);
                    double segmentLength = from.method_1022(to);
                    if (segmentLength < 1.0E-6D) {
                        continue;
                    }

                    double segmentStartProgress = progressBefore;
                    double segmentEndProgress = progressBefore + segmentLength;
                    progressBefore = segmentEndProgress;
                    if (segmentEndProgress < vehicle.virtualPathProgress) {
                        continue;
                    }

                    double startOffset = Math.max(0.0, vehicle.virtualPathProgress - segmentStartProgress);
                    if (lane.type == VDMemoryIDs.TRAM_TRACKS) {
                        if (lane.isCurve() && checkedDistance <= curveSlowDistance) {
                            curveAhead = true;
                        }

                        // Samples the stored track every 0.5 blocks from the vehicle's offset on
                        // this segment, until the junction look-ahead distance is used up.
                        for (double sample = startOffset; sample <= segmentLength && checkedDistance + sample - startOffset <= junctionSlowDistance; sample += 0.5D) {
                            double t = Math.max(0.0, Math.min(1.0, sample / segmentLength));
                            class_243 pos = new class_243(
                                    from.field_1352 + (to.field_1352 - from.field_1352) * t,
                                    from.field_1351 + (to.field_1351 - from.field_1351) * t,
                                    from.field_1350 + (to.field_1350 - from.field_1350) * t
                            );
                            String trackData = VDStorageHandler.get(level, class_2338.method_49638(pos), VDMemoryIDs.TRAM_TRACKS);
                            if (trackData == null || trackData.isEmpty()) {
                                continue;
                            }

                            VDBezier track = new VDBezier(trackData);
                            // A straight track piece with a junction shape counts as a junction,
                            // and so does a curved lane running over a straight track piece.
                            if (!track.isCurve() && track.shape != null && track.shape.isJunction()) {
                                junctionAhead = true;
                                break;
                            }
                            if (lane.isCurve() && !track.isCurve()) {
                                junctionAhead = true;
                                break;
                            }
                        }
                    }

                    checkedDistance += segmentLength - startOffset;
                }
                if (checkedDistance > lookAhead || junctionAhead) {
                    break;
                }
            }

            // The junction cap of 10 takes precedence over the curve cap of 20.
            if (junctionAhead) {
                speedTarget = Math.min(speedTarget, 10);
            } else if (curveAhead) {
                speedTarget = Math.min(speedTarget, 20);
            }
        }

        vehicle.targetSpeed = speedTarget;

        boolean inIntersection = VDUtils.inZone(level, Converter.toPos(vehicle.position), VDMemoryIDs.INTERSECTION);
        // The intersection cap of 15 only applies while the vehicle is already faster than 15.
        if (inIntersection && vehicle.speed > 15) vehicle.targetSpeed = Math.min(vehicle.targetSpeed, 15);

        // With a vehicle ahead, it only brakes and does not advance this call.
        boolean aheadVehicle = virtualVehicleAhead(vehicle, lanes, laneIndex, projected, storedTransport, lanePointsCache);
        if (aheadVehicle) {
            vehicle.targetSpeed = 0;
            if (vehicle.speed > vehicle.targetSpeed) vehicle.speed = Math.max(vehicle.speed - 5, vehicle.targetSpeed);
            return vehicle;
        }

        // Speed changes by at most 5 per call in either direction.
        if (vehicle.speed < vehicle.targetSpeed) vehicle.speed = Math.min(vehicle.speed + 5, vehicle.targetSpeed);
        else if (vehicle.speed > vehicle.targetSpeed) vehicle.speed = Math.max(vehicle.speed - 5, vehicle.targetSpeed);

        // Progress grows by speed / 3.6, so 36 gives 10 blocks. A negative speed gives no
        // movement.
        double step = vehicle.speed < 0 ? 0 : vehicle.speed / 3.6;
        vehicle.virtualPathProgress = Math.min(pathLength, vehicle.virtualPathProgress + step);

        class_243 newPos = projected;
        distanceBefore = 0.0;
        boolean foundNewPos = false;
        for (int i = 0; i < lanes.size() && !foundNewPos; i++) {
            VDTrafficLane lane = lanes.get(i);
            List<class_243> points = lanePoints(lane, lanePointsCache);
            for (int j = 0; j < points.size() - 1; j++) {
                class_243 start = points.get(j);
                class_243 end = points.get(j + 1);
                double len = start.method_1022(end);
                if (len <= 0.0) continue;
                double segmentEnd = distanceBefore + len;
                if (vehicle.virtualPathProgress <= segmentEnd || (i == lanes.size() - 1 && j == points.size() - 2)) {
                    double t = Math.max(0.0, Math.min(1.0, (vehicle.virtualPathProgress - distanceBefore) / len));
                    newPos = new class_243(start.field_1352 + (end.field_1352 - start.field_1352) * t, start.field_1351 + (end.field_1351 - start.field_1351) * t, start.field_1350 + (end.field_1350 - start.field_1350) * t);
                    activeLane = lane;
                    activeSegmentStart = start;
                    activeSegmentEnd = end;
                    foundNewPos = true;
                    break;
                }
                distanceBefore = segmentEnd;
            }
        }
        vehicle.position = newPos;
        // Once the end of a path that reaches the platform is hit, position and destination both
        // snap to that end.
        if (vehicle.virtualPathProgress >= pathLength && pathEndReachedPlatform) {
            vehicle.position = pathEnd;
            vehicle.destination = pathEnd;
        }
        if (requiresTracks) {
            class_243 dir = activeSegmentEnd.method_1020(activeSegmentStart);
            // Yaw from the segment direction, kept in [0, 360). A direction of (-1, 0, 0) gives
            // 90.
            vehicle.rotation = (Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0) % 360.0;
        } else {
            // rot8 is counted in 45-degree steps, so 3 gives 135. A negative rot8 falls back to
            // the lane's own rotation.
            vehicle.rotation = activeLane.rot8 >= 0 ? (double) (activeLane.rot8 * 45) : activeLane.rotation;
        }
        return vehicle;
    }

}
