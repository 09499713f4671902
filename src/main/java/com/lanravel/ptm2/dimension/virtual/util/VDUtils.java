/*
 * Static helpers that answer spatial and network questions from the virtual-dimension records held
 * by VDStorageHandler. Most methods follow the same pattern: fetch every serialized record of one
 * kind for a level, parse each into its VD* type, and test it against a position, a line, a route
 * or a platform. A few methods write back instead, rewriting traffic points or traffic lights
 * inside an intersection and then marking PTM.VD_STORAGE dirty. Lane queries share two static
 * caches: one of parsed lanes keyed by their serialized string, and a per-level index by start and
 * end block that is rebuilt when the lane data changes. Route building chains several RoadPath
 * runs and uses platformStoppingPos to choose where a vehicle halts at each platform. The file
 * ends with parsers for bracketed key=value strings.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.CustomZoneTypes;
import com.lanravel.ptm2.core.properties.RestrictionTypes;
import com.lanravel.ptm2.core.properties.SignTypes;
import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.TrafficMarkerDirections;
import com.lanravel.ptm2.core.properties.TrafficMarkerTypes;
import com.lanravel.ptm2.core.properties.TramTrafficLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.TrafficLanesUpdater;
import com.lanravel.ptm2.dimension.virtual.types.VDCongestionZone;
import com.lanravel.ptm2.dimension.virtual.types.VDCustomZone;
import com.lanravel.ptm2.dimension.virtual.types.VDDepot;
import com.lanravel.ptm2.dimension.virtual.types.VDDistrict;
import com.lanravel.ptm2.dimension.virtual.types.VDIntersection;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRestrictionZone;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLight;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficSign;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.types.VDWorker;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TemporaryTrafficLight;
import com.lanravel.ptm2.objects.blockentities.traffic_light.TrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.CompactTramTrafficLight;
import com.lanravel.ptm2.objects.blockentities.tram_traffic_light.TramTrafficLight;
import com.lanravel.ptm2.objects.entities.pedestrian.Pedestrian;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

/**
 * All members are static. The only state kept between calls is the pair of lane caches declared
 * further down.
 */
@SuppressWarnings({"ResultOfMethodCallIgnored", "Convert2MethodRef"})
public class VDUtils {
    // Private constructor, so the class cannot be instantiated.
    private VDUtils() {}

    public static boolean massSpawn(int traffic, int max, int perc) {
        int percentage = (traffic / max) * 100;
        return percentage < perc;
    }

    // Maps a congestion level from 0 to 5 to a density factor that rises from 0.1 to 1.0. Any
    // other value, including a negative one, gets 0.1, the same as level 0.
    public static float densityMultiplier(int srv) {
        if(srv == 0) return 0.1F;
        if(srv == 1) return 0.2F;
        if(srv == 2) return 0.4F;
        if(srv == 3) return 0.65F;
        if(srv == 4) return 0.9F;
        if(srv == 5) return 1.0F;
        return 0.1F;
    }

    // Tests a point against an axis-aligned XZ rectangle whose two corners may be given in any
    // order. Both bounds are inclusive. Example: corners (10,5) and (2,8) give x 2..10 and z 5..8,
    // so (10,8) is inside and (11,8) is not.
    public static boolean inZone(int x, int z, int sbX, int sbZ, int fbX, int fbZ) {
        int minX = Math.min(sbX, fbX);
        int maxX = Math.max(sbX, fbX);
        int minZ = Math.min(sbZ, fbZ);
        int maxZ = Math.max(sbZ, fbZ);

        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }

    // Same inclusive rectangle test for fractional coordinates. With maxX 10, x = 10.0 is inside
    // but x = 10.5 is not, so a point on the far edge of the last block falls outside.
    public static boolean inZone(double x, double z, int sbX, int sbZ, int fbX, int fbZ) {
        int minX = Math.min(sbX, fbX);
        int maxX = Math.max(sbX, fbX);
        int minZ = Math.min(sbZ, fbZ);
        int maxZ = Math.max(sbZ, fbZ);

        return x >= minX && x <= maxX && z >= minZ && z <= maxZ;
    }

    // Returns true as soon as any player in the level has the point within an 80° half-angle cone
    // around their look direction, measured from the player's position raised by method_5751.
    // Walls and distance are not considered, and a level with no players always gives false.
    public static boolean inView(class_1937 level, double x, double y, double z) {
        List<class_1657> players = PTMWorld.getPlayers(level);
        for (class_1657 player : players) {
            class_243 playerPos = player.method_19538().method_1031(0, player.method_5751(), 0);
            class_243 entityPos = new class_243(x, y, z);

            class_243 directionToEntity = entityPos.method_1020(playerPos).method_1029();

            class_243 playerLook = player.method_5720().method_1029();

            double dotProduct = directionToEntity.method_1026(playerLook);

            // Both vectors are normalized, so the dot product is the cosine of the angle between
            // them. Since cos 80° ≈ 0.174, a point directly beside the player gives 0 and does not
            // count as in view, while a point straight ahead gives 1 and does.
            double maxCosine = Math.cos(Math.toRadians(80.0));

            if (dotProduct > maxCosine) return true;
        }

        return false;
    }

    // Spawning is refused if any restriction zone that contains the block's X and Z bans this
    // vehicle type. With no zones, or no zone covering the position, the answer is true.
    public static boolean canVehicleSpawnAt(class_1937 level, class_2338 pos, VehicleTypes type) {
        ConcurrentHashMap<Integer, String> restrictionZones = VDStorageHandler.getAll(level, VDMemoryIDs.RESTRICTION_ZONE);

        for(Map.Entry<Integer, String> entry : restrictionZones.entrySet()) {
            VDRestrictionZone zone = new VDRestrictionZone(entry.getValue());

            if(!inZone(pos.method_10263(), pos.method_10260(), zone.sbX, zone.sbZ, zone.fbX, zone.fbZ)) continue;
            if(restrictedTo(zone, type)) return false;
        }

        return true;
    }

    // Translates a vehicle type into the restriction category it belongs to and checks whether the
    // zone's list of banned category IDs contains it. An empty list restricts nothing.
    public static boolean restrictedTo(VDRestrictionZone zone, VehicleTypes type) {
        List<Integer> restricted = zone.restricted;
        if(restricted.isEmpty()) return false;

        if(type == VehicleTypes.MOTORCYCLE && restricted.contains(RestrictionTypes.MOTORCYCLES.getID())) return true;
        if(type == VehicleTypes.CAR && restricted.contains(RestrictionTypes.CARS.getID())) return true;
        if(type == VehicleTypes.TRUCK && restricted.contains(RestrictionTypes.TRUCKS.getID())) return true;
        if(type == VehicleTypes.BUS && restricted.contains(RestrictionTypes.BUSES.getID())) return true;
        if(type == VehicleTypes.TROLLEYBUS && restricted.contains(RestrictionTypes.TROLLEYBUSES.getID())) return true;
        if(type == VehicleTypes.TRAM && restricted.contains(RestrictionTypes.TRAMS.getID())) return true;
        // One category covers two vehicle types: a TRAINS restriction bans both railway and metro
        // trains.
        if((type == VehicleTypes.RAILWAY_TRAIN || type == VehicleTypes.METRO_TRAIN) && restricted.contains(RestrictionTypes.TRAINS.getID())) return true;
        if(type == VehicleTypes.MONORAIL && restricted.contains(RestrictionTypes.MONORAILS.getID())) return true;
        return type == VehicleTypes.TAXI && restricted.contains(RestrictionTypes.TAXIS.getID());
    }

    // Checks the entity's XZ position against every restriction zone. The first containing zone
    // that bans the entity's kind gives true.
    public static boolean inRestrictedArea(class_1297 entity) {
        // The (int) casts truncate toward zero, so x = -0.5 is tested as 0 rather than -1.
        int x = (int) entity.method_23317();
        int z = (int) entity.method_23321();
        class_1937 level = entity.method_37908();
        ConcurrentHashMap<Integer, String> restrictionZones = VDStorageHandler.getAll(level, VDMemoryIDs.RESTRICTION_ZONE);

        for(Map.Entry<Integer, String> entry : restrictionZones.entrySet()) {
            VDRestrictionZone zone = new VDRestrictionZone(entry.getValue());

            if(!inZone(x, z, zone.sbX, zone.sbZ, zone.fbX, zone.fbZ)) continue;

            // Pedestrians and Car entities are matched by class. Other Vehicle entities are
            // matched through their vehicleType via restrictedTo.
            if(entity instanceof Pedestrian && zone.restricted.contains(RestrictionTypes.PEDESTRIANS.getID())) return true;

            if(entity instanceof Car && zone.restricted.contains(RestrictionTypes.CARS.getID())) return true;

            if(entity instanceof Vehicle vehicle && restrictedTo(zone, vehicle.vehicleType)) return true;
        }

        return false;
    }

    // Intersection zones decide first: the first stored intersection whose rectangle contains the
    // position returns its roundabout flag, even if that flag is false. Only when no intersection
    // covers the position are traffic signs consulted.
    public static boolean isRoundaboutAt(class_1937 level, class_2338 pos) {
        ConcurrentHashMap<Integer, String> intersections = VDStorageHandler.getAll(level, VDMemoryIDs.INTERSECTION);
        for(Map.Entry<Integer, String> entry : intersections.entrySet()) {
            VDIntersection intersection = new VDIntersection(entry.getValue());

            if(inZone(pos.method_10263(), pos.method_10260(), intersection.sbX, intersection.sbZ, intersection.fbX, intersection.fbZ))
                return intersection.roundabout;
        }

        // The first stored sign within 16 blocks, in the map's iteration order, settles the
        // answer. If it is a ROUNDABOUT sign the result is true; otherwise it is false. Signs
        // farther away are ignored.
        ConcurrentHashMap<class_2338, String> trafficSigns = VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_SIGN);
        for(Map.Entry<class_2338, String> entry : trafficSigns.entrySet()) {
            double distance = Converter.toVec(pos).method_1022(Converter.toVec(entry.getKey()));
            if(distance > 16) continue;

            VDTrafficSign trafficSign = new VDTrafficSign(entry.getValue());
            return trafficSign.type == SignTypes.ROUNDABOUT;
        }

        return false;
    }

    public static boolean isRoundaboutAt(class_1297 entity) {
        return isRoundaboutAt(entity.method_37908(), entity.method_24515());
    }

    // Looks for a ROUNDABOUT sign within 24 blocks of the entity. Non-roundabout signs are
    // skipped, and the first roundabout sign found decides the result.
    public static boolean enteringRoundabout(class_1297 entity) {
        class_1937 level = entity.method_37908();
        ConcurrentHashMap<class_2338, String> trafficSigns = VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_SIGN);
        for(Map.Entry<class_2338, String> entry : trafficSigns.entrySet()) {
            double distance = Converter.toVec(entity.method_24515()).method_1022(Converter.toVec(entry.getKey()));
            if(distance > 24) continue;

            VDTrafficSign trafficSign = new VDTrafficSign(entry.getValue());
            if(trafficSign.type != SignTypes.ROUNDABOUT) continue;

            // The entity counts as entering only when its yaw, reduced to one of eight directions
            // by Rotation8, equals the sign's rot8 and the entity is in front of the sign along
            // that direction. A matching heading behind the sign gives false.
            int entityRotation = Rotation8.get(PTMEntity.getYaw(entity));
            int signRotation = trafficSign.rot8;
            return (entityRotation == signRotation && Positions.isFrontOf(entity.method_24515(), entry.getKey(), signRotation));
        }

        return false;
    }

    // Collects every tracked vehicle strictly closer than maxRange to pos and returns them sorted
    // nearest first. Distances are full 3D distances.
    public static List<VDTrackableVehicle> trackableVehiclesInRange(class_1937 level, class_243 pos, int maxRange) {
        List<VDTrackableVehicle> trackableVehicles = new ArrayList<>();

        ConcurrentHashMap<String, String> strs = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);
        for(Map.Entry<String, String> entry : strs.entrySet()) {
            VDTrackableVehicle trackableVehicle = new VDTrackableVehicle(entry.getValue());
            if(pos.method_1022(trackableVehicle.position) < maxRange) {
                trackableVehicles.add(trackableVehicle);
            }
        }

        // Sorting happens after filtering, so only vehicles within range are ordered. Ties keep
        // their iteration order because List.sort is stable.
        trackableVehicles.sort(Comparator.comparingDouble(v -> v.position.method_1022(pos)));

        return trackableVehicles;
    }

    // True when any stored depot rectangle contains the block's X and Z. Y is ignored.
    public static boolean isDepotAt(class_1937 level, class_2338 pos) {
        ConcurrentHashMap<Integer, String> depots = VDStorageHandler.getAll(level, VDMemoryIDs.DEPOT);
        for(Map.Entry<Integer, String> entry : depots.entrySet()) {
            VDDepot depot = new VDDepot(entry.getValue());

            if(inZone(pos.method_10263(), pos.method_10260(), depot.sbX, depot.sbZ, depot.fbX, depot.fbZ))
                return true;
        }

        return false;
    }

    // True when at least one custom zone covering the position has the requested type ID. Zones of
    // other types that also cover the position do not affect the result.
    public static boolean isCustomZoneAt(class_1937 level, class_2338 pos, CustomZoneTypes type) {
        ConcurrentHashMap<Integer, String> zones = VDStorageHandler.getAll(level, VDMemoryIDs.CUSTOM_ZONE);
        for(Map.Entry<Integer, String> entry : zones.entrySet()) {
            VDCustomZone zone = new VDCustomZone(entry.getValue());

            if(inZone(pos.method_10263(), pos.method_10260(), zone.sbX, zone.sbZ, zone.fbX, zone.fbZ))
                if(zone.type == type.getID()) return true;
        }

        return false;
    }

    // Treats a position as urban when any traffic point lies strictly within 32 blocks of it, in
    // 3D. No traffic points means false.
    public static boolean isCityAt(class_1937 level, class_2338 pos) {
        ConcurrentHashMap<class_2338, String> trafficPoints = VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_POINT);

        for(Map.Entry<class_2338, String> entry : trafficPoints.entrySet()) {
            double distance = Converter.toVec(pos).method_1022(Converter.toVec(entry.getKey()));

            if(distance < 32) return true;
        }

        return false;
    }

    // True when any station rectangle containing the position is marked as not overground. An
    // overground station covering the same spot does not cancel this.
    public static boolean isUndergroundAt(class_1937 level, class_2338 pos) {
        ConcurrentHashMap<Integer, String> stations = VDStorageHandler.getAll(level, VDMemoryIDs.STATION);

        for(Map.Entry<Integer, String> entry : stations.entrySet()) {
            VDStation station = new VDStation(entry.getValue());

            if(inZone(pos.method_10263(), pos.method_10260(), station.sbX, station.sbZ, station.fbX, station.fbZ))
                if(!station.overground) return true;
        }

        return false;
    }

    // Names the area at x/z with a fixed precedence: the first named station containing it, then
    // the first named depot, then the first named district. Records with a null or empty name are
    // passed over. The result is "" when nothing named covers the point.
    public static String areaDescription(class_1937 level, double x, double z) {
        ConcurrentHashMap<Integer, String> stations = VDStorageHandler.getAll(level, VDMemoryIDs.STATION);
        for(Map.Entry<Integer, String> entry : stations.entrySet()) {
            VDStation station = new VDStation(entry.getValue());

            if(inZone(x, z, station.sbX, station.sbZ, station.fbX, station.fbZ))
                if(station.name != null && !station.name.isEmpty()) return station.name;
        }

        ConcurrentHashMap<Integer, String> depots = VDStorageHandler.getAll(level, VDMemoryIDs.DEPOT);
        for(Map.Entry<Integer, String> entry : depots.entrySet()) {
            VDDepot depot = new VDDepot(entry.getValue());

            if(inZone(x, z, depot.sbX, depot.sbZ, depot.fbX, depot.fbZ))
                if(depot.name != null && !depot.name.isEmpty()) return depot.name;
        }

        ConcurrentHashMap<Integer, String> districts = VDStorageHandler.getAll(level, VDMemoryIDs.DISTRICT);
        for(Map.Entry<Integer, String> entry : districts.entrySet()) {
            VDDistrict district = new VDDistrict(entry.getValue());

            if(inZone(x, z, district.sbX, district.sbZ, district.fbX, district.fbZ))
                if(district.name != null && !district.name.isEmpty()) return district.name;
        }

        return "";
    }

    // Clears the stored connections of every traffic point inside the intersection's rectangle. It
    // then sounds SMOKE_ALARM at the nearest player within 128 blocks, marks storage dirty and
    // starts TrafficLanesUpdater so lanes can be rebuilt from the cleared points. An unknown or
    // empty intersection record returns before anything is changed.
    public static void updateConnectionsInIntersection(class_1937 level, int intersectionID) {
        String intersectionStr = VDStorageHandler.get(level, intersectionID, VDMemoryIDs.INTERSECTION);
        if(intersectionStr == null || intersectionStr.isEmpty()) return;
        VDIntersection intersection = new VDIntersection(intersectionStr);

        // searchPos ends as the last cleared point in iteration order. If no point lies in the
        // intersection it stays at class_2338.field_10980, and the sound search starts there
        // instead.
        class_2338 searchPos = class_2338.field_10980;
        List<Map.Entry<class_2338, String>> trafficPoints = new ArrayList<>(VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_POINT).entrySet());
        for(Map.Entry<class_2338, String> entry : trafficPoints) {
            class_2338 wpPos = entry.getKey();
            VDTrafficPoint wp = new VDTrafficPoint(entry.getValue());

            if(inZone(wpPos.method_10263(), wpPos.method_10260(), intersection.sbX, intersection.sbZ, intersection.fbX, intersection.fbZ)) {
                searchPos = wpPos;

                // Each point is written back through VDStorageHandler.update with an emptied
                // connection list. The points are otherwise kept, so only their links are lost.
                wp.connections.clear();
                VDStorageHandler.update(level, wpPos, wp.toString());

                CompletableFuture.runAsync(() -> TimeHelper.wait(1000));
            }
        }

        // The nearest-player search uses a 128-block limit and passes false as its last argument.
        // With no player in range the sound is not played, but the update still completes.
        class_1657 nearestPlayer = level.method_18459(searchPos.method_10263(), searchPos.method_10264(), searchPos.method_10260(), 128.0, false);
        if(nearestPlayer != null) nearestPlayer.method_5783(ModSounds.SMOKE_ALARM.get(), 1.0F, 1.0F);

        // setDirty comes before the lane rebuild starts, so the cleared connections are saved even
        // if the rebuild takes time.
        PTM.VD_STORAGE.setDirty();
        TrafficLanesUpdater.runAsync(level);
    }

    // Forces every traffic light inside the intersection's rectangle to red. This is done both in
    // storage and on the placed block. An unknown or empty intersection record returns without any
    // change.
    public static void switchAllInIntersectionToRed(class_1937 level, int intersectionID) {
        String intersectionStr = VDStorageHandler.get(level, intersectionID, VDMemoryIDs.INTERSECTION);
        if(intersectionStr == null || intersectionStr.isEmpty()) return;
        VDIntersection intersection = new VDIntersection(intersectionStr);

        List<Map.Entry<class_2338, String>> traffic_lights = new ArrayList<>(VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_LIGHT).entrySet());
        for(Map.Entry<class_2338, String> entry : traffic_lights) {
            class_2338 trflPos = entry.getKey();

            if(inZone(trflPos.method_10263(), trflPos.method_10260(), intersection.sbX, intersection.sbZ, intersection.fbX, intersection.fbZ)) {
                VDTrafficLight trafficLight = new VDTrafficLight(entry.getValue());
                // Each light in the zone is assigned to this intersection, set to RED and has its
                // timer reset before being saved. A light that was outside any intersection before
                // therefore joins this one.
                trafficLight.intersectionID = intersectionID;
                trafficLight.state = TrafficLightColors.RED;
                trafficLight.resetTimer();
                VDStorageHandler.update(level, trflPos, trafficLight.toString());

                // The block state is set only for the four known light block classes. Road lights
                // get TrafficLightColors.RED, tram lights get TramTrafficLightStates.STOP. Any
                // other block at that position keeps its state while its record still turns red.
                class_2680 blockState = PTMBlock.getBlockState(level, trflPos);
                if(blockState.method_26204() instanceof TrafficLight) PTMBlock.setBlock(blockState.method_11657(TrafficLight.STATE, TrafficLightColors.RED), level, trflPos);
                else if(blockState.method_26204() instanceof TemporaryTrafficLight) PTMBlock.setBlock(blockState.method_11657(TemporaryTrafficLight.STATE, TrafficLightColors.RED), level, trflPos);
                else if(blockState.method_26204() instanceof TramTrafficLight) PTMBlock.setBlock(blockState.method_11657(TramTrafficLight.STATE, TramTrafficLightStates.STOP), level, trflPos);
                else if(blockState.method_26204() instanceof CompactTramTrafficLight) PTMBlock.setBlock(blockState.method_11657(CompactTramTrafficLight.STATE, TramTrafficLightStates.STOP), level, trflPos);
            }
        }

        // One setDirty after the loop covers all lights written in it.
        PTM.VD_STORAGE.setDirty();
    }

    // Returns the strongest active congestion factor at x/z. A zone counts only when it contains
    // the point, its day type matches today and the current time is within its window. With no
    // active zone the result is 0.0, not densityMultiplier's minimum of 0.1.
    public static float congestionMultiplierAt(class_1937 level, double x, double z) {
        float congestion_multiplier = 0.0F;
        ConcurrentHashMap<Integer, String> congestions = VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_CONGESTION);
        for(Map.Entry<Integer, String> entry : congestions.entrySet()) {
            VDCongestionZone congestionZone = new VDCongestionZone(entry.getValue());

            if(!inZone(x, z, congestionZone.sbX, congestionZone.sbZ, congestionZone.fbX, congestionZone.fbZ)) continue;
            if(!TimeHelper.isValidDay(congestionZone.dayType, level)) continue;
            if(!TimeHelper.isWithinTime(congestionZone.startTime, congestionZone.endTime, level)) continue;

            // Taking the maximum means overlapping zones do not add up. Example: active zones with
            // congestion 2 and 4 give max(0.4, 0.9) = 0.9.
            congestion_multiplier = Math.max(congestion_multiplier, densityMultiplier(congestionZone.congestion));
        }

        return congestion_multiplier;
    }

    // Colour for map display. The first congestion zone containing the position decides, and it
    // gives GREEN1 when it is inactive by day or time. Later zones that also contain the position
    // are not consulted. Positions outside every zone are GREEN1.
    public static int congestionColorAt(class_2338 pos, class_1937 level) {
        ConcurrentHashMap<Integer, String> congestions = VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_CONGESTION);
        for(Map.Entry<Integer, String> entry : congestions.entrySet()) {
            VDCongestionZone congestionZone = new VDCongestionZone(entry.getValue());

            if(!inZone(pos.method_10263(), pos.method_10260(), congestionZone.sbX, congestionZone.sbZ, congestionZone.fbX, congestionZone.fbZ)) continue;
            if(!TimeHelper.isValidDay(congestionZone.dayType, level)) return Colors.GREEN1;
            if(!TimeHelper.isWithinTime(congestionZone.startTime, congestionZone.endTime, level)) return Colors.GREEN1;

            return congestionColor(congestionZone.congestion);
        }

        return Colors.GREEN1;
    }

    // Halves the 0–5 level, rounding up. 0 and 1 give 0 and 1, and 2 also gives 1, so all three
    // are YELLOW1. Levels 3 and 4 give 2 (ORANGE1), and 5 gives 3 (RED1).
    private static int congestionColor(int congestion) {
        int cgs = (congestion + 1) / 2;
        if(cgs <= 1) return Colors.YELLOW1;
        if(cgs == 2) return Colors.ORANGE1;
        return Colors.RED1;
    }

    // Suggests the next line number for a company and transport type. It takes the highest number
    // among matching lines, as read by Converter.toInt, and adds one. Example: lines "3" and "12"
    // give "13". With no matching line the result is "1".
    public static String nextLineNumber(class_1937 level, int companyID, int trptechnologyType) {
        ConcurrentHashMap<Integer, String> transportLines = VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_LINE);
        int next = 0;

        for(Map.Entry<Integer, String> entry : transportLines.entrySet()) {
            VDTransportLine transportLine = new VDTransportLine(entry.getValue());

            if(transportLine.type != trptechnologyType || transportLine.companyID != companyID) continue;

            int lineNumber = Converter.toInt(transportLine.number);
            if(lineNumber > next) next = lineNumber;
        }

        return Converter.toStr(next + 1);
    }

    // Suggests the next route letter for a line by taking one past the highest first letter among
    // its routes. Routes A and C give "D", and no routes gives "A". Only the first character of
    // each route's letter is read.
    public static String nextRouteLetter(class_1937 level, int lineID) {
        ConcurrentHashMap<Integer, String> routes = VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE);
        char next = 'A';

        for(Map.Entry<Integer, String> entry : routes.entrySet()) {
            VDRoute route = new VDRoute(entry.getValue());

            if(route.lineID != lineID) continue;

            char routeLetter = route.letter.charAt(0);
            // Comparing with >= and assigning letter + 1 keeps next strictly above every letter
            // seen so far, whatever order the routes are iterated in.
            if(routeLetter >= next) next = (char) (routeLetter + 1);
        }

        return String.valueOf(next);
    }

    // Counts stored routes whose lineID equals the given ID. Each route record is fully parsed
    // just to read that field.
    public static int routesCount(class_1937 level, int lineID) {
        ConcurrentHashMap<Integer, String> routes = VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE);
        int count = 0;

        for(Map.Entry<Integer, String> entry : routes.entrySet()) {
            VDRoute route = new VDRoute(entry.getValue());

            if(route.lineID != lineID) continue;

            count++;
        }

        return count;
    }

    // Matches the player's display name string against each stored worker's name. Workers with a
    // null name are skipped.
    public static boolean isWorker(class_1657 player) {
        ConcurrentHashMap<Integer, String> workers = VDStorageHandler.getAll(player.method_37908(), VDMemoryIDs.WORKER);
        for(Map.Entry<Integer, String> entry : workers.entrySet()) {
            VDWorker worker = new VDWorker(entry.getValue());

            if(worker.name != null && worker.name.equals(player.method_5476().getString())) return true;
        }

        return false;
    }

    // Returns the storage key together with the parsed worker whose name equals the player's
    // display name, or null when none matches. The first match in iteration order wins.
    public static Pair<Integer, VDWorker> getWorker(class_1657 player) {
        ConcurrentHashMap<Integer, String> workers = VDStorageHandler.getAll(player.method_37908(), VDMemoryIDs.WORKER);
        for(Map.Entry<Integer, String> entry : workers.entrySet()) {
            VDWorker worker = new VDWorker(entry.getValue());

            if(worker.name.equals(player.method_5476().getString())) return Pair.of(entry.getKey(), worker);
        }

        return null;
    }

    // Collects stored lanes that cross either of the two upcoming lanes, for right-of-way checks.
    // A null side of the pair is simply not checked. Lanes without both endpoints are skipped.
    public static List<VDTrafficLane> intersectingLanes(class_1937 level, Pair<VDTrafficLane, VDTrafficLane> nextLanes) {
        List<VDTrafficLane> intersecting = new ArrayList<>();
        List<VDTrafficLane> next = new ArrayList<>();

        if (nextLanes.getFirst() != null) next.add(nextLanes.getFirst());
        if (nextLanes.getSecond() != null) next.add(nextLanes.getSecond());

        ConcurrentHashMap<Integer, String> lanes = VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LANE);
        for (Map.Entry<Integer, String> entry : lanes.entrySet()) {
            String laneStr = entry.getValue();
            if (laneStr == null || laneStr.isEmpty()) continue;

            VDTrafficLane other = cachedTrafficLane(laneStr);
            if (other.getStart() == null || other.getEnd() == null) continue;

            for (VDTrafficLane nextLane : next) {
                // When the upcoming lane has a direction (rot8 not -1), a lane heading the same
                // way is ignored unless one of the two is merging, so parallel same-direction
                // lanes do not block each other.
                if (nextLane.rot8 != -1) {
                    if (nextLane.rot8 == other.rot8 && !nextLane.merging && !other.merging) continue;
                }

                class_243 oStart = other.getStart();
                class_243 oEnd = other.getEnd();
                class_243 nStart = nextLane.getStart();
                class_243 nEnd = nextLane.getEnd();

                // lanes that start together or continue from/into each other are not counted as intersecting
                if (
                        oStart.equals(nStart) ||
                        oStart.equals(nEnd) ||
                        oEnd.equals(nStart)) continue;

                // Two lanes that start apart but end at the same point are treated as conflicting,
                // as merges would be, even when their shapes never cross.
                boolean sameEnd = oEnd.equals(nEnd) && !oStart.equals(nStart);
                if (sameEnd || nextLane.intersectsWith(other)) {
                    // The same lane can match both upcoming lanes, and this check keeps it in the
                    // result only once. Cached lanes share one instance per string, so equal lanes
                    // compare equal.
                    if (intersecting.contains(other)) continue;

                    intersecting.add(other);

                    // When the conflicting lane's centre is at a roundabout, every lane that ends
                    // where that lane starts is added as well. Traffic already feeding into the
                    // roundabout segment then also counts as conflicting.
                    if (isRoundaboutAt(level, Converter.toPos(other.center()))) {
                        List<VDTrafficLane> lanesByEnd = getLanesByEnd(level, Converter.toPos(other.getStart()));
                        intersecting.addAll(lanesByEnd);
                    }
                }
            }
        }

        return intersecting;
    }

    // Returns lanes whose start lies on the given block, from the per-level index. The list is a
    // copy, so callers may change it without touching the cache, and an unknown block gives an
    // empty list.
    public static List<VDTrafficLane> getLanesByStart(class_1937 level, class_2338 startPos) {
        TrafficLaneLookupCache cache = trafficLaneLookupCache(level);
        List<VDTrafficLane> lanes = cache.byStart.get(startPos);
        return lanes == null ? new ArrayList<>() : new ArrayList<>(lanes);
    }

    // Mirror of getLanesByStart for lane end points. It reads the same index and returns a copied
    // list.
    public static List<VDTrafficLane> getLanesByEnd(class_1937 level, class_2338 endPos) {
        TrafficLaneLookupCache cache = trafficLaneLookupCache(level);
        List<VDTrafficLane> lanes = cache.byEnd.get(endPos);
        return lanes == null ? new ArrayList<>() : new ArrayList<>(lanes);
    }

    // Parsed lanes keyed by their exact serialized string. Every caller passing an equal string
    // gets the same VDTrafficLane instance back.
    private static final ConcurrentHashMap<String, VDTrafficLane> TRAFFIC_LANE_CACHE = new ConcurrentHashMap<>();
    // Start and end indexes keyed by the level's registry ID, one entry per level. Each entry
    // records the lane count and data hash it was built from.
    private static final ConcurrentHashMap<class_2960, TrafficLaneLookupCache> TRAFFIC_LANE_LOOKUP_CACHE = new ConcurrentHashMap<>();

    // Returns the index for this level, rebuilding it when the stored lane count or the data hash
    // differs from the cached entry. All lanes are still read and hashed on every call; only the
    // grouping work is saved.
    private static TrafficLaneLookupCache trafficLaneLookupCache(class_1937 level) {
        ConcurrentHashMap<Integer, String> lanes = VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LANE);
        int hash = trafficLaneDataHash(lanes);
        class_2960 levelID = level.method_27983().method_29177();
        TrafficLaneLookupCache cache = TRAFFIC_LANE_LOOKUP_CACHE.get(levelID);
        if (cache != null && cache.size == lanes.size() && cache.hash == hash) return cache;

        ConcurrentHashMap<class_2338, List<VDTrafficLane>> byStart = new ConcurrentHashMap<>();
        ConcurrentHashMap<class_2338, List<VDTrafficLane>> byEnd = new ConcurrentHashMap<>();
        for (Map.Entry<Integer, String> entry : lanes.entrySet()) {
            String laneStr = entry.getValue();
            if (laneStr == null || laneStr.isEmpty()) continue;

            VDTrafficLane lane = cachedTrafficLane(laneStr);

            if (lane.getStart() != null) {
                // Endpoints are grouped by the block position Converter.toPos gives, so lookups
                // must use that same conversion. Lanes missing an endpoint appear only in the
                // index of the endpoint they have.
                class_2338 start = Converter.toPos(lane.getStart()).method_10062();
                byStart.computeIfAbsent(start, pos -> new ArrayList<>()).add(lane);
            }
            if (lane.getEnd() != null) {
                class_2338 end = Converter.toPos(lane.getEnd()).method_10062();
                byEnd.computeIfAbsent(end, pos -> new ArrayList<>()).add(lane);
            }
        }

        // The rebuilt index replaces the level's previous one, and the next call with unchanged
        // data reuses it.
        TrafficLaneLookupCache rebuilt = new TrafficLaneLookupCache(lanes.size(), hash, byStart, byEnd);
        TRAFFIC_LANE_LOOKUP_CACHE.put(levelID, rebuilt);
        return rebuilt;
    }

    // Folds each entry's key and the hash of its value into one int. Changing any lane string or
    // ID almost always changes the result. Null values hash as 0.
    private static int trafficLaneDataHash(ConcurrentHashMap<Integer, String> lanes) {
        int hash = 1;
        for (Map.Entry<Integer, String> entry : lanes.entrySet()) {
            int entryHash = entry.getKey();
            String value = entry.getValue();
            entryHash = 31 * entryHash + (value == null ? 0 : value.hashCode());
            hash += entryHash;
            // The rotation distance comes from the key's low four bits. Key 5 rotates by 5, and
            // key 20 rotates by 20 & 15 = 4.
            hash ^= Integer.rotateLeft(entryHash, entry.getKey() & 15);
        }
        return hash;
    }

    // Immutable snapshot of one level's lane index, together with the size and hash used to tell
    // whether it is still current.
    private static final class TrafficLaneLookupCache {
        private final int size;
        private final int hash;

        private final ConcurrentHashMap<class_2338, List<VDTrafficLane>> byStart;
        private final ConcurrentHashMap<class_2338, List<VDTrafficLane>> byEnd;

        private TrafficLaneLookupCache(int size, int hash, ConcurrentHashMap<class_2338, List<VDTrafficLane>> byStart, ConcurrentHashMap<class_2338, List<VDTrafficLane>> byEnd) {
            this.size = size;
            this.hash = hash;
            this.byStart = byStart;
            this.byEnd = byEnd;
        }
    }

    // Looks up the lane registered for a spawn position and parses it fresh, without the shared
    // cache. A missing or empty entry gives null.
    public static VDTrafficLane getLaneBySpawnPos(class_1937 level, class_2338 spawnPos) {
        String lane = PTM.VD_STORAGE.get(level).TRAFFIC_LANES_BY_SPAWN_POS.get(spawnPos);
        if(lane == null || lane.isEmpty()) return null;

        return new VDTrafficLane(lane);
    }

    // Finds the lane a vehicle is on: the first lane in iteration order whose padded XZ bounds
    // contain the position and whose line passes through it according to posOnLine. Null inputs,
    // no lanes or no match give null.
    public static VDTrafficLane getLaneByVehiclePosition(class_1937 level, class_243 vehiclePosition) {
        if (level == null || vehiclePosition == null) return null;
        ConcurrentHashMap<Integer, String> lanes = VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LANE);
        if (lanes.isEmpty()) return null;
        // Bounds are widened by 1 block on each side so a vehicle slightly off a lane's extreme
        // points is still tested against that lane.
        double epsilon = 1.0;

        // first lane whose bounds contain the position and whose line passes through it
        for (Map.Entry<Integer, String> laneEntry : lanes.entrySet()) {
            String laneStr = laneEntry.getValue();
            if (laneStr == null || laneStr.isEmpty()) continue;
            VDTrafficLane lane = cachedTrafficLane(laneStr);

            if (!laneBoundsContainPosition(lane, vehiclePosition, epsilon)) continue;

            if (lane.posOnLine(vehiclePosition, true)) return lane;
        }

        return null;
    }

    // A lane counts as two-way only when the traffic points stored at both its start and end
    // blocks are flagged bothWays. A missing point at either end gives false.
    public static boolean isBothWayLane(class_1937 level, VDTrafficLane lane) {
        if (level == null || lane == null || lane.getStart() == null || lane.getEnd() == null) return false;

        String startWpStr = VDStorageHandler.get(level, Converter.toPos(lane.getStart()), VDMemoryIDs.TRAFFIC_POINT);
        String endWpStr = VDStorageHandler.get(level, Converter.toPos(lane.getEnd()), VDMemoryIDs.TRAFFIC_POINT);
        if (startWpStr == null || startWpStr.isEmpty() || endWpStr == null || endWpStr.isEmpty()) return false;

        VDTrafficPoint sWp = new VDTrafficPoint(startWpStr);
        VDTrafficPoint eWp = new VDTrafficPoint(endWpStr);

        return sWp.bothWays && eWp.bothWays;
    }

    // XZ bounding-box test. The box starts from the lane's endpoints and grows to cover every
    // non-null Bezier element, then is widened by epsilon. Y is not checked.
    private static boolean laneBoundsContainPosition(VDTrafficLane lane, class_243 vehiclePosition, double epsilon) {
        class_243 start = lane.getStart();
        class_243 end = lane.getEnd();
        if (start == null || end == null) return false;

        double minX = Math.min(start.field_1352, end.field_1352);
        double maxX = Math.max(start.field_1352, end.field_1352);
        double minZ = Math.min(start.field_1350, end.field_1350);
        double maxZ = Math.max(start.field_1350, end.field_1350);

        if (lane.elements != null && !lane.elements.isEmpty()) {
            for (BezierPoint element : lane.elements) {
                if (element == null) continue;

                minX = Math.min(minX, element.getX());
                maxX = Math.max(maxX, element.getX());
                minZ = Math.min(minZ, element.getZ());
                maxZ = Math.max(maxZ, element.getZ());
            }
        }

        return vehiclePosition.field_1352 >= minX - epsilon && vehiclePosition.field_1352 <= maxX + epsilon && vehiclePosition.field_1350 >= minZ - epsilon && vehiclePosition.field_1350 <= maxZ + epsilon;
    }

    // Returns the first straight lane listed as parallel to this one that lies on the requested
    // side of it, in list order. Curves, lanes without registered parallels and sides with no
    // match give null.
    public static VDTrafficLane getParallelLane(class_1937 level, VDTrafficLane lane, boolean left) {
        if (lane == null) return null;
        if (lane.isCurve()) return null;

        List<VDTrafficLane> parallels = PTM.VD_STORAGE.get(level).PARALLEL_TRAFFIC_LANES.get(lane);
        if (parallels == null || parallels.isEmpty()) return null;

        VDTrafficLane parallelLane = null;
        // Iterates a copy so the stored list can change while the loop runs.
        List<VDTrafficLane> snapshot = new ArrayList<>(parallels);
        for (VDTrafficLane pLane : snapshot) {
            if (pLane == null) continue;

            // Side is judged from the parallel lane's centre relative to this lane's centre and
            // rotation. A lane that is not on the left counts as on the right.
            boolean isLeft = Positions.isLeftOf(pLane.center(), lane.center(), lane.getRotation());

            if (left && isLeft) { parallelLane = pLane; break; }
            if (!left && !isLeft) { parallelLane = pLane; break; }
        }

        return parallelLane;
    }

    // Maps a marking or sign block to the turn directions it allows. Blocks not listed default to
    // STRAIGHT.
    public static TrafficMarkerDirections getMarkerDirection(class_2248 block) {
        if(block.equals(ModBlocks.ARROW_MARKING.get())) return TrafficMarkerDirections.STRAIGHT;
        if(block.equals(ModBlocks.TURN_LEFT_ARROW_MARKING.get())) return TrafficMarkerDirections.LEFT;
        if(block.equals(ModBlocks.TURN_RIGHT_ARROW_MARKING.get())) return TrafficMarkerDirections.RIGHT;
        if(block.equals(ModBlocks.LEFT_RIGHT_ARROW_MARKING.get())) return TrafficMarkerDirections.LEFT_RIGHT;
        if(block.equals(ModBlocks.TURN_LEFT_STRAIGHT_MARKING.get())) return TrafficMarkerDirections.STRAIGHT_LEFT;
        if(block.equals(ModBlocks.TURN_RIGHT_STRAIGHT_MARKING.get())) return TrafficMarkerDirections.STRAIGHT_RIGHT;
        if(block.equals(ModBlocks.LEFT_SIGN.get())) return TrafficMarkerDirections.LEFT;
        if(block.equals(ModBlocks.LEFT2_SIGN.get())) return TrafficMarkerDirections.LEFT;
        if(block.equals(ModBlocks.RIGHT_SIGN.get())) return TrafficMarkerDirections.RIGHT;
        if(block.equals(ModBlocks.RIGHT2_SIGN.get())) return TrafficMarkerDirections.RIGHT;
        if(block.equals(ModBlocks.STRAIGHT_SIGN.get())) return TrafficMarkerDirections.STRAIGHT;
        if(block.equals(ModBlocks.STRAIGHT_LEFT_SIGN.get())) return TrafficMarkerDirections.STRAIGHT_LEFT;
        if(block.equals(ModBlocks.STRAIGHT_RIGHT_SIGN.get())) return TrafficMarkerDirections.STRAIGHT_RIGHT;
        if(block.equals(ModBlocks.LEFT_RIGHT_SIGN.get())) return TrafficMarkerDirections.LEFT_RIGHT;
        if(block.equals(ModBlocks.ROUNDABOUT2_SIGN.get())) return TrafficMarkerDirections.ROUND;
        if(block.equals(ModBlocks.LANE_STARTS_LEFT_SIGN.get())) return TrafficMarkerDirections.LEFT;
        if(block.equals(ModBlocks.LANE_STARTS_LEFT2_SIGN.get())) return TrafficMarkerDirections.LEFT;
        if(block.equals(ModBlocks.LANE_STARTS_RIGHT_SIGN.get())) return TrafficMarkerDirections.RIGHT;
        if(block.equals(ModBlocks.LANE_STARTS_RIGHT2_SIGN.get())) return TrafficMarkerDirections.RIGHT;
        if(block.equals(ModBlocks.LANE_ENDS_LEFT_SIGN.get())) return TrafficMarkerDirections.LEFT;
        if(block.equals(ModBlocks.LANE_ENDS_LEFT2_SIGN.get())) return TrafficMarkerDirections.LEFT;
        if(block.equals(ModBlocks.LANE_ENDS_RIGHT_SIGN.get())) return TrafficMarkerDirections.RIGHT;
        if(block.equals(ModBlocks.LANE_ENDS_RIGHT2_SIGN.get())) return TrafficMarkerDirections.RIGHT;
        // Prohibition signs are translated into what remains allowed: no left turn allows straight
        // or right, and no right turn allows straight or left.
        if(block.equals(ModBlocks.NO_LEFT_TURN_SIGN.get())) return TrafficMarkerDirections.STRAIGHT_RIGHT;
        if(block.equals(ModBlocks.NO_RIGHT_TURN_SIGN.get())) return TrafficMarkerDirections.STRAIGHT_LEFT;
        return TrafficMarkerDirections.STRAIGHT;
    }

    // Classifies a marking or sign block. Arrow blocks are DIRECTION, lane start and end signs are
    // recognised by their names, and anything else is NONE.
    public static TrafficMarkerTypes getMarkerType(class_2248 block) {
        // The name checks below use the block's toString text, so any block whose name contains
        // "lane_start" or "lane_end" is classified that way, not only the listed signs.
        String blockName = block.toString();

        if(block.equals(ModBlocks.ARROW_MARKING.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.TURN_LEFT_ARROW_MARKING.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.TURN_RIGHT_ARROW_MARKING.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.LEFT_RIGHT_ARROW_MARKING.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.TURN_LEFT_STRAIGHT_MARKING.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.TURN_RIGHT_STRAIGHT_MARKING.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.LEFT_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.LEFT2_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.RIGHT_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.RIGHT2_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.STRAIGHT_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.STRAIGHT_LEFT_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.STRAIGHT_RIGHT_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.LEFT_RIGHT_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.ROUNDABOUT2_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        // These name tests must come after the explicit DIRECTION blocks. Moving them earlier
        // would change the result for any listed block whose name also contains these substrings.
        if(blockName.contains("lane_start")) return TrafficMarkerTypes.LANE_STARTS;
        if(blockName.contains("lane_end")) return TrafficMarkerTypes.LANE_ENDS;
        if(block.equals(ModBlocks.NO_LEFT_TURN_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        if(block.equals(ModBlocks.NO_RIGHT_TURN_SIGN.get())) return TrafficMarkerTypes.DIRECTION;
        return TrafficMarkerTypes.NONE;
    }

    // Reports whether a Car entity exists within a range of 1 of the given block coordinates. The
    // outcome equals that existence check whatever the chance roll gives.
    public static boolean detect(class_1937 level, int x, int y, int z, String lines, String trafficTypes, String transportTypes) {
        int range = 1;

        boolean chance = Maths.chance(50);
        if(chance && PTMEntity.exists(Car.class, range, level, x, y, z)) return true;
        return PTMEntity.exists(Car.class, range, level, x, y, z);
    }

    // Returns the company's transport lines keyed by their storage ID, in a new map the caller may
    // change. Empty records are skipped.
    public static Map<Integer, VDTransportLine> loadLinesForCompany(class_1937 level, int companyID) {
        Map<Integer, VDTransportLine> lines = new HashMap<>();
        ConcurrentHashMap<Integer, String> lineData = VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_LINE);

        for (Map.Entry<Integer, String> entry : lineData.entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) continue;

            VDTransportLine line = new VDTransportLine(data);
            if (line.companyID == companyID) lines.put(entry.getKey(), line);
        }

        return lines;
    }

    // Picks where a vehicle on one lane should stop at a platform. The point lies a set distance
    // along the lane's direction from whichever lane endpoint is at the platform, and is pulled
    // back into the platform if it overshoots. A null platform gives class_2338.field_10980; a
    // missing or incomplete lane gives the platform centre.
    public static class_2338 platformStoppingPos(VDPlatform platform, VDTrafficLane lane) {
        if (platform == null) return class_2338.field_10980;
        if (lane == null || lane.getStart() == null || lane.getEnd() == null) return platform.getCenterPos();

        // The stop is placed 12 blocks short of half the platform length, but at least 1 block
        // ahead. Length 40 gives 20 - 12 = 8, while length 20 gives -2 and so 1.
        int halfLength = platform.getLength() / 2;
        int distanceAhead = Math.max(halfLength - 12, 1);

        class_243 start = lane.getStart();
        class_243 end = lane.getEnd();

        // The end of the lane is the base, unless the end is outside the platform and the start is
        // inside it. A lane that begins in the platform therefore measures forward from its start.
        class_243 base = end;
        if (!platform.isInside(end.field_1352, end.field_1350) && platform.isInside(start.field_1352, start.field_1350)) base = start;

        class_243 dir = end.method_1020(start);
        double len = dir.method_1033();
        // A zero-length lane has no direction, so the centre is used.
        if (len <= 0.0) return platform.getCenterPos();

        class_243 unit = dir.method_1021(1.0 / len);
        class_243 destination = new class_243(base.field_1352 + unit.field_1352 * distanceAhead, 0.0, base.field_1350 + unit.field_1350 * distanceAhead);

        if(platform.isInside(destination.field_1352, destination.field_1350)) return Converter.toPos(destination);

        double minX = Math.min(platform.sbX, platform.fbX);
        double maxX = Math.max(platform.sbX, platform.fbX);
        double minZ = Math.min(platform.sbZ, platform.fbZ);
        double maxZ = Math.max(platform.sbZ, platform.fbZ);

        // An overshooting destination is clamped to the platform's corner rectangle. The (int)
        // casts then truncate toward zero, and if isInside still rejects the result the centre is
        // returned.
        double clampedX = Maths.clamp(destination.field_1352, minX, maxX);
        double clampedZ = Maths.clamp(destination.field_1350, minZ, maxZ);

        class_2338 clamped = new class_2338((int) clampedX, 0, (int) clampedZ);
        if(platform.isInside(clamped.method_10263(), clamped.method_10260())) return clamped;

        return platform.getCenterPos();
    }

    // Chooses the stop point at a platform from a sequence of path lanes. Every segment of every
    // lane is clipped to the platform's rectangle, and the segment passing closest to the platform
    // centre wins. The vehicle then stops 75% of the way through that segment's stretch inside the
    // platform. When no segment qualifies, the result comes from the single-lane overload with a
    // fallback lane.
    public static class_2338 platformStoppingPos(VDPlatform platform, List<Pair<VDTrafficLane, Integer>> paths) {
        if (platform == null) return class_2338.field_10980;
        if (paths == null || paths.isEmpty()) return platform.getCenterPos();

        double centerX = platform.getCenterX();
        double centerZ = platform.getCenterZ();

        double minX = Math.min(platform.sbX, platform.fbX);
        double maxX = Math.max(platform.sbX, platform.fbX);
        double minZ = Math.min(platform.sbZ, platform.fbZ);
        double maxZ = Math.max(platform.sbZ, platform.fbZ);

        double bestDistance = Double.MAX_VALUE;
        class_243 bestStart = null;
        class_243 bestEnd = null;
        // fallbackLane becomes the first usable lane, and is then replaced by each later lane with
        // an endpoint inside the platform. It ends as the last lane touching the platform, or the
        // first usable lane if none touches it.
        VDTrafficLane fallbackLane = null;

        for (int pathIndex = 0; pathIndex < paths.size(); pathIndex++) {
            Pair<VDTrafficLane, Integer> pathData = paths.get(pathIndex);
            VDTrafficLane lane = pathData.getFirst();
            if (lane == null || lane.getStart() == null || lane.getEnd() == null) continue;

            if (fallbackLane == null || platform.isInside(lane.getStart().field_1352, lane.getStart().field_1350) || platform.isInside(lane.getEnd().field_1352, lane.getEnd().field_1350))
                fallbackLane = lane;

            List<class_243> points = new ArrayList<>();
            // Curve elements are used as the polyline when there are more than two, or when the
            // lane is tram track with any elements. Otherwise only the lane's start and end are
            // used.
            if (lane.elements != null && (lane.elements.size() > 2 || lane.type == VDMemoryIDs.TRAM_TRACKS && !lane.elements.isEmpty())) {
                for (BezierPoint element : lane.elements) {
                    class_243 point = new class_243(element.getX(), element.getY(), element.getZ());
                    // Consecutive points closer than 1e-6 are dropped so no zero-length segment
                    // reaches the clipping maths.
                    if (points.isEmpty() || points.get(points.size() - 1).method_1022(point) > 1.0e-6) points.add(point);
                }
            }
            if (points.isEmpty()) {
                points.add(lane.getStart());
                points.add(lane.getEnd());
            } else {
                // The lane's true start and end are added when the element list does not already
                // begin and end on them, so the polyline always spans the whole lane.
                if (points.get(0).method_1022(lane.getStart()) > 1.0e-6) points.add(0, lane.getStart());
                if (points.get(points.size() - 1).method_1022(lane.getEnd()) > 1.0e-6) points.add(lane.getEnd());
            }

            for (int i = 0; i < points.size() - 1; i++) {
                class_243 start = points.get(i);
                class_243 end = points.get(i + 1);

                // If this lane's first segment continues the previous path lane almost straight,
                // the segment is stretched back to that lane's start. alignment is the cosine of
                // the angle between them, and above 0.95 means less than about 18° of bend. A
                // straight stop spanning two lanes is then judged as one line.
                if (i == 0 && pathIndex > 0) {
                    VDTrafficLane previousLane = paths.get(pathIndex - 1).getFirst();
                    if (previousLane != null && previousLane.getStart() != null && previousLane.getEnd() != null) {
                        if (previousLane.getEnd().method_1022(start) < 1.0e-6) {
                            class_243 currentDirection = end.method_1020(start);
                            class_243 previousDirection = previousLane.getEnd().method_1020(previousLane.getStart());
                            double currentLength = Math.sqrt(currentDirection.field_1352 * currentDirection.field_1352 + currentDirection.field_1350 * currentDirection.field_1350);
                            double previousLength = Math.sqrt(previousDirection.field_1352 * previousDirection.field_1352 + previousDirection.field_1350 * previousDirection.field_1350);

                            if (currentLength > 1.0e-6 && previousLength > 1.0e-6) {
                                double alignment = (currentDirection.field_1352 * previousDirection.field_1352 + currentDirection.field_1350 * previousDirection.field_1350) / (currentLength * previousLength);
                                if (alignment > 0.95) {
                                    start = previousLane.getStart();
                                }
                            }
                        }
                    }
                }

                // Same merge forward: the last segment is extended to the next lane's end when the
                // next lane starts here and bends less than about 18°.
                if (i == points.size() - 2 && pathIndex < paths.size() - 1) {
                    VDTrafficLane nextLane = paths.get(pathIndex + 1).getFirst();
                    if (nextLane != null && nextLane.getStart() != null && nextLane.getEnd() != null) {
                        if (nextLane.getStart().method_1022(end) < 1.0e-6) {
                            class_243 currentDirection = end.method_1020(start);
                            class_243 nextDirection = nextLane.getEnd().method_1020(nextLane.getStart());
                            double currentLength = Math.sqrt(currentDirection.field_1352 * currentDirection.field_1352 + currentDirection.field_1350 * currentDirection.field_1350);
                            double nextLength = Math.sqrt(nextDirection.field_1352 * nextDirection.field_1352 + nextDirection.field_1350 * nextDirection.field_1350);

                            if (currentLength > 1.0e-6 && nextLength > 1.0e-6) {
                                double alignment = (currentDirection.field_1352 * nextDirection.field_1352 + currentDirection.field_1350 * nextDirection.field_1350) / (currentLength * nextLength);
                                if (alignment > 0.95) {
                                    end = nextLane.getEnd();
                                }
                            }
                        }
                    }
                }

                // Segment ends that lie inside the platform are pushed outward along the segment
                // by the platform diagonal plus 4 blocks. The clipped stretch then covers the
                // platform's full width along that line instead of stopping at a lane joint.
                double extendDx = end.field_1352 - start.field_1352;
                double extendDz = end.field_1350 - start.field_1350;
                double extendLength = Math.sqrt(extendDx * extendDx + extendDz * extendDz);

                if (extendLength > 1.0e-6) {
                    // Example: a 10 by 20 platform has a diagonal of about 22.4, so inside
                    // endpoints move about 26.4 blocks.
                    double extendDistance = Math.sqrt((maxX - minX) * (maxX - minX) + (maxZ - minZ) * (maxZ - minZ)) + 4.0;
                    if (platform.isInside(start.field_1352, start.field_1350)) {
                        start = new class_243(start.field_1352 - (extendDx / extendLength) * extendDistance,
                                start.field_1351, start.field_1350 - (extendDz / extendLength) * extendDistance);
                    }
                    if (platform.isInside(end.field_1352, end.field_1350)) {
                        end = new class_243(end.field_1352 + (extendDx / extendLength) * extendDistance,
                                end.field_1351, end.field_1350 + (extendDz / extendLength) * extendDistance);
                    }
                }

                double dx = end.field_1352 - start.field_1352;
                double dz = end.field_1350 - start.field_1350;
                double len = dx * dx + dz * dz;
                if (len <= 1.0e-6) continue;

                // Slab clipping: for each axis, t1 and t2 are where the segment crosses the
                // rectangle's two edges, and lineMin/lineMax keep the overlap of those ranges. A
                // segment parallel to an axis is kept only if it already lies between that axis's
                // bounds.
                double lineMin = -Double.MAX_VALUE;
                double lineMax = Double.MAX_VALUE;
                if (Math.abs(dx) <= 1.0e-6) {
                    if (start.field_1352 < minX || start.field_1352 > maxX) continue;
                } else {
                    double t1 = (minX - start.field_1352) / dx;
                    double t2 = (maxX - start.field_1352) / dx;
                    lineMin = Math.max(lineMin, Math.min(t1, t2));
                    lineMax = Math.min(lineMax, Math.max(t1, t2));
                }
                if (Math.abs(dz) <= 1.0e-6) {
                    if (start.field_1350 < minZ || start.field_1350 > maxZ) continue;
                } else {
                    double t1 = (minZ - start.field_1350) / dz;
                    double t2 = (maxZ - start.field_1350) / dz;
                    lineMin = Math.max(lineMin, Math.min(t1, t2));
                    lineMax = Math.min(lineMax, Math.max(t1, t2));
                }

                // Limiting to 0..1 keeps the overlap on the segment itself. If the range is empty
                // the segment misses the platform and is skipped.
                lineMin = Math.max(lineMin, 0.0);
                lineMax = Math.min(lineMax, 1.0);
                if (lineMin > lineMax) continue;

                // Projects the platform centre onto the segment and clamps to the segment ends.
                // Squared distances are compared, and only a strictly smaller one replaces the
                // best, so the earlier segment wins ties.
                double t = ((centerX - start.field_1352) * dx + (centerZ - start.field_1350) * dz) / len;
                t = Math.max(0.0, Math.min(1.0, t));
                double closestX = start.field_1352 + dx * t;
                double closestZ = start.field_1350 + dz * t;

                double distance = (centerX - closestX) * (centerX - closestX)
                        + (centerZ - closestZ) * (centerZ - closestZ);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    bestStart = start;
                    bestEnd = end;
                }
            }
        }

        // With no segment crossing the platform, the single-lane method decides using the fallback
        // lane.
        if (bestStart == null || bestEnd == null) return platformStoppingPos(platform, fallbackLane);

        double dx = bestEnd.field_1352 - bestStart.field_1352;
        double dz = bestEnd.field_1350 - bestStart.field_1350;
        double lineMin = -Double.MAX_VALUE;
        double lineMax = Double.MAX_VALUE;
        // These flags mark an axis-parallel best segment that runs beside the platform rather than
        // through it. Up to 18 blocks away it is accepted, and the stop keeps that offset instead
        // of being clamped onto the platform. Farther away the fallback lane is used.
        boolean offsetX = false;
        boolean offsetZ = false;

        if (Math.abs(dx) <= 1.0e-6) {
            if (bestStart.field_1352 < minX || bestStart.field_1352 > maxX) {
                if (Math.abs(bestStart.field_1352 - Maths.clamp(bestStart.field_1352, minX, maxX)) > 18.0) return platformStoppingPos(platform, fallbackLane);
                offsetX = true;
            }
        } else {
            double t1 = (minX - bestStart.field_1352) / dx;
            double t2 = (maxX - bestStart.field_1352) / dx;
            lineMin = Math.max(lineMin, Math.min(t1, t2));
            lineMax = Math.min(lineMax, Math.max(t1, t2));
        }
        if (Math.abs(dz) <= 1.0e-6) {
            if (bestStart.field_1350 < minZ || bestStart.field_1350 > maxZ) {
                if (Math.abs(bestStart.field_1350 - Maths.clamp(bestStart.field_1350, minZ, maxZ)) > 18.0) return platformStoppingPos(platform, fallbackLane);
                offsetZ = true;
            }
        } else {
            double t1 = (minZ - bestStart.field_1350) / dz;
            double t2 = (maxZ - bestStart.field_1350) / dz;
            lineMin = Math.max(lineMin, Math.min(t1, t2));
            lineMax = Math.min(lineMax, Math.max(t1, t2));
        }

        lineMin = Math.max(lineMin, 0.0);
        lineMax = Math.min(lineMax, 1.0);
        if (lineMin > lineMax) return platformStoppingPos(platform, fallbackLane);

        // The stop is three quarters of the way through the clipped stretch. Example: an overlap
        // from t = 0.2 to t = 0.6 gives 0.2 + 0.4 × 0.75 = 0.5.
        double stopT = lineMin + (lineMax - lineMin) * 0.75;
        double stopX = bestStart.field_1352 + dx * stopT;
        double stopZ = bestStart.field_1350 + dz * stopT;
        // If rounding leaves the stop just outside the platform, it is clamped back on every axis
        // except one that is deliberately offset.
        if (!platform.isInside(stopX, stopZ)) {
            if (!offsetX) stopX = Maths.clamp(stopX, minX, maxX);
            if (!offsetZ) stopZ = Maths.clamp(stopZ, minZ, maxZ);
        }

        // The stop is returned as a block position at Y 0; callers only use X and Z.
        return class_2338.method_49637(stopX, 0.0, stopZ);
    }

    // XZ distance from a point to the platform rectangle, 0 when inside. Example: rectangle 0..10
    // on both axes and point (13, 14) give dx 3 and dz 4, so 5. Null arguments give
    // Double.MAX_VALUE.
    public static double distanceToPlatform(VDPlatform platform, class_243 pos) {
        if (platform == null || pos == null) return Double.MAX_VALUE;

        double minX = Math.min(platform.sbX, platform.fbX);
        double maxX = Math.max(platform.sbX, platform.fbX);
        double minZ = Math.min(platform.sbZ, platform.fbZ);
        double maxZ = Math.max(platform.sbZ, platform.fbZ);
        double dx = pos.field_1352 - Maths.clamp(pos.field_1352, minX, maxX);
        double dz = pos.field_1350 - Maths.clamp(pos.field_1350, minZ, maxZ);

        return Math.sqrt(dx * dx + dz * dz);
    }

    // Finds the lane passing closest to a block, and the closest point on it, in full 3D. If
    // nothing is found the lane is null and the point is class_243.field_1353.
    public static Pair<VDTrafficLane, class_243> nearestPathToPos(class_1937 level, class_2338 reqPos) {
        if (level == null || reqPos == null) return Pair.of(null, class_243.field_1353);

        double requestedX = reqPos.method_10263();
        double requestedY = reqPos.method_10264();
        double requestedZ = reqPos.method_10260();
        NearestPathResult nearest = new NearestPathResult();

        ConcurrentHashMap<Integer, String> lanes = VDStorageHandler.getAll(level, VDMemoryIDs.TRAFFIC_LANE);

        for (Map.Entry<Integer, String> entry : lanes.entrySet()) {
            String laneStr = entry.getValue();
            if (laneStr == null || laneStr.isEmpty()) continue;

            VDTrafficLane lane = cachedTrafficLane(laneStr);
            if (lane.getStart() == null || lane.getEnd() == null) continue;

            // The squared distance to a lane's bounding box is a lower bound for any point on the
            // lane. A lane whose box is no closer than the best so far cannot win and is skipped
            // without testing its segments.
            if (laneBoundsDistanceSqr(lane, requestedX, requestedY, requestedZ) >= nearest.distance) continue;

            checkNearestLane(lane, requestedX, requestedY, requestedZ, nearest);
        }

        return Pair.of(nearest.lane, nearest.lane == null ? class_243.field_1353 : new class_243(nearest.x, nearest.y, nearest.z));
    }

    // Returns the shared parsed lane for a string, parsing it only on first use. Null or empty
    // strings are parsed fresh and not stored, since ConcurrentHashMap does not accept null keys.
    static VDTrafficLane cachedTrafficLane(String laneStr) {
        if (laneStr == null || laneStr.isEmpty()) return new VDTrafficLane(laneStr);

        VDTrafficLane cached = TRAFFIC_LANE_CACHE.get(laneStr);
        if (cached != null) return cached;

        // Once more than 32768 strings are cached, the whole cache is dropped. Objects already
        // handed out remain usable, but equal strings parsed later get new instances.
        if (TRAFFIC_LANE_CACHE.size() > 32768) TRAFFIC_LANE_CACHE.clear();

        VDTrafficLane lane = new VDTrafficLane(laneStr);
        // putIfAbsent makes concurrent first parses of the same string agree on whichever instance
        // was stored first.
        VDTrafficLane existing = TRAFFIC_LANE_CACHE.putIfAbsent(laneStr, lane);

        return existing == null ? lane : existing;
    }

    // Squared 3D distance from a point to the lane's bounding box, 0 inside it. Elements widen the
    // box only when there are more than two, matching the rule checkNearestLane uses to walk them.
    private static double laneBoundsDistanceSqr(VDTrafficLane lane, double x, double y, double z) {
        class_243 start = lane.getStart();
        class_243 end = lane.getEnd();

        double minX = Math.min(start.field_1352, end.field_1352);
        double maxX = Math.max(start.field_1352, end.field_1352);
        double minY = Math.min(start.field_1351, end.field_1351);
        double maxY = Math.max(start.field_1351, end.field_1351);
        double minZ = Math.min(start.field_1350, end.field_1350);
        double maxZ = Math.max(start.field_1350, end.field_1350);

        if (lane.elements != null && lane.elements.size() > 2) {
            for (BezierPoint element : lane.elements) {
                if (element.getX() < minX) minX = element.getX();
                if (element.getX() > maxX) maxX = element.getX();
                if (element.getY() < minY) minY = element.getY();
                if (element.getY() > maxY) maxY = element.getY();
                if (element.getZ() < minZ) minZ = element.getZ();
                if (element.getZ() > maxZ) maxZ = element.getZ();
            }
        }

        double dx = x < minX ? minX - x : x > maxX ? x - maxX : 0.0;
        double dy = y < minY ? minY - y : y > maxY ? y - maxY : 0.0;
        double dz = z < minZ ? minZ - z : z > maxZ ? z - maxZ : 0.0;

        return dx * dx + dy * dy + dz * dz;
    }

    // Walks the lane as a polyline and feeds each segment to the shared result. Short lanes, with
    // two or fewer elements, use the single start-to-end segment. Longer lanes go start → elements
    // → end.
    private static void checkNearestLane(VDTrafficLane lane, double requestedX, double requestedY, double requestedZ,
                                         NearestPathResult nearest) {
        class_243 start = lane.getStart();
        class_243 end = lane.getEnd();
        // Points closer than 1e-6 blocks, which is 1e-12 squared, are treated as the same, so
        // segments of zero length are skipped.
        double epsSqr = 1.0e-12;

        if (lane.elements == null || lane.elements.size() <= 2) {
            nearest.check(lane, start.field_1352, start.field_1351, start.field_1350, end.field_1352, end.field_1351, end.field_1350, requestedX, requestedY, requestedZ);
            return;
        }

        BezierPoint first = lane.elements.get(0);
        double prevX = first.getX();
        double prevY = first.getY();
        double prevZ = first.getZ();

        if (distanceSqr(start.field_1352, start.field_1351, start.field_1350, prevX, prevY, prevZ) >= epsSqr)
            nearest.check(lane, start.field_1352, start.field_1351, start.field_1350, prevX, prevY, prevZ, requestedX, requestedY, requestedZ);

        for (int i = 1; i < lane.elements.size(); i++) {
            BezierPoint element = lane.elements.get(i);
            double currentX = element.getX();
            double currentY = element.getY();
            double currentZ = element.getZ();
            // When a duplicate element is skipped, prev is not advanced, so the next real element
            // still connects to the last kept point.
            if (distanceSqr(prevX, prevY, prevZ, currentX, currentY, currentZ) < epsSqr) continue;

            nearest.check(lane, prevX, prevY, prevZ, currentX, currentY, currentZ, requestedX, requestedY, requestedZ);
            prevX = currentX;
            prevY = currentY;
            prevZ = currentZ;
        }

        if (distanceSqr(prevX, prevY, prevZ, end.field_1352, end.field_1351, end.field_1350) >= epsSqr)
            nearest.check(lane, prevX, prevY, prevZ, end.field_1352, end.field_1351, end.field_1350, requestedX, requestedY, requestedZ);
    }

    private static double distanceSqr(double ax, double ay, double az, double bx, double by, double bz) {
        double dx = ax - bx;
        double dy = ay - by;
        double dz = az - bz;

        return dx * dx + dy * dy + dz * dz;
    }

    // Running best match for nearestPathToPos: the lane and closest point found so far, and their
    // squared distance to the requested position.
    private static class NearestPathResult {
        private double distance = Double.MAX_VALUE;
        private VDTrafficLane lane;
        private double x;
        private double y;
        private double z;

        /**
         * Projects the requested point onto segment a→b, clamps the parameter to 0..1, and keeps
         * the result only if it is strictly closer than the current best. Example: a = (0,0,0), b
         * = (10,0,0) and a request at (4,0,3) give t = 0.4, the point (4,0,0) and a squared
         * distance of 9.
         */
        private void check(VDTrafficLane lane, double ax, double ay, double az, double bx, double by, double bz,
                           double requestedX, double requestedY, double requestedZ) {
            double abx = bx - ax;
            double aby = by - ay;
            double abz = bz - az;
            double len = abx * abx + aby * aby + abz * abz;

            double candidateX = ax;
            double candidateY = ay;
            double candidateZ = az;
            // A degenerate segment, where a equals b, has no direction, so its candidate is simply
            // a.
            if (len != 0.0) {
                double t = ((requestedX - ax) * abx + (requestedY - ay) * aby + (requestedZ - az) * abz) / len;
                t = Math.max(0.0, Math.min(1.0, t));
                candidateX = ax + abx * t;
                candidateY = ay + aby * t;
                candidateZ = az + abz * t;
            }

            double distance = VDUtils.distanceSqr(requestedX, requestedY, requestedZ, candidateX, candidateY, candidateZ);
            if (distance >= this.distance) return;

            this.distance = distance;
            this.lane = lane;
            this.x = candidateX;
            this.y = candidateY;
            this.z = candidateZ;
        }
    }

    /* Path Finding */

    public static RoadPath createTrafficPath(class_1937 level, class_2338 start, class_2338 end) {
        // Builds a road path between two blocks with RoadPath in TRANSPORT mode and no vehicle
        // type.
        return new RoadPath(level, TransportMode.TRANSPORT).create(start, end);
    }

    // The overloads below pass an increasing number of constraints through to RoadPath.create:
    // vehicle type, initial heading, and whether tracks are required.
    public static RoadPath createTransportPath(class_1937 level, class_2338 start, class_2338 end, VehicleTypes type) {
        return new RoadPath(level, TransportMode.TRANSPORT).create(start, end, type);
    }

    public static RoadPath createTransportPath(class_1937 level, class_2338 start, class_2338 end, VehicleTypes type, class_243 direction) {
        return new RoadPath(level, TransportMode.TRANSPORT).create(start, end, type, direction);
    }

    public static RoadPath createTransportPath(class_1937 level, class_2338 start, class_2338 end, VehicleTypes type, class_243 direction, boolean requiresTracks) {
        return new RoadPath(level, TransportMode.TRANSPORT).create(start, end, type, direction, requiresTracks);
    }

    // Builds the lane path a vehicle of the given type follows from platform start to platform
    // end. The path honours any route points stored for this route segment, and starts and ends at
    // the stop positions chosen by platformStoppingPos. It works in stages: find the matching
    // route segment, compute the start stop from lanes around the start platform, test whether the
    // end platform is reachable, then chain RoadPaths through each route point to the end stop.
    @SuppressWarnings("UnusedAssignment")
    public static List<Pair<VDTrafficLane, Integer>> createRouteSegmentTransportPath(class_1937 level, VDPlatform start, VDPlatform end, VehicleTypes type, VDRoute route, int segmentIndex, class_243 direction) {
        List<Pair<VDTrafficLane, Integer>> paths = new ArrayList<>();
        if (start == null || end == null) return paths;

        List<class_243> routePoints = new ArrayList<>();
        // Route points are "x,z" or "x;z" strings; an optional fourth field gives the segment they
        // belong to. Only points for the requested segment are kept, in stored order.
        List<Integer> stops = route == null || route.stops == null ? new ArrayList<>() : parseStops(route.stops);
        if (route != null && route.routePoints != null && route.routePoints.length > 0) {
            int maxSegmentIndex = Math.max(stops.size() - 1, 0);
            for (String value : route.routePoints) {
                if (value.isEmpty() || !value.contains(",") && !value.contains(";")) continue;

                String[] split = value.contains(";") ? Converter.split(value, ';') : Converter.split(value, ',');
                if (split.length < 2) continue;

                // A point without a segment field is assigned stops.size() - 1, and every index is
                // clamped to 0..stops.size() - 1. With 3 stops, a point tagged 5 is treated as 2.
                int pointSegmentIndex = split.length > 3 ? Converter.toInt(split[3]) : maxSegmentIndex;
                pointSegmentIndex = Maths.clamp(pointSegmentIndex, 0, maxSegmentIndex);
                if (pointSegmentIndex != segmentIndex) continue;

                routePoints.add(new class_243(Converter.toDouble(split[0]), 0.0, Converter.toDouble(split[1])));
            }
        }

        // Finds which consecutive pair of stops equals start→end, trying the caller's segmentIndex
        // first and otherwise the first matching pair. The value stays -1 when the platforms are
        // not adjacent stops on the route, or when there is no route.
        int routeSegmentIndex = -1;
        if (segmentIndex >= 0 && segmentIndex < stops.size() - 1) {
            VDPlatform routeStart = getPlatform(level, stops.get(segmentIndex));
            VDPlatform routeEnd = getPlatform(level, stops.get(segmentIndex + 1));
            if (start.equals(routeStart) && end.equals(routeEnd)) routeSegmentIndex = segmentIndex;
        }
        if (routeSegmentIndex == -1) {
            for (int i = 0; i < stops.size() - 1; i++) {
                VDPlatform routeStart = getPlatform(level, stops.get(i));
                VDPlatform routeEnd = getPlatform(level, stops.get(i + 1));
                if (!start.equals(routeStart) || !end.equals(routeEnd)) continue;
                routeSegmentIndex = i;
                break;
            }
        }

        // A route loops when it has more than two stops and its first and last stops are the same
        // platform, as in [P, Q, R, P].
        boolean routeLoops = false;
        if (stops.size() > 2) {
            VDPlatform firstRoutePlatform = getPlatform(level, stops.get(0));
            VDPlatform lastRoutePlatform = getPlatform(level, stops.get(stops.size() - 1));
            routeLoops = firstRoutePlatform != null && firstRoutePlatform.equals(lastRoutePlatform);
        }

        class_2338 current;
        class_2338 from = start.getCenterPos();
        // The first leg heads to the first route point, or to the end platform's centre when there
        // are none. It is only used to check that a path leaves the start platform at all.
        class_2338 startTarget = routePoints.isEmpty() ? end.getCenterPos() : new class_2338((int) routePoints.get(0).field_1352, 0, (int) routePoints.get(0).field_1350);
        RoadPath startPath = new RoadPath(level, TransportMode.TRANSPORT);
        startPath.startPlatform = start;
        startPath.endPlatform = routePoints.isEmpty() ? end : null;
        startPath.create(from, startTarget, type, direction);
        List<Pair<VDTrafficLane, Integer>> startPathData = startPath.getPaths();
        if (!startPathData.isEmpty()) {
            List<Pair<VDTrafficLane, Integer>> startStopPathData = new ArrayList<>();
            // To choose the stop at the start platform, lanes from the previous stop into it and
            // from it to the next stop are gathered. On the first segment of a looping route, the
            // previous stop is stops[size - 2], because the last entry repeats the first. Example:
            // [P, Q, R, P] at segment 0 gives R.
            if (routeSegmentIndex >= 0 && (routeSegmentIndex > 0 && routeSegmentIndex < stops.size() || routeSegmentIndex == 0 && routeLoops)) {
                VDPlatform previousPlatform = getPlatform(level, stops.get(routeSegmentIndex > 0 ? routeSegmentIndex - 1 : stops.size() - 2));
                if (previousPlatform != null) {
                    RoadPath previousPath = new RoadPath(level, TransportMode.TRANSPORT);
                    previousPath.endPlatform = start;
                    previousPath.create(previousPlatform.getCenterPos(), start.getCenterPos(), type, null);
                    startStopPathData.addAll(previousPath.getPaths());
                }
            }
            // Without a matched segment, the first leg's own lanes are used to place the start
            // stop.
            if (routeSegmentIndex >= 0 && routeSegmentIndex + 1 < stops.size()) {
                VDPlatform nextPlatform = getPlatform(level, stops.get(routeSegmentIndex + 1));
                if (nextPlatform != null) {
                    RoadPath nextPath = new RoadPath(level, TransportMode.TRANSPORT);
                    nextPath.startPlatform = start;
                    nextPath.endPlatform = nextPlatform;
                    nextPath.create(start.getCenterPos(), nextPlatform.getCenterPos(), type, null);
                    startStopPathData.addAll(nextPath.getPaths());
                }
            } else {
                startStopPathData.addAll(startPathData);
            }
            // from becomes the start stop position only when a first leg was found. Otherwise it
            // stays the platform centre.
            from = platformStoppingPos(start, startStopPathData);
        }

        // A trial path from the start stop to the end platform. If its last lane ends within 18
        // blocks of the end platform, the end stop is computed; otherwise the vehicle aims for the
        // end platform's centre.
        RoadPath platformPath = new RoadPath(level, TransportMode.TRANSPORT);
        platformPath.startPlatform = start;
        platformPath.endPlatform = end;
        platformPath.create(from, end.getCenterPos(), type, direction);
        List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
        VDTrafficLane lastPlatformLane = platformPathData.isEmpty() ? null : platformPathData.get(platformPathData.size() - 1).getFirst();
        boolean platformPathReachedEnd = lastPlatformLane != null && lastPlatformLane.getEnd() != null && distanceToPlatform(end, lastPlatformLane.getEnd()) <= 18.0;
        class_2338 to;
        if (platformPathReachedEnd) {
            List<Pair<VDTrafficLane, Integer>> endStopPathData = new ArrayList<>();
            if (routeSegmentIndex >= 0) {
                RoadPath previousPath = new RoadPath(level, TransportMode.TRANSPORT);
                previousPath.startPlatform = start;
                previousPath.endPlatform = end;
                previousPath.create(start.getCenterPos(), end.getCenterPos(), type, null);
                endStopPathData.addAll(previousPath.getPaths());
            } else {
                endStopPathData.addAll(platformPathData);
            }
            // The end stop also considers the lanes leaving toward the stop after end. On the last
            // segment of a looping route that is stops[1], since the final stop repeats stops[0].
            // Example: [P, Q, R, P] at segment 2 (R → P) gives Q.
            if (routeSegmentIndex >= 0 && (routeSegmentIndex + 2 < stops.size() || routeSegmentIndex == stops.size() - 2 && routeLoops)) {
                VDPlatform nextPlatform = getPlatform(level, stops.get(routeSegmentIndex + 2 < stops.size() ? routeSegmentIndex + 2 : 1));
                if (nextPlatform != null) {
                    RoadPath nextPath = new RoadPath(level, TransportMode.TRANSPORT);
                    nextPath.endPlatform = nextPlatform;
                    nextPath.create(end.getCenterPos(), nextPlatform.getCenterPos(), type, null);
                    endStopPathData.addAll(nextPath.getPaths());
                }
            }
            to = platformStoppingPos(end, endStopPathData);
        } else {
            to = end.getCenterPos();
        }
        // With no route points, one RoadPath from the start stop to the end stop is the whole
        // result.
        if (routePoints.isEmpty()) {
            RoadPath directPath = new RoadPath(level, TransportMode.TRANSPORT);
            directPath.startPlatform = start;
            directPath.endPlatform = end;
            directPath.create(from, to, type, direction);
            paths.addAll(directPath.getPaths());
            return paths;
        }

        // Route points are chained in order. The first leg starts at the start stop and carries
        // the start platform; later legs start from the previous route point with no platform.
        // Each leg takes its heading from the previous leg's last lane.
        current = null;
        VDPlatform currentPlatform = start;
        class_243 currentDirection = direction;
        for (class_243 routePoint : routePoints) {
            class_2338 target = new class_2338((int) routePoint.field_1352, 0, (int) routePoint.field_1350);
            RoadPath path = new RoadPath(level, TransportMode.TRANSPORT);
            path.startPlatform = currentPlatform;
            // A leg that finds no lanes is skipped without moving current or clearing
            // currentPlatform, so the next route point is tried from the same origin.
            path.create(currentPlatform != null ? from : current, target, type, currentDirection);
            if (path.getPaths().isEmpty()) continue;

            paths.addAll(path.getPaths());

            VDTrafficLane lastLane = path.getPaths().get(path.getPaths().size() - 1).getFirst();
            if (lastLane != null && lastLane.getStart() != null && lastLane.getEnd() != null)
                currentDirection = lastLane.getEnd().method_1020(lastLane.getStart());
            current = target;
            currentPlatform = null;
        }

        // The final leg starts where the chain ended. If every route-point leg failed, it starts
        // from the start stop with the start platform still set.
        class_2338 endFrom = currentPlatform != null ? from : current;
        platformPath = new RoadPath(level, TransportMode.TRANSPORT);
        platformPath.startPlatform = currentPlatform;
        platformPath.endPlatform = end;
        platformPath.create(endFrom, end.getCenterPos(), type, currentDirection);
        platformPathData = platformPath.getPaths();
        lastPlatformLane = platformPathData.isEmpty() ? null : platformPathData.get(platformPathData.size() - 1).getFirst();
        // The end stop is recomputed because the final leg may approach the end platform
        // differently than the direct trial path did.
        platformPathReachedEnd = lastPlatformLane != null && lastPlatformLane.getEnd() != null && distanceToPlatform(end, lastPlatformLane.getEnd()) <= 18.0;
        if (platformPathReachedEnd) {
            List<Pair<VDTrafficLane, Integer>> endStopPathData = new ArrayList<>();
            if (routeSegmentIndex >= 0) {
                RoadPath previousPath = new RoadPath(level, TransportMode.TRANSPORT);
                previousPath.startPlatform = start;
                previousPath.endPlatform = end;
                previousPath.create(start.getCenterPos(), end.getCenterPos(), type, null);
                endStopPathData.addAll(previousPath.getPaths());
            } else {
                endStopPathData.addAll(platformPathData);
            }
            if (routeSegmentIndex >= 0 && (routeSegmentIndex + 2 < stops.size() || routeSegmentIndex == stops.size() - 2 && routeLoops)) {
                VDPlatform nextPlatform = getPlatform(level, stops.get(routeSegmentIndex + 2 < stops.size() ? routeSegmentIndex + 2 : 1));
                if (nextPlatform != null) {
                    RoadPath nextPath = new RoadPath(level, TransportMode.TRANSPORT);
                    nextPath.endPlatform = nextPlatform;
                    nextPath.create(end.getCenterPos(), nextPlatform.getCenterPos(), type, null);
                    endStopPathData.addAll(nextPath.getPaths());
                }
            }
            to = platformStoppingPos(end, endStopPathData);
        } else {
            to = end.getCenterPos();
        }
        RoadPath endPath = new RoadPath(level, TransportMode.TRANSPORT);
        endPath.startPlatform = currentPlatform;
        endPath.endPlatform = end;
        endPath.create(endFrom, to, type, currentDirection);
        paths.addAll(endPath.getPaths());

        return paths;
    }

    // True when a transport path exists between the two platforms and it both starts inside start
    // and ends inside end. No route is used, so the segment search is skipped and both stops come
    // from the path's own lanes.
    public static boolean hasTrafficPath(class_1937 level, VDPlatform start, VDPlatform end, VehicleTypes type) {
        List<Pair<VDTrafficLane, Integer>> path = createRouteSegmentTransportPath(level, start, end, type, null, -1, null);
        return !path.isEmpty() && pathStartsInPlatform(path, start) && pathEndsInPlatform(path, end);
    }

    // Checks that the first lane's start lies inside the platform's XZ area. A null platform or an
    // empty path gives false.
    private static boolean pathStartsInPlatform(List<Pair<VDTrafficLane, Integer>> path, VDPlatform platform) {
        if (platform == null || path.isEmpty()) return false;

        VDTrafficLane firstLane = path.get(0).getFirst();
        return firstLane != null && firstLane.start != null && platform.isInside(firstLane.start.field_1352, firstLane.start.field_1350);
    }

    // Checks that the last lane's end lies inside the platform's XZ area. A null platform or an
    // empty path gives false.
    private static boolean pathEndsInPlatform(List<Pair<VDTrafficLane, Integer>> path, VDPlatform platform) {
        if (platform == null || path.isEmpty()) return false;

        VDTrafficLane lastLane = path.get(path.size() - 1).getFirst();
        return lastLane != null && lastLane.end != null && platform.isInside(lastLane.end.field_1352, lastLane.end.field_1350);
    }

    public static boolean inZone(class_1297 entity, VDMemoryIDs vdid) {
        return inZone(entity.method_37908(), entity.method_24515(), vdid);
    }

    // True when any record of the given kind has a rectangle containing the block. Whatever vdid
    // names, each record is parsed as a VDIntersection to read its corner fields.
    public static boolean inZone(class_1937 level, class_2338 pos, VDMemoryIDs vdid) {
        ConcurrentHashMap<Integer, String> zoneData = VDStorageHandler.getAll(level, vdid);

        for(Map.Entry<Integer, String> entry : zoneData.entrySet()) {
            VDIntersection zone = new VDIntersection(entry.getValue());
            if(inZone(pos.method_10263(), pos.method_10260(), zone.sbX, zone.sbZ, zone.fbX, zone.fbZ)) return true;
        }

        return false;
    }

    // Returns the first intersection whose rectangle contains the block, or null.
    // getIntersectionID gives the storage key of that same first match, or -1.
    public static VDIntersection getIntersection(class_1937 level, class_2338 pos) {
        ConcurrentHashMap<Integer, String> zoneData = VDStorageHandler.getAll(level, VDMemoryIDs.INTERSECTION);

        for(Map.Entry<Integer, String> entry : zoneData.entrySet()) {
            VDIntersection zone = new VDIntersection(entry.getValue());
            if(inZone(pos.method_10263(), pos.method_10260(), zone.sbX, zone.sbZ, zone.fbX, zone.fbZ)) return zone;
        }

        return null;
    }

    public static int getIntersectionID(class_1937 level, class_2338 pos) {
        ConcurrentHashMap<Integer, String> zoneData = VDStorageHandler.getAll(level, VDMemoryIDs.INTERSECTION);

        for(Map.Entry<Integer, String> entry : zoneData.entrySet()) {
            VDIntersection zone = new VDIntersection(entry.getValue());
            if(inZone(pos.method_10263(), pos.method_10260(), zone.sbX, zone.sbZ, zone.fbX, zone.fbZ)) return entry.getKey();
        }

        return -1;
    }

    // Returns the storage ID of the first platform whose isInside accepts the block's X and Z, or
    // -1 when none does.
    public static int getPlatformID(class_1937 level, class_2338 pos) {
        ConcurrentHashMap<Integer, String> platforms = VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM);

        for(Map.Entry<Integer, String> entry : platforms.entrySet()) {
            VDPlatform platform = new VDPlatform(entry.getValue());

            if(platform.isInside(pos.method_10263(), pos.method_10260())) return entry.getKey();
        }

        return -1;
    }

    // True when the platform ID appears among the route's stops. A route with no stops gives
    // false.
    public static boolean containsPlatform(VDRoute route, int platformID) {
        if(route.stops == null || route.stops.length == 0) return false;

        for(int pl_id : Converter.toIntList(route.stops)) {
            if(pl_id == platformID) return true;
        }

        return false;
    }

    // Parses the platform stored under the ID, or returns null when there is no record or it is
    // empty.
    public static VDPlatform getPlatform(class_1937 level, int platformID) {
        String platform = VDStorageHandler.get(level, platformID, VDMemoryIDs.PLATFORM);
        if(platform != null && !platform.isEmpty()) return new VDPlatform(platform);

        return null;
    }

    // A platform is closed if it is closed itself or its station is closed. An unknown platform
    // gives false, as does a missing station record when the platform itself is open.
    public static boolean isPlatformClosed(class_1937 level, int platformID) {
        String platformStr = VDStorageHandler.get(level, platformID, VDMemoryIDs.PLATFORM);
        if (platformStr == null || platformStr.isEmpty()) return false;

        VDPlatform platform = new VDPlatform(platformStr);
        if (platform.closed) return true;

        String stationStr = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
        if (stationStr == null || stationStr.isEmpty()) return false;

        VDStation station = new VDStation(stationStr);
        return station.closed;
    }

    // Prefers the platform at the position. Only when no platform covers it is every station
    // checked, and any closed station containing the block gives true.
    public static boolean isPlatformClosed(class_1937 level, class_2338 pos) {
        int platformID = getPlatformID(level, pos);
        if (platformID >= 0) return isPlatformClosed(level, platformID);

        ConcurrentHashMap<Integer, String> stations = VDStorageHandler.getAll(level, VDMemoryIDs.STATION);

        for (Map.Entry<Integer, String> entry : stations.entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) continue;
            VDStation station = new VDStation(data);

            if (!station.isInside(pos.method_10263(), pos.method_10260())) continue;
            if (station.closed) return true;
        }

        return false;
    }

    // Display name as "station platform", e.g. "Central" and "A" give "Central A". Falls back to
    // whichever part is non-empty, and finally to the station ID as text.
    public static String stationNameWithPlatform(class_1937 level, VDPlatform platform) {
        String stationStr = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
        String stationName = "";
        if (stationStr != null && !stationStr.isEmpty()) {
            VDStation station = new VDStation(stationStr);
            String name = station.name;
            if (name != null) stationName = name;
        }

        String platformName = platform.name == null ? "" : platform.name;
        if (!stationName.isEmpty() && !platformName.isEmpty()) return stationName + " " + platformName;
        if (!stationName.isEmpty()) return stationName;
        if (!platformName.isEmpty()) return platformName;

        return String.valueOf(platform.stationID);
    }

    // Returns the name of the first station containing the block. This may be null if that station
    // has no name, and it is "" when no station covers the block.
    public static String getStationName(class_1937 level, class_2338 pos) {
        ConcurrentHashMap<Integer, String> stations = VDStorageHandler.getAll(level, VDMemoryIDs.STATION);

        for(Map.Entry<Integer, String> entry : stations.entrySet()) {
            VDStation station = new VDStation(entry.getValue());

            if(station.isInside(pos.method_10263(), pos.method_10260())) return station.name;
        }

        return "";
    }

    // Lists the IDs of lines with a route that stops at the platform, each once, in display order.
    // A negative platform ID gives an empty immutable set.
    public static Set<Integer> getStoppingLineIDs(class_1937 level, int platformID) {
        if (platformID < 0) return Set.of();

        List<Integer> sorted = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) continue;

            VDRoute route = new VDRoute(data);
            if (!containsPlatform(route, platformID)) continue;
            // seen.add returns false for a line already recorded, so lines with several routes
            // through the platform are added once.
            if (!seen.add(route.lineID)) continue;
            sorted.add(route.lineID);
        }

        // Order is by transport type first, with lines lacking a record last. Then the numeric
        // part of the number is compared, then the full number case-insensitively. Example: "7A"
        // sorts before "12" because 7 < 12, and "5" sorts before "N5" because their digits tie.
        sorted.sort((lineIdA, lineIdB) -> {
            String lineDataA = VDStorageHandler.get(level, lineIdA, VDMemoryIDs.TRANSPORT_LINE);
            String lineDataB = VDStorageHandler.get(level, lineIdB, VDMemoryIDs.TRANSPORT_LINE);
            VDTransportLine lineA = lineDataA == null || lineDataA.isEmpty() ? null : new VDTransportLine(lineDataA);
            VDTransportLine lineB = lineDataB == null || lineDataB.isEmpty() ? null : new VDTransportLine(lineDataB);

            int typeCompare = Integer.compare(lineA == null ? Integer.MAX_VALUE : lineA.type,
                    lineB == null ? Integer.MAX_VALUE : lineB.type);
            if (typeCompare != 0) return typeCompare;

            String numberA = lineA == null ? "" : lineA.number;
            String numberB = lineB == null ? "" : lineB.number;
            String digitsA = numberA.replaceAll("[^0-9]", "");
            String digitsB = numberB.replaceAll("[^0-9]", "");
            if (!digitsA.isEmpty() && !digitsB.isEmpty()) {
                int numCompare = Integer.compare(Integer.parseInt(digitsA), Integer.parseInt(digitsB));
                if (numCompare != 0) return numCompare;
            }

            return numberA.compareToIgnoreCase(numberB);
        });

        // The LinkedHashSet keeps the sorted order for callers that iterate the result.
        return new LinkedHashSet<>(sorted);
    }

    // when nextPlatformID is on the route, only the stops from it onwards are returned
    public static List<Integer> getNextPlatformIDsForRoute(class_1937 level, int routeID, int nextPlatformID) {
        // Unknown routes and a routeID of -1 give an immutable empty list. When nextPlatformID is
        // absent, or -1, the full stop list is returned. Example: stops [4, 7, 9] with next 7 give
        // [7, 9]. A platform listed twice is cut at its first occurrence.
        if(routeID == -1) return Collections.emptyList();

        String routeStr = VDStorageHandler.get(level, routeID, VDMemoryIDs.ROUTE);
        if(routeStr == null || routeStr.isEmpty()) return Collections.emptyList();
        VDRoute route = new VDRoute(routeStr);

        List<Integer> platformIDs = parseStops(route.stops);

        if(nextPlatformID != -1 && platformIDs.contains(nextPlatformID)) {
            List<Integer> ordered = new ArrayList<>();
            int startIndex = platformIDs.indexOf(nextPlatformID);
            for (int i = startIndex; i < platformIDs.size(); i++) ordered.add(platformIDs.get(i));

            platformIDs = ordered;
        }

        return platformIDs;
    }

    // The same for a line: the stops of its first route, in map order, that stops at
    // nextPlatformID, from it onwards; all stops of its first route when none does. The list is a
    // new one, so callers may change it; a line without routes gives an empty one.
    public static List<Integer> getNextPlatformIDs(class_1937 level, int lineID, int nextPlatformID) {
        // The first route of the line in map order is kept as the fallback. The first route
        // containing nextPlatformID replaces it and ends the search.
        VDRoute lineRoute = null;
        for(String data : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).values()) {
            if(data == null || data.isEmpty()) continue;

            VDRoute route = new VDRoute(data);
            if(route.lineID != lineID) continue;
            if(lineRoute == null) lineRoute = route;
            if(containsPlatform(route, nextPlatformID)) {
                lineRoute = route;
                break;
            }
        }
        if(lineRoute == null) return new ArrayList<>();

        List<Integer> platformIDs = parseStops(lineRoute.stops);
        int startIndex = platformIDs.indexOf(nextPlatformID);
        // The cut starts at the first occurrence. Example: stops [3, 5, 8, 5] with next 5 give [5,
        // 8, 5].
        return new ArrayList<>(startIndex < 0 ? platformIDs : platformIDs.subList(startIndex, platformIDs.size()));
    }

    // Returns the destination of the first route, in map order, that belongs to the line and stops
    // at the platform, or "" when none does.
    public static String getDestination(class_1937 level, int lineID, int platformID) {
        ConcurrentHashMap<Integer, String> routes = VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE);

        for(Map.Entry<Integer, String> entry : routes.entrySet()) {
            String data = entry.getValue();
            if(data == null || data.isEmpty()) continue;

            VDRoute route = new VDRoute(data);
            if(route.lineID != lineID) continue;
            if(!containsPlatform(route, platformID)) continue;

            return route.getDestination(level);
        }

        return "";
    }

    // True when any busy-time flag on the platform matches the current time of the level:
    // mornings, evenings, weekends, workdays or rush hour. Several flags can be set, and any
    // single match is enough.
    public static boolean platformMoreOccupied(class_1937 level, VDPlatform platform) {
        if(platform.moreOnMornings && TimeHelper.isMorning(level)) return true;
        if(platform.moreOnEvenings && TimeHelper.isEvening(level)) return true;
        if(platform.moreOnWeekends && TimeHelper.isWeekend(level)) return true;
        if(platform.moreOnWorkdays && TimeHelper.isWorkday(level)) return true;
        return platform.rushHour && TimeHelper.isRushHour(level);
    }

    // Converts stop strings to IDs with Converter.toInt, dropping empty entries. The result is a
    // mutable ArrayList that keeps the stored order and any repeats.
    public static List<Integer> parseStops(String[] stops) {
        return Arrays.stream(stops)
                .filter(x -> !x.isEmpty())
                .map(Converter::toInt)
                .collect(Collectors.toCollection(ArrayList::new));
    }

    // Splits a long station name at the space nearest to the 12th character, marking the break with '#'
    // ex. Aquincum Szabadkikötő HÉV -> Aquincum#Szabadkikötő HÉV
    public static String splitStationName(String name) {
        // Names of 12 characters or fewer, and names without a space, come back unchanged. When
        // two spaces are equally close to index 12, the strict comparison keeps the earlier one.
        // Example: "Central Bus Station" has spaces at 7 and 11, at distances 5 and 1, giving
        // "Central Bus#Station".
        if(name == null || name.length() <= 12) return name;

        int limit = 12;
        int bestSpace = -1;
        int bestDist = Integer.MAX_VALUE;

        for(int i = 0; i < name.length(); i++) {
            if(name.charAt(i) != ' ') continue;

            int dist = Math.abs(i - limit);
            if(dist < bestDist) {
                bestDist = dist;
                bestSpace = i;
            }
        }

        if(bestSpace == -1) return name;

        return name.substring(0, bestSpace) + '#' + name.substring(bestSpace + 1);
    }

    public static String getValue(String str, String key) {
        return getValue(str, ',', key);
    }

    // Reads one value from a "[key=value,key=value]" string, looking only between the first '['
    // and the first ']'. The first token that begins with exactly key followed by '=' wins. A
    // missing key, missing brackets or null or empty input gives null.
    public static String getValue(String str, char delimiter, String key) {
        if(str == null || str.isEmpty()) return null;
        if(key == null || key.isEmpty()) return null;

        int startIndex = str.indexOf('[');
        int endIndex = str.indexOf(']');
        if(startIndex < 0 || endIndex <= startIndex) return null;

        int keyLength = key.length();
        int tokenStart = startIndex + 1;

        // The loop runs up to and including the closing bracket, so the last token is closed there
        // even without a trailing delimiter.
        for(int i = tokenStart; i <= endIndex; i++) {
            if(i != endIndex && str.charAt(i) != delimiter) continue;

            // A match needs '=' right after the key and inside the token, so key "b" does not
            // match "bb=2". Example: "[a=1,bb=2]" with key "bb" returns "2", and "[a=]" with key
            // "a" returns "".
            int equalsIndex = tokenStart + keyLength;
            if(equalsIndex < i && str.charAt(equalsIndex) == '=' && str.startsWith(key, tokenStart)) {
                return str.substring(equalsIndex + 1, i);
            }

            tokenStart = i + 1;
        }

        return null;
    }

    public static Map<String, String> getValues(String str) {
        return getValues(str, ',');
    }

    // Parses every key=value token between the first '[' and the first ']' into a new mutable map.
    // Each token splits at its first '='. Tokens without '=' or with an empty key are skipped, and
    // a repeated key keeps its last value. Example: "[a=1,=x,a=2,b]" gives {a=2}.
    public static Map<String, String> getValues(String str, char delimiter) {
        if(str == null || str.isEmpty()) return new HashMap<>();

        int startIndex = str.indexOf('[');
        int endIndex = str.indexOf(']');
        if(startIndex < 0 || endIndex <= startIndex) return new HashMap<>();

        // The map is pre-sized to twice the token estimate. Example: "[a=1,b=2]" estimates 4
        // tokens, giving a capacity of 8.
        Map<String, String> values = new HashMap<>(valueCount(str, delimiter, startIndex, endIndex) * 2);
        int tokenStart = startIndex + 1;

        for(int i = tokenStart; i <= endIndex; i++) {
            if(i != endIndex && str.charAt(i) != delimiter) continue;

            int equalsIndex = -1;
            for(int j = tokenStart; j < i; j++) {
                if(str.charAt(j) == '=') {
                    equalsIndex = j;
                    break;
                }
            }

            if(equalsIndex > tokenStart) {
                values.put(str.substring(tokenStart, equalsIndex), str.substring(equalsIndex + 1, i));
            }

            tokenStart = i + 1;
        }

        return values;
    }

    // Estimates the token count as the number of delimiters between the brackets plus one, but
    // never less than 4.
    private static int valueCount(String str, char delimiter, int startIndex, int endIndex) {
        int count = 1;

        for(int i = startIndex + 1; i < endIndex; i++) {
            if(str.charAt(i) == delimiter) count++;
        }

        return Math.max(4, count);
    }
}
