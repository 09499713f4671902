package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.dimension.virtual.util.ScheduleUtils;
import com.lanravel.ptm2.dimension.virtual.util.TransportMode;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.DirectionalPos;
import com.lanravel.ptm2.engine.computing.Triad;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;

public class TransportManager {
    private TransportManager(){}

    /**
     * Maps a platform ID to (route ID, minute of day 0..1439) pairs, sorted by minute after a
     * rebuild.
     */
    private static final Map<Integer, List<Pair<Integer, Integer>>> PLATFORM_SCHEDULE_CACHE = new ConcurrentHashMap<>();
    private static final Map<Integer, List<Integer>> ROUTE_STOPS_CACHE = new ConcurrentHashMap<>();
    private static final Map<Integer, VDRoute> ROUTE_CACHE = new ConcurrentHashMap<>();
    private static final Map<Integer, VDTransportLine> LINE_CACHE = new ConcurrentHashMap<>();
    private static final Map<String, Integer> LAST_SPAWN_MINUTE = new ConcurrentHashMap<>();
    public static final Map<String, List<VDTrafficLane>> VIRTUAL_PATHS = new ConcurrentHashMap<>();
    private static final Map<String, Pair<Long, VDTrackableVehicle>> MAP_TELEPORT_RESPAWN_RESERVATIONS = new ConcurrentHashMap<>();
    private static boolean lastPaused = false;
    private static int cachedScheduleDay = -1;
    private static int cachedScheduleDataHash = -1;
    private static final int DOOR_OPEN_DELAY = 300;
    private static final int DOOR_CLOSE_DELAY = 3000;
    public static final int PLATFORM_WAIT_TIME = 15000;
    /**
     * These are 11000 ms and 5000 ms.
     */
    private static final int PLATFORM_ONE_WAY_WAIT_TIME = PLATFORM_WAIT_TIME - 4000;
    private static final int PLATFORM_STAFF_WAIT_TIME = PLATFORM_WAIT_TIME - 10000;
    private static final double ROUTE_SPAWN_BEFORE_TARGET_RATIO = 0.30;

    public static void tick(class_1937 level){
        // Physical transport is virtualized only on the tick where pausing begins, not on every
        // paused tick.
        boolean paused = isGamePaused();
        if(paused
            && !lastPaused
            && level instanceof class_3218 serverLevel){
            virtualizePhysicalTransport(serverLevel);
        }
        lastPaused = paused;

        if(level instanceof class_3218 serverLevel){
            Map<String,String> stored = VDStorageHandler.getStrs(serverLevel, VDMemoryIDs.TRACKABLE_VEHICLE);
            List<Map.Entry<String,String>> entries = new ArrayList<>(stored.entrySet());

            for(Map.Entry<String,String> entry : entries){
                VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());
                // Stored vehicles with one of these four model values are deleted every tick,
                // together with any teleport respawn reservation.
                if(!"3152".equals(vehicle.model)
                    && !"ptm_3152".equals(vehicle.model)
                    && !"3362".equals(vehicle.model)
                    && !"ptm_3362".equals(vehicle.model))
                    continue;

                VDStorageHandler.remove(serverLevel, entry.getKey(), VDMemoryIDs.TRACKABLE_VEHICLE);
                MAP_TELEPORT_RESPAWN_RESERVATIONS.remove(entry.getKey());
            }

            // The entries are copied again so storage updates inside the loop do not disturb
            // iteration.
            entries = new ArrayList<>(stored.entrySet());
            List<VDTrackableVehicle> storedTransport = storedTransportVehicles(stored);
            for(Map.Entry<String,String> entry : entries) {
                String originalData = entry.getValue();
                VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());
                if(!vehicle.isTransport() || !vehicle.virtual || vehicle.ai)
                    continue;

                // If physical sections with this main UUID exist, the vehicle is already in the
                // world and must not be respawned.
                List<Vehicle> linkedSections = findSectionsByMainUUID(serverLevel, vehicle.mainUUID, vehicle.position);
                if(!linkedSections.isEmpty())
                    continue;

                boolean needsRespawn = needsRespawn(serverLevel, vehicle);
                if(needsRespawn
                    && !transportBlocksRespawn(serverLevel, vehicle, storedTransport)) {
                    respawnVehicle(serverLevel, entry.getKey(), vehicle);
                } else if(needsRespawn) {
                    // A blocked respawn holds the virtual vehicle in place. Storage is written
                    // only when the serialized data actually changed.
                    vehicle.speed = 0;
                    vehicle.targetSpeed = 0;
                    String updatedData = vehicle.toString();
                    if(!Objects.equals(updatedData, originalData))
                        VDStorageHandler.update(serverLevel, entry.getKey(), updatedData);
                }
            }
        }

        // With transport spawning off, entities are removed but virtual vehicles still advance.
        // Without real daylight or after a time change, the tick ends with nothing updated.
        if(!PTM.DATA.get(level).SPAWN_TRANSPORT){
            removeAllTransportEntities(level);
            if(level instanceof class_3218 serverLevel)
                updateVirtualTransport(serverLevel);
            return;
        }
        if(!PTM.DATA.get(level).REAL_DAYLIGHT){
            removeAllTransportEntities(level);
            return;
        }
        if(TimeHelper.timeHasChanged(level)){
            removeAllTransportEntities(level);
            return;
        }

        if(level instanceof class_3218 serverLevel){
            trackRoutesAndSchedules(serverLevel);
            // Cached virtual paths are dropped whenever lanes, points, tracks or platforms changed
            // within the last second.
            if(VDStorageHandler.hasBeenUpdated(serverLevel, VDMemoryIDs.TRAFFIC_LANE, TimeHelper.seconds(1.0))
                || VDStorageHandler.hasBeenUpdated(serverLevel, VDMemoryIDs.TRAFFIC_POINT, TimeHelper.seconds(1.0))
                || VDStorageHandler.hasBeenUpdated(serverLevel, VDMemoryIDs.TRAM_TRACKS, TimeHelper.seconds(1.0))
                || VDStorageHandler.hasBeenUpdated(serverLevel, VDMemoryIDs.PLATFORM, TimeHelper.seconds(1.0)))
                VIRTUAL_PATHS.clear();
            updateVirtualTransport(serverLevel);
        }
    }

    private static void trackRoutesAndSchedules(class_1937 level){
        if(level == null) return;

        // The weekday 1..7 is mapped to 0..6, and floorMod sends 0 to 6 instead of -1.
        int dayIndex = Math.floorMod(TimeHelper.weekday(level) - 1, 7);
        int dataHash = scheduleDataHash(level);
        if(cachedScheduleDay != dayIndex
            || PLATFORM_SCHEDULE_CACHE.isEmpty()
            || cachedScheduleDataHash != dataHash){
            // A hash of -1 marks a first build, so entities are only removed when schedule, route
            // or line data changed after an earlier build.
            if(cachedScheduleDataHash != -1 && cachedScheduleDataHash != dataHash)
                removeAllTransportEntities(level);
            // rebuildScheduleCache resets cachedScheduleDataHash to -1, so the hash must be stored
            // after the rebuild, not before.
            rebuildScheduleCache(level, dayIndex);
            cachedScheduleDataHash = dataHash;
        }

        long now = TimeHelper.now();
        int currentMinutes = TimeHelper.hour(level) * 60 + TimeHelper.minute(level);
        // This is the real time at which the current game minute started.
        long currentMinuteMillis = now - TimeHelper.millisIntoCurrentGameMinute(level);
        Map<String,String> stored = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);
        List<Pair<String,VDTrackableVehicle>> storedTransport = storedTransportVehicleEntries(stored);
        List<VDTrackableVehicle> storedTransportVehicles = new ArrayList<>();
        // Platform closure is looked up at most once per platform per pass.
        Map<Integer,Boolean> closedPlatforms = new HashMap<>();
        for(Pair<String,VDTrackableVehicle> entry : storedTransport)
            storedTransportVehicles.add(entry.getSecond());

        for(Map.Entry<Integer, List<Pair<Integer,Integer>>> entry : PLATFORM_SCHEDULE_CACHE.entrySet()){
            int platformID = entry.getKey();
            List<Pair<Integer,Integer>> schedules = entry.getValue();
            for(Pair<Integer,Integer> schedule : schedules){
                int scheduleMinutes = schedule.getSecond();
                int routeID = schedule.getFirst();
                if(routeID == -1) continue;

                VDRoute route = getRoute(level, routeID);
                if(route == null) continue;
                List<Integer> stops = routeStops(routeID);
                // A closed first platform suppresses every stop of that route. A route with no
                // stops falls through to the indexOf check below and is skipped there.
                int firstPlatformID = stops.isEmpty() ? -1 : stops.get(0);
                Boolean firstPlatformClosed = closedPlatforms.get(firstPlatformID);
                if(firstPlatformClosed == null
                    && firstPlatformID != -1){
                    firstPlatformClosed = isPlatformClosed(level, firstPlatformID);
                    closedPlatforms.put(firstPlatformID, firstPlatformClosed);
                }
                if(firstPlatformClosed != null
                    && firstPlatformClosed)
                    continue;

                int stopIndex = stops.indexOf(platformID);
                if(stopIndex == -1) continue;

                Boolean platformClosed = closedPlatforms.get(platformID);
                if(platformClosed == null){
                    platformClosed = isPlatformClosed(level, platformID);
                    closedPlatforms.put(platformID, platformClosed);
                }
                if(platformClosed) continue;

                VDTransportLine line = getLine(level, route.lineID);
                if(line == null || line.suspended) continue;

                // The key holds one departure of one line, route and platform. LAST_SPAWN_MINUTE
                // keeps it from spawning twice until the caches are cleared.
                String spawnKey = route.lineID + "-" + routeID + "-" + platformID + "-" + scheduleMinutes;
                if(LAST_SPAWN_MINUTE.getOrDefault(spawnKey, -1) == scheduleMinutes) continue;

                // This wraps across midnight: a schedule at 10 with the current time at 1430 gives
                // floorMod(-1420, 1440) = 20 minutes.
                int minutesUntilDeparture = Math.floorMod(scheduleMinutes - currentMinutes, 1440);
                int prevPlatform = stopIndex > 0 ? stops.get(stopIndex - 1) : previousPlatform(level, routeID, platformID);
                // A departure is only considered once it is no further away than the scheduled
                // travel time from the previous platform plus one minute.
                if(prevPlatform != -1
                    && minutesUntilDeparture > scheduledTravelMinutes(route, dayIndex, currentMinutes + minutesUntilDeparture, prevPlatform, platformID) + 1) continue;

                VehicleTypes vehicleType = VehicleTypes.fromID(line.type);
                boolean requiresTracks = vehicleType == VehicleTypes.TRAM
                    || vehicleType == VehicleTypes.RAILWAY_TRAIN
                    || vehicleType == VehicleTypes.METRO_TRAIN
                    || vehicleType == VehicleTypes.MONORAIL;

                Pair<DirectionalPos, Triad<class_243, class_243, Double>> spawnData = prevPlatform != -1 ? routeSpawn(level, prevPlatform, platformID, vehicleType, route) : null;
                DirectionalPos spawn = spawnData == null ? null : spawnData.getFirst();
                VDPlatform platform = VDUtils.getPlatform(level, platformID);
                // Only non-track vehicles fall back to the platform centre; tram, train, metro and
                // monorail vehicles need a spawn found on the route.
                if(spawn == null
                    && platform != null
                    && !requiresTracks)
                    spawn = new DirectionalPos(platform.getCenterX(), 0.0, platform.getCenterZ(), 0.0F);
                if(spawn == null) continue;

                class_2338 spawnPos = Converter.toPos(new class_243(spawn.getX(), spawn.getY(), spawn.getZ()));
                int driveSeconds = 0;
                if(platform != null){
                    RoadPath platformPath;
                    if(requiresTracks){
                        platformPath = new RoadPath(level, TransportMode.TRANSPORT);
                        platformPath.endPlatform = platform;
                        platformPath.create(spawnPos, platform.getCenterPos(), vehicleType, null, requiresTracks);
                    } else {
                        platformPath = new RoadPath(level, TransportMode.TRANSPORT);
                        platformPath.endPlatform = platform;
                        platformPath.create(spawnPos, platform.getCenterPos(), vehicleType, null, requiresTracks);
                    }
                    List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
                    class_2338 target = platformPathData.isEmpty()
                        ? platform.getCenterPos()
                        : VDUtils.platformStoppingPos(platform, platformPathData);
                    // Fifteen seconds are taken off the estimated drive, and the result is clamped
                    // at zero below.
                    driveSeconds = ScheduleUtils.drivingTime(level, spawnPos, target, vehicleType, TimeHelper.worldBusynessState(level)) - 15;
                }
                if(driveSeconds < 0) driveSeconds = 0;
                long departureMillis = currentMinuteMillis + minutesUntilDeparture * millisPerGameMinute(level);
                // The vehicle appears early enough to drive to the stop plus 7 s of slack. For
                // example, a departure at T with 45 s of driving spawns at T − 52 s.
                long spawnMillis = departureMillis - TimeHelper.seconds(driveSeconds) - TimeHelper.seconds(7.0);
                // Spawning happens only within one second after spawnMillis; if no tick falls
                // inside that window, this departure is not spawned on a later tick.
                if(now < spawnMillis || now - spawnMillis > TimeHelper.seconds(1.0)) continue;

                if(scheduledStopHasVehicle(level, storedTransport, route.lineID, routeID, platformID, scheduleMinutes, currentMinutes, currentMinuteMillis)) continue;

                // The departure is marked before the vehicle is created, so a null result is not
                // retried for this schedule minute.
                LAST_SPAWN_MINUTE.put(spawnKey, scheduleMinutes);
                VDTrackableVehicle vehicle = createVirtualVehicle(level, line, route.lineID, routeID, platformID, spawn, departureMillis, platformID, spawnData == null ? null : spawnData.getSecond(), storedTransportVehicles);
                if(vehicle != null){
                    // The new vehicle is added to the local lists so later schedules in this same
                    // pass see it as already serving its stop.
                    storedTransport.add(Pair.of(vehicle.mainUUID.toString(), vehicle));
                    storedTransportVehicles.add(vehicle);
                }
            }
        }
    }

    /**
     * Every cache is cleared first, so route, stop and line lookups are rebuilt from storage for
     * the given day. Entries whose time does not parse, giving a negative minute, are left out.
     */
    private static void rebuildScheduleCache(class_1937 level, int dayIndex){
        clearTransportCaches();
        for(Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()){
            VDRoute route = new VDRoute(entry.getValue());
            ROUTE_CACHE.put(entry.getKey(), route);
            List<Integer> stops = Converter.toIntList(route.stops);
            ROUTE_STOPS_CACHE.put(entry.getKey(), stops);
        }
        for(Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.TRANSPORT_LINE).entrySet()){
            List<Pair<Integer, Pair<Integer, String>>> schedule = ScheduleUtils.getSimpleScheduleEntriesFor(level, entry.getKey(), dayIndex);
            for(Pair<Integer, Pair<Integer, String>> s : schedule){
                int routeID = s.getFirst();
                int platformID = s.getSecond().getFirst();
                int minutes = TimeHelper.parseTime(s.getSecond().getSecond());
                if(minutes < 0) continue;
                PLATFORM_SCHEDULE_CACHE.computeIfAbsent(platformID, id -> new ArrayList<>())
                    .add(Pair.of(routeID, minutes));
            }
        }
        for(List<Pair<Integer,Integer>> list : PLATFORM_SCHEDULE_CACHE.values())
            list.sort(Comparator.comparingInt(Pair::getSecond));
        // clearTransportCaches set the day to -1, so it is restored here.
        cachedScheduleDay = dayIndex;
    }

    private static void clearTransportCaches(){
        PLATFORM_SCHEDULE_CACHE.clear();
        ROUTE_STOPS_CACHE.clear();
        ROUTE_CACHE.clear();
        LINE_CACHE.clear();
        LAST_SPAWN_MINUTE.clear();
        VIRTUAL_PATHS.clear();
        cachedScheduleDay = -1;
        cachedScheduleDataHash = -1;
    }

    /**
     * Combines the revisions of schedules, routes and lines; any change in one of them triggers a
     * rebuild in trackRoutesAndSchedules.
     */
    private static int scheduleDataHash(class_1937 level){
        int hash = storageRevision(level, VDMemoryIDs.SCHEDULE);
        hash = 31 * hash + storageRevision(level, VDMemoryIDs.ROUTE);
        hash = 31 * hash + storageRevision(level, VDMemoryIDs.TRANSPORT_LINE);
        return hash;
    }

    /**
     * Size plus a sum over the entries, so the order in which the map is iterated does not change
     * the result.
     */
    private static int storageRevision(class_1937 level, VDMemoryIDs mapID){
        Map<Integer, String> values = VDStorageHandler.getAll(level, mapID);
        int revision = values.size();
        for(Map.Entry<Integer, String> entry : values.entrySet())
            revision += 31 * entry.getKey() + Objects.hashCode(entry.getValue());
        return revision;
    }

    private static List<VDTrackableVehicle> storedTransportVehicles(Map<String,String> stored){
        List<VDTrackableVehicle> vehicles = new ArrayList<>();
        for(String value : stored.values()){
            VDTrackableVehicle vehicle = new VDTrackableVehicle(value);
            if(vehicle.isTransport())
                vehicles.add(vehicle);
        }
        return vehicles;
    }

    private static List<Pair<String,VDTrackableVehicle>> storedTransportVehicleEntries(Map<String,String> stored){
        List<Pair<String,VDTrackableVehicle>> vehicles = new ArrayList<>();
        for(Map.Entry<String,String> entry : stored.entrySet()){
            VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());
            if(vehicle.isTransport())
                vehicles.add(Pair.of(entry.getKey(), vehicle));
        }
        return vehicles;
    }

    /**
     * A departure counts as covered if a line vehicle is waiting inside the platform for that
     * minute, if its own schedule puts it here at that minute, or if it is expected to arrive no
     * later than five minutes after it.
     */
    private static boolean scheduledStopHasVehicle(class_1937 level,
        List<Pair<String,VDTrackableVehicle>> stored,
        int lineID,
        int routeID,
        int platformID,
        int scheduleMinutes,
        int currentMinutes,
        long currentMinuteMillis
    ){
        for(Pair<String,VDTrackableVehicle> entry : stored){
            VDTrackableVehicle vehicle = entry.getSecond();
            if(!vehicle.isTransport() || vehicle.lineID != lineID || vehicle.routeID == -1 || vehicle.nextPlatformID == -1) continue;
            boolean waitingAtStop = false;
            if(vehicle.stopTime > 0){
                VDPlatform platform = VDUtils.getPlatform(level, platformID);
                boolean insidePlatform = platform != null && platform.isInside(vehicle.position.field_1352, vehicle.position.field_1350);
                int previousPlatformID = TransportManager.previousPlatform(level, vehicle.routeID, vehicle.nextPlatformID);
                int departureMinute = scheduleMinuteFromMillis(level, currentMinutes, currentMinuteMillis, vehicle.timeToLeave);
                boolean currentPlatform = vehicle.nextPlatformID == platformID;
                boolean matchingRoute = vehicle.routeID == routeID;
                // A vehicle on another route still matches at a turnaround: the scheduled route
                // starts at this platform and the vehicle's route ends here. If the vehicle
                // recorded a route set for this platform, that minute must also equal the schedule
                // minute.
                if(!matchingRoute && currentPlatform){
                    List<Integer> scheduleStops = routeStops(routeID);
                    List<Integer> vehicleStops = routeStops(vehicle.routeID);
                    matchingRoute = !scheduleStops.isEmpty() && !vehicleStops.isEmpty()
                        && scheduleStops.get(0) == platformID
                        && vehicleStops.get(vehicleStops.size() - 1) == platformID;
                    if(matchingRoute && vehicle.routeSetID == platformID && vehicle.routeSet > 0){
                        int routeSetMinute = scheduleMinuteFromMillis(level, currentMinutes, currentMinuteMillis, vehicle.routeSet);
                        matchingRoute = routeSetMinute == scheduleMinutes;
                    }
                }
                waitingAtStop = matchingRoute
                    && (currentPlatform || previousPlatformID == platformID)
                    && insidePlatform
                    && departureMinute == scheduleMinutes;
            }
            if(waitingAtStop) return true;

            long stopMillis = scheduledMillisForPlatform(level, vehicle, routeID, platformID, currentMinutes, currentMinuteMillis);
            if(stopMillis >= 0){
                int vehicleScheduleMinutes = scheduleMinuteFromMillis(level, currentMinutes, currentMinuteMillis, stopMillis);
                if(vehicleScheduleMinutes == scheduleMinutes)
                    return true;
            }

            if(!vehicleWillReachStop(level, vehicle, platformID)) continue;
            long arrivalMillis = estimatedArrivalMillisForPlatform(level, vehicle, lineID, platformID, currentMinutes, currentMinuteMillis);
            if(arrivalMillis < 0) continue;
            // The scheduled time wraps past midnight the same way as in trackRoutesAndSchedules.
            long scheduleMillis = currentMinuteMillis + Math.floorMod(scheduleMinutes - currentMinutes, 1440) * millisPerGameMinute(level);
            // Any arrival before the schedule, or up to five minutes after it, counts as covering
            // it.
            if(arrivalMillis <= scheduleMillis + TimeHelper.minutes(5.0))
                return true;
        }
        return false;
    }

}
