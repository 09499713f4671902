/*
 * Spawns traffic cars around players in a level, using candidate spawn points built from stored
 * traffic lanes. Each call to tick visits at most two players, taking turns through a per-level
 * cursor. For each one it compares the number of nearby cars with a target that comes from world
 * busyness, traffic density, the district and congestion, then fills the gap from the shuffled
 * in-range candidates. Candidates come from a per-level cache that is rebuilt after 30 seconds or
 * when any of six stored data categories changes. Districts and car restriction zones are also
 * cached per level, and all state lives in static maps keyed by level.
 */
package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModEntities;
import com.lanravel.ptm2.core.properties.RestrictionTypes;
import com.lanravel.ptm2.core.properties.RoadMarkingTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDDistrict;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.dimension.virtual.types.VDParkingZone;
import com.lanravel.ptm2.dimension.virtual.types.VDRestrictionZone;
import com.lanravel.ptm2.dimension.virtual.types.VDRoadMarking;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.DirectionalPos;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;
import com.lanravel.ptm2.packets.spawning.VehicleSpawnedClientboundPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;

import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

public class TrafficManager {
    private TrafficManager() {}

    /**
     * Per-level state, kept in concurrent maps so each level keeps its own cache, cursor and zone
     * lists.
     */
    private static final Map<class_1937, SpawnLocationsCache> cachedSpawnLocationsByLevel = new ConcurrentHashMap<>();
    /**
     * Index of the next player to visit. It is kept between ticks so successive ticks reach
     * different players when more than two are online.
     */
    private static final Map<class_1937, Integer> playerCursorByLevel = new ConcurrentHashMap<>();
    private static final Map<class_1937, List<VDDistrict>> districtsByLevel = new ConcurrentHashMap<>();
    private static final Map<class_1937, Integer> districtCountByLevel = new ConcurrentHashMap<>();
    private static final Map<class_1937, List<VDRestrictionZone>> carRestrictionZonesByLevel = new ConcurrentHashMap<>();
    private static final Map<class_1937, Integer> restrictionZoneCountByLevel = new ConcurrentHashMap<>();

    private static final int MAX_PLAYERS_PER_TICK = 2;
    /**
     * Upper bound on cars spawned for one player in one tick, however large the shortfall.
     */
    private static final int MAX_SPAWNS_PER_PLAYER = 12;
    /**
     * Cached spawn locations older than this are rebuilt even if no stored data changed.
     */
    private static final long CACHED_SPAWN_LOCATIONS_TTL = TimeUnit.SECONDS.toMillis(30);

    public static void tick(class_1937 level) {
        if (!PTM.DATA.get(level).SPAWN_TRAFFIC) return;

        // 144 serves both as the search radius around the player and as the base of the target car
        // count in requiredCars.
        int range = 12 * 12;
        List<class_1657> players = new ArrayList<>(PTMWorld.getPlayers(level));
        if (players.isEmpty()) return;

        // The cursor wraps before each pick, so a stored cursor past a shrunken player list starts
        // again at 0. With three players and cursor 2, this tick visits index 2 then index 0, and
        // stores 1.
        int playerCursor = playerCursorByLevel.getOrDefault(level, 0);
        int playerLimit = Math.min(players.size(), MAX_PLAYERS_PER_TICK);

        for (int p = 0; p < playerLimit; p++) {
            if (playerCursor >= players.size()) playerCursor = 0;
            class_1657 player = players.get(playerCursor++);

            // The int cast truncates toward zero, so negative coordinates round up, for example
            // -3.7 becomes -3.
            int x = (int) PTMEntity.getX(player);
            int y = (int) PTMEntity.getY(player);
            int z = (int) PTMEntity.getZ(player);

            List<DirectionalPos> spawnLocations = new ArrayList<>(spawnLocations(level, range, x, y, z));
            // The filter runs on this copy, so the positions in the shared cache are left as they
            // are.
            spawnLocations.removeIf(spawnPos -> VehicleUtils.isSpawnBlockedByPlayerDrivenVehicle(level, spawnPos.getX(), spawnPos.getY(), spawnPos.getZ()));

            int carCount = PTMEntity.count(Car.class, range, level, x, y, z);
            int reqCount = requiredCars(level, range, x, z);
            // Shuffling throws away the distance order from spawnLocations, so the positions kept
            // below are a random pick from those in range. Congested positions appear in the cache
            // several times, so the same position can be picked more than once.
            Collections.shuffle(spawnLocations);
            spawnLocations = new ArrayList<>(spawnLocations.subList(0, Math.min(spawnLocations.size(), reqCount)));

            if (carCount < reqCount) {
                // With a target of 101 and 95 cars present, 6 spawns are tried. Each position
                // tried counts toward the limit even when spawnCar turns it down, so fewer cars
                // than that may appear.
                int toSpawn = Math.min(reqCount - carCount, MAX_SPAWNS_PER_PLAYER);
                int i = 0;
                for (DirectionalPos pos : spawnLocations) {
                    if (i >= toSpawn) break;
                    spawnCar(level, pos.getX(), pos.getY(), pos.getZ(), pos.getRotation());
                    i++;
                }
            }
        }

        playerCursorByLevel.put(level, playerCursor);
    }

    /**
     * The density factor starts as the world traffic density. The first district whose bounds
     * contain (x, z) replaces it, and the congestion multiplier can then only raise it. The result
     * is range × 0.7 × busyness × factor, rounded. For example, 144 × 0.7 × 1 × 1 = 100.8 gives
     * 101.
     */
    private static int requiredCars(class_1937 level, int range, int x, int z) {
        float worldBusynessStateModifier = VDUtils.densityMultiplier(TimeHelper.worldBusynessState(level));
        float worldDensityModifier = VDUtils.densityMultiplier(PTM.DATA.get(level).TRAFFIC_DENSITY);
        float densityFactor = worldDensityModifier;
        List<VDDistrict> districts = districts(level);
        for (VDDistrict district : districts) {
            if (VDUtils.inZone(x, z, district.sbX, district.sbZ, district.fbX, district.fbZ)) {
                densityFactor = VDUtils.densityMultiplier(district.traffic);
                break;
            }
        }
        densityFactor = Math.max(densityFactor, VDUtils.congestionMultiplierAt(level, x, z));
        return Math.round(range * 0.7f * worldBusynessStateModifier * densityFactor);
    }


    private static void spawnCar(class_1937 level, double x, double y, double z, float rotation) {

        // The vehicle type is chosen before the checks, so a rejected position uses up this
        // attempt without trying the other type.
        class_1299<?> vehicleType = randomCar();
        if (!VehicleUtils.canSpawnAt(vehicleType.method_5883(level), level, x, y, z, rotation, false)) return;

        // The cached list holds only zones that restrict cars or motorcycles. Any match cancels
        // the spawn, and the check uses x and z only.
        for (VDRestrictionZone zone: carRestrictionZones(level)) {
            if (VDUtils.inZone(x, z, zone.sbX, zone.sbZ, zone.fbX, zone.fbZ)) {
                if (zone.restricted.contains(RestrictionTypes.CARS.getID()) || zone.restricted.contains(RestrictionTypes.MOTORCYCLES.getID())) return;
            }
        }

        Vehicle v = PTMEntity.<Vehicle>spawnVehicle(vehicleType, level, x, y, z, rotation, null);
        // A null result means no vehicle was spawned, and nothing further is done.
        if (v != null) {
            PTMEntity.addTag("traffic", v);
            int id = v.method_5628();
            String registration = VehicleUtils.newRegistrationNumber(PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT);
            v.registrationPlate = registration;
            // The same spawn data is sent to every client and also handled on this side with the
            // same id and plate, so both sides set up the vehicle alike.
            new VehicleSpawnedClientboundPacket(id, id, 0, rotation, registration).sendToAllClients();
            VehicleSpawnedClientboundPacket.handle(level, id, id, 0, rotation, registration);
            // The AI starts only after the plate and spawn handling are done, and the section is
            // set from the spawn position and rotation.
            v.startAI();
            v.updateSection(x, y, z, rotation);
        }
    }

    /**
     * Returns cached candidates within range of (x, y, z), sorted from smallest to largest of
     * their greatest method_1028 value over all tracked players.
     */
    public static List<DirectionalPos> spawnLocations(class_1937 level, int range, int x, int y, int z) {
        List<class_243> playerPosList = new ArrayList<>(PlayerTracker.getPlayerPositions());
        // When the tracker holds no players, the caller's own position stands in, so every
        // candidate still gets a sort key.
        if (playerPosList.isEmpty()) playerPosList.add(new class_243(x, y, z));

        long now = System.currentTimeMillis();
        SpawnLocationsCache cache = cachedSpawnLocationsByLevel.get(level);
        // The cache is rebuilt when it is missing, older than the TTL, or when stored lane, point,
        // marking, intersection, congestion or parking data changed since it was built.
        if (cache == null || !cache.isValid(level, now)) {
            cache = buildSpawnLocationsCache(level);
            cachedSpawnLocationsByLevel.put(level, cache);
        }

        // Comparing squared lengths avoids a square root per candidate. The range is still a
        // sphere, so height differences count as well.
        double rangeSq = ((double) range) * range;
        List<Pair<DirectionalPos, Double>> spawnLocations = new ArrayList<>();
        for (DirectionalPos pos : cache.locations) {
            double distanceX = pos.getX() - x;
            double distanceY = pos.getY() - y;
            double distanceZ = pos.getZ() - z;
            if (distanceX * distanceX + distanceY * distanceY + distanceZ * distanceZ <= rangeSq) {
                spawnLocations.add(Pair.of(pos, maxDistanceToPlayers(pos, playerPosList)));
            }
        }

        spawnLocations.sort(Comparator.comparingDouble(Pair::getSecond));
        List<DirectionalPos> result = new ArrayList<>();
        for (Pair<DirectionalPos, Double> location : spawnLocations) {
            result.add(location.getFirst());
        }
        return result;
    }

    /**
     * Walks every stored traffic lane and skips transport lanes, lanes that cannot spawn, two-way
     * lanes, lanes feeding into a two-way lane, curves, and lanes shorter than 10. Lanes up to 30
     * long yield one point at their center. Longer lanes are sampled along their length. A point
     * is dropped if it lies in an intersection, within 4 of a zig-zag marking, or inside a parking
     * zone.
     */
    private static SpawnLocationsCache buildSpawnLocationsCache(class_1937 level) {
        ConcurrentHashMap<class_2338,String> spawnPointLanes = new ConcurrentHashMap<>();
        Map<class_2338,Float> congestionMultipliers = new HashMap<>();
        List<DirectionalPos> spawnLocations = new ArrayList<>();
        List<class_243> zigzagMarkings = collectZigzagMarkings(level);
        List<VDIntersection> intersections = new ArrayList<>();
        // Intersections and parking zones are parsed once per rebuild, not once per candidate
        // point.
        for (String intersectionData: VDStorageHandler.getAll(level, VDMemoryIDs.INTERSECTION).values()) {
            intersections.add(new VDIntersection(intersectionData));
        }
        List<VDParkingZone> parkingZones = new ArrayList<>();
        for (String parkingZoneData: VDStorageHandler.getAll(level, VDMemoryIDs.PARKING_ZONE).values()) {
            parkingZones.add(new VDParkingZone(parkingZoneData));
        }
        List<Map.Entry<Integer,String>> trafficLanes = new ArrayList<>(VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LANE).entrySet());
        for (Map.Entry<Integer,String> entry: trafficLanes) {
            VDTrafficLane lane = new VDTrafficLane(entry.getValue());
            double laneLength = lane.length();
            if (lane.transport || !lane.canSpawn() || VDUtils.isBothWayLane(level, lane) || laneEntersBothWayLane(level, lane) || laneLength < 10 || lane.isCurve()) continue;
            class_243 center = lane.center();
            class_2338 centerPos = Converter.toPos(center);
            // Each step of rot8 is 45 degrees, so rot8 = 3 gives 135.
            int rotation = lane.rot8 * 45;
            // The congestion lookup is memoized by the lane's center block, and every sample from
            // the same lane shares that value.
            float congestionMultiplier = congestionMultipliers.computeIfAbsent(centerPos, lanePos -> VDUtils.congestionMultiplierAt(level, lanePos.method_10263(), lanePos.method_10260()));
            if (laneLength <= 30) {
                // The 0.5 offsets move x and z to the middle of the block, while y is kept.
                class_243 spawnPosition = new class_243(center.field_1352 + 0.5, center.field_1351, center.field_1350 + 0.5);
                boolean inABusStop = distanceToNearestZigzagMarking(spawnPosition, zigzagMarkings) < 4;
                boolean inIntersection = inIntersection(spawnPosition, intersections);
                boolean inParkingZone = false;
                for (VDParkingZone parkingZone: parkingZones) {
                    if (parkingZone.isInside(spawnPosition.field_1352, spawnPosition.field_1350)) {
                        inParkingZone = true;
                        break;
                    }
                }
                if (inIntersection || inABusStop || inParkingZone) continue;
                DirectionalPos pos = new DirectionalPos(spawnPosition.field_1352, spawnPosition.field_1351, spawnPosition.field_1350, rotation);
                addSpawnLocation(spawnLocations, spawnPointLanes, pos, centerPos, entry.getValue(), congestionMultiplier);
                continue;
            }
            class_243 start = lane.start;
            class_243 end = lane.end;
            class_243 lineVector = end.method_1020(start);
            double lineLength = lineVector.method_1033();
            class_243 unitVector = lineVector.method_1021(1.0/lineLength);
            // Samples start 6 along the lane and step by 16, so a lane of length 50 is sampled at
            // 6, 22 and 38. Each sample is scaled from lane length to straight-line length before
            // it is placed from the start.
            for (int i = 6; i < laneLength; i += 16) {
                class_243 position = start.method_1019(unitVector.method_1021((double)i/laneLength*lineLength));
                // Samples whose method_1022 result against either endpoint is under 6 are dropped,
                // which keeps spawns away from lane ends.
                if (position.method_1022(start) < 6 || position.method_1022(end) < 6) continue;
                class_243 spawnPosition = new class_243(position.field_1352 + 0.5, position.field_1351, position.field_1350 + 0.5);
                boolean inABusStop = distanceToNearestZigzagMarking(spawnPosition, zigzagMarkings) < 4;
                boolean inIntersection = inIntersection(spawnPosition, intersections);
                boolean inParkingZone = false;
                for (VDParkingZone parkingZone: parkingZones) {
                    if (parkingZone.isInside(spawnPosition.field_1352, spawnPosition.field_1350)) {
                        inParkingZone = true;
                        break;
                    }
                }
                if (inIntersection || inABusStop || inParkingZone) continue;
                DirectionalPos pos = new DirectionalPos(spawnPosition.field_1352, spawnPosition.field_1351, spawnPosition.field_1350, rotation);
                addSpawnLocation(spawnLocations, spawnPointLanes, pos, Converter.toPos(position), entry.getValue(), congestionMultiplier);
            }
        }
        // The block-to-lane map is published to shared storage on each rebuild. When two points
        // fall on the same block, the later lane's data wins.
        PTM.VD_STORAGE.get(level).TRAFFIC_LANES_BY_SPAWN_POS = spawnPointLanes;
        spawnLocationDataUpdated(level, 0);
        // The timestamp is taken after the build, so the 30 second lifetime counts from when the
        // data is ready.
        return new SpawnLocationsCache(spawnLocations, System.currentTimeMillis());
    }

    /**
     * Records one spawn point and maps its block to the lane's stored data.
     */
    private static void addSpawnLocation(List<DirectionalPos> spawnLocations, ConcurrentHashMap<class_2338,String> spawnPointLanes, DirectionalPos pos, class_2338 lanePos, String laneData, float congestionMultiplier) {
        spawnLocations.add(pos);
        spawnPointLanes.put(lanePos, laneData);
        // Congested areas get extra copies so they are picked more often
        int extra = Math.round(congestionMultiplier * 4.0f);
        for (int j = 0; j < extra; j++) {
            spawnLocations.add(pos);
        }
    }

    /**
     * Looks at the lanes that start on the block at this lane's end. A missing lane or end counts
     * as not entering.
     */
    private static boolean laneEntersBothWayLane(class_1937 level, VDTrafficLane lane) {
        if (lane == null || lane.getEnd() == null) return false;
        for (VDTrafficLane nextLane : VDUtils.getLanesByStart(level, Converter.toPos(lane.getEnd()))) {
            if (VDUtils.isBothWayLane(level, nextLane)) return true;
        }
        return false;
    }

    /**
     * Starts from 0, so an empty player list gives 0.
     */
    private static double maxDistanceToPlayers(DirectionalPos pos, List<class_243> playerPosList) {
        double distance = 0;
        for (class_243 playerPos : playerPosList) {
            distance = Math.max(distance, playerPos.method_1028(pos.getX(), pos.getY(), pos.getZ()));
        }
        return distance;
    }

    /**
     * All six categories are queried before the results are combined, and a change in any one of
     * them counts as an update. timeGap is passed unchanged to each hasBeenUpdated call.
     */
    private static boolean spawnLocationDataUpdated(class_1937 level, long timeGap) {
        boolean trafficLaneUpdated = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.TRAFFIC_LANE, timeGap);
        boolean trafficPointUpdated = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.TRAFFIC_POINT, timeGap);
        boolean roadMarkingUpdated = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.ROAD_MARKING, timeGap);
        boolean intersectionUpdated = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.INTERSECTION, timeGap);
        boolean congestionUpdated = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.TRAFFIC_CONGESTION, timeGap);
        boolean parkingZoneUpdated = VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.PARKING_ZONE, timeGap);
        return trafficLaneUpdated
            || trafficPointUpdated
            || roadMarkingUpdated
            || intersectionUpdated
            || congestionUpdated
            || parkingZoneUpdated;
    }

    /**
     * Only road markings of zig-zag type are kept, each as the vector of its block position.
     */
    private static List<class_243> collectZigzagMarkings(class_1937 level) {
        List<class_243> positions = new ArrayList<>();
        List<Map.Entry<class_2338,String>> roadMarkings = new ArrayList<>(VDStorageHandler.getBlocks(level, VDMemoryIDs.ROAD_MARKING).entrySet());
        for (Map.Entry<class_2338,String> entry: roadMarkings) {
            VDRoadMarking marking = new VDRoadMarking(entry.getValue());
            if (marking.type == RoadMarkingTypes.ZIG_ZAG) {
                positions.add(Converter.toVec(entry.getKey()));
            }
        }
        return positions;
    }

    private static boolean inIntersection(class_243 position, List<VDIntersection> intersections) {
        for (VDIntersection intersection: intersections) {
            if (VDUtils.inZone(position.field_1352, position.field_1350, intersection.sbX, intersection.sbZ, intersection.fbX, intersection.fbZ)) return true;
        }
        return false;
    }

    /**
     * An empty list gives Double.MAX_VALUE, so the bus stop check below 4 is false when there are
     * no zig-zag markings.
     */
    private static double distanceToNearestZigzagMarking(class_243 from, List<class_243> zigzagMarkings) {
        double distance = Double.MAX_VALUE;
        for (class_243 position : zigzagMarkings) {
            double dist = from.method_1022(position);
            if (dist < distance) distance = dist;
        }
        return distance;
    }

    /**
     * The list is reparsed when the stored count differs from the last one seen, with -1 forcing
     * the first load, or when districts were updated within the last 10 seconds. Throughout that
     * window it is rebuilt on every call.
     */
    private static List<VDDistrict> districts(class_1937 level) {
        int count = VDStorageHandler.count(level, VDMemoryIDs.DISTRICT);
        if (districtCountByLevel.getOrDefault(level, -1) != count
            || VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.DISTRICT, TimeHelper.seconds(10.0))) {
            List<VDDistrict> districts = new ArrayList<>();
            for (String districtData : VDStorageHandler.getAll(level, VDMemoryIDs.DISTRICT).values()) {
                districts.add(new VDDistrict(districtData));
            }
            districtsByLevel.put(level, districts);
            districtCountByLevel.put(level, count);
        }
        return districtsByLevel.getOrDefault(level, Collections.emptyList());
    }

    /**
     * This follows the same refresh rule as districts, but keeps only zones that restrict cars or
     * motorcycles, so spawnCar scans fewer zones.
     */
    private static List<VDRestrictionZone> carRestrictionZones(class_1937 level) {
        int count = VDStorageHandler.count(level, VDMemoryIDs.RESTRICTION_ZONE);
        if (restrictionZoneCountByLevel.getOrDefault(level, -1) != count
            || VDStorageHandler.hasBeenUpdated(level, VDMemoryIDs.RESTRICTION_ZONE, TimeHelper.seconds(10.0))) {
            List<VDRestrictionZone> zones = new ArrayList<>();
            for (String zoneData : VDStorageHandler.getAll(level, VDMemoryIDs.RESTRICTION_ZONE).values()) {
                VDRestrictionZone zone = new VDRestrictionZone(zoneData);
                if (zone.restricted.contains(RestrictionTypes.CARS.getID()) || zone.restricted.contains(RestrictionTypes.MOTORCYCLES.getID())) {
                    zones.add(zone);
                }
            }
            carRestrictionZonesByLevel.put(level, zones);
            restrictionZoneCountByLevel.put(level, count);
        }
        return carRestrictionZonesByLevel.getOrDefault(level, Collections.emptyList());
    }

    /**
     * Picks one of the two listed entity types with equal chance, building the list anew on each
     * call.
     */
    public static class_1299<?> randomCar() {
        List<class_1299<?>> vehicles = new ArrayList<>(List.of(
                        ModEntities.PTM_0201.get(),
                        ModEntities.PTM_AD_CAR.get()
        ));
        return vehicles.get(ThreadLocalRandom.current().nextInt(vehicles.size()));
    }

    /**
     * Holds one level's spawn positions, which may repeat, along with the time they were built.
     */
    private static final class SpawnLocationsCache {
        private final List<DirectionalPos> locations;
        private final long timestamp;

        private SpawnLocationsCache(List<DirectionalPos> locations, long timestamp) {
            this.locations = locations;
            this.timestamp = timestamp;
        }

        private boolean isValid(class_1937 level, long now) {
            // The gap is at least 1 millisecond, so a cache checked in the same millisecond it was
            // built still asks for updates over a nonzero window.
            long updateGap = Math.max(1, now - timestamp);
            return now - timestamp < CACHED_SPAWN_LOCATIONS_TTL && !spawnLocationDataUpdated(level, updateGap);
        }
    }
}
