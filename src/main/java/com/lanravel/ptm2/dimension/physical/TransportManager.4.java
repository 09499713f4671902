package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.WorldSession;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class TransportManager {

    public static final Map<String, List<VDTrafficLane>> VIRTUAL_PATHS = new ConcurrentHashMap<>();
    /**
     * Maps a trackable ID to an expiry time and a snapshot. The snapshot is rebuilt from the
     * vehicle's string form, so later changes to the caller's object do not reach the reservation.
     */
    private static final Map<String, Pair<Long, VDTrackableVehicle>> MAP_TELEPORT_RESPAWN_RESERVATIONS = new ConcurrentHashMap<>();

    /**
     * Turns loaded, AI-driven transports into stored virtual state. It records position, rotation
     * and path progress, marks the record virtual, despawns the entity sections and writes the
     * record back.
     */
    private static void virtualizePhysicalTransport(class_3218 level) {

        Map<String, String> input = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);

        if(input.isEmpty()) return;

        List<Pair<String, VDTrackableVehicle>> updates = new ArrayList<>();

        for(Map.Entry<String, String> v : input.entrySet()) {
            String trackableID = v.getKey();
            VDTrackableVehicle trackableVeh = new VDTrackableVehicle(v.getValue());

            if(!trackableVeh.isTransport()) continue;

            Vehicle vehicle = resolveTrackedMainSection(level, trackableID, trackableVeh);
            if(vehicle != null && vehicle.ai) {
                trackableVeh.position = vehicle.method_19538();
                trackableVeh.rotation = vehicle.method_36454();
                trackableVeh.virtualPathProgress = vehicle.pathProgress;
                trackableVeh.virtual = true;

                updates.add(Pair.of(trackableID, trackableVeh));
            }
        }

        for(Pair<String, VDTrackableVehicle> v : updates) {
            class_1297 entity = getTrackedEntity(level, v.getFirst());

            if (entity instanceof Vehicle mainSection) {
                mainSection = resolveMainSection(mainSection);
                if (mainSection == null) continue;

                if(entity != null) {
                    Vehicle removableSection = mainSection;
                    Runnable removal = () -> {
                        // Iterates over a copy because despawning a section can change the
                        // passenger list. Player passengers are skipped, so they are never
                        // despawned here.
                        List<class_1297> sections = new ArrayList<>(removableSection.method_5685());
                        for (class_1297 section : sections) {
                            if (section instanceof class_1657) continue;
                            PTMEntity.syncedDespawn(null, section);
                        }
                        PTMEntity.syncedDespawn(null, removableSection);
                    };

                    // The despawn runs on the server executor when a server is present, and inline
                    // otherwise.
                    if (level.method_8503() != null) {
                        level.method_8503().execute(removal);
                    } else {
                        removal.run();
                    }
                }

                VDStorageHandler.update(level, v.getFirst(), v.getSecond().toString());
            }
        }
    }

    /**
     * Returns null when the ID is not a valid UUID or no entity with that UUID is found.
     */
    private static class_1297 getTrackedEntity(class_3218 level, String trackableID) {
        try {
            return level.method_14190(UUID.fromString(trackableID));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lookup order is the tracked ID, then the stored main UUID, then a 180-block scan around the
     * stored position for sections that share that main UUID. Any hit is resolved to its main
     * section.
     */
    private static Vehicle resolveTrackedMainSection(class_3218 level, String trackableID, VDTrackableVehicle trackableVehicle) {
        class_1297 trackedEntity = getTrackedEntity(level, trackableID);
        if (trackedEntity instanceof Vehicle vehicle) return resolveMainSection(vehicle);

        if (trackableVehicle.mainUUID != null) {
            class_1297 mainEntity = level.method_14190(trackableVehicle.mainUUID);
            if (mainEntity instanceof Vehicle mainVehicle) return resolveMainSection(mainVehicle);

            List<Vehicle> sections = findSectionsByMainUUID(level, trackableVehicle.mainUUID, trackableVehicle.position);
            if (!sections.isEmpty()) return resolveMainSection(sections.get(0));
        }

        return null;
    }

    private static List<Vehicle> findSectionsByMainUUID(class_1937 level, UUID mainUUID, class_243 center) {
        if (mainUUID == null || center == null) return new ArrayList<>();

        List<class_1297> entities = PTMEntity.getAll(Vehicle.class, 180.0, level, center.field_1352, center.field_1351, center.field_1350);
        List<Vehicle> sections = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (!(entity instanceof Vehicle vehicle)) continue;
            if (vehicle.method_31481()) continue;
            if (mainUUID.equals(vehicle.mainUUID)) sections.add(vehicle);
        }

        return sections;
    }

    /**
     * A vehicle with no main vehicle is treated as its own main section.
     */
    private static Vehicle resolveMainSection(Vehicle entity) {
        if (entity == null) return null;
        Vehicle main = entity.getMainVehicle(entity);
        return main != null ? main : entity;
    }

    private static boolean needsRespawn(class_1937 level, VDTrackableVehicle trackableVehicle) {
        if (isGamePaused()) return false;

        boolean stillLoading = WorldSession.stillLoading(level);
        int physicalRange = PlayerTracker.physicalTransportRange(level);
        // The respawn range is 4 blocks inside the physical range. For example, a physical range
        // of 64 gives 60.
        int respawnRange = physicalRange - 4;

        boolean playerNear = PlayerTracker.anyPlayerNear(trackableVehicle.position, respawnRange);
        boolean normal = !stillLoading && trackableVehicle.virtual && playerNear;

        boolean inIntersection = VDUtils.inZone(level, Converter.toPos(trackableVehicle.position), VDMemoryIDs.INTERSECTION);

        boolean safeSpawn = VDUtils.canVehicleSpawnAt(level, Converter.toPos(trackableVehicle.position), trackableVehicle.type);

        // Transports never driven by a player and not spawned manually also need a spawnable
        // position outside an intersection. The others only need the basic conditions.
        if (trackableVehicle.lastDrivenByPlayer == 0L && !trackableVehicle.manuallySpawned) {
            return normal && safeSpawn && !inIntersection;
        }

        return normal;
    }

    public static void reserveMapTeleportRespawn(String trackableID, VDTrackableVehicle trackableVehicle) {
        if (trackableID == null || trackableID.isEmpty() || trackableVehicle == null) return;
        // Only virtual transports with section ID 0 can be reserved. A new reservation for the
        // same ID replaces the old one and expires 45 seconds after now.
        if (!trackableVehicle.isTransport() || !trackableVehicle.virtual || trackableVehicle.sectionID != 0) return;

        VDTrackableVehicle reserved = new VDTrackableVehicle(trackableVehicle.toString());
        MAP_TELEPORT_RESPAWN_RESERVATIONS.put(trackableID, Pair.of(TimeHelper.now() + TimeHelper.seconds(45.0), reserved));
    }

    private static boolean transportBlocksRespawn(class_1937 level, VDTrackableVehicle vehicle, List<VDTrackableVehicle> allVehicles) {
        if (vehicle == null || vehicle.position == null) return false;

        for (VDTrackableVehicle other : allVehicles) {
            if (!other.isTransport() || !other.virtual) continue;
            // Sections of the same train share a main UUID and never block each other.
            if (other.mainUUID != null && vehicle.mainUUID != null && other.mainUUID.equals(vehicle.mainUUID)) continue;
            if (other.position == null) continue;

            // Blocks when the other virtual transport is within the safe gap and this vehicle does
            // not have respawn priority.
            if (!(vehicle.position.method_1022(other.position) > safeGapBetweenVehicles(vehicle, other)) && !vehicleHasRespawnPriority(vehicle, other)) {
                return true;
            }
        }

        VehicleSpecification spec = TransportModelData.specification(vehicle.model);
        boolean trackOrRail = spec != null && spec.requiresTracks;
        if (trackOrRail && vehicle.ai) {
            VDPlatform platform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
            boolean endsAtPlatform = platform != null && platform.isInside(vehicle.destination.field_1352, vehicle.destination.field_1350);
            class_2338 spawnOrigin = Converter.toPos(vehicle.origin);
            class_2338 endPos = Converter.toPos(vehicle.destination);

            class_2338 originPos = spawnOrigin;
            class_2338 destPos = endPos;
            double rad = Math.toRadians(vehicle.rotation);
            class_243 dir = new class_243(-Math.sin(rad), 0, Math.cos(rad));

            String key = vehicle.type + ">" + trackOrRail + ">" + PTM.DATA.get(level).LEFT_TRAFFIC + ">" + originPos + ">" + destPos + ">" + endPos + ">" + vehicle.nextPlatformID + ">" + vehicle.routeID;
            List<VDTrafficLane> lanes = VIRTUAL_PATHS.get(key);
            if (lanes == null) {
                lanes = createRouteSegmentLanes(level, vehicle, dir);
                if (lanes.isEmpty()) {
                    RoadPath path = VDUtils.createTransportPath(level, originPos, destPos, vehicle.type, dir, trackOrRail);
                    if (path.getPaths().isEmpty() && endsAtPlatform) path = VDUtils.createTransportPath(level, originPos, endPos, vehicle.type, dir, trackOrRail);
                    for (Pair<VDTrafficLane, Integer> p : path.getPaths()) {
                        VDTrafficLane lane = p.getFirst();
                        if (lane != null) lanes.add(lane);
                    }
                }
                // Empty lane lists are cached too. A key with no route therefore skips rebuilding
                // on later calls and falls through to the proximity scan.
                VIRTUAL_PATHS.put(key, lanes);
            }
            if (!lanes.isEmpty()) {
                int carriage = VehicleUtils.vehicleEntityFromModel(vehicle.model).size();
                // At least one carriage is assumed, even if the model lists no entities.
                if (carriage <= 0) carriage = 1;
                double veh = transportLength(vehicle.model, vehicle.length) * carriage;
                // Front is half a length ahead of progress, and the rear is clamped at 0. For
                // example, length 12 with 3 carriages at progress 50 gives veh 36, front 56 and
                // end 20.
                double front = Math.max(0, vehicle.virtualPathProgress + (transportLength(vehicle.model, vehicle.length) / 2.0));
                double end = Math.max(0, front - veh);

                // Sample points along the route every 3 blocks over the whole train length
                List<Double> checks = new ArrayList<>();
                for (double d = front; d >= end; d -= 3) checks.add(d);
                // Adds the rear point when the 3-block steps stop short of it. For example, front
                // 56 and end 21 stop at 23, so 21 is added.
                if (checks.isEmpty() || checks.get(checks.size() - 1) > end) checks.add(end);
                // Lane points are computed once per lane for all samples in this call, keyed by
                // lane identity.
                Map<VDTrafficLane, List<class_243>> lanePointCache = new IdentityHashMap<>();
                for (double dist : checks) {
                    class_243 sample = null;
                    double walked = 0;
                    outer:
                    for (VDTrafficLane lane : lanes) {
                        List<class_243> points = lanePoints(lane, lanePointCache);
                        for (int i = 0; i < points.size() - 1; i++) {
                            class_243 a = points.get(i);
                            class_243 b = points.get(i + 1);
                            double len = a.method_1022(b);
                            if (len <= 0) continue;
                            // Zero-length segments are skipped. A distance past the route end is
                            // clamped onto the last point of the final segment.
                            if (dist <= walked + len || lane == lanes.get(lanes.size() - 1) && i == points.size() - 2) {
                                double t = Math.max(0, Math.min(1, (dist - walked) / len));
                                sample = new class_243(
                                        a.field_1352 + ((b.field_1352 - a.field_1352) * t),
                                        a.field_1351 + ((b.field_1351 - a.field_1351) * t),
                                        a.field_1350 + ((b.field_1350 - a.field_1350) * t)
                                );
                                break outer;
                            }
                            walked += len;
                        }
                    }
                    if (sample == null) continue;
                    // Any live transport within 1.5 blocks of a sample blocks the respawn unless
                    // it belongs to this train.
                    for (class_1297 entity : PTMEntity.getAll(Vehicle.class, 1.5, level, sample.field_1352, sample.field_1351, sample.field_1350)) {
                        if (!(entity instanceof Vehicle other) || other.method_31481()) continue;
                        Vehicle otherMain = resolveMainSection(other);
                        if (!(otherMain instanceof Transport)) continue;
                        if (vehicle.mainUUID != null && vehicle.mainUUID.equals(otherMain.mainUUID)) continue;
                        return true;
                    }
                }
                // When lanes exist, the route samples alone decide, and the 80-block scan below is
                // not used.
                return false;
            }
        }

        for (class_1297 entity : PTMEntity.getAll(Vehicle.class, 80.0, level, vehicle.position.field_1352, vehicle.position.field_1351, vehicle.position.field_1350)) {
            if (!(entity instanceof Vehicle other) || other.method_31481()) continue;
            other = resolveMainSection(other);
            if (!(other instanceof Transport)) continue;
            if (vehicle.mainUUID != null && vehicle.mainUUID.equals(other.mainUUID)) continue;

            // The clearance is half of each length plus 3. For example, lengths 12 and 10 give 6 +
            // 5 + 3 = 14.
            double safeDist = (transportLength(vehicle.model, vehicle.length) / 2) + (transportLength(other.model, other.length) / 2) + 3;
            if (vehicle.position.method_1022(other.method_19538()) <= safeDist) return true;
        }

        return false;
    }

    /**
     * The earlier last update wins. Ties are settled by main UUID string order, with null treated
     * as "". Equal IDs give both vehicles priority.
     */
    private static boolean vehicleHasRespawnPriority(VDTrackableVehicle current, VDTrackableVehicle other) {
        if (current.lastUpdateReceived != other.lastUpdateReceived) {
            return current.lastUpdateReceived < other.lastUpdateReceived;
        }

        String currentID = current.mainUUID == null ? "" : current.mainUUID.toString();
        String otherID = other.mainUUID == null ? "" : other.mainUUID.toString();
        return currentID.compareTo(otherID) <= 0;
    }

}
