/*
 * Fills and empties stored parking spaces in each level with parked vehicles while the level's
 * SPAWN_TRAFFIC flag is set. tick walks a rotating window of cached spaces and skips those inside
 * depots, in view or failing method_8477. For each remaining space it finds the vehicles
 * overlapping the space with a separating-axis test, then matches the stored occupancy record to
 * what it finds, spawning or despawning cars by chance. The parking zone that contains the space,
 * through its active weekdays and time slot, sets those chances. Spaces, zones and depots are
 * cached per level and rebuilt when the stored count changes or storage reports a recent update.
 */
package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDDepot;
import com.lanravel.ptm2.dimension.virtual.types.VDParkingSpace;
import com.lanravel.ptm2.dimension.virtual.types.VDParkingZone;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;

public class ParkingManager {
    /**
     * Per-level snapshot of parking space positions with their stored data strings; each rebuild
     * replaces the whole list, so tick iterates a list that is never changed in place.
     */
    private static final Map<class_1937, List<Map.Entry<class_2338, String>>> parkingSpacesByLevel = new ConcurrentHashMap<>();
    /**
     * Stored count seen at the last rebuild; the -1 default on lookup forces the first build for a
     * level.
     */
    private static final Map<class_1937, Integer> parkingSpaceCountByLevel = new ConcurrentHashMap<>();
    /**
     * Index of the next space to visit, kept between ticks so long lists are covered round-robin
     * across several ticks.
     */
    private static final Map<class_1937, Integer> parkingSpaceCursorByLevel = new ConcurrentHashMap<>();
    private static final Map<class_1937, List<VDParkingZone>> parkingZonesByLevel = new ConcurrentHashMap<>();
    private static final Map<class_1937, Integer> parkingZoneCountByLevel = new ConcurrentHashMap<>();
    private static final Map<class_1937, List<VDDepot>> depotsByLevel = new ConcurrentHashMap<>();
    private static final Map<class_1937, Integer> depotCountByLevel = new ConcurrentHashMap<>();
    /**
     * Example: with 300 spaces, ticks visit 0–127, then 128–255, then 256–299 followed by 0–83,
     * leaving the cursor at 84.
     */
    private static final int MAX_SPACES_PER_TICK = 128;

    private ParkingManager() {}

    public static void tick(class_1937 level) {
        if (!PTM.DATA.get(level).SPAWN_TRAFFIC) return;

        List<Map.Entry<class_2338, String>> parkingSpaces = parkingSpaces(level);
        if (parkingSpaces.isEmpty()) return;

        int cursor = parkingSpaceCursorByLevel.getOrDefault(level, 0);
        int limit = Math.min(parkingSpaces.size(), MAX_SPACES_PER_TICK);

        for (int i = 0; i < limit; i++) {
            // Wrapping here before each read also recovers a cursor left past the end after the
            // cached list shrank.
            if (cursor >= parkingSpaces.size()) cursor = 0;
            Map.Entry<class_2338, String> entry = parkingSpaces.get(cursor);
            cursor++;

            class_2338 pos = entry.getKey();

            // Skipped spaces still advance the cursor and count against the per-tick limit.
            if (inDepot(level, pos)) {
                continue;
            }

            if (VDUtils.inView(level, pos.method_10263(), pos.method_10264(), pos.method_10260())) {
                continue;
            }
            if (!level.method_8477(pos)) continue;

            String spaceData = VDStorageHandler.get(level, pos, VDMemoryIDs.PARKING_SPACE);
            // The cached list can be older than storage, so the entry may no longer hold parking
            // space data.
            if (spaceData == null) continue;

            VDParkingSpace space = new VDParkingSpace(spaceData);

            VDParkingZone zone = null;
            // The first zone containing the space's x and z wins when zones overlap.
            for (VDParkingZone pz : parkingZones(level)) {
                if (pz.isInside(pos.method_10263(), pos.method_10260())) { zone = pz; break; }
            }

            // Spaces outside every zone get even odds; inside a zone, an active day and slot give
            // spawn 0.75 and despawn 0.10, and any other time reverses them.
            float spawnChance = 0.25f;
            float despawnChance = 0.25f;
            if (zone != null) {
                int day = TimeHelper.weekday(level) - 1;
                int ts = timeSlot(level);
                boolean active = zone.activeDays.contains(day) && zone.activeTimes.contains(ts);
                spawnChance = active ? 0.75f : 0.10f;
                despawnChance = active ? 0.10f : 0.75f;
            }

            int rot8 = space.rot8;
            // rot8 counts eighths of a turn, so 3 gives 135 degrees.
            float rot = rot8 * 45f;

            // rot8 of 4, and any value outside 0–7, take the default offset.
            class_243 off = switch (rot8) {
                case 0 -> new class_243(1.0, 0.0, 1.0);
                case 1 -> new class_243(0.5, 0.0, 1.2);
                case 2 -> new class_243(0.0, 0.0, 1.0);
                case 3 -> new class_243(-0.2, 0.0, 0.5);
                case 5 -> new class_243(0.5, 0.0, -0.2);
                case 6 -> new class_243(1.0, 0.0, 0.0);
                case 7 -> new class_243(1.2, 0.0, 0.5);
                default -> class_243.field_1353;
            };

            class_243 front = Converter.toVec(pos).method_1019(off);
            // The far corner is reached by stepping width across and length backwards in the
            // space's rotation, shifted by the same offset as the front corner.
            class_243 backLeft = Converter.toVec(Positions.universal(pos, space.getWidth(), 0, -space.getLength(), rot8)).method_1019(off);

            // Center is the midpoint of the two opposite corners, used as the space's box center
            // below.
            class_243 center = front.method_1019(backLeft).method_1021(0.5);

            // 使用 SAT 算法检测碰撞箱重叠
            double spaceRot = Math.toRadians(rot);
            double spaceCos = Math.cos(spaceRot);
            double spaceSin = Math.sin(spaceRot);
            double spaceHalfWidth = space.getWidth() / 2.0;
            double spaceHalfLength = space.getLength() / 2.0;

            // The four corner checks that follow require the whole square around the center to
            // pass method_8477 before entities are queried.
            double searchRadius = Math.max(space.getWidth(), space.getLength());
            if (!level.method_8477(class_2338.method_49637(center.field_1352 - searchRadius, pos.method_10264(), center.field_1350 - searchRadius))) continue;
            if (!level.method_8477(class_2338.method_49637(center.field_1352 + searchRadius, pos.method_10264(), center.field_1350 - searchRadius))) continue;
            if (!level.method_8477(class_2338.method_49637(center.field_1352 - searchRadius, pos.method_10264(), center.field_1350 + searchRadius))) continue;
            if (!level.method_8477(class_2338.method_49637(center.field_1352 + searchRadius, pos.method_10264(), center.field_1350 + searchRadius))) continue;

            List<Vehicle> vehicles = new ArrayList<>();
            // The axis-aligned query box is only a coarse filter; the oriented-box test below
            // decides real overlap.
            for (Vehicle vehicle : level.method_18467(Vehicle.class, new class_238(Converter.toPos(center)).method_1014(searchRadius))) {
                class_243 vehiclePos = vehicle.method_19538();
                double vehicleRot = Math.toRadians(vehicle.method_36454());
                double vehicleCos = Math.cos(vehicleRot);
                double vehicleSin = Math.sin(vehicleRot);
                // The space's two edge directions and the vehicle's two; two rectangles overlap
                // only if none of these axes separates them.
                double[][] axes = {{ spaceCos, spaceSin }, { -spaceSin, spaceCos }, { vehicleCos, vehicleSin }, { -vehicleSin, vehicleCos }};
                boolean overlaps = true;
                for (double[] axis : axes) {
                    double ax = axis[0];
                    double az = axis[1];
                    double spaceProjection = center.field_1352 * ax + center.field_1350 * az;
                    double vehicleProjection = vehiclePos.field_1352 * ax + vehiclePos.field_1350 * az;
                    // Projected half-extent of the space; on its own first axis this reduces to
                    // spaceHalfWidth, since the second term becomes zero.
                    double spaceRadius = spaceHalfWidth * Math.abs(spaceCos * ax + spaceSin * az) + spaceHalfLength * Math.abs(-spaceSin * ax + spaceCos * az);
                    double vehicleRadius = vehicle.width / 2.0 * Math.abs(vehicleCos * ax + vehicleSin * az) + vehicle.length / 2.0 * Math.abs(-vehicleSin * ax + vehicleCos * az);
                    // A gap on any one axis proves the boxes are apart, so the remaining axes are
                    // not checked.
                    if (Math.abs(spaceProjection - vehicleProjection) > spaceRadius + vehicleRadius) {
                        overlaps = false;
                        break;
                    }
                }
                if (overlaps) {
                    vehicles.add(vehicle);
                }
            }

            // An empty UUID means no vehicle is recorded; otherwise the recorded vehicle must be
            // among the overlapping ones to be found.
            Vehicle parkingVehicle = space.vehicleUUID.isEmpty() ? null : vehicles.stream().filter(candidate -> candidate.method_5845().equals(space.vehicleUUID)).findFirst().orElse(null);

            if (space.occupied) {
                // The recorded vehicle is gone, so the nearest overlapping vehicle is adopted, or
                // the record is cleared when nothing overlaps; storage is written in both cases.
                if (parkingVehicle == null) {
                    parkingVehicle = vehicles.stream().min(Comparator.comparingDouble(candidate -> candidate.method_5707(center))).orElse(null);
                    if (parkingVehicle == null) {
                        space.vehicleUUID = "";
                        space.occupied = false;
                    } else {
                        space.vehicleUUID = parkingVehicle.method_5845();
                    }
                    VDStorageHandler.update(level, pos, space.toString());
                } else {
                    // Only vehicles flagged parked can be despawned, so a vehicle sitting in the
                    // space that is not flagged parked stays.
                    if (parkingVehicle.parked && ThreadLocalRandom.current().nextFloat() < despawnChance)
                    {
                        PTMEntity.syncedDespawn(null, parkingVehicle);
                    }
                }
            } else {
                // Something already stands in a free space, so the nearest one is claimed instead
                // of spawning another car.
                if (!vehicles.isEmpty()) {
                    parkingVehicle = vehicles.stream().min(Comparator.comparingDouble(candidate -> candidate.method_5707(center))).orElse(null);
                    if (parkingVehicle != null) {
                        space.vehicleUUID = parkingVehicle.method_5845();
                        space.occupied = true;
                        VDStorageHandler.update(level, pos, space.toString());
                    }
                } else {
                    if (ThreadLocalRandom.current().nextFloat() < spawnChance) {
                        // This continue ends only this space; the cursor has already moved on.
                        if (VehicleUtils.isSpawnBlockedByPlayerDrivenVehicle(level, center.field_1352, pos.method_10264(), center.field_1350)) continue;

                        class_1299<?> type = TrafficManager.randomCar();

                        if (VehicleUtils.canSpawnAt(type.method_5883(level), level, center.field_1352, pos.method_10264(), center.field_1350, rot, false)) {
                            // The vehicle is set up parked, braked, locked, without ignition or
                            // AI, so the despawn branch can later remove it.
                            Vehicle spawned = PTMEntity.spawnVehicle(type, level, center.field_1352, pos.method_10264(), center.field_1350, rot, (v) -> {
                                if (!v.variants.isEmpty()) v.variant = v.variants.get(ThreadLocalRandom.current().nextInt(v.variants.size()));
                                v.registrationPlate = VehicleUtils.newRegistrationNumber(PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT);
                                v.parked = true;
                                v.handBrake = true;
                                v.locked = true;
                                v.ignition = false;
                                v.ai = false;
                                v.speed = 0f;
                            });
                            // A failed spawn leaves the space free, so a later pass can retry it.
                            if (spawned != null) {
                                space.vehicleUUID = spawned.method_5845();
                                space.occupied = true;
                                VDStorageHandler.update(level, pos, space.toString());
                            }
                        }
                    }
                }
            }
        }

        // The cursor is saved only after the loop; the early returns at the top leave it
        // unchanged.
        parkingSpaceCursorByLevel.put(level, cursor);
    }

    /**
     * Depots are tested on x and z only, so a space at any height above or below a depot is
     * treated as inside.
     */
    private static boolean inDepot(class_1937 level, class_2338 pos) {
        double x = pos.method_10263();
        double z = pos.method_10260();
        for (VDDepot depot : depots(level)) {
            if (depot.isInside(x, z)) return true;
        }
        return false;
    }

    private static List<Map.Entry<class_2338, String>> parkingSpaces(class_1937 level) {
        int count = VDStorageHandler.count(level, VDMemoryIDs.PARKING_SPACE);
        // The list is rebuilt when the count differs or storage reports an update within
        // TimeHelper.seconds(10.0), so during steady updates it is rebuilt on every call.
        if (parkingSpaceCountByLevel.getOrDefault(level, -1) != count || VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.PARKING_SPACE, TimeHelper.seconds(10.0))) {
            parkingSpacesByLevel.put(level, new ArrayList<>(VDStorageHandler.getBlocks(level, VDMemoryIDs.PARKING_SPACE).entrySet()));
            parkingSpaceCountByLevel.put(level, count);
        }
        return parkingSpacesByLevel.getOrDefault(level, Collections.emptyList());
    }

    /**
     * Zones are rebuilt on the same count-or-recent-update rule as spaces, parsing every stored
     * zone string.
     */
    private static List<VDParkingZone> parkingZones(class_1937 level) {
        int count = VDStorageHandler.count(level, VDMemoryIDs.PARKING_ZONE);
        if (parkingZoneCountByLevel.getOrDefault(level, -1) != count || VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.PARKING_ZONE, TimeHelper.seconds(10.0))) {
            List<VDParkingZone> zones = new ArrayList<>();
            for (String zoneData : VDStorageHandler.getAll(level, VDMemoryIDs.PARKING_ZONE).values()) {
                zones.add(new VDParkingZone(zoneData));
            }
            parkingZonesByLevel.put(level, zones);
            parkingZoneCountByLevel.put(level, count);
        }
        return parkingZonesByLevel.getOrDefault(level, Collections.emptyList());
    }

    /**
     * Depots follow the same rebuild rule, parsing every stored depot string.
     */
    private static List<VDDepot> depots(class_1937 level) {
        int count = VDStorageHandler.count(level, VDMemoryIDs.DEPOT);
        if (depotCountByLevel.getOrDefault(level, -1) != count || VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.DEPOT, TimeHelper.seconds(10.0))) {
            List<VDDepot> depots = new ArrayList<>();
            for (String depotData : VDStorageHandler.getAll(level, VDMemoryIDs.DEPOT).values()) {
                depots.add(new VDDepot(depotData));
            }
            depotsByLevel.put(level, depots);
            depotCountByLevel.put(level, count);
        }
        return depotsByLevel.getOrDefault(level, Collections.emptyList());
    }

    /**
     * Hours 6–10 give 0, 11–15 give 1, 16–21 give 2, and every other hour gives 3, so 23 and 4
     * both give 3.
     */
    public static int timeSlot(class_1937 level) {
        int h = TimeHelper.hour(level);
        if (h >= 6 && h < 11) return 0;
        if (h >= 11 && h < 16) return 1;
        if (h >= 16 && h < 22) return 2;
        return 3;
    }
}
