package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.Constants;
import com.lanravel.ptm2.core.init.ModVehicles;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportCompany;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.dimension.virtual.util.ScheduleUtils;
import com.lanravel.ptm2.dimension.virtual.util.TransportMode;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.DirectionalPos;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.computing.Triad;
import com.lanravel.ptm2.engine.computing.WorldSession;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.VehicleSpecification;
import com.lanravel.ptm2.objects.entities.pedestrian.Driver;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.tram.Tram;
import com.lanravel.ptm2.packets.spawning.VehicleSpawnedClientboundPacket;
import com.lanravel.ptm2.packets.sync.VehiclePathClientboundPacket;
import com.lanravel.ptm2.platform.PlatformEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3218;

/**
 * Keeps virtual and physical transport vehicles in step with their stored records.
 */
public class TransportManager {
    /**
     * No instances are made; every member is static, so all state lives in the static maps below
     * and is shared by every level passed to tick.
     */
    private TransportManager(){}

    /**
     * Platform ID to (route ID, minute of day) pairs for the cached day. Only rebuildScheduleCache
     * fills it, and it sorts each list by minute. An empty map forces a rebuild on every tick,
     * because trackRoutesAndSchedules treats isEmpty as stale.
     */
    private static final Map<Integer, List<Pair<Integer, Integer>>> PLATFORM_SCHEDULE_CACHE = new ConcurrentHashMap<>();
    /**
     * Route ID to its parsed stop platform IDs. It is filled by rebuildScheduleCache, getRoute and
     * routeStops, and callers get the cached list instance itself.
     */
    private static final Map<Integer, List<Integer>> ROUTE_STOPS_CACHE = new ConcurrentHashMap<>();
    /**
     * Parsed routes by ID, kept until clearTransportCaches runs. Its size also bounds the
     * route-chain walks, which loop at most size + 2 times.
     */
    private static final Map<Integer, VDRoute> ROUTE_CACHE = new ConcurrentHashMap<>();
    /**
     * Parsed lines by ID. getLine rereads storage instead of using an entry whenever
     * TRANSPORT_LINE storage changed within the last second.
     */
    private static final Map<Integer, VDTransportLine> LINE_CACHE = new ConcurrentHashMap<>();
    /**
     * Key "lineID-routeID-platformID-minute" mapped to the minute a vehicle was created for it.
     * Because the minute is part of the key, a hit means that departure has already spawned, which
     * stops the one-second spawn window from creating it twice. The map is cleared on every
     * schedule rebuild, so the same departure can spawn again on a later day.
     */
    private static final Map<String, Integer> LAST_SPAWN_MINUTE = new ConcurrentHashMap<>();
    /**
     * Cache of lane lists for virtual paths, shared across calls and levels. The string key holds
     * every input that changes the route, so a different traffic side, track need or platform
     * gives a separate entry.
     * Lane lists shared by all vehicles whose path key matches. Empty results are stored too, so a
     * failed search is not repeated for the same key.
     */
    public static final Map<String, List<VDTrafficLane>> VIRTUAL_PATHS = new ConcurrentHashMap<>();
    /**
     * Trackable ID mapped to (expiry in wall-clock millis, snapshot record).
     * reserveMapTeleportRespawn fills it. updateVirtualTransport uses the snapshot's position and
     * path data while the entry is valid and drops it otherwise.
     */
    private static final Map<String, Pair<Long, VDTrackableVehicle>> MAP_TELEPORT_RESPAWN_RESERVATIONS = new ConcurrentHashMap<>();
    /**
     * The isGamePaused result from the previous tick, so virtualizePhysicalTransport runs once on
     * the change into pause and not on every paused tick.
     */
    private static boolean lastPaused = false;
    /**
     * -1 means no schedule has been built; clearTransportCaches resets it and rebuildScheduleCache
     * sets it to the weekday index it built for.
     */
    private static int cachedScheduleDay = -1;
    /**
     * -1 means no hash has been recorded, which lets the first build run without calling
     * removeAllTransportEntities; only a change between two known hashes clears the automatic
     * vehicles.
     */
    private static int cachedScheduleDataHash = -1;
    private static final int DOOR_OPEN_DELAY = 300;
    private static final int DOOR_CLOSE_DELAY = 3000;
    /**
     * Default dwell in milliseconds; platformWaitTime returns the same 15000 for platforms without
     * a special passengerMovement value.
     */
    public static final int PLATFORM_WAIT_TIME = 15000;
    /**
     * 15000 - 4000 = 11000 ms, the figure platformWaitTime returns for passengerMovement 1 or 2.
     */
    private static final int PLATFORM_ONE_WAY_WAIT_TIME = PLATFORM_WAIT_TIME - 4000;
    /**
     * 15000 - 10000 = 5000 ms, the figure platformWaitTime returns for passengerMovement 4.
     */
    private static final int PLATFORM_STAFF_WAIT_TIME = PLATFORM_WAIT_TIME - 10000;
    private static final double ROUTE_SPAWN_BEFORE_TARGET_RATIO = 0.30;

    /**
     * Wall-clock milliseconds per game minute when REAL_DAYLIGHT is on, so one game minute lasts
     * one real minute; millisPerGameMinute picks between the two values.
     */
    private static final long MILLIS_PER_GAME_MINUTE_REAL = 60000L;

    /**
     * Wall-clock milliseconds per game minute when REAL_DAYLIGHT is off. tick returns before
     * scheduling in that mode, but this value still applies to the wait calculations reached from
     * updateVirtualTransport while SPAWN_TRANSPORT is off.
     */
    private static final long MILLIS_PER_GAME_MINUTE_SCALED = 833L;

    /**
     * How far ahead of the vehicle getDriveAwayDestination places the target it paths to, along
     * the origin-to-destination direction.
     */
    private static final long DRIVE_AWAY_DISTANCE = 80;

    /**
     * Entry point for each level tick. The order matters: the pause hand-off first, then purging
     * and respawning virtual non-AI records, which happens even when transport spawning is off,
     * then the early exits that clear automatic records, and only then schedule-driven spawning
     * and the per-record update. Only class_3218 levels reach the storage work.
     */
    public static void tick(class_1937 level){
        // The pause check happens before anything else, so AI vehicles are written back as virtual
        // records on the first paused tick, before this tick's update can read them.
        boolean paused = isGamePaused();
        if(paused
            && !lastPaused
            && level instanceof class_3218 serverLevel){
            virtualizePhysicalTransport(serverLevel);
        }
        lastPaused = paused;

        // This block handles records whose model is one of four fixed strings, and virtual records
        // that are not AI (player-driven or manually placed). updateVirtualTransport skips the
        // latter, so this is their only respawn path.
        if(level instanceof class_3218 serverLevel){
            Map<String,String> stored = VDStorageHandler.getStrs(serverLevel, VDMemoryIDs.TRACKABLE_VEHICLE);
            // The entries are copied into a list so records can be removed from storage while the
            // loop runs.
            List<Map.Entry<String,String>> entries = new ArrayList<>(stored.entrySet());

            for(Map.Entry<String,String> entry : entries){
                VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());
                // Records whose model is none of the four listed strings are left alone; matching
                // records are deleted together with any map-teleport reservation under the same
                // key.
                if(!"3152".equals(vehicle.model)
                    && !"ptm_3152".equals(vehicle.model)
                    && !"3362".equals(vehicle.model)
                    && !"ptm_3362".equals(vehicle.model))
                    continue;

                VDStorageHandler.remove(serverLevel, entry.getKey(), VDMemoryIDs.TRACKABLE_VEHICLE);
                MAP_TELEPORT_RESPAWN_RESERVATIONS.remove(entry.getKey());
            }

            // A fresh list is taken from the same stored map for the second pass; storedTransport
            // is parsed once here and used only to check for blockers.
            entries = new ArrayList<>(stored.entrySet());
            List<VDTrackableVehicle> storedTransport = storedTransportVehicles(stored);
            for(Map.Entry<String,String> entry : entries) {
                String originalData = entry.getValue();
                VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());
                // Only virtual, non-AI transport records are respawned here; AI records go through
                // updateVirtualTransport.
                if(!vehicle.isTransport() || !vehicle.virtual || vehicle.ai)
                    continue;

                // Any live vehicle within 180 of the stored position that carries this mainUUID
                // means the record already has sections in the world, so respawning would
                // duplicate them.
                List<Vehicle> linkedSections = findSectionsByMainUUID(serverLevel, vehicle.mainUUID, vehicle.position);
                if(!linkedSections.isEmpty())
                    continue;

                boolean needsRespawn = needsRespawn(serverLevel, vehicle);
                // needsRespawn requires a nearby player and no loading in progress;
                // transportBlocksRespawn then rejects the spawn if another transport occupies the
                // spot.
                if(needsRespawn
                    && !transportBlocksRespawn(serverLevel, vehicle, storedTransport)) {
                    respawnVehicle(serverLevel, entry.getKey(), vehicle);
                } else if(needsRespawn) {
                    vehicle.speed = 0;
                    vehicle.targetSpeed = 0;
                    String updatedData = vehicle.toString();
                    // Storage is only written when the serialized text actually changed.
                    if(!Objects.equals(updatedData, originalData))
                        VDStorageHandler.update(serverLevel, entry.getKey(), updatedData);
                }
            }
        }

        // With transport spawning off, automatic records are removed (removeAllTransportEntities
        // keeps player-driven and manually spawned ones), but updateVirtualTransport still runs so
        // the remaining records keep moving and syncing. Scheduling is skipped.
        if(!PTM.DATA.get(level).SPAWN_TRANSPORT){
            removeAllTransportEntities(level);
            if(level instanceof class_3218 serverLevel)
                updateVirtualTransport(serverLevel);
            return;
        }
        // Without REAL_DAYLIGHT, automatic records are removed and nothing else runs this tick,
        // not even the per-record update.
        if(!PTM.DATA.get(level).REAL_DAYLIGHT){
            removeAllTransportEntities(level);
            return;
        }
        // When TimeHelper reports a time change, automatic records are removed and the tick ends;
        // on the following ticks schedules spawn vehicles again for the new time.
        if(TimeHelper.timeHasChanged(level)){
            removeAllTransportEntities(level);
            return;
        }

        if(level instanceof class_3218 serverLevel){
            // Scheduling runs first, so vehicles created this tick are already in storage for
            // updateVirtualTransport below.
            trackRoutesAndSchedules(serverLevel);
            // An edit to lanes, traffic points, tram tracks or platforms within the last second
            // empties the whole path cache, because cached lane lists could refer to changed
            // geometry. Since the test covers a one-second window, the cache is cleared on every
            // tick of that second.
            if(VDStorageHandler.hasBeenUpdated(serverLevel, VDMemoryIDs.TRAFFIC_LANE, TimeHelper.seconds(1.0))
                || VDStorageHandler.hasBeenUpdated(serverLevel, VDMemoryIDs.TRAFFIC_POINT, TimeHelper.seconds(1.0))
                || VDStorageHandler.hasBeenUpdated(serverLevel, VDMemoryIDs.TRAM_TRACKS, TimeHelper.seconds(1.0))
                || VDStorageHandler.hasBeenUpdated(serverLevel, VDMemoryIDs.PLATFORM, TimeHelper.seconds(1.0)))
                VIRTUAL_PATHS.clear();
            updateVirtualTransport(serverLevel);
        }
    }

    /**
     * Decides, for every cached (platform, route, minute) departure, whether this tick falls in
     * the one-second window in which a virtual vehicle must be created to arrive on time. Example
     * with REAL_DAYLIGHT: departure 08:10 at platform B, now 08:05 and 20 s, previous stop A with
     * 4 scheduled minutes: 5 minutes away is not more than 4 + 1, so it goes on; with 135 s of
     * driving time, driveSeconds = 120, and spawnMillis = departureMillis - 120 s - 7 s, which
     * must lie at most 1 s before now.
     */
    private static void trackRoutesAndSchedules(class_1937 level){
        if(level == null) return;

        // Converts the weekday into a 0-6 index, with floorMod wrapping negatives; weekday 1 gives
        // 0 and weekday 7 gives 6.
        int dayIndex = Math.floorMod(TimeHelper.weekday(level) - 1, 7);
        int dataHash = scheduleDataHash(level);
        // The cache is rebuilt when the day index changes, when no schedule entries are cached, or
        // when the combined storage hash moves.
        if(cachedScheduleDay != dayIndex
            || PLATFORM_SCHEDULE_CACHE.isEmpty()
            || cachedScheduleDataHash != dataHash){
            // Automatic vehicles are removed only when the data hash changed from a previously
            // recorded value; the first build and a plain day change keep them.
            if(cachedScheduleDataHash != -1 && cachedScheduleDataHash != dataHash)
                removeAllTransportEntities(level);
            rebuildScheduleCache(level, dayIndex);
            // Set after rebuildScheduleCache, because clearTransportCaches inside it resets the
            // hash to -1.
            cachedScheduleDataHash = dataHash;
        }

        // now is wall-clock time; currentMinuteMillis is the wall-clock instant at which the
        // current game minute began, the base for every departure time below.
        long now = TimeHelper.now();
        int currentMinutes = TimeHelper.hour(level) * 60 + TimeHelper.minute(level);
        long currentMinuteMillis = now - TimeHelper.millisIntoCurrentGameMinute(level);
        Map<String,String> stored = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);
        List<Pair<String,VDTrackableVehicle>> storedTransport = storedTransportVehicleEntries(stored);
        List<VDTrackableVehicle> storedTransportVehicles = new ArrayList<>();
        // Memo of closed-platform lookups for this pass only, so each platform's closed state is
        // read from storage at most once per tick.
        Map<Integer,Boolean> closedPlatforms = new HashMap<>();
        for(Pair<String,VDTrackableVehicle> entry : storedTransport)
            storedTransportVehicles.add(entry.getSecond());

        for(Map.Entry<Integer, List<Pair<Integer,Integer>>> entry : PLATFORM_SCHEDULE_CACHE.entrySet()){
            int platformID = entry.getKey();
            List<Pair<Integer,Integer>> schedules = entry.getValue();
            for(Pair<Integer,Integer> schedule : schedules){
                int scheduleMinutes = schedule.getSecond();
                int routeID = schedule.getFirst();
                // Schedule entries with route -1 have no route to serve.
                if(routeID == -1) continue;

                VDRoute route = getRoute(level, routeID);
                if(route == null) continue;
                List<Integer> stops = routeStops(routeID);
                int firstPlatformID = stops.isEmpty() ? -1 : stops.get(0);
                // A departure whose route starts at a closed platform is skipped entirely, even if
                // the platform being served is open.
                Boolean firstPlatformClosed = closedPlatforms.get(firstPlatformID);
                if(firstPlatformClosed == null
                    && firstPlatformID != -1){
                    firstPlatformClosed = isPlatformClosed(level, firstPlatformID);
                    closedPlatforms.put(firstPlatformID, firstPlatformClosed);
                }
                if(firstPlatformClosed != null
                    && firstPlatformClosed)
                    continue;

                // The scheduled platform must be a stop of the route; otherwise there is no stop
                // index to find a previous stop from.
                int stopIndex = stops.indexOf(platformID);
                if(stopIndex == -1) continue;

                Boolean platformClosed = closedPlatforms.get(platformID);
                if(platformClosed == null){
                    platformClosed = isPlatformClosed(level, platformID);
                    closedPlatforms.put(platformID, platformClosed);
                }
                if(platformClosed) continue;

                VDTransportLine line = getLine(level, route.lineID);
                // Missing or suspended lines spawn nothing.
                if(line == null || line.suspended) continue;

                String spawnKey = route.lineID + "-" + routeID + "-" + platformID + "-" + scheduleMinutes;
                // This departure was already created; the key holds the minute, so a repeat within
                // the spawn window is ignored.
                if(LAST_SPAWN_MINUTE.getOrDefault(spawnKey, -1) == scheduleMinutes) continue;

                // Minutes until departure, wrapped over midnight: schedule 00:05 (5) at 23:58
                // (1438) gives floorMod(-1433, 1440) = 7. A departure one minute in the past gives
                // 1439, which fails the travel-time test below.
                int minutesUntilDeparture = Math.floorMod(scheduleMinutes - currentMinutes, 1440);
                // The previous stop is the route's preceding stop, or for the first stop the
                // wrap-around predecessor from previousPlatform.
                int prevPlatform = stopIndex > 0 ? stops.get(stopIndex - 1) : previousPlatform(level, routeID, platformID);
                // Only departures no further away than the scheduled travel time from the previous
                // stop plus one minute are considered. The absolute minute passed in may exceed
                // 1440; scheduledTravelMinutes rolls it into the next day.
                if(prevPlatform != -1
                    && minutesUntilDeparture > scheduledTravelMinutes(route, dayIndex, currentMinutes + minutesUntilDeparture, prevPlatform, platformID) + 1) continue;

                VehicleTypes vehicleType = VehicleTypes.fromID(line.type);
                // Trams, trains, metro and monorail need track lanes, so they cannot fall back to
                // a platform-centre spawn.
                boolean requiresTracks = vehicleType == VehicleTypes.TRAM
                    || vehicleType == VehicleTypes.RAILWAY_TRAIN
                    || vehicleType == VehicleTypes.METRO_TRAIN
                    || vehicleType == VehicleTypes.MONORAIL;

                // routeSpawn gives a point 30% of the segment's path length before its end, plus
                // the track path data that tracked vehicles use as origin, destination and
                // progress.
                Pair<DirectionalPos, Triad<class_243, class_243, Double>> spawnData = prevPlatform != -1 ? routeSpawn(level, prevPlatform, platformID, vehicleType, route) : null;
                DirectionalPos spawn = spawnData == null ? null : spawnData.getFirst();
                VDPlatform platform = VDUtils.getPlatform(level, platformID);
                // Road vehicles without a route spawn point start at the platform centre with y 0
                // and rotation 0; a tracked vehicle without one is skipped for this tick.
                if(spawn == null
                    && platform != null
                    && !requiresTracks)
                    spawn = new DirectionalPos(platform.getCenterX(), 0.0, platform.getCenterZ(), 0.0F);
                if(spawn == null) continue;

                class_2338 spawnPos = Converter.toPos(new class_243(spawn.getX(), spawn.getY(), spawn.getZ()));
                int driveSeconds = 0;
                // The driving estimate targets the platform stopping position when a lane path
                // into the platform exists, and otherwise the platform centre. 15 s is subtracted
                // and the result floored at 0.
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
                    driveSeconds = ScheduleUtils.drivingTime(level, spawnPos, target, vehicleType, TimeHelper.worldBusynessState(level)) - 15;
                }
                if(driveSeconds < 0) driveSeconds = 0;
                // departureMillis turns the game-minute distance into wall-clock time from the
                // current minute's start; the vehicle is created early by its driving time plus a
                // fixed 7 s.
                long departureMillis = currentMinuteMillis + minutesUntilDeparture * millisPerGameMinute(level);
                long spawnMillis = departureMillis - TimeHelper.seconds(driveSeconds) - TimeHelper.seconds(7.0);
                // The one-second window after spawnMillis is the only time this departure can
                // spawn; before it, or once it has passed, nothing happens.
                if(now < spawnMillis || now - spawnMillis > TimeHelper.seconds(1.0)) continue;

                // A vehicle already waiting for this departure, scheduled to reach it, or expected
                // in time covers it, so no second one is made.
                if(scheduledStopHasVehicle(level, storedTransport, route.lineID, routeID, platformID, scheduleMinutes, currentMinutes, currentMinuteMillis)) continue;

                // The key is set before creation, so a creation that returns null is not retried
                // for this minute either.
                LAST_SPAWN_MINUTE.put(spawnKey, scheduleMinutes);
                // The departure instant and platform are stored as routeSet and routeSetID, the
                // anchor scheduledMillisForPlatform later uses to project the vehicle's times.
                VDTrackableVehicle vehicle = createVirtualVehicle(level, line, route.lineID, routeID, platformID, spawn, departureMillis, platformID, spawnData == null ? null : spawnData.getSecond(), storedTransportVehicles);
                if(vehicle != null){
                    // The new vehicle is added to both working lists, so later entries in this
                    // same pass see it as covering their stop and as a possible blocker.
                    storedTransport.add(Pair.of(vehicle.mainUUID.toString(), vehicle));
                    storedTransportVehicles.add(vehicle);
                }
            }
        }
    }

    /**
     * Clears every transport cache, including VIRTUAL_PATHS and LAST_SPAWN_MINUTE, loads all
     * routes and their stop lists, then collects each line's simple schedule entries for the day
     * into the per-platform map.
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
                // Time strings that parse to a negative minute are dropped.
                int minutes = TimeHelper.parseTime(s.getSecond().getSecond());
                if(minutes < 0) continue;
                PLATFORM_SCHEDULE_CACHE.computeIfAbsent(platformID, id -> new ArrayList<>())
                    .add(Pair.of(routeID, minutes));
            }
        }
        // Sorting by minute gives each platform list ascending departure order.
        for(List<Pair<Integer,Integer>> list : PLATFORM_SCHEDULE_CACHE.values())
            list.sort(Comparator.comparingInt(Pair::getSecond));
        cachedScheduleDay = dayIndex;
    }

    /**
     * Resets every cache and both markers to -1. Callers that need the day or hash recorded must
     * set them after calling this.
     */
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
     * Combines the revisions of schedule, route and transport-line storage as hash = 31 * hash +
     * next, so a change in any of the three usually changes the result.
     */
    private static int scheduleDataHash(class_1937 level){
        int hash = storageRevision(level, VDMemoryIDs.SCHEDULE);
        hash = 31 * hash + storageRevision(level, VDMemoryIDs.ROUTE);
        hash = 31 * hash + storageRevision(level, VDMemoryIDs.TRANSPORT_LINE);
        return hash;
    }

    /**
     * Entry count plus, for each entry, 31 * key + hashCode of the text. A sum does not depend on
     * iteration order. Example: a single entry with key 2 and value "x" gives 1 + 62 + 120 = 183.
     */
    private static int storageRevision(class_1937 level, VDMemoryIDs mapID){
        Map<Integer, String> values = VDStorageHandler.getAll(level, mapID);
        int revision = values.size();
        for(Map.Entry<Integer, String> entry : values.entrySet())
            revision += 31 * entry.getKey() + Objects.hashCode(entry.getValue());
        return revision;
    }

    /**
     * Parses every stored string and keeps only transport vehicles; these parsed copies are not
     * written back.
     */
    private static List<VDTrackableVehicle> storedTransportVehicles(Map<String,String> stored){
        List<VDTrackableVehicle> vehicles = new ArrayList<>();
        for(String value : stored.values()){
            VDTrackableVehicle vehicle = new VDTrackableVehicle(value);
            if(vehicle.isTransport())
                vehicles.add(vehicle);
        }
        return vehicles;
    }

    /**
     * Same filter as storedTransportVehicles but keeps the storage key with each record, so
     * callers can add new vehicles under their UUID string.
     */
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
     * True when some stored transport on the same line already serves the given departure. Three
     * tests run in order for each candidate: it is waiting at the stop with a matching departure
     * minute; its schedule chain anchored on routeSet reaches this platform on this route at this
     * minute; or it will reach the platform with an estimated arrival no later than five minutes
     * after the scheduled time. Vehicles with no route or no next platform never count.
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
            // stopTime > 0 means the vehicle is stopped at a platform; only then can it match by
            // its waiting departure minute.
            if(vehicle.stopTime > 0){
                VDPlatform platform = VDUtils.getPlatform(level, platformID);
                boolean insidePlatform = platform != null && platform.isInside(vehicle.position.field_1352, vehicle.position.field_1350);
                int previousPlatformID = TransportManager.previousPlatform(level, vehicle.routeID, vehicle.nextPlatformID);
                // The minute of day in which the vehicle's timeToLeave falls, compared with the
                // scheduled minute below.
                int departureMinute = scheduleMinuteFromMillis(level, currentMinutes, currentMinuteMillis, vehicle.timeToLeave);
                boolean currentPlatform = vehicle.nextPlatformID == platformID;
                boolean matchingRoute = vehicle.routeID == routeID;
                // A vehicle on another route still matches when it is ending its route at this
                // platform and the scheduled route starts here, as at a terminus where it turns
                // round onto the next route.
                if(!matchingRoute && currentPlatform){
                    List<Integer> scheduleStops = routeStops(routeID);
                    List<Integer> vehicleStops = routeStops(vehicle.routeID);
                    matchingRoute = !scheduleStops.isEmpty() && !vehicleStops.isEmpty()
                        && scheduleStops.get(0) == platformID
                        && vehicleStops.get(vehicleStops.size() - 1) == platformID;
                    // When the turnaround departure was recorded at this platform, its recorded
                    // minute must also equal the scheduled minute.
                    if(matchingRoute && vehicle.routeSetID == platformID && vehicle.routeSet > 0){
                        int routeSetMinute = scheduleMinuteFromMillis(level, currentMinutes, currentMinuteMillis, vehicle.routeSet);
                        matchingRoute = routeSetMinute == scheduleMinutes;
                    }
                }
                // The vehicle must be inside the platform, have this platform as its next stop or
                // as the stop just before its next stop, and leave in the scheduled minute.
                waitingAtStop = matchingRoute
                    && (currentPlatform || previousPlatformID == platformID)
                    && insidePlatform
                    && departureMinute == scheduleMinutes;
            }
            if(waitingAtStop) return true;

            // Projects the vehicle's own schedule from its recorded departure; -1 means the
            // projection failed.
            long stopMillis = scheduledMillisForPlatform(level, vehicle, routeID, platformID, currentMinutes, currentMinuteMillis);
            if(stopMillis >= 0){
                int vehicleScheduleMinutes = scheduleMinuteFromMillis(level, currentMinutes, currentMinuteMillis, stopMillis);
                if(vehicleScheduleMinutes == scheduleMinutes)
                    return true;
            }

            // The estimate below is only computed for vehicles whose route chain passes this
            // platform.
            if(!vehicleWillReachStop(level, vehicle, platformID)) continue;
            long arrivalMillis = estimatedArrivalMillisForPlatform(level, vehicle, lineID, platformID, currentMinutes, currentMinuteMillis);
            if(arrivalMillis < 0) continue;
            long scheduleMillis = currentMinuteMillis + Math.floorMod(scheduleMinutes - currentMinutes, 1440) * millisPerGameMinute(level);
            // Any arrival up to five minutes after the departure counts, earlier ones included.
            // Example: scheduled 08:10 and estimated 08:14 gives 08:14 <= 08:15, so the stop is
            // covered.
            if(arrivalMillis <= scheduleMillis + TimeHelper.minutes(5.0))
                return true;
        }
        return false;
    }

    /**
     * Estimates, in wall-clock millis, when the vehicle will reach platformID by walking its
     * routes from its next platform. The first hop starts from now, or from timeToLeave if the
     * vehicle is stopped inside that platform, or from the driving time to it plus 15 s of dwell
     * if the platform is open. Each later hop adds scheduledTravelMinutes with no dwell, and the
     * walk follows continuation routes. It returns -1 when a route is missing or on another line,
     * a start platform is missing, no continuation exists, or a route repeats.
     */
    private static long estimatedArrivalMillisForPlatform(class_1937 level, VDTrackableVehicle vehicle, int lineID, int platformID,
                                                         int currentMinutes, long currentMinuteMillis) {
        int routeID = vehicle.routeID;
        int startPlatformID = vehicle.nextPlatformID;
        long millis = TimeHelper.now();
        long minuteMillis = millisPerGameMinute(level);
        Set<Integer> checkedRoutes = new HashSet<>();

        // The guard and checkedRoutes together end circular continuation chains: a repeated route
        // returns -1 and the count is capped at the cached route count plus two.
        for (int guard = 0; guard < ROUTE_CACHE.size() + 2; guard++) {
            if (!checkedRoutes.add(routeID)) return -1;

            VDRoute route = getRoute(level, routeID);
            if (route == null || route.lineID != lineID) return -1;

            List<Integer> stops = routeStops(routeID);
            int startIndex = stops.indexOf(startPlatformID);
            if (startIndex == -1) return -1;

            if (guard == 0) {
                VDPlatform platform = VDUtils.getPlatform(level, startPlatformID);
                if (platform == null) return -1;

                boolean closed = isPlatformClosed(level, startPlatformID);
                // Stopped inside its next platform: when that is the target the answer is now;
                // otherwise time starts at timeToLeave if that is later.
                if (vehicle.stopTime > 0 && platform.isInside(vehicle.position.field_1352, vehicle.position.field_1350)) {
                    if (startPlatformID == platformID) return millis;
                    if (vehicle.timeToLeave > millis) {
                        millis = vehicle.timeToLeave;
                    }
                } else {
                    // Driving time to the platform centre minus 15 s, floored at 0, the same
                    // correction used when spawning.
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
                // The projected game minute is recalculated from the running millis at each hop,
                // so busyness follows the hour in which that hop happens.
                int absoluteMinutes = currentMinutes + (int) Math.floorDiv(millis - currentMinuteMillis, minuteMillis);
                int dayIndex = Math.floorMod(TimeHelper.weekday(level) - 1, 7);
                int minutes = scheduledTravelMinutes(route, dayIndex, absoluteMinutes, a, b);
                millis += minutes * minuteMillis;
                if (b == platformID) return millis;
            }

            // When the route ends without reaching the target, the walk moves to the line's route
            // that starts at this route's last stop.
            int nextRouteID = continuationRouteID(level, route.lineID, routeID, stops.get(stops.size() - 1));
            if (nextRouteID == -1) return -1;
            routeID = nextRouteID;
            startPlatformID = stops.get(stops.size() - 1);
        }

        return -1;
    }

    /**
     * Projects when the vehicle should be at platformID on targetRouteID, starting from its
     * recorded departure (routeSet at routeSetID) rather than from its position. Example: leaves A
     * at 08:00, A to B is 3 minutes and B to C 2 minutes: target C on the same route returns the
     * 08:05 instant. It returns -1 without an anchor, when a route is missing, when a start stop
     * is missing or repeats, or when the chain ends.
     */
    private static long scheduledMillisForPlatform(class_1937 level, VDTrackableVehicle vehicle, int targetRouteID,
                                                   int platformID, int currentMinutes, long currentMinuteMillis) {
        // Without a recorded departure, platform and route there is nothing to project from.
        if (vehicle.routeSet <= 0 || vehicle.routeSetID == -1 || vehicle.routeID == -1) return -1;

        int routeID = vehicle.routeID;
        int startPlatformID = vehicle.routeSetID;
        long millis = vehicle.routeSet;
        long minuteMillis = millisPerGameMinute(level);
        // The game minute of the anchor, advanced by each hop's minutes so busyness follows the
        // projected time.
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
            // When the start platform itself is the target on the target route, the anchor instant
            // is the answer.
            if (routeID == targetRouteID && stops.get(startIndex) == platformID) return millis;

            for (int i = startIndex; i < stops.size() - 1; i++) {
                int a = stops.get(i);
                int b = stops.get(i + 1);
                int minutes = scheduledTravelMinutes(route, dayIndex, absoluteMinutes, a, b);
                millis += minutes * minuteMillis;
                absoluteMinutes += minutes;
                // A match requires both the route and the platform, so passing the same platform
                // on an earlier route in the chain does not count.
                if (routeID == targetRouteID && b == platformID) return millis;
            }

            int nextRouteID = continuationRouteID(level, route.lineID, routeID, stops.get(stops.size() - 1));
            if (nextRouteID == -1) return -1;
            routeID = nextRouteID;
            startPlatformID = stops.get(stops.size() - 1);
        }

        return -1;
    }

    /**
     * Maps a wall-clock instant to a minute of day, counting whole game minutes from the current
     * minute's start with floorDiv. Example at 60000 ms per minute: start + 150000 gives
     * currentMinutes + 2, and start - 1 gives currentMinutes - 1, wrapped into 0-1439.
     */
    private static int scheduleMinuteFromMillis(class_1937 level, int currentMinutes, long currentMinuteMillis, long millis) {
        int diffMinutes = (int) Math.floorDiv(millis - currentMinuteMillis, millisPerGameMinute(level));
        return Math.floorMod(currentMinutes + diffMinutes, 1440);
    }

    /**
     * True if platformID comes at or after the vehicle's next platform on its route, or on any
     * continuation route reachable by chaining last stop to first stop, within the same loop
     * bounds as the other walks.
     */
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

    /**
     * Finds the stored route that carries on from platformID: same line, not a service route, not
     * routeID itself, more than one stop, and first stop equal to platformID. It reads storage
     * directly, not ROUTE_CACHE, and returns the first match in map order, or -1.
     */
    private static int continuationRouteID(class_1937 level, int lineID, int routeID, int platformID) {
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
            int newRouteID = entry.getKey();
            if (newRouteID == routeID) continue;

            String data = entry.getValue();
            if (data == null || data.isEmpty()) continue;

            VDRoute route = new VDRoute(data);
            if (route.lineID != lineID || route.serviceRoute) continue;

            List<Integer> stops = Converter.toIntList(route.stops);
            if (stops.size() > 1 && stops.get(0) == platformID) {
                return newRouteID;
            }
        }

        return -1;
    }

    /**
     * A missing platform counts as open; a platform is closed by its own flag or by the closed
     * flag of its station. Empty or missing station data counts as open.
     */
    private static boolean isPlatformClosed(class_1937 level, int platformID) {
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        if (platform == null) return false;
        if (platform.closed) return true;
        if (platform.stationID == -1) return false;

        String stationData = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
        return stationData != null && !stationData.isEmpty() && new VDStation(stationData).closed;
    }


    /**
     * Copies at most limit stops from the front; null or empty input or a limit of zero or less
     * gives an empty list. Example: [4, 7, 9] with limit 2 gives [4, 7].
     */
    public static List<Integer> upcomingStops(List<Integer> stops, int limit) {
        List<Integer> upcomingStops = new ArrayList<>();
        if (stops == null || stops.isEmpty() || limit <= 0) return upcomingStops;
        upcomingStops.addAll(stops.subList(0, Math.min(limit, stops.size())));
        return upcomingStops;
    }

    /**
     * Builds the stop order a vehicle cycles through, starting at platformID. A closed loop uses
     * its own stops minus the repeated last one. Otherwise the stops of every cached non-service
     * route of the same line are joined, duplicates are dropped keeping the first, and the list is
     * rotated. Example: routes [1, 2, 3] and [3, 4, 1] give [1, 2, 3, 4], and platform 3 rotates
     * that to [3, 4, 1, 2]. It returns null when a non-loop route cannot be found.
     */
    public static List<Integer> stopsForVehicle(class_1937 level, int routeID, int platformID) {
        List<Integer> stops = new ArrayList<>();

        List<Integer> currentStops = routeStops(routeID);
        if (isClosedLoop(currentStops)) {
            stops.addAll(currentStops.subList(0, currentStops.size() - 1));
        } else {
            VDRoute route = getRoute(level, routeID);
            if (route == null) return null;

            // Only routes already in ROUTE_CACHE are joined, in the map's iteration order.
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
        int startIndex = uniqueStops.indexOf(platformID);
        // A platform not in the list leaves it unrotated.
        if (startIndex > 0) {
            Collections.rotate(uniqueStops, -startIndex);
        }

        return uniqueStops;
    }

    /**
     * Returns the cached stop list, or parses it from the cached route; storage is never read
     * here, so an unknown route gives an empty list.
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
     * Reads a route through ROUTE_CACHE, parsing it and its stop list from storage on a miss. An
     * entry stays until clearTransportCaches, which runs when the schedule data hash changes.
     * Missing or empty data returns null.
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

    /**
     * A cached line is reused unless TRANSPORT_LINE storage changed in the last second; then it is
     * reread and recached. Missing data returns null and leaves the old cache entry in place.
     */
    private static VDTransportLine getLine(class_1937 level, int lineID) {
        VDTransportLine cached = LINE_CACHE.get(lineID);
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
     * The stop before platformID in the line's wrap-around order, being the last entry of the list
     * stopsForVehicle rotated to start at platformID. In the example there, platform 3 gives 2. It
     * returns -1 when no list is available.
     */
    public static int previousPlatform(class_1937 level, int routeID, int platformID) {
        List<Integer> stops = stopsForVehicle(level, routeID, platformID);
        if (stops == null || stops.isEmpty()) return -1;
        return stops.get(stops.size() - 1);
    }

    /**
     * A loop repeats its first stop at the end, and needs at least two entries to do so.
     */
    private static boolean isClosedLoop(List<Integer> stops) {
        return stops.size() > 1 && stops.get(0).equals(stops.get(stops.size() - 1));
    }

    /**
     * Scheduled minutes from platformID to nextPlatformID. It takes the first drive-time triad for
     * that pair (60 s if none) and scales it by the hour's busyness modifier over the state-3
     * modifier of 1.05. Example: 240 s at state 5 gives 240 * 1.45 / 1.05 = 331.4 s, or 5.52
     * minutes, rounded to 6. The result is at least 1.
     */
    public static int scheduledTravelMinutes(VDRoute route, int dayIndex, int absoluteMinutes, int platformID, int nextPlatformID) {
        int travelSeconds = 60;
        for (Triad<Integer, Integer, Integer> driveTime : route.getDriveTimeTriads()) {
            if (driveTime.getFirst() == platformID && driveTime.getSecond() == nextPlatformID) {
                travelSeconds = driveTime.getThird();
                break;
            }
        }

        // absoluteMinutes may run past midnight: 1500 with dayIndex 6 gives day 0 and hour 1.
        // worldBusynessState takes the day as 1-7, hence day + 1.
        int day = Math.floorMod(dayIndex + Math.floorDiv(absoluteMinutes, 1440), 7);
        int hour = Math.floorMod(absoluteMinutes, 1440) / 60;
        double modifier = busynessModifier(TimeHelper.worldBusynessState(day + 1, hour)) / busynessModifier(3);
        return Math.max(1, Math.round((float) (travelSeconds * modifier) / 60f));
    }

    /**
     * Busyness states 0 to 5 map to factors 0.7 to 1.45; any other value gives 1.0.
     */
    public static double busynessModifier(int worldBusynessState) {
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

    /**
     * Finds where a vehicle for the segment into platformID should appear: measured back from the
     * path's end by 30% of the segment's lane length, skipping curved lanes. Tracked vehicles also
     * get (path start, path target, progress), where progress is the distance already covered.
     * Example: lanes of 110, 50 and 40 (total 200) give 60 back; the last lane covers 40, so the
     * spot is 20 before the end of the 50 lane (t = 0.6) and the progress is 140. Returns null
     * when either platform is missing, platformID is not a stop, or no usable lane exists.
     */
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
        // The segment index points at the segment ending in platformID; for the first stop it is
        // the wrap-around segment. With stops [5, 8, 9], platform 9 gives 1 and platform 5 gives
        // 2.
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
        double targetDist = totalDist * 0.3D;
        double spawnDist = targetDist;
        double acc = 0.0D;
        class_243 pos = null;
        float rot = 0.0F;

        // The walk runs backwards from the last lane, adding lane lengths until the target
        // distance falls inside one.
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
                // A curved lane, or a tram lane with bezier elements, cannot hold the spawn point,
                // so the target moves to that lane's far boundary and the search continues on
                // earlier lanes.
                if (curve) {
                    spawnDist = acc + len;
                    acc += len;
                    continue;
                }
                double need = spawnDist - acc;
                // need is the distance back from this lane's end, so t = 1 - need / len places the
                // point from the lane's start.
                double t = 1.0D - (need / len);
                pos = new class_243(
                        s.field_1352 + (e.field_1352 - s.field_1352) * t,
                        s.field_1351 + (e.field_1351 - s.field_1351) * t,
                        s.field_1350 + (e.field_1350 - s.field_1350) * t);
                if (requiresTracks) {
                    class_243 dir = e.method_1020(s);
                    // Heading from the segment direction as atan2(-dx, dz) in degrees, shifted
                    // into 0-360. Direction (0, 0, 1) gives 0 and (-1, 0, 0) gives 90.
                    rot = (float) ((Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0D) % 360.0D);
                } else {
                    // Road lanes use the eight-way rot8 times 45 when it is set, and the lane's
                    // stored rotation otherwise.
                    rot = lane.rot8 >= 0 ? lane.rot8 * 45 : lane.rotation;
                }
                break;
            }
            acc += len;
        }

        // If no straight lane covers the distance, the start of the first straight lane is used,
        // and spawnDist becomes the full length so the reported progress is 0.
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
        // Road spawns are offset by 0.5 on x and z and carry no track path data.
        return Pair.of(new DirectionalPos(pos.field_1352 + 0.5D, pos.field_1351, pos.field_1350 + 0.5D, rot), null);
    }

    /**
     * Builds the track lanes for the segment that ends at the vehicle's next platform, between
     * that platform and its previous stop. It returns an empty list when the route, the stop or
     * either platform is missing.
     */
    private static List<VDTrafficLane> createRouteSegmentLanes(class_1937 level, VDTrackableVehicle vehicle, class_243 startDirection) {
        VDRoute route = getRoute(level, vehicle.routeID);
        if (route == null) return Collections.emptyList();

        List<Integer> stops = Converter.toIntList(route.stops);
        int platformIndex = stops.indexOf(vehicle.nextPlatformID);
        if (platformIndex < 0) return Collections.emptyList();

        int previousPlatformID = platformIndex == 0 ? previousPlatform(level, vehicle.routeID, vehicle.nextPlatformID) : stops.get(platformIndex - 1);
        VDPlatform previousPlatform = VDUtils.getPlatform(level, previousPlatformID);
        VDPlatform platform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
        if (previousPlatform == null || platform == null) return Collections.emptyList();
        int segmentIndex = platformIndex == 0 ? Math.max(stops.size() - 1, 0) : platformIndex - 1;

        // The start direction is only enforced while the vehicle is within 4 of its origin with
        // progress below 1, which means it has just started the segment.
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

    /**
     * Creates and stores a new AI virtual vehicle record for a departure and returns it, or null
     * when data is missing. It picks a model, takes the size and seats from an instance of the
     * model's first entity type, draws a registration plate and vehicle number, sets route,
     * platform and path state, and fills initial passengers.
     */
    private static VDTrackableVehicle createVirtualVehicle(class_1937 level, VDTransportLine line, int lineID, int routeID, int platformID, DirectionalPos spawn, long routeSet, int routeSetID, Triad<class_243, class_243, Double> tramSpawnPath, List<VDTrackableVehicle> storedTransport) {
        if (spawn == null || line == null || routeID == -1 || platformID == -1) return null;

        VehicleTypes vehicleType = VehicleTypes.fromID(line.type);
        String model = randomModel(line.vehicles, vehicleType);
        if (model == null || model.isEmpty()) return null;

        List<class_1299<?>> entities = VehicleUtils.vehicleEntityFromModel(model);
        if (entities.isEmpty()) return null;
        class_1299<?> entityType = entities.get(0);

        // Fallback dimensions, used only when the entity type yields no Vehicle instance.
        float width = 2.5f;
        float height = 3.0f;
        float length = 10.0f;
        VehicleSpecification specification = TransportModelData.specification(model);
        boolean requiresTracks = specification != null && specification.requiresTracks;
        int maxPassengers = specification != null ? specification.seats : 0;

        // The instance made here only supplies width, height, length and seat count; seats are the
        // larger of the specification's and the instance's.
        if (entityType != null && entityType.method_5883(level) instanceof Vehicle v) {
            width = v.width;
            height = v.height;
            length = v.length;
            maxPassengers = Math.max(maxPassengers, v.getSeats().size());
        }

        class_243 origin = new class_243(spawn.getX(), spawn.getY(), spawn.getZ());
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        if (platform == null) return null;
        VDRoute route = getRoute(level, routeID);
        if (route == null) return null;
        int targetLineID = lineID != -1 ? lineID : route.lineID;
        UUID vehicleUUID = UUID.randomUUID();

        // The vehicle number stays -1 unless the line's company exists; the plate uses the
        // company's format, or the level's format when the company has none or is missing.
        int vehicleNumber = -1;
        String regPlate;
        String companyData = VDStorageHandler.get(level, line.companyID, VDMemoryIDs.TRANSPORT_COMPANY);
        if (companyData != null && !companyData.isEmpty()) {
            VDTransportCompany company = new VDTransportCompany(companyData);
            String format = company.regPlateFormat;
            if (format == null || format.isEmpty())
                format = PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT;

            regPlate = VehicleUtils.newRegistrationNumber(format);
            vehicleNumber = VehicleUtils.newVehicleID(company, vehicleType);
        } else {
            regPlate = VehicleUtils.newRegistrationNumber(PTM.DATA.get(level).REGISTRATION_PLATE_FORMAT);
        }

        VDTrackableVehicle virtual = new VDTrackableVehicle(vehicleType, origin, spawn.getRotation(), vehicleUUID, 0, model, regPlate, TimeHelper.now(), width, height, length, targetLineID, routeID);
        virtual.vehicleID = vehicleNumber;
        virtual.lineID = targetLineID;
        virtual.routeID = routeID;
        virtual.nextPlatformID = platformID;
        // A tracked vehicle starts on the path routeSpawn found, with the progress it reported.
        // virtualPathHash is built from the same key format advanceVirtualVehicle uses, so the
        // first update finds a matching hash and keeps this progress instead of recalculating it.
        if (requiresTracks && tramSpawnPath != null) {
            virtual.origin = tramSpawnPath.getFirst();
            virtual.destination = tramSpawnPath.getSecond();
            virtual.virtualPathProgress = tramSpawnPath.getThird();
            virtual.nextRoutePointID = -1;

            class_2338 originPos = Converter.toPos(virtual.origin);
            class_2338 destinationPos = Converter.toPos(virtual.destination);
            class_2338 targetPos = destinationPos;
            virtual.virtualPathHash = (virtual.type + ">" + requiresTracks + ">" + PTM.DATA.get(level).LEFT_TRAFFIC + ">" + originPos + ">" + targetPos + ">" + destinationPos + ">" + virtual.nextPlatformID + ">" + virtual.routeID).hashCode();
        } else {
            virtual.origin = origin;
            // Setting nextRoutePointID to the point count makes getNextRouteDestination head
            // straight for the platform instead of the first route point.
            List<class_243> routePoints = parseRoutePoints(route, platformID);
            if (!routePoints.isEmpty()) {
                virtual.nextRoutePointID = routePoints.size();
            }
            virtual.destination = getNextRouteDestination(level, virtual, route, platform, null);
        }
        virtual.position = origin;
        virtual.virtual = true;
        virtual.ai = true;
        virtual.ignition = true;
        virtual.frontLights = true;
        virtual.highBeam = false;
        // routeSet and routeSetID record the scheduled departure that scheduledMillisForPlatform
        // projects from.
        virtual.routeSet = routeSet;
        virtual.routeSetID = routeSetID;
        virtual.passengers = getCurrentPassengersCount(level, maxPassengers, routeID);
        // The record is stored under the random UUID string, the key updateVirtualTransport later
        // uses to look for a tracked entity.
        VDStorageHandler.add(level, vehicleUUID.toString(), virtual.toString());
        return virtual;
    }

    /**
     * Picks a random model for the line. The line's list may be separated by ',' or ';' and is
     * filtered to models available for the vehicle type; if nothing is listed or nothing survives,
     * any available model may be chosen. It logs and returns null only when the type has no models
     * at all.
     */
    private static String randomModel(String models, VehicleTypes vehicleType) {
        List<String> availableModels = TransportModelData.models(vehicleType);
        if (availableModels.isEmpty()) {
            PTMLogger.error("Vehicle has no model defined. No fallback for type " + vehicleType);
            return null;
        }
        if (models == null || models.isEmpty())
            return availableModels.get(ThreadLocalRandom.current().nextInt(availableModels.size()));
        models = models.replace(",", ";");
        List<String> selectedModels = new ArrayList<>(Arrays.asList(Converter.split(models, ';')));
        selectedModels.removeIf(model -> !availableModels.contains(model));
        if (selectedModels.isEmpty())
            selectedModels = availableModels;

        return selectedModels.get(ThreadLocalRandom.current().nextInt(selectedModels.size()));
    }

    /**
     * Deletes stored records of transport never driven by a player and not manually spawned; only
     * storage is changed here.
     */
    private static void removeAllTransportEntities(class_1937 level) {
        Map<String, String> stored = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);
        List<Map.Entry<String, String>> entries = new ArrayList<>(stored.entrySet());

        for (Map.Entry<String, String> entry : entries) {
            VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());
            if (vehicle.isTransport() && vehicle.lastDrivenByPlayer == 0 && !vehicle.manuallySpawned)
                VDStorageHandler.remove(level, entry.getKey(), VDMemoryIDs.TRACKABLE_VEHICLE);
        }
    }

    /**
     * Per-tick pass over every stored transport record. It handles orphaned sections and stale
     * physical copies, virtualizes vehicles with no player near, runs arrival and stop logic,
     * moves or respawns virtual vehicles, copies spawned entities' state into their records,
     * deletes finished drive-away records, and writes back only changed records.
     */
    private static void updateVirtualTransport(class_3218 level) {
        Map<String, String> stored = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);
        List<Map.Entry<String, String>> entries = new ArrayList<>(stored.entrySet());
        List<VDTrackableVehicle> storedTransport = storedTransportVehicles(stored);

        for (Map.Entry<String, String> entry : entries) {
            String trackableID = entry.getKey();
            String originalData = entry.getValue();
            VDTrackableVehicle vehicle = new VDTrackableVehicle(entry.getValue());
            if (!vehicle.isTransport()) continue;
            // With spawning off, only manually spawned or player-driven records are updated.
            if (!PTM.DATA.get(level).SPAWN_TRANSPORT && !vehicle.manuallySpawned && vehicle.lastDrivenByPlayer == 0)
                continue;
            // Only main-section records are kept; any record for another section is deleted.
            if (vehicle.sectionID != 0) {
                VDStorageHandler.remove(level, trackableID, VDMemoryIDs.TRACKABLE_VEHICLE);
                continue;
            }
            // Virtual non-AI records are respawned by tick and are not moved here.
            if (vehicle.virtual && !vehicle.ai) continue;

            boolean storedVirtual = vehicle.virtual;
            Pair<Long, VDTrackableVehicle> mapTeleportReservation = MAP_TELEPORT_RESPAWN_RESERVATIONS.get(trackableID);
            VDTrackableVehicle reservedVehicle = mapTeleportReservation == null ? null : mapTeleportReservation.getSecond();
            // A reservation is used only before its expiry, for a record that is still virtual,
            // with the same mainUUID, route and next platform as the snapshot; otherwise it is
            // dropped.
            boolean mapTeleportReservationValid = mapTeleportReservation != null
                    && mapTeleportReservation.getFirst() >= TimeHelper.now()
                    && reservedVehicle != null
                    && storedVirtual
                    && Objects.equals(reservedVehicle.mainUUID, vehicle.mainUUID)
                    && reservedVehicle.routeID == vehicle.routeID
                    && reservedVehicle.nextPlatformID == vehicle.nextPlatformID;
            if (mapTeleportReservation != null && !mapTeleportReservationValid)
                MAP_TELEPORT_RESPAWN_RESERVATIONS.remove(trackableID);

            // The storage key doubles as the entity UUID; a key that does not parse gives null.
            class_1297 entity = getTrackedEntity(level, trackableID);

            Vehicle vehicleEntity = entity instanceof Vehicle veh ? veh : null;
            // Spawned vehicles that are not Transport are not managed here.
            if (vehicleEntity != null && !(vehicleEntity instanceof Transport)) continue;

            List<Vehicle> linkedSections = findSectionsByMainUUID(level, vehicle.mainUUID, vehicle.position);

            // No entity under the key but sections with this mainUUID nearby means those sections
            // are orphaned: their main section is despawned and the record is left for a later
            // tick.
            if (entity == null && !linkedSections.isEmpty()) {
                Vehicle orphanSection = resolveMainSection(linkedSections.get(0));
                if (orphanSection != null && !orphanSection.method_31481()) {
                    PTMEntity.syncedDespawn(null, orphanSection);
                }
                continue;
            }

            Vehicle mainSection = vehicleEntity == null ? null : resolveMainSection(vehicleEntity);
            // With a valid reservation, a physical copy more than 4 from the reserved position is
            // stale and is despawned.
            if (mapTeleportReservationValid && mainSection instanceof Transport transport && reservedVehicle.position != null) {
                double staleDistance = transport.method_19538().method_1022(reservedVehicle.position);
                if (staleDistance > 4.0) {
                    PTMEntity.syncedDespawn("Map teleport stale physical transport removed", transport);
                    continue;
                }
            }
            // With no player inside the physical range, the spawned transport is handed to
            // removeOrGoVirtual and its record is not written this tick.
            if (mainSection instanceof Transport) {
                int physicalRange = PlayerTracker.physicalTransportRange(level);
                boolean playerNear = PlayerTracker.anyPlayerNear(mainSection.method_19538(), physicalRange);
                if (!playerNear) {
                    mainSection.removeOrGoVirtual();
                    continue;
                }
            }

            boolean physicalCrashed = vehicleEntity != null && vehicleEntity.crashed;
            // A record counts as virtual exactly when no entity is found under its key.
            vehicle.virtual = entity == null;

            // Arrival and stop handling runs for virtual records and AI entities that have not
            // crashed. handleVehicleStop returns true only when it deleted the record, so nothing
            // may be written after that.
            if (!physicalCrashed && (vehicleEntity == null || vehicleEntity.ai)) {
                updateVehicleDestination(level, vehicle, vehicleEntity);
                if (handleVehicleStop(level, trackableID, vehicle, vehicleEntity)) continue;
            }
            boolean stopped = vehicle.timeToLeave > TimeHelper.now();
            boolean mapTeleportReserved = false;
            // A valid reservation restores the snapshot's position, rotation and path state into a
            // virtual record; if an entity now exists, the reservation has done its job and is
            // dropped.
            if (mapTeleportReservationValid) {
                if (vehicle.virtual) {
                    vehicle.position = reservedVehicle.position;
                    vehicle.rotation = reservedVehicle.rotation;
                    vehicle.virtualPathProgress = reservedVehicle.virtualPathProgress;
                    vehicle.virtualPathHash = reservedVehicle.virtualPathHash;
                    vehicle.origin = reservedVehicle.origin;
                    vehicle.destination = reservedVehicle.destination;

                    mapTeleportReserved = true;
                } else
                    MAP_TELEPORT_RESPAWN_RESERVATIONS.remove(trackableID);
            }

            if (vehicle.virtual) {
                if (!linkedSections.isEmpty()) continue;

                // Respawning uses physical range minus 4 while despawning uses the full range, so
                // a vehicle that has just respawned is not despawned again on the next tick.
                boolean needsRespawn = needsRespawn(level, vehicle);
                boolean mapTeleportNeedsRespawn = false;
                // After a map teleport the respawn needs only a nearby player and no loading in
                // progress, without needsRespawn's spawn-spot and intersection checks.
                if (mapTeleportReserved) {
                    boolean stillLoading = WorldSession.stillLoading(level);
                    int physicalRange = PlayerTracker.physicalTransportRange(level);
                    int respawnRange = physicalRange - 4;
                    boolean playerNear = PlayerTracker.anyPlayerNear(vehicle.position, respawnRange);
                    mapTeleportNeedsRespawn = !stillLoading && playerNear;
                }

                if ((needsRespawn || mapTeleportNeedsRespawn) && !transportBlocksRespawn(level, vehicle, storedTransport)) {
                    respawnVehicle(level, entry.getKey(), vehicle);
                    continue;
                } else if (needsRespawn || mapTeleportNeedsRespawn) {
                    vehicle.speed = 0;
                    vehicle.targetSpeed = 0;
                } else if (!stopped && !mapTeleportReserved)
                    vehicle = advanceVirtualVehicle(level, vehicle, storedTransport);

            } else if (vehicleEntity != null) {
                // A spawned vehicle is the source of truth for pose, controls, fuel and speed.
                vehicle.position = entity.method_19538();
                vehicle.rotation = vehicleEntity.method_36454();
                vehicle.virtualPathProgress = vehicleEntity.pathProgress;
                vehicle.ignition = vehicleEntity.ignition;
                vehicle.frontLights = vehicleEntity.frontLights;
                vehicle.highBeam = vehicleEntity.highBeam;
                // Doors of AI vehicles are driven by the record through handleVehicleStop, so only
                // a player-driven entity's door state is copied back.
                if (!vehicleEntity.ai) vehicle.doorsOpen = vehicleEntity.doorsOpen;
                vehicle.handBrake = vehicleEntity.handBrake;
                vehicle.braking = vehicleEntity.braking;
                vehicle.fuel = vehicleEntity.fuel;
                vehicle.fuelDepletedByPlayer = vehicleEntity.fuelDepletedByPlayer;
                vehicle.gear = vehicleEntity.gear;
                vehicle.speed = (int) vehicleEntity.speed;
                vehicle.targetSpeed = (int) vehicleEntity.targetSpeed;
                vehicle.indicators = vehicleEntity.getIndicators();
                vehicle.ai = vehicleEntity.ai;

                Vehicle mainVehicle = vehicleEntity.getMainVehicle(vehicleEntity);
                if (mainVehicle instanceof Transport transport)
                    vehicle.lineID = transport.getLineID();

                // Scan the path ahead for untracked duplicate transport left behind and despawn it
                if (vehicle.lastDrivenByPlayer == 0 && mainVehicle instanceof Transport && !vehicleEntity.currentPath.isEmpty()) {
                    Map<Vehicle, class_243> stalePathVehicles = new HashMap<>();
                    Map<VDTrafficLane, List<class_243>> lanePointsCache = new IdentityHashMap<>();
                    // The scan covers the path from 4 past the current progress to 90 further on,
                    // sampling every 4 with a radius of 4.
                    double scanStart = Math.max(0.0, vehicleEntity.pathProgress + 4.0);
                    double scanEnd = scanStart + 90.0;
                    double distance = 0.0;

                    laneScan:
                    for (VDTrafficLane lane : vehicleEntity.currentPath) {
                        List<class_243> points = lanePoints(lane, lanePointsCache);
                        for (int i = 0; i < points.size() - 1; i++) {
                            class_243 start = points.get(i);
                            class_243 end = points.get(i + 1);
                            // Road lane points are offset by Constants.CENTER before sampling;
                            // tram track points are used as they are.
                            if (lane.type != VDMemoryIDs.TRAM_TRACKS) {
                                start = start.method_1019(Constants.CENTER);
                                end = end.method_1019(Constants.CENTER);
                            }
                            double len = start.method_1022(end);
                            if (len <= 0.0) continue;

                            double segmentStart = distance;
                            double segmentEnd = distance + len;
                            if (segmentEnd >= scanStart && segmentStart <= scanEnd) {
                                double localStart = Math.max(scanStart, segmentStart);
                                double localEnd = Math.min(scanEnd, segmentEnd);
                                for (double checkDistance = localStart; checkDistance <= localEnd; checkDistance += 4.0) {
                                    double t = Math.max(0.0, Math.min(1.0, (checkDistance - segmentStart) / len));
                                    class_243 checkPos = new class_243(
                                            start.field_1352 + (end.field_1352 - start.field_1352) * t,
                                            start.field_1351 + (end.field_1351 - start.field_1351) * t,
                                            start.field_1350 + (end.field_1350 - start.field_1350) * t);

                                    List<class_1297> entities = PTMEntity.getAll(Vehicle.class, 4.0, level, checkPos.field_1352, checkPos.field_1351, checkPos.field_1350);
                                    for (class_1297 candidateEntity : entities) {
                                        if (!(candidateEntity instanceof Vehicle other) || other.method_31481())
                                            continue;

                                        Vehicle otherMainSection = resolveMainSection(other);
                                        if (!(otherMainSection instanceof Transport otherTransport))
                                            continue;

                                        String trackedData = VDStorageHandler.get(level, otherMainSection.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
                                        boolean hasOwnTrackable = trackedData != null && !trackedData.isEmpty();
                                        boolean sameMain = vehicle.mainUUID != null && vehicle.mainUUID.equals(otherMainSection.mainUUID);
                                        boolean sameModel = vehicle.model == null || vehicle.model.isEmpty() || vehicle.model.equals(otherMainSection.model);
                                        boolean sameRegistration = vehicle.registrationPlate != null
                                                && !vehicle.registrationPlate.isEmpty()
                                                && vehicle.registrationPlate.equals(otherMainSection.registrationPlate);
                                        boolean sameVehicleID = vehicle.vehicleID != 0
                                                && vehicle.vehicleID == otherMainSection.vehicleID;
                                        boolean sameLineRoute = vehicle.lineID != -1
                                                && vehicle.routeID != -1
                                                && otherTransport.getLineID() == vehicle.lineID
                                                && otherTransport.getRouteID() == vehicle.routeID;
                                        boolean driverlessStale = otherMainSection.driver() == null
                                                && otherMainSection.speed == 0.0f
                                                && otherMainSection.targetSpeed == 0.0f;

                                        // A candidate is removed only if it has no record of its
                                        // own, belongs to another main vehicle, has the same model
                                        // (or this model is blank), was never driven by a player,
                                        // and shares the plate, vehicle number or line and route,
                                        // or sits driverless with zero speed and target speed.
                                        if (!hasOwnTrackable
                                                && !sameMain
                                                && sameModel
                                                && !otherMainSection.hasBeenDrivenByPlayer()
                                                && (sameRegistration || sameVehicleID || sameLineRoute || driverlessStale)) {
                                            stalePathVehicles.putIfAbsent(otherMainSection, checkPos);
                                        }
                                    }
                                }
                            }

                            distance += len;
                            if (distance > scanEnd) break laneScan;
                        }
                    }

                    // Candidates are gathered first and despawned after the scan, and the map
                    // holds each main section once.
                    for (Map.Entry<Vehicle, class_243> staleEntry : stalePathVehicles.entrySet()) {
                        Vehicle staleVehicle = staleEntry.getKey();
                        if (staleVehicle.method_31481() || !(staleVehicle instanceof Transport)) continue;

                        PTMEntity.syncedDespawn(null, staleVehicle);
                    }
                }
                vehicle.virtual = false;
            }

            // A drive-away record (no route, no next platform, not player-driven or manual) within
            // 2 of its destination is finished, so its record and entity are removed.
            if (vehicle.routeID == -1 && vehicle.nextPlatformID == -1 && vehicle.lastDrivenByPlayer == 0 && !vehicle.manuallySpawned && Maths.simpleDistance(vehicle.position, vehicle.destination) < 2.0) {
                VDStorageHandler.remove(level, trackableID, VDMemoryIDs.TRACKABLE_VEHICLE);
                if (entity != null)
                    PTMEntity.syncedDespawn("No route data for a vehicle", entity);
                continue;
            }

            // The schedule display strings are refreshed before the change check, so a new delay
            // text alone also triggers a write.
            updateScheduleDisplay(level, vehicle);
            String updatedData = vehicle.toString();
            if (!Objects.equals(updatedData, originalData)) {
                VDStorageHandler.update(level, trackableID, updatedData);
            }
        }
    }

    /**
     * Runs once when pausing begins. For every transport record whose main section is an AI
     * entity, it stores the entity's position, rotation and path progress, marks the record
     * virtual, despawns the main section and its riders other than class_1657 instances, and
     * writes the record. Despawning is queued through level.method_8503().execute when that
     * returns a value, and runs inline otherwise.
     */
    private static void virtualizePhysicalTransport(class_3218 level) {

        Map<String, String> input = VDStorageHandler.getStrs(level, VDMemoryIDs.TRACKABLE_VEHICLE);

        if(input.isEmpty()) return;

        // Updates are gathered first so records and entities change only after the whole map has
        // been read.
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
                        List<class_1297> sections = new ArrayList<>(removableSection.method_5685());
                        for (class_1297 section : sections) {
                            if (section instanceof class_1657) continue;
                            PTMEntity.syncedDespawn(null, section);
                        }
                        PTMEntity.syncedDespawn(null, removableSection);
                    };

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
     * The trackable key is parsed as a UUID and looked up in the level; any exception, such as a
     * malformed key, gives null.
     */
    private static class_1297 getTrackedEntity(class_3218 level, String trackableID) {
        try {
            return level.method_14190(UUID.fromString(trackableID));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Finds the main section by the record's key, then by its mainUUID, then by scanning for
     * sections with that mainUUID near the stored position, and returns null if all three fail.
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

    /**
     * All live vehicles within 180 of center that carry mainUUID; a null id or center gives an
     * empty list.
     */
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
     * Returns the vehicle's main section, or the vehicle itself when getMainVehicle returns null.
     */
    private static Vehicle resolveMainSection(Vehicle entity) {
        if (entity == null) return null;
        Vehicle main = entity.getMainVehicle(entity);
        return main != null ? main : entity;
    }

    /**
     * True when a virtual record should be spawned now: never while paused or loading, and only
     * with a player within physical range minus 4. Records never driven by a player and not
     * manually spawned also need a spawn spot canVehicleSpawnAt accepts, outside an intersection.
     */
    private static boolean needsRespawn(class_1937 level, VDTrackableVehicle trackableVehicle) {
        if (isGamePaused()) return false;

        boolean stillLoading = WorldSession.stillLoading(level);
        int physicalRange = PlayerTracker.physicalTransportRange(level);
        int respawnRange = physicalRange - 4;

        boolean playerNear = PlayerTracker.anyPlayerNear(trackableVehicle.position, respawnRange);
        boolean normal = !stillLoading && trackableVehicle.virtual && playerNear;

        boolean inIntersection = VDUtils.inZone(level, Converter.toPos(trackableVehicle.position), VDMemoryIDs.INTERSECTION);

        boolean safeSpawn = VDUtils.canVehicleSpawnAt(level, Converter.toPos(trackableVehicle.position), trackableVehicle.type);

        if (trackableVehicle.lastDrivenByPlayer == 0L && !trackableVehicle.manuallySpawned) {
            return normal && safeSpawn && !inIntersection;
        }

        return normal;
    }

    /**
     * Keeps a 45-second snapshot of a virtual main-section transport record so
     * updateVirtualTransport can restore its pose after a map teleport. The snapshot is made by a
     * string round trip, so later changes to the passed record do not reach it.
     */
    public static void reserveMapTeleportRespawn(String trackableID, VDTrackableVehicle trackableVehicle) {
        if (trackableID == null || trackableID.isEmpty() || trackableVehicle == null) return;
        if (!trackableVehicle.isTransport() || !trackableVehicle.virtual || trackableVehicle.sectionID != 0) return;

        VDTrackableVehicle reserved = new VDTrackableVehicle(trackableVehicle.toString());
        MAP_TELEPORT_RESPAWN_RESERVATIONS.put(trackableID, Pair.of(TimeHelper.now() + TimeHelper.seconds(45.0), reserved));
    }

    /**
     * True when a respawn at the record's position would overlap another transport. It checks
     * other virtual records within the gap from safeGapBetweenVehicles, unless this record has
     * priority; then, for tracked AI vehicles with a lane path, live transports along the full
     * train length; otherwise live transports within 80.
     */
    private static boolean transportBlocksRespawn(class_1937 level, VDTrackableVehicle vehicle, List<VDTrackableVehicle> allVehicles) {
        if (vehicle == null || vehicle.position == null) return false;

        for (VDTrackableVehicle other : allVehicles) {
            if (!other.isTransport() || !other.virtual) continue;
            if (other.mainUUID != null && vehicle.mainUUID != null && other.mainUUID.equals(vehicle.mainUUID)) continue;
            if (other.position == null) continue;

            // Two virtual vehicles closer than the gap only block the one without priority, so one
            // of them can always proceed.
            if (!(vehicle.position.method_1022(other.position) > safeGapBetweenVehicles(vehicle, other)) && !vehicleHasRespawnPriority(vehicle, other)) {
                return true;
            }
        }

        VehicleSpecification spec = TransportModelData.specification(vehicle.model);
        boolean trackOrRail = spec != null && spec.requiresTracks;
        // For tracked AI vehicles the path is looked up or built with the same key format as
        // advanceVirtualVehicle, so both share the VIRTUAL_PATHS entry.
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
                VIRTUAL_PATHS.put(key, lanes);
            }
            if (!lanes.isEmpty()) {
                int carriage = VehicleUtils.vehicleEntityFromModel(vehicle.model).size();
                if (carriage <= 0) carriage = 1;
                // The train runs from half a section length ahead of its progress back over
                // sections times length. Example: length 10, 3 sections and progress 50 give front
                // 55 and end 25, sampled at 55, 52, ... 28 and 25.
                double veh = transportLength(vehicle.model, vehicle.length) * carriage;
                double front = Math.max(0, vehicle.virtualPathProgress + (transportLength(vehicle.model, vehicle.length) / 2.0));
                double end = Math.max(0, front - veh);

                // Sample points along the route every 3 blocks over the whole train length
                List<Double> checks = new ArrayList<>();
                for (double d = front; d >= end; d -= 3) checks.add(d);
                if (checks.isEmpty() || checks.get(checks.size() - 1) > end) checks.add(end);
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
                            // The sample falls on the segment that contains its distance; the last
                            // segment of the last lane catches distances beyond the path and
                            // clamps them to its end.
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
                    // Any live Transport of another main vehicle within 1.5 of a sample blocks the
                    // respawn.
                    for (class_1297 entity : PTMEntity.getAll(Vehicle.class, 1.5, level, sample.field_1352, sample.field_1351, sample.field_1350)) {
                        if (!(entity instanceof Vehicle other) || other.method_31481()) continue;
                        Vehicle otherMain = resolveMainSection(other);
                        if (!(otherMain instanceof Transport)) continue;
                        if (vehicle.mainUUID != null && vehicle.mainUUID.equals(otherMain.mainUUID)) continue;
                        return true;
                    }
                }
                // With lane samples available the answer is final, and the wider radius test below
                // is not used.
                return false;
            }
        }

        for (class_1297 entity : PTMEntity.getAll(Vehicle.class, 80.0, level, vehicle.position.field_1352, vehicle.position.field_1351, vehicle.position.field_1350)) {
            if (!(entity instanceof Vehicle other) || other.method_31481()) continue;
            other = resolveMainSection(other);
            if (!(other instanceof Transport)) continue;
            if (vehicle.mainUUID != null && vehicle.mainUUID.equals(other.mainUUID)) continue;

            // The minimum spacing is half of each length plus 3: lengths 12 and 10 give 6 + 5 + 3
            // = 14.
            double safeDist = (transportLength(vehicle.model, vehicle.length) / 2) + (transportLength(other.model, other.length) / 2) + 3;
            if (vehicle.position.method_1022(other.method_19538()) <= safeDist) return true;
        }

        return false;
    }

    /**
     * Decides which of two overlapping records goes first: the smaller lastUpdateReceived wins,
     * and a tie goes to the smaller mainUUID string, with a null id counted as "".
     */
    private static boolean vehicleHasRespawnPriority(VDTrackableVehicle current, VDTrackableVehicle other) {
        if (current.lastUpdateReceived != other.lastUpdateReceived) {
            return current.lastUpdateReceived < other.lastUpdateReceived;
        }

        String currentID = current.mainUUID == null ? "" : current.mainUUID.toString();
        String otherID = other.mainUUID == null ? "" : other.mainUUID.toString();
        return currentID.compareTo(otherID) <= 0;
    }

    // Respawns a trackable vehicle: places it along its virtual route, removes conflicting vehicles and spawns its sections
    private static void respawnVehicle(class_1937 level, String trackableID, VDTrackableVehicle vehicle){
        // The stored pose is the fallback; AI vehicles with origin and destination are instead
        // placed on their lane path at their path progress.
        class_243 pos = vehicle.position;
        float yaw = (float) vehicle.rotation;

        List<VDTrafficLane> respawnLanes = new ArrayList<>();
        double respawnPathProgress = vehicle.virtualPathProgress;
        double respawnPathLength = 0.0D;
        VehicleSpecification respawnSpecification = TransportModelData.specification(vehicle.model);
        boolean respawnRequiresTracks = respawnSpecification != null && respawnSpecification.requiresTracks;
        if (vehicle.ai && vehicle.origin != null && vehicle.destination != null) {
            VDPlatform currentPlatform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
            boolean destinationInsidePlatform = currentPlatform != null
                    && currentPlatform.isInside(vehicle.destination.field_1352, vehicle.destination.field_1350);
            class_2338 originPos = Converter.toPos(vehicle.origin);
            class_2338 destinationPos = Converter.toPos(vehicle.destination);
            class_2338 targetPos = destinationPos;
            double rotation = Math.toRadians(vehicle.rotation);
            class_243 startDirection = respawnRequiresTracks ? new class_243(-Math.sin(rotation), 0, Math.cos(rotation)) : null;
            // Road vehicles heading into a platform aim at its stopping position, as
            // advanceVirtualVehicle does, so the path key matches the one it cached.
            if (destinationInsidePlatform && !respawnRequiresTracks) {
                RoadPath platformPath = new RoadPath(level, TransportMode.TRANSPORT);
                platformPath.endPlatform = currentPlatform;
                platformPath.create(originPos, currentPlatform.getCenterPos(), vehicle.type, startDirection, respawnRequiresTracks);
                List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
                targetPos = VDUtils.platformStoppingPos(currentPlatform, platformPathData);
            }
            String pathKey = vehicle.type + ">" + respawnRequiresTracks + ">" + PTM.DATA.get(level).LEFT_TRAFFIC + ">" + originPos + ">" + targetPos + ">" + destinationPos
                    + ">" + vehicle.nextPlatformID + ">" + vehicle.routeID;
            List<VDTrafficLane> lanes = VIRTUAL_PATHS.get(pathKey);
            if (lanes == null){
                if (respawnRequiresTracks) {
                    lanes = createRouteSegmentLanes(level, vehicle, startDirection);
                } else {
                    RoadPath path;
                    if (destinationInsidePlatform) {
                        path = new RoadPath(level, TransportMode.TRANSPORT);
                        path.endPlatform = currentPlatform;
                        path.create(originPos, targetPos, vehicle.type, null, false);
                    } else {
                        path = VDUtils.createTransportPath(level, originPos, targetPos, vehicle.type, null, false);
                    }
                    if (path.getPaths().isEmpty() && destinationInsidePlatform) {
                        path = new RoadPath(level, TransportMode.TRANSPORT);
                        path.endPlatform = currentPlatform;
                        path.create(originPos, destinationPos, vehicle.type, null, false);
                    }
                    List<Pair<VDTrafficLane, Integer>> pathData = path.getPaths();
                    lanes = new ArrayList<>();
                    for (Pair<VDTrafficLane, Integer> pair : pathData){
                        VDTrafficLane lane = pair.getFirst();
                        if (lane != null) lanes.add(lane);
                    }
                }
                VIRTUAL_PATHS.put(pathKey, lanes);
            }
            respawnLanes.addAll(lanes);
            if (!respawnLanes.isEmpty()){
                Map<VDTrafficLane, List<class_243>> lanePointsCache = new IdentityHashMap<>();
                int pathHash = pathKey.hashCode();
                double pathLength = 0.0D;
                for (VDTrafficLane lane : respawnLanes){
                    List<class_243> points = lanePoints(lane, lanePointsCache);
                    for (int i = 0; i < points.size() - 1; i++){
                        pathLength += points.get(i).method_1022(points.get(i + 1));
                    }
                }
                respawnPathLength = pathLength;
                // A progress value recorded on another path is meaningless here and restarts at 0;
                // the Integer.MIN_VALUE marker keeps it, and the 8-unit snap below corrects the
                // spot.
                if (vehicle.virtualPathHash != pathHash && vehicle.virtualPathHash != Integer.MIN_VALUE) {
                    respawnPathProgress = 0.0D;
                }
                respawnPathProgress = Math.max(0.0D, Math.min(pathLength, respawnPathProgress));
                double distanceBefore = 0.0D;
                boolean foundPosition = false;
                for (int laneIndex = 0; laneIndex < respawnLanes.size() && !foundPosition; laneIndex++) {
                    VDTrafficLane lane = respawnLanes.get(laneIndex);
                    List<class_243> points = lanePoints(lane, lanePointsCache);
                    for (int i = 0; i < points.size() - 1; i++) {
                        class_243 start = points.get(i);
                        class_243 end = points.get(i + 1);
                        // Road lane points get the Constants.CENTER offset; tram track points are
                        // used as they are.
                        if (lane.type != VDMemoryIDs.TRAM_TRACKS) {
                            start = start.method_1019(Constants.CENTER);
                            end = end.method_1019(Constants.CENTER);
                        }
                        double len = start.method_1022(end);
                        if (len <= 0.0D) continue;
                        double segmentEnd = distanceBefore + len;
                        // The segment containing the progress is used; the last segment also
                        // catches progress beyond the path.
                        if (respawnPathProgress <= segmentEnd || laneIndex == respawnLanes.size() - 1 && i == points.size() - 2) {
                            double t = Math.max(0.0D, Math.min(1.0D, (respawnPathProgress - distanceBefore) / len));
                            pos = new class_243(start.field_1352 + (end.field_1352 - start.field_1352) * t, start.field_1351 + (end.field_1351 - start.field_1351) * t, start.field_1350 + (end.field_1350 - start.field_1350) * t);
                            class_243 dir = end.method_1020(start);
                            yaw = (float) ((Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0D) % 360.0D);
                            foundPosition = true;
                            break;
                        }
                        distanceBefore += len;
                    }
                }
                double snapDistance = vehicle.position != null && pos != null ? vehicle.position.method_1022(pos) : -1.0D;
                // When the path position lies more than 8 from the stored position, the stored
                // position is projected onto the nearest point of any segment, and that point's
                // progress is used and written back to the record.
                if (vehicle.position != null && snapDistance > 8.0D){
                    double closestProgress = 0.0D;
                    double closestDistanceBefore = 0.0D;
                    double minDistance = Double.MAX_VALUE;
                    class_243 closestPos = pos;
                    float closestYaw = yaw;
                    for (VDTrafficLane lane : respawnLanes){
                        List<class_243> points = lanePoints(lane, lanePointsCache);
                        for (int i = 0; i < points.size() - 1; i++){
                            class_243 start = points.get(i);
                            class_243 end = points.get(i + 1);
                            if (lane.type != VDMemoryIDs.TRAM_TRACKS){
                                start = start.method_1019(Constants.CENTER);
                                end = end.method_1019(Constants.CENTER);
                            }
                            class_243 dir = end.method_1020(start);
                            double lenSqr = dir.method_1027();
                            double len = Math.sqrt(lenSqr);
                            if (lenSqr <= 0.0D) continue;
                            // t is the stored position's projection onto the segment as a fraction
                            // of its length, clamped to 0-1 so the point stays on the segment.
                            double t = ((vehicle.position.field_1352 - start.field_1352) * dir.field_1352
                                    + (vehicle.position.field_1351 - start.field_1351) * dir.field_1351
                                    + (vehicle.position.field_1350 - start.field_1350) * dir.field_1350) / lenSqr;
                            t = Math.max(0.0D, Math.min(1.0D, t));
                            class_243 candidatePos = new class_243(start.field_1352 + dir.field_1352 * t, start.field_1351 + dir.field_1351 * t, start.field_1350 + dir.field_1350 * t);
                            double distance = candidatePos.method_1022(vehicle.position);
                            if (distance < minDistance){
                                minDistance = distance;
                                closestProgress = closestDistanceBefore + len * t;
                                closestPos = candidatePos;
                                closestYaw = (float) ((Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0D) % 360.0D);
                            }
                            closestDistanceBefore += len;
                        }
                    }
                    pos = closestPos;
                    yaw = closestYaw;
                    respawnPathProgress = Math.max(0.0D, Math.min(pathLength, closestProgress));
                    vehicle.virtualPathProgress = respawnPathProgress;
                    snapDistance = minDistance;
                }
            }
        }
        class_243 respawnPos = pos;
        if (level instanceof class_3218 serverLevel){
            // A main Transport already found for this record means the vehicle is spawned, so
            // nothing is done.
            Vehicle alreadySpawned = resolveTrackedMainSection(serverLevel, trackableID, vehicle);
            if (alreadySpawned instanceof Transport) return;
        }
        // An AI respawn next to a player-driven vehicle is postponed with the record held still.
        if (vehicle.ai && VehicleUtils.isSpawnBlockedByPlayerDrivenVehicle(level, respawnPos.field_1352, respawnPos.field_1351, respawnPos.field_1350)){
            vehicle.speed = 0;
            vehicle.targetSpeed = 0;
            VDStorageHandler.update(level, trackableID, vehicle.toString());
            return;
        }
        {
            // A transport within 40 with the same plate or vehicle number, on a compatible line
            // and route (or the record has none), is taken as this vehicle already out there, and
            // the respawn is dropped.
            List<class_1297> nearbyVehicles = PTMEntity.getAll(Vehicle.class, 40, level, respawnPos.field_1352, respawnPos.field_1351, respawnPos.field_1350);
            for (class_1297 entity : nearbyVehicles){
                if (!(entity instanceof Vehicle other)) continue;
                if (other.method_31481()) continue;
                Vehicle mainSection = resolveMainSection(other);
                if (!(mainSection instanceof Transport transport)) continue;
                boolean sameRegistration = vehicle.registrationPlate != null && !vehicle.registrationPlate.isEmpty()
                        && vehicle.registrationPlate.equals(mainSection.registrationPlate);
                boolean sameVehicleID = vehicle.vehicleID != 0 && vehicle.vehicleID == mainSection.vehicleID;
                boolean sameLine = vehicle.lineID == -1 || transport.getLineID() == vehicle.lineID;
                boolean sameRoute = vehicle.routeID == -1 || transport.getRouteID() == vehicle.routeID;
                if (!((sameRegistration || sameVehicleID) && sameLine && sameRoute)) continue;
                return;
            }
        }
        {
            // Untracked leftovers within 28 that could be this vehicle are removed: different main
            // id, same model, compatible line and route, never driven by a player. They go when
            // inside half of each length plus 4, or at any distance in the radius when plate or
            // vehicle number match.
            List<class_1297> staleVehicles = PTMEntity.getAll(Vehicle.class, 28, level, respawnPos.field_1352, respawnPos.field_1351, respawnPos.field_1350);
            for (class_1297 entity : staleVehicles){
                if (!(entity instanceof Vehicle other)) continue;
                if (other.method_31481()) continue;
                Vehicle mainSection = resolveMainSection(other);
                if (!(mainSection instanceof Transport transport)) continue;
                String trackedData = VDStorageHandler.get(level, mainSection.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
                boolean hasOwnTrackable = trackedData != null && !trackedData.isEmpty();
                boolean sameMain = vehicle.mainUUID != null && vehicle.mainUUID.equals(mainSection.mainUUID);
                boolean sameModel = vehicle.model == null || vehicle.model.isEmpty() || vehicle.model.equals(mainSection.model);
                boolean sameLine = vehicle.lineID == -1 || transport.getLineID() == vehicle.lineID || transport.getLineID() == -1;
                boolean sameRoute = vehicle.routeID == -1 || transport.getRouteID() == vehicle.routeID || transport.getRouteID() == -1;
                boolean sameRegistration = vehicle.registrationPlate != null && !vehicle.registrationPlate.isEmpty()
                        && vehicle.registrationPlate.equals(mainSection.registrationPlate);
                boolean sameVehicleID = vehicle.vehicleID != 0 && vehicle.vehicleID == mainSection.vehicleID;
                if (hasOwnTrackable || sameMain || !sameModel || !sameLine || !sameRoute || mainSection.hasBeenDrivenByPlayer()) continue;
                double gap = transportLength(vehicle.model, vehicle.length) / 2.0D + transportLength(mainSection.model, mainSection.length) / 2.0D + 4.0D;
                if (mainSection.method_19538().method_1022(respawnPos) > gap && !sameRegistration && !sameVehicleID) continue;
                PTMEntity.syncedDespawn(null, mainSection);
            }
        }
        Map<Vehicle, class_243> stalePathVehicles = new HashMap<>();
        if (!respawnLanes.isEmpty()){
            Map<VDTrafficLane, List<class_243>> lanePointsCache = new IdentityHashMap<>();
            // The path ahead is scanned from the spawn progress to the path end, or 220 further
            // when the path length is zero, every 4 with a radius of 3. It uses the same candidate
            // rules as the scan in updateVirtualTransport but requires a plate, number or
            // line-and-route match.
            double scanStart = Math.max(0.0D, respawnPathProgress);
            double scanEnd = respawnPathLength > 0.0D ? respawnPathLength : respawnPathProgress + 220.0D;
            double distance = 0.0D;
            for (VDTrafficLane lane : respawnLanes){
                List<class_243> points = lanePoints(lane, lanePointsCache);
                for (int i = 0; i < points.size() - 1; i++){
                    class_243 start = points.get(i);
                    class_243 end = points.get(i + 1);
                    if (lane.type != VDMemoryIDs.TRAM_TRACKS){
                        start = start.method_1019(Constants.CENTER);
                        end = end.method_1019(Constants.CENTER);
                    }
                    double len = start.method_1022(end);
                    if (len <= 0.0D) continue;
                    double segmentStart = distance;
                    double segmentEnd = distance + len;
                    if (segmentEnd >= scanStart && segmentStart <= scanEnd){
                        double localStart = Math.max(scanStart, segmentStart);
                        double localEnd = Math.min(scanEnd, segmentEnd);
                        for (double checkDistance = localStart; checkDistance <= localEnd; checkDistance += 4.0D){
                            double t = Math.max(0.0D, Math.min(1.0D, (checkDistance - segmentStart) / len));
                            class_243 checkPos = new class_243(start.field_1352 + (end.field_1352 - start.field_1352) * t, start.field_1351 + (end.field_1351 - start.field_1351) * t,
                                    start.field_1350 + (end.field_1350 - start.field_1350) * t);
                            List<class_1297> entities = PTMEntity.getAll(Vehicle.class, 3, level, checkPos.field_1352, checkPos.field_1351, checkPos.field_1350);
                            for (class_1297 candidateEntity : entities){
                                if (!(candidateEntity instanceof Vehicle other)) continue;
                                if (other.method_31481()) continue;
                                Vehicle mainSection = resolveMainSection(other);
                                if (!(mainSection instanceof Transport transport)) continue;
                                String trackedData = VDStorageHandler.get(level, mainSection.method_5845(), VDMemoryIDs.TRACKABLE_VEHICLE);
                                boolean hasOwnTrackable = trackedData != null && !trackedData.isEmpty();
                                boolean sameMain = vehicle.mainUUID != null && vehicle.mainUUID.equals(mainSection.mainUUID);
                                boolean sameModel = vehicle.model == null || vehicle.model.isEmpty() || vehicle.model.equals(mainSection.model);
                                boolean sameRegistration = vehicle.registrationPlate != null && !vehicle.registrationPlate.isEmpty()
                                        && vehicle.registrationPlate.equals(mainSection.registrationPlate);
                                boolean sameVehicleID = vehicle.vehicleID != 0 && vehicle.vehicleID == mainSection.vehicleID;
                                boolean sameLineRoute = vehicle.lineID != -1 && vehicle.routeID != -1
                                        && transport.getLineID() == vehicle.lineID && transport.getRouteID() == vehicle.routeID;
                                if (hasOwnTrackable || sameMain || !sameModel || mainSection.hasBeenDrivenByPlayer()) continue;
                                if (!sameRegistration && !sameVehicleID && !sameLineRoute) continue;
                                stalePathVehicles.putIfAbsent(mainSection, checkPos);
                            }
                        }
                    }
                    distance += len;
                    if (distance > scanEnd) break;
                }
                if (distance > scanEnd) break;
            }
        }
        for (Map.Entry<Vehicle, class_243> entry : stalePathVehicles.entrySet()) {
            Vehicle mainSection = entry.getKey();
            if (mainSection.method_31481() || !(mainSection instanceof Transport)) continue;
            PTMEntity.syncedDespawn(null, mainSection);
        }
        // The name passed to spawnVehicleSections loses a "ptm_" prefix and anything from the
        // first '_': "ptm_abc_long" becomes "abc".
        String spawnModel = vehicle.model.replace("ptm_", "");
        if (spawnModel.contains("_")) spawnModel = Converter.split(spawnModel, '_')[0];
        boolean automaticTransport = vehicle.ai;
        List<class_1299<?>> entityTypes = automaticTransport ? VehicleUtils.vehicleEntityFromModel(vehicle.model) : Collections.emptyList();
        // Every section's entity type is checked at its place before anything spawns, each one
        // vehicle.length further back along the heading; any failure postpones the respawn with
        // the record held still.
        if (automaticTransport) {
            class_243 checkPos = pos;
            for (class_1299<?> entityType : entityTypes) {
                if (!VehicleUtils.canSpawnAt(entityType.method_5883(level), level, checkPos.field_1352, checkPos.field_1351, checkPos.field_1350, yaw, false)) {
                    vehicle.speed = 0;
                    vehicle.targetSpeed = 0;
                    VDStorageHandler.update(level, trackableID, vehicle.toString());
                    return;
                }
                checkPos = Positions.universal(checkPos, 0, 0, -vehicle.length, Rotation8.get(yaw));
            }
        }
        // Player-driven and manual vehicles spawn their sections at the stored position in one
        // call instead of the path position.
        List<Vehicle> playerDrivenSections = automaticTransport ? Collections.emptyList()
                : VehicleUtils.spawnVehicleSections(level, spawnModel, vehicle.position.field_1352, vehicle.position.field_1351, vehicle.position.field_1350, yaw,
                true, vehicle.lastDrivenByPlayer != 0, vehicle.registrationPlate);
        if (entityTypes.isEmpty() && playerDrivenSections.isEmpty()) return;

        UUID mainUUID = null;
        int mainID = -1;
        Vehicle mainSection = null;
        int sectionCount = automaticTransport ? entityTypes.size() : playerDrivenSections.size();
        List<Vehicle> spawnedSections = new ArrayList<>();
        for (int i = 0; i < sectionCount; i++){
            Vehicle newVehicleSection;
            if (automaticTransport) {
                class_1299<?> type = entityTypes.get(i);
                int sectionIndex = i;
                UUID sectionMainUUID = mainUUID;
                // The first section takes its own UUID as mainUUID; later sections get the first
                // section's UUID, captured before each spawn.
                newVehicleSection = PTMEntity.spawnVehicle(type, level, pos.field_1352, pos.field_1351, pos.field_1350, yaw,
                        spawnedVehicle -> {
                            spawnedVehicle.ai = true;
                            spawnedVehicle.registrationPlate = vehicle.registrationPlate;
                            spawnedVehicle.vehicleID = vehicle.vehicleID;
                            spawnedVehicle.mainUUID = sectionIndex == 0 ? spawnedVehicle.method_5667() : sectionMainUUID;
                        });
                // A section that fails to spawn, is removed, or is not registered under its id
                // cancels the respawn, and sections already spawned are despawned through the
                // first one.
                if (newVehicleSection == null || newVehicleSection.method_31481() || level.method_8469(newVehicleSection.method_5628()) != newVehicleSection) {
                    if (!spawnedSections.isEmpty()) PTMEntity.syncedDespawn("Incomplete automatic transport respawn", spawnedSections.get(0));
                    return;
                }
                newVehicleSection.ai = true;
            } else {
                newVehicleSection = playerDrivenSections.get(i);
            }
            newVehicleSection.registrationPlate = vehicle.registrationPlate;
            newVehicleSection.vehicleID = vehicle.vehicleID;
            newVehicleSection.manuallySpawned = vehicle.manuallySpawned;
            // Fuel is restored only on sections with fuel capacity, skipping trams without a
            // battery; an unset level, or an automatic vehicle left empty but not by a player,
            // gets 90%.
            if ((newVehicleSection.vehicleType != VehicleTypes.TRAM || newVehicleSection.hasBattery) && newVehicleSection.maxFuel > 0.0F) {
                if (vehicle.fuel < 0.0F || (automaticTransport && vehicle.fuel <= 0.0F && !vehicle.fuelDepletedByPlayer)) {
                    newVehicleSection.fuel = newVehicleSection.maxFuel * 0.9F;
                } else {
                    newVehicleSection.fuel = Maths.clamp(vehicle.fuel, 0.0F, newVehicleSection.maxFuel);
                }
                newVehicleSection.fuelDepletedByPlayer = vehicle.fuelDepletedByPlayer;
            }

            // The next automatic section is placed vehicle.length further back along the heading.
            if (automaticTransport) pos = Positions.universal(pos, 0, 0, -vehicle.length, Rotation8.get(yaw));

            if (i == 0){
                // Set vehicle data
                newVehicleSection.ignition = vehicle.ignition;
                newVehicleSection.frontLights = vehicle.frontLights;
                newVehicleSection.highBeam = vehicle.highBeam;
                newVehicleSection.doorsOpen = vehicle.doorsOpen;
                newVehicleSection.handBrake = vehicle.handBrake;
                newVehicleSection.braking = vehicle.braking;
                newVehicleSection.gear = vehicle.gear;
                newVehicleSection.speed = vehicle.speed;
                newVehicleSection.targetSpeed = vehicle.targetSpeed;
                newVehicleSection.setIndicators(vehicle.indicators);
                newVehicleSection.ai = automaticTransport;
                // The hand brake is released even after being copied, so a respawned vehicle can
                // move.
                newVehicleSection.handBrake = false;
                // An AI vehicle whose departure time has passed and has no target speed starts at
                // the city speed, capped by its top speed.
                if (newVehicleSection.ai && vehicle.timeToLeave <= TimeHelper.now() && newVehicleSection.targetSpeed == 0.0F) {
                    newVehicleSection.targetSpeed = Math.min(PTM.DATA.get(level).CITY_DRIVING_SPEED, newVehicleSection.maxSpeed);
                }
                if (newVehicleSection.ai && newVehicleSection.requiresWires) {
                    newVehicleSection.setPantograph(true);
                    // Wire-powered AI vehicles raise the pantograph; a tram without a battery
                    // under 80% charge is topped up to 90%.
                    if (newVehicleSection instanceof Tram && !newVehicleSection.hasBattery && newVehicleSection.maxFuel > 0.0F && (newVehicleSection.fuel / newVehicleSection.maxFuel * 100.0F) < 80.0F) {
                        newVehicleSection.fuel = newVehicleSection.maxFuel * 0.9F;
                    }
                }

                // Set leading vehicle vars
                mainID = newVehicleSection.method_5628();
                mainSection = newVehicleSection;
                mainUUID = newVehicleSection.method_5667();
                vehicle.fuel = newVehicleSection.fuel;
                vehicle.fuelDepletedByPlayer = newVehicleSection.fuelDepletedByPlayer;
                if (newVehicleSection instanceof Transport transport){
                    VDRoute route = vehicle.getTransportRoute(level);
                    if (route != null){
                        transport.setLineData(route.lineID, vehicle.routeID, -1, "", 0, true, true);
                        vehicle.vehicleID = newVehicleSection.vehicleID;
                    }
                }
            }
            if (mainUUID != null) newVehicleSection.mainUUID = mainUUID;
            // Automatic sections are registered to the main section's id with their index.
            if (mainID != -1 && automaticTransport) newVehicleSection.setID(mainID, i);
            spawnedSections.add(newVehicleSection);
        }
        // Without a main section or with a missing section the spawn is undone and the record
        // stays unchanged.
        if (mainSection == null || spawnedSections.size() != sectionCount) {
            if (!spawnedSections.isEmpty()) PTMEntity.syncedDespawn("Incomplete transport respawn", spawnedSections.get(0));
            return;
        }

        // Store the trackable data under the spawned main section instead of the old trackable ID
        VDStorageHandler.remove(level, trackableID, VDMemoryIDs.TRACKABLE_VEHICLE);
        vehicle.mainUUID = mainUUID;
        vehicle.virtual = false;
        VDStorageHandler.add(level, mainSection.method_5845(), vehicle.toString());
        if (automaticTransport) {
            for (int i = 0; i < spawnedSections.size(); i++) {
                Vehicle newVehicleSection = spawnedSections.get(i);
                // Each section is announced to all clients and also handled locally with the same
                // main id, index, yaw and plate.
                new VehicleSpawnedClientboundPacket(newVehicleSection.method_5628(), mainID, i, yaw, vehicle.registrationPlate).sendToAllClients();
                VehicleSpawnedClientboundPacket.handle(level, newVehicleSection.method_5628(), mainID, i, yaw, vehicle.registrationPlate);
            }
        }
        // The main section gets the lanes and progress used for placement, so it continues the
        // path the virtual vehicle followed.
        if (mainSection instanceof Transport transport && automaticTransport && !respawnLanes.isEmpty()) {
            mainSection.initializePathFromLanes(respawnLanes, respawnPathProgress);
            transport.lastPathDestination = vehicle.destination;
            transport.lastPathUpdate = TimeHelper.now();
            VehiclePathClientboundPacket.sendToTrackingClients(mainSection, mainSection.method_5628(), respawnLanes);
        }
        List<VDTrafficLane> lanes;
        if (mainSection != null && mainSection.requiresTracks && automaticTransport){
            VDPlatform currentPlatform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
            boolean destinationInsidePlatform = currentPlatform != null
                    && currentPlatform.isInside(vehicle.destination.field_1352, vehicle.destination.field_1350);
            class_2338 originPos = Converter.toPos(vehicle.origin);
            class_2338 destinationPos = Converter.toPos(vehicle.destination);
            class_2338 targetPos = destinationPos;
            double rotation = Math.toRadians(vehicle.rotation);
            class_243 startDirection = new class_243(-Math.sin(rotation), 0, Math.cos(rotation));
            // Same key format as advanceVirtualVehicle, so the track lanes come from the shared
            // cache when present.
            String pathKey = vehicle.type + ">" + mainSection.requiresTracks + ">" + PTM.DATA.get(level).LEFT_TRAFFIC + ">" + originPos + ">" + targetPos + ">" + destinationPos
                    + ">" + vehicle.nextPlatformID + ">" + vehicle.routeID;
            lanes = VIRTUAL_PATHS.get(pathKey);
            if (lanes == null){
                lanes = createRouteSegmentLanes(level, vehicle, startDirection);
                if (lanes.isEmpty()) {
                    RoadPath path = VDUtils.createTransportPath(level, originPos, targetPos, vehicle.type, startDirection, mainSection.requiresTracks);
                    if (path.getPaths().isEmpty() && destinationInsidePlatform) {
                        path = VDUtils.createTransportPath(level, originPos, destinationPos, vehicle.type, startDirection, mainSection.requiresTracks);
                    }
                    for (Pair<VDTrafficLane, Integer> pair : path.getPaths()){
                        VDTrafficLane lane = pair.getFirst();
                        if (lane != null) lanes.add(lane);
                    }
                }
                VIRTUAL_PATHS.put(pathKey, lanes);
            }
            if (mainSection.requiresTracks) {
                double distanceBefore = 0.0D;
                for (int i = 0; i < lanes.size(); i++) {
                    VDTrafficLane lane = lanes.get(i);
                    class_243 start = lane.getStart();
                    class_243 end = lane.getEnd();
                    if (start == null || end == null) continue;
                    double len = start.method_1022(end);
                    if (vehicle.virtualPathProgress <= distanceBefore + len || i == lanes.size() - 1) break;
                    distanceBefore += len;
                }
            }
            if (mainSection.requiresTracks) {
                VDTrafficLane activeLane = null;
                double distanceBefore = 0.0D;
                for (VDTrafficLane lane : lanes) {
                    class_243 start = lane.getStart();
                    class_243 end = lane.getEnd();
                    if (start == null || end == null) continue;
                    double len = start.method_1022(end);
                    if (activeLane == null && (vehicle.virtualPathProgress <= distanceBefore + len || lane == lanes.get(lanes.size() - 1))) {
                        activeLane = lane;
                    }
                    distanceBefore += len;
                }
            }
            // The rail path is set up from the lanes and the record's progress for all spawned
            // sections together.
            mainSection.initializeRailPathFromLanes(lanes, vehicle.virtualPathProgress, spawnedSections);
        }

        if (mainSection != null && automaticTransport){
            // Automatic vehicles are filled with passengers in the seat order balancedSeatOrder
            // returns.
            VehicleUtils.fillWithPassengers(mainSection, mainSection.balancedSeatOrder(false, !(mainSection instanceof Transport)));
        }
    }

    /** Sets vehicle.scheduledDeparture to the scheduled minute of the vehicle's route at its
     *  next platform as a formatted time, and vehicle.scheduleOffset to the late(+)/early(-)
     *  offset from that time as mm:ss. Both strings stay blank if nothing matches. */
    private static void updateScheduleDisplay(class_1937 level, VDTrackableVehicle vehicle) {
        vehicle.scheduledDeparture = "";
        vehicle.scheduleOffset = "";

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
        // Without a projected time the current game minute is used as the target.
        int targetMinute = targetMillis >= 0 ? scheduleMinuteFromMillis(level, gameMinutes, minuteStart, targetMillis) : gameMinutes;
        int minute = -1;
        int bestDelta = Integer.MAX_VALUE;
        for (Pair<Integer, Integer> schedule : schedules) {
            if (schedule.getFirst() != routeID) continue;
            // Circular distance between minutes of day: schedule 5 and target 1435 give
            // floorMod(-710, 1440) = 730, and |730 - 720| = 10 minutes.
            int delta = Math.abs(Math.floorMod(schedule.getSecond() - targetMinute + 720, 1440) - 720);
            if (delta < bestDelta) { bestDelta = delta; minute = schedule.getSecond(); }
        }
        // With no entry for the route, a vehicle ending its route here is matched against the
        // continuation route's entries instead.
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
        // Example with REAL_DAYLIGHT: scheduled 10:00, current minute 10:01 and 30 s into it gives
        // signedDiff -1 and an offset of 90 s, shown as "+01:30".
        long scheduledExactMillis = minuteStart + (long) signedDiff * millisPerGameMinute;

        long diff = (TimeHelper.now() - scheduledExactMillis) / 1000L;
        String sign = (diff >= 0) ? "+" : "-";
        diff = Math.abs(diff);
        vehicle.scheduledDeparture = TimeHelper.formatTime(minute);
        vehicle.scheduleOffset = sign + String.format("%02d:%02d", diff / 60L, diff % 60L);
    }

    /**
     * Detects arrival and sets up the next leg or the stop. A vehicle already stopped is skipped.
     * A closed platform is passed straight through. Arrival away from the platform moves on to the
     * next route point or platform target. Arrival at the platform picks the dwell from the
     * terminus, turnaround or scheduled-stop case and records stopTime and timeToLeave.
     */
    private static void updateVehicleDestination(class_1937 level, VDTrackableVehicle vehicle, Vehicle vehicleEntity) {

        if (vehicle.stopTime > 0) return;

        double distanceToTarget = Maths.simpleDistance(vehicle.position, vehicle.destination);
        VDPlatform platform = VDUtils.getPlatform(level, vehicle.nextPlatformID);

        // In the platform zone means both the position and the destination lie inside the
        // platform; for virtual tracked vehicles, both within 18 of it also counts.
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

        // A closed platform clears the stop state and advances to the next stop without stopping.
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

        // Spawned vehicles at a platform must come within 2; virtual ones, or targets away from a
        // platform, within 9.
        double arrivalTolerance =
                (withinPlatformZone && !vehicle.virtual) ? 2.0 : 9.0;

        boolean isArrived = distanceToTarget < arrivalTolerance;

        // AI transport at a platform may also count as arrived by its remaining path length, which
        // is under 1, instead of by straight-line distance.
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

                if (transport.requiresTracks && transport.isMainSection()) {
                    // The main section of a tracked vehicle arrives by distance, by path or by the
                    // last lane's end, but in every case only below speed 2.
                    isArrived = (isArrived || withinPathReach || distToFallbackStop < arrivalTolerance) && Math.abs(transport.speed) < 2.0;
                } else {
                    if (!isArrived) isArrived = withinPathReach && Math.abs(transport.speed) < 2.0;
                }
            }
        }

        if (isArrived) {
            VDRoute route = getRoute(level, vehicle.routeID);

            if (route == null) return;

            if (!withinPlatformZone) {
                VehicleSpecification spec = TransportModelData.specification(vehicle.model);
                boolean differentialDrive = spec != null && spec.requiresTracks;

                double r = Math.toRadians(vehicle.rotation);

                // Tracked vehicles take their direction from their heading; road vehicles from the
                // displacement since origin, or none if either point is missing.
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
            // Arriving at the last stop makes this a terminus; a platform not on the route gives
            // index -1 and is not one.
            boolean isTerminus = !servicePlatforms.isEmpty() && arrivalIndex >= servicePlatforms.size() - 1;

            if (isTerminus) {
                // At a terminus, the first stored non-service route of the same line that starts
                // here becomes the turnaround route.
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
                // The dwell is the platform's wait at a terminus with no continuation, the wait
                // until the next route's departure at a turnaround, and the scheduled-stop wait
                // otherwise.
                long dwell = (isTerminus && nextRoute == null)
                        ? platformWaitTime(level, arrivedPlatformID)
                        : (nextRoute != null)
                        ? scheduledTerminalWait(level, nextRouteID, arrivedPlatformID)
                        : scheduledStopWait(level, vehicle, arrivedServiceRoute, arrivedPlatformID);
                if (nextRoute != null) {
                    // A turnaround records its departure as routeSet at this platform, the anchor
                    // for the next route's projected times.
                    vehicle.routeSet = TimeHelper.now() + dwell;
                    vehicle.routeSetID = arrivedPlatformID;
                }
                vehicle.timeToLeave = TimeHelper.now() + dwell;
                vehicle.stopTime = TimeHelper.now();
            }
        }
    }

    /**
     * Moves the vehicle to its next open stop on the route, switching to a continuation route at
     * the end. Without one, it clears the route and sends the vehicle to a drive-away destination.
     * Each candidate stop is written to nextPlatformID as it is checked, so after the scan the
     * field holds the last stop looked at, which is the one a continuation must start from.
     */
    public static void advanceNextPlatform(class_1937 level, VDTrackableVehicle vehicle, VDRoute route) {
        List<Integer> stops = Converter.toIntList(route.stops);

        if (stops.isEmpty()) return;

        int platformID = vehicle.nextPlatformID;
        int actualPlatformID = VDUtils.getPlatformID(level, Converter.toPos(vehicle.position));
        // If the recorded next platform is not on this route, the platform under the vehicle is
        // used as the starting point instead.
        if (!stops.contains(platformID) && actualPlatformID != -1) platformID = actualPlatformID;

        int startIndex = stops.indexOf(platformID);
        // A start index of -1 makes nextIndex 0, so the first stop is tried.
        int nextIndex = startIndex + 1;

        while (true) {
            while (nextIndex < stops.size()) {
                vehicle.nextPlatformID = stops.get(nextIndex);

                if (!isPlatformClosed(level, vehicle.nextPlatformID)) {
                    VDPlatform platform = VDUtils.getPlatform(level, vehicle.nextPlatformID);

                    // A stop whose platform data is missing ends the advance with nextPlatformID
                    // set but the destination unchanged.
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
                if (rStops.size() <= 1) continue;
                if (rStops.get(0) != vehicle.nextPlatformID) continue;

                vehicle.routeID = id;
                route = r;
                stops = rStops;
                // The continuation's first stop is the platform just reached, so the scan resumes
                // at index 1.
                nextIndex = 1;
                vehicle.nextRoutePointID = -1;
                vehicle.doorsOpen = false;
                switchedRoute = true;
                break;
            }

            // With no continuation, the vehicle leaves service and drives about
            // DRIVE_AWAY_DISTANCE onward, until updateVirtualTransport deletes it near its
            // destination.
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
     * Runs one tick of a stop: holds the vehicle while waiting, opens doors 300 ms into the dwell,
     * changes virtual passengers once doors are open, closes doors 3 s before leaving, and on
     * departure advances to the next platform. It returns true only when suspendTransport deleted
     * the record.
     */
    private static boolean handleVehicleStop(class_1937 level, String trackableID, VDTrackableVehicle vehicle, Vehicle vehicleEntity) {

        long current = TimeHelper.now();

        VDPlatform vdPlatform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
        boolean staffOnly = vdPlatform != null && vdPlatform.passengerMovement == 4;

        boolean hasPassengersToUnload = false;
        // Platforms with passengerMovement 3 hold a spawned AI vehicle while any non-Driver rider
        // remains, extending the stop in 3-second steps.
        boolean passengersExiting =
                vehicle.stopTime > 0
                        && vehicle.position != null
                        && vdPlatform != null
                        && vdPlatform.passengerMovement == 3
                        && vdPlatform.isInside(vehicle.position.field_1352, vehicle.position.field_1350);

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

        // Departure is due. Riders still to unload reopen the doors for 3 more seconds; otherwise
        // doors close, a vehicle that actually stopped advances, and its entity path is cleared so
        // it paths again to the new target.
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

            // Platforms with passengerMovement 4 keep the doors shut for the whole stop.
            if (staffOnly) {
                vehicle.doorsOpen = false;
                return false;
            }

            long timeUntilDepart = vehicle.timeToLeave - current;
            // Without a recorded stop start, the time already spent is taken as 15000 minus the
            // time remaining.
            long dwellTime = vehicle.stopTime > 0 ? current - vehicle.stopTime : 15000L - timeUntilDepart;

            // Doors open once 300 ms have passed, unless fewer than 3 s remain.
            if (!vehicle.doorsOpen && dwellTime >= 300L && timeUntilDepart > 3000L) {
                vehicle.doorsOpen = true;

                if (vehicle.stopTime <= 0) vehicle.stopTime = current;

            } else if (vehicle.doorsOpen) {
                // A suspended line ends service here; suspendTransport returns true only after
                // deleting a virtual record.
                if (suspendTransport(level, trackableID, vehicle, vehicleEntity)) {
                    return true;
                }

                if (vehicle.stopTime <= 0) vehicle.stopTime = current;

                // Virtual passengers change while dwell + 300 lies in [2000, 3000), which means a
                // dwell of 1700 up to 2700 ms.
                if (vehicle.virtual && dwellTime + 300L >= 2000L && dwellTime + 300L < 3000L) {
                    handlePassengersChange(level, vehicle);
                }

                // Within the last 3 s the doors close, unless riders are still unloading, which
                // pushes departure back another 3 s.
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
            // A projected time already past gives just the platform's normal wait.
            if (departureMillis <= TimeHelper.now()) return baseWait;
            return Math.max(baseWait, departureMillis - TimeHelper.now());
        }
        List<Pair<Integer, Integer>> schedules = PLATFORM_SCHEDULE_CACHE.get(platformID);
        if (schedules == null || schedules.isEmpty()) return baseWait;

        int nearestDiff = Integer.MAX_VALUE;
        for (Pair<Integer, Integer> pair : schedules) {
            if (pair.getFirst() != routeID) continue;
            int depTime = pair.getSecond();
            // Only later departures today count; entries before the current minute are ignored,
            // without wrapping past midnight.
            if (depTime < displayMinute) continue;
            int diff = depTime - displayMinute;
            if (diff < nearestDiff) nearestDiff = diff;
        }
        if (nearestDiff == Integer.MAX_VALUE) return baseWait;

        // The wait counts whole game minutes minus the part of the current minute already gone.
        // Example: 2 minutes ahead and 20 s into the minute gives 120 - 20 = 100 s of real time.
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
            // The route must start at this terminal for its departure to apply here.
            List<Integer> routeStops = routeStops(newRouteID);
            if (routeStops.isEmpty() || routeStops.get(0) != terminalPlatformID) continue;
            int depTime = pair.getSecond();
            // The earliest departure strictly after the current minute wins; the current minute
            // itself is excluded.
            if (depTime > displayMinute && depTime < bestDepMinute) bestDepMinute = depTime;
        }
        if (bestDepMinute == Integer.MAX_VALUE) return base;

        int gameMinutesUntilDep = bestDepMinute - displayMinute;
        // Same conversion as in scheduledStopWait, never below the base wait.
        long realMillisUntilDep = (long) gameMinutesUntilDep * millisPerGameMinute(level) - TimeHelper.millisIntoCurrentGameMinute(level);
        return Math.max(base, realMillisUntilDep);
    }

    /**
     * Base dwell in milliseconds: 15000 normally or for an unknown platform, 11000 for
     * passengerMovement 1 or 2, and 5000 for 4.
     */
    private static long platformWaitTime(class_1937 level, int platformID) {
        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        if (platform == null) return 15000L;

        if (platform.passengerMovement == 1 || platform.passengerMovement == 2) return 11000L;
        if (platform.passengerMovement == 4) return 5000L;

        return 15000L;
    }

    /**
     * The two constants above, chosen by the level's REAL_DAYLIGHT setting.
     */
    private static long millisPerGameMinute(class_1937 level) {
        return PTM.DATA.get(level).REAL_DAYLIGHT ? MILLIS_PER_GAME_MINUTE_REAL : MILLIS_PER_GAME_MINUTE_SCALED;
    }

    /**
     * Removes the vehicle from service when its line is suspended. A virtual record is deleted
     * (returns true). A spawned AI vehicle drops all non-Driver riders, despawning those that are
     * not class_1657, clears its line data and path, and the record is set to leave in 15 s toward
     * a drive-away destination (returns false so the caller still saves it).
     */
    private static boolean suspendTransport(class_1937 level, String trackableID, VDTrackableVehicle vehicle, Vehicle vehicleEntity) {
        if (vehicle.lineID == -1) return false;
        VDTransportLine line = getLine(level, vehicle.lineID);
        if (line == null || !line.suspended) return false;
        if (vehicle.virtual) {
            VDStorageHandler.remove(level, trackableID, VDMemoryIDs.TRACKABLE_VEHICLE);
            return true;
        }
        if (vehicleEntity == null || !vehicleEntity.ai) return false;
        Vehicle mainVehicle = vehicleEntity.getMainVehicle(vehicleEntity);
        if (mainVehicle instanceof Transport transport) {
            for (int sectionID = 0; sectionID < transport.totalSections; sectionID++) {
                Vehicle section = transport.getSection(sectionID);
                if (section == null) continue;
                List<class_1297> passengers = new ArrayList<>(section.method_5685());
                for (class_1297 passenger : passengers) {
                    if (passenger instanceof Driver) continue;
                    passenger.method_5848();
                    if (!(passenger instanceof class_1657)) {
                        PTMEntity.syncedDespawn(null, passenger);
                    }
                }
            }
            transport.setLineData(-1, -1, -1, "", 0, true, true);
            transport.setCurrentPath(new ArrayList<>());
            transport.resetPathProgress();
        }
        vehicle.lineID = -1;
        vehicle.routeID = -1;
        vehicle.nextPlatformID = -1;
        vehicle.nextRoutePointID = -1;
        vehicle.timeToLeave = TimeHelper.now() + 15000L;
        vehicle.origin = vehicle.position;
        vehicle.destination = getDriveAwayDestination(level, vehicle);
        return false;
    }

    /**
     * Picks where an out-of-service vehicle drives to: DRIVE_AWAY_DISTANCE ahead along
     * origin-to-destination, or 120 ahead along its heading when that direction has zero length.
     * It returns the end of the last lane of a road path toward that point, with y 0, or the raw
     * point if no lane has an end or start.
     */
    private static class_243 getDriveAwayDestination(class_1937 level, VDTrackableVehicle vehicle) {
        class_243 from = vehicle.origin == null ? vehicle.position : vehicle.origin;
        class_243 to = vehicle.destination == null ? vehicle.position : vehicle.destination;
        class_243 direction = to.method_1020(from);
        double length = direction.method_1033();
        if (length <= 0) {
            class_243 fallback = Positions.universal(vehicle.position, 0, 0, 120, Rotation8.get((float) vehicle.rotation));
            direction = fallback.method_1020(vehicle.position);
            length = direction.method_1033();
            // A zero direction even after the fallback leaves the vehicle where it is.
            if (length <= 0) return vehicle.position;
        }
        class_243 normalized = direction.method_1021(1 / length);
        class_243 target = vehicle.position.method_1019(normalized.method_1021(DRIVE_AWAY_DISTANCE));
        RoadPath path = new RoadPath(level, TransportMode.TRANSPORT).create(Converter.toPos(vehicle.position), Converter.toPos(target));
        List<Pair<VDTrafficLane, Integer>> pathData = path.getPaths();
        for (int i = pathData.size() - 1; i >= 0; i--) {
            VDTrafficLane lane = pathData.get(i).getFirst();
            if (lane == null) continue;
            class_243 end = lane.getEnd();
            if (end != null) return new class_243(end.field_1352, 0, end.field_1350);
            class_243 start = lane.getStart();
            if (start != null) return new class_243(start.field_1352, 0, start.field_1350);
        }
        return target;
    }

    /**
     * Returns the vehicle's next target and updates nextRoutePointID. With no route points for the
     * segment, or when all points are used (the index equals their count), the target is the
     * platform stopping position, provided a path reaches within 18 of the platform, and the
     * platform centre otherwise. Otherwise the next route point with y 0 is returned and the index
     * moves on, capped at the count. A missing platform keeps the current destination.
     */
    private static class_243 getNextRouteDestination(class_1937 level, VDTrackableVehicle vehicle, VDRoute route, VDPlatform platform, class_243 startDirection) {
        VehicleSpecification specification = TransportModelData.specification(vehicle.model);
        boolean requiresTracks = specification != null && specification.requiresTracks;
        List<class_243> routePoints = parseRoutePoints(route, vehicle.nextPlatformID);
        if (routePoints.isEmpty() || platform == null) {
            vehicle.nextRoutePointID = -1;
            if (platform == null) {
                return vehicle.destination;
            }
            class_243 originPos = vehicle.origin == null ? vehicle.position : vehicle.origin;
            class_2338 origin = originPos == null ? class_2338.field_10980 : Converter.toPos(originPos);
            RoadPath platformPath;
            if (requiresTracks) {
                platformPath = new RoadPath(level, TransportMode.TRANSPORT);
                platformPath.endPlatform = platform;
                platformPath.create(origin, platform.getCenterPos(), vehicle.type, startDirection, requiresTracks);
            } else {
                platformPath = new RoadPath(level, TransportMode.TRANSPORT);
                platformPath.endPlatform = platform;
                platformPath.create(origin, platform.getCenterPos(), vehicle.type, startDirection, requiresTracks);
            }
            List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
            VDTrafficLane lastPlatformLane = platformPathData.isEmpty() ? null : platformPathData.get(platformPathData.size() - 1).getFirst();
            boolean platformPathReachedEnd = lastPlatformLane != null && lastPlatformLane.getEnd() != null && VDUtils.distanceToPlatform(platform, lastPlatformLane.getEnd()) <= 18;
            class_2338 target = platformPathReachedEnd ? VDUtils.platformStoppingPos(platform, platformPathData) : platform.getCenterPos();
            return Converter.toVec(target);
        }
        int nextPointID = vehicle.nextRoutePointID;
        if (nextPointID == routePoints.size()) {
            vehicle.nextRoutePointID = -1;
            class_243 originPos = vehicle.origin == null ? vehicle.position : vehicle.origin;
            class_2338 origin = originPos == null ? platform.getCenterPos() : Converter.toPos(originPos);
            RoadPath platformPath;
            if (requiresTracks) {
                platformPath = new RoadPath(level, TransportMode.TRANSPORT);
                platformPath.endPlatform = platform;
                platformPath.create(origin, platform.getCenterPos(), vehicle.type, startDirection, requiresTracks);
            } else {
                platformPath = new RoadPath(level, TransportMode.TRANSPORT);
                platformPath.endPlatform = platform;
                platformPath.create(origin, platform.getCenterPos(), vehicle.type, startDirection, requiresTracks);
            }
            List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
            VDTrafficLane lastPlatformLane = platformPathData.isEmpty() ? null : platformPathData.get(platformPathData.size() - 1).getFirst();
            boolean platformPathReachedEnd = lastPlatformLane != null && lastPlatformLane.getEnd() != null && VDUtils.distanceToPlatform(platform, lastPlatformLane.getEnd()) <= 18;
            class_2338 target = platformPathReachedEnd ? VDUtils.platformStoppingPos(platform, platformPathData) : platform.getCenterPos();
            return Converter.toVec(target);
        }
        // A negative index, as after a route switch, starts at the first point.
        if (nextPointID < 0) nextPointID = 0;
        class_243 point = routePoints.get(nextPointID);
        vehicle.nextRoutePointID = nextPointID + 1;
        if (vehicle.nextRoutePointID >= routePoints.size()) {
            vehicle.nextRoutePointID = routePoints.size();
        }
        return new class_243(point.field_1352, 0, point.field_1350);
    }

    /**
     * Collects the route points that belong to the segment ending at nextPlatformID. Each entry is
     * split on ';' if present, else on ','; x comes from field 0 and z from field 1 (y is 0), and
     * the segment index from field 3 when present. Without field 3 the point goes to the last
     * segment, which is the one leading into the first stop. Example: stops [1, 2, 3] and next
     * platform 3 select segment 1.
     */
    private static List<class_243> parseRoutePoints(VDRoute route, int nextPlatformID) {
        List<class_243> result = new ArrayList<>();
        if (route == null || route.routePoints == null || route.routePoints.length == 0) return result;
        List<Integer> stops = Converter.toIntList(route.stops);
        int nextStopIndex = stops.indexOf(nextPlatformID);
        if (nextStopIndex < 0) return result;
        int segmentIndex = nextStopIndex == 0 ? Math.max(stops.size() - 1, 0) : nextStopIndex - 1;
        int maxSegmentIndex = Math.max(stops.size() - 1, 0);
        for (String pointData : route.routePoints) {
            if (pointData.isEmpty() || (!pointData.contains(",") && !pointData.contains(";"))) continue;
            String[] split = pointData.contains(";") ? Converter.split(pointData, ';') : Converter.split(pointData, ',');
            if (split.length < 2) continue;
            int routePointSegmentIndex = split.length > 3 ? Converter.toInt(split[3]) : maxSegmentIndex;
            // Out-of-range segment indexes are clamped into 0 to the last segment.
            routePointSegmentIndex = Maths.clamp(routePointSegmentIndex, 0, maxSegmentIndex);
            if (routePointSegmentIndex != segmentIndex) continue;
            result.add(new class_243(Converter.toDouble(split[0]), 0, Converter.toDouble(split[1])));
        }
        return result;
    }

    // Moves a virtual vehicle one step along its cached lane path and updates speed, position and rotation.
    private static VDTrackableVehicle advanceVirtualVehicle(class_1937 level, VDTrackableVehicle vehicle, List<VDTrackableVehicle> storedTransport) {
        // A vehicle still waiting at a stop stays at zero speed and does not move.
        if (vehicle.timeToLeave > TimeHelper.now()) {
            vehicle.speed = 0;
            vehicle.targetSpeed = 0;
            return vehicle;
        }

        VehicleSpecification specification = TransportModelData.specification(vehicle.model);
        // Fuel is tracked for non-tram vehicles and for two tram specifications; an unset level,
        // or one emptied without a player, is refilled to 90%. Only an empty tank left by a player
        // turns the engine and lights off and halts the vehicle.
        if (specification != null && (vehicle.type != VehicleTypes.TRAM || specification == ModVehicles.PTM3352 || specification == ModVehicles.PTM3372) && specification.maxFuel > 0.0F) {
            if (vehicle.fuel < 0.0F || (vehicle.fuel <= 0.0F && !vehicle.fuelDepletedByPlayer))
                vehicle.fuel = specification.maxFuel * 0.9F;
            else
                vehicle.fuel = Maths.clamp(vehicle.fuel, 0.0F, specification.maxFuel);
            if (vehicle.fuel <= 0.0F) {
                vehicle.ignition = false;
                vehicle.frontLights = false;
                vehicle.highBeam = false;
                vehicle.speed = 0;
                vehicle.targetSpeed = 0;
                return vehicle;
            }
        }

        // A moving virtual vehicle always has ignition and lights on, the hand brake off and at
        // least first gear.
        if (!vehicle.ignition) vehicle.ignition = true;
        if (!vehicle.frontLights) vehicle.frontLights = true;
        if (vehicle.highBeam && !vehicle.frontLights) vehicle.highBeam = false;
        if (vehicle.handBrake) vehicle.handBrake = false;
        if (vehicle.gear < 1) vehicle.gear = 1;

        class_243 currentPos = vehicle.position == null ? vehicle.origin : vehicle.position;
        VDPlatform currentPlatform = VDUtils.getPlatform(level, vehicle.nextPlatformID);
        boolean requiresTracks = specification != null && specification.requiresTracks;
        // The destination counts as inside the platform when it lies within it, or for tracked
        // vehicles within 18 of it.
        boolean destinationInsidePlatform = currentPlatform != null &&
                (currentPlatform.isInside(vehicle.destination.field_1352, vehicle.destination.field_1350) ||
                        (requiresTracks && VDUtils.distanceToPlatform(currentPlatform, vehicle.destination) <= 18.0));

        class_2338 originPos = Converter.toPos(vehicle.origin);
        class_2338 destinationPos = Converter.toPos(vehicle.destination);
        class_2338 targetPos = destinationPos;

        // Calculate initial rotation for trams/rails to align start of path with vehicle
        double rotation = Math.toRadians(vehicle.rotation);
        class_243 startDirection = requiresTracks ? new class_243(-Math.sin(rotation), 0, Math.cos(rotation)) : null;

        // Road vehicles aim at the platform stopping position; tracked vehicles keep their
        // destination.
        if (destinationInsidePlatform) {
            if (requiresTracks) {
                targetPos = destinationPos;
            } else {
                RoadPath platformPath = new RoadPath(level, TransportMode.TRANSPORT);
                platformPath.endPlatform = currentPlatform;
                platformPath.create(originPos, currentPlatform.getCenterPos(), vehicle.type, startDirection, requiresTracks);
                List<Pair<VDTrafficLane, Integer>> platformPathData = platformPath.getPaths();
                targetPos = VDUtils.platformStoppingPos(currentPlatform, platformPathData);
            }
        }

        // The cache key holds every input that shapes the path: type, track need, traffic side,
        // origin, target, destination, next platform and route. respawnVehicle and
        // transportBlocksRespawn build the same key, so all three share entries.
        String pathKey = vehicle.type + ">" + requiresTracks + ">" + PTM.DATA.get(level).LEFT_TRAFFIC + ">" + originPos + ">" + targetPos + ">" + destinationPos + ">" + vehicle.nextPlatformID + ">" + vehicle.routeID;
        List<VDTrafficLane> lanes = VIRTUAL_PATHS.get(pathKey);

        if (lanes == null) {
            // Tracked vehicles try the route segment lanes first and fall back to a general
            // transport path only when there are none.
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

            // A path into a platform that finds nothing is retried toward the raw destination
            // instead of the stopping position.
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

            // Empty results are cached too, so the same failed search is not repeated every tick.
            VIRTUAL_PATHS.put(pathKey, lanes);
        }

        if (lanes.isEmpty()) {
            // A drive-away vehicle with no path jumps to its destination, which lets
            // updateVirtualTransport delete it on the next pass.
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
        // A path that ends neither at the platform nor within 10 of the target means the search
        // stopped short.
        if (pathEnd == null || (!pathEndReachedPlatform && Maths.simpleDistance(pathEnd, target) > 10.0D)) {
            VDPlatform departurePlatform = VDUtils.getPlatform(level, previousPlatform(level, vehicle.routeID, vehicle.nextPlatformID));
            // Recovery is tried only for road vehicles still inside the platform they departed
            // from.
            if (!requiresTracks && pathEnd != null && departurePlatform != null && departurePlatform.isInside(currentPos.field_1352, currentPos.field_1350)) {
                List<VDTrafficLane> recoveredLanes = new ArrayList<>(lanes);
                Set<class_243> recoveredPathEnds = new HashSet<>();
                recoveredPathEnds.add(pathEnd);

                // Retry spacing is the largest of 8, half the length and twice the width (length
                // 12 and width 2.5 give 8); the number of stages is the origin-to-target distance
                // over that spacing, rounded up, plus one.
                double retryStep = Math.max(8.0D, Math.max(vehicle.length / 2.0D, vehicle.width * 2.0D));
                int recoveryStageLimit = (int) Math.ceil(Maths.simpleDistance(vehicle.origin, target) / retryStep) + 1;

                while (recoveryStages < recoveryStageLimit && !pathEndReachedPlatform && Maths.simpleDistance(pathEnd, target) > 10.0D) {
                    VDTrafficLane lastLane = recoveredLanes.get(recoveredLanes.size() - 1);
                    class_243 exitDirection = lastLane.getStart() == null ? class_243.field_1353 : pathEnd.method_1020(lastLane.getStart());
                    if (exitDirection.method_1027() <= 1.0E-6D) {
                        break;
                    }
                    List<VDTrafficLane> continuationLanes = null;

                    // New starts are tried along the last lane's exit direction at multiples of
                    // the spacing up to 96; a continuation is accepted only if its end is new and
                    // closer to the target than the current end.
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
                        if (continuationStart == null || continuationEnd == null || recoveredPathEnds.contains(continuationEnd)) {
                            continue;
                        }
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

                    // A straight bridge lane with the last lane's settings joins the old end to
                    // the continuation's start when they do not touch.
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

                // The extended lane list replaces the cached entry only when it reaches the
                // platform or comes within 10 of the target.
                if (pathEndReachedPlatform || Maths.simpleDistance(pathEnd, target) <= 10.0D) {
                    lanes = recoveredLanes;
                    VIRTUAL_PATHS.put(pathKey, lanes);
                    if (requiresTracks) {
                        vehicle.virtualPathHash = Integer.MIN_VALUE;
                    }
                }
            }
            // Still short of the target: the vehicle waits at zero speed and tries again on a
            // later tick.
            if (pathEnd == null || (!pathEndReachedPlatform && Maths.simpleDistance(pathEnd, target) > 10.0D)) {
                vehicle.speed = 0;
                vehicle.targetSpeed = 0;
                return vehicle;
            }
        }

        int pathHash = pathKey.hashCode();
        Map<VDTrafficLane, List<class_243>> lanePointsCache = new IdentityHashMap<>();
        double pathLength = 0.0;
        for (VDTrafficLane lane : lanes) {
            List<class_243> points = lanePoints(lane, lanePointsCache);
            for (int i = 0; i < points.size() - 1; i++) {
                pathLength += points.get(i).method_1022(points.get(i + 1));
            }
        }
        if (pathLength <= 0.0) return vehicle;

        // On a new path, tracked vehicles and vehicles marked Integer.MIN_VALUE take the progress
        // of the closest point on the path to their position; others start at 0. The hash is then
        // updated so this happens once per path.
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

        vehicle.virtualPathProgress = Math.max(0.0, Math.min(pathLength, vehicle.virtualPathProgress));

        // Finds the segment containing the current progress; that position and lane supply the
        // speed limit and the start point for the check for a vehicle ahead.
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

        // A lane without a limit uses the level's city driving speed.
        speedTarget = activeLane.speedLimit <= 0 ? PTM.DATA.get(level).CITY_DRIVING_SPEED : activeLane.speedLimit;

        double distanceToDestination = Maths.simpleDistance(vehicle.position, vehicle.destination);
        // Within 30 of the destination the target speed falls in proportion to distance: at 15 it
        // is half the limit.
        if (distanceToDestination < 30.0) {
            speedTarget = (int) Math.min(speedTarget, distanceToDestination / 30.0 * speedTarget);
        }

        // On tram track lanes, speed drops before curves and junctions within stopping distance,
        // from (v^2 - c^2) / (2a) + 8 with a at 60% of the maximum brake deceleration. Example:
        // speed 40 gives 11.11, and with a = 0.9 the curve distance is (123.5 - 30.9) / 1.8 + 8 =
        // 59.4.
        if (requiresTracks && activeLane.type == VDMemoryIDs.TRAM_TRACKS) {
            double speedMS = Math.abs(vehicle.speed) * 0.2778;
            double curveSpeedMS = 5.556;
            double junctionSpeedMS = 2.778;

            double brakingDeceleration = specification.maxBrakeDeceleration * 0.6;
            if (brakingDeceleration <= 0.0) {
                brakingDeceleration = specification.maxBrakeDeceleration;
            }

            // Without a positive deceleration both distances fall back to 16.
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

                        // Track storage is sampled every 0.5 along each segment within the
                        // junction distance; a straight track piece whose shape is a junction, or
                        // a straight piece under a curved lane, counts as a junction.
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

            // Junctions cap the target at 10 and curves at 20.
            if (junctionAhead) {
                speedTarget = Math.min(speedTarget, 10);
            } else if (curveAhead) {
                speedTarget = Math.min(speedTarget, 20);
            }
        }

        vehicle.targetSpeed = speedTarget;

        boolean inIntersection = VDUtils.inZone(level, Converter.toPos(vehicle.position), VDMemoryIDs.INTERSECTION);
        // Inside an intersection, a vehicle above 15 has its target capped at 15.
        if (inIntersection && vehicle.speed > 15) vehicle.targetSpeed = Math.min(vehicle.targetSpeed, 15);

        boolean aheadVehicle = virtualVehicleAhead(vehicle, lanes, laneIndex, projected, storedTransport, lanePointsCache);
        // A vehicle ahead within the gap sets the target to 0, slows by 5 and skips the move this
        // tick.
        if (aheadVehicle) {
            vehicle.targetSpeed = 0;
            if (vehicle.speed > vehicle.targetSpeed) vehicle.speed = Math.max(vehicle.speed - 5, vehicle.targetSpeed);
            return vehicle;
        }

        // Speed moves toward the target by at most 5 per update.
        if (vehicle.speed < vehicle.targetSpeed) vehicle.speed = Math.min(vehicle.speed + 5, vehicle.targetSpeed);
        else if (vehicle.speed > vehicle.targetSpeed) vehicle.speed = Math.max(vehicle.speed - 5, vehicle.targetSpeed);

        // The step is speed / 3.6 per update, so speed 36 moves 10 along the path; the progress
        // never passes the path length.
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
        // Reaching the end of a path that ends at the platform snaps position and destination to
        // that end, so the next arrival check sees distance 0.
        if (vehicle.virtualPathProgress >= pathLength && pathEndReachedPlatform) {
            vehicle.position = pathEnd;
            vehicle.destination = pathEnd;
        }
        // Tracked vehicles face along the current segment; road vehicles use the lane's rot8 or
        // rotation.
        if (requiresTracks) {
            class_243 dir = activeSegmentEnd.method_1020(activeSegmentStart);
            vehicle.rotation = (Math.toDegrees(Math.atan2(-dir.field_1352, dir.field_1350)) + 360.0) % 360.0;
        } else {
            vehicle.rotation = activeLane.rot8 >= 0 ? (double) (activeLane.rot8 * 45) : activeLane.rotation;
        }
        return vehicle;
    }

    /**
     * True when the nearest other virtual transport lying on this path ahead is within
     * safeGapBetweenVehicles. A vehicle overlapping within 1 is ignored when this one has
     * priority, so of two stacked vehicles one can still move.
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
            if (overlapDistance <= 1.0D && vehicleHasRespawnPriority(vehicle, other)) {
                continue;
            }
            double ahead = distanceAheadOnPath(lanes, laneIndex, projected, other.position, lanePointsCache);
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
        // A point counts as on the path within 2.5 of a segment.
        final double tolerance = 2.5D;
        double distanceBefore = 0.0D;
        for (int i = laneIndex; i < lanes.size(); i++) {
            VDTrafficLane lane = lanes.get(i);
            List<class_243> points = lanePoints(lane, lanePointsCache);
            if (points.size() < 2) {
                continue;
            }
            int startSegment = 0;
            // The current lane starts from its segment closest to the projected position, and that
            // segment begins at the projected point itself.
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
                class_243 start = i == laneIndex && j == startSegment ? projected : points.get(j);
                class_243 end = points.get(j + 1);
                class_243 dir = end.method_1020(start);
                double lenSqr = dir.method_1027();
                if (lenSqr <= 0.0D) {
                    continue;
                }
                double rawT = ((point.field_1352 - start.field_1352) * dir.field_1352 + (point.field_1351 - start.field_1351) * dir.field_1351 + (point.field_1350 - start.field_1350) * dir.field_1350) / lenSqr;
                // On the first segment, a point behind the projected position is not ahead and is
                // skipped.
                if (i == laneIndex && j == startSegment && rawT < 0.0D) {
                    continue;
                }
                double t = Math.max(0.0D, Math.min(1.0D, rawT));
                class_243 closest = new class_243(start.field_1352 + dir.field_1352 * t, start.field_1351 + dir.field_1351 * t, start.field_1350 + dir.field_1350 * t);
                double segmentLength = Math.sqrt(lenSqr);
                if (closest.method_1022(point) <= tolerance) {
                    return distanceBefore + segmentLength * t;
                }
                distanceBefore += segmentLength;
            }
        }
        return -1.0D;
    }

    /**
     * Returns a lane's polyline: its bezier elements when there are more than two, or any for tram
     * tracks, with consecutive duplicates dropped and the lane's start and end added when missing.
     * Otherwise just start and end. A lane without start or end gives an empty list.
     */
    private static List<class_243> lanePoints(VDTrafficLane lane) {
        List<class_243> points = new ArrayList<>();
        if (lane == null || lane.getStart() == null || lane.getEnd() == null) {
            return points;
        }
        if (lane.elements != null && (lane.elements.size() > 2 || (lane.type == VDMemoryIDs.TRAM_TRACKS && !lane.elements.isEmpty()))) {
            for (BezierPoint element : lane.elements) {
                class_243 point = new class_243(element.getX(), element.getY(), element.getZ());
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
        if (!samePoint(points.get(0), lane.getStart())) {
            points.add(0, lane.getStart());
        }
        if (!samePoint(points.get(points.size() - 1), lane.getEnd())) {
            points.add(lane.getEnd());
        }
        return points;
    }

    /**
     * Per-call cache keyed by lane identity, so one lane's points are built once per pass; a null
     * cache means no caching.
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

    /**
     * Points closer than 1e-6 are the same; null never matches.
     */
    private static boolean samePoint(class_243 a, class_243 b) {
        return a != null && b != null && a.method_1022(b) < 1.0E-6D;
    }

    /**
     * Minimum spacing from lengths (at least 2 each) plus speed: current length * 1.25 + blocker
     * length / 2, plus max(3, 0.12 * speed + 0.18 * closing speed). Example: 12 at 40 behind 10 at
     * 20 gives 15 + 5 + max(3, 4.8 + 3.6) = 28.4.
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

    /**
     * The specification length when the model has one, else the given fallback.
     */
    private static double transportLength(String model, double fallback) {
        VehicleSpecification specification = TransportModelData.specification(model);
        return specification == null ? fallback : specification.length;
    }

    /**
     * Always false outside the client environment. On the client the check goes through the nested
     * class, so client-only types are referenced only from that class.
     */
    private static boolean isGamePaused() {
        if (!PlatformEnvironment.isClient()) {
            return false;
        }
        return TransportManagerClient.isGamePaused();
    }

    /**
     * Starting passengers: max * (popularity / 10) * density, plus a random -3 to 3, clamped to
     * 0-max. Example: 40 seats, popularity 5, density 1.2 gives 24, then 21 to 27. Zero when
     * pedestrians are off, the route is missing or max <= 0.
     */
    public static int getCurrentPassengersCount(class_1937 level, int max, int routeID) {
        if (!PTM.DATA.get(level).SPAWN_PEDESTRIANS) return 0;

        VDRoute route = getRoute(level, routeID);

        if (route == null || max <= 0) return 0;

        int routePopularity = route.popularity;
        float mod = VDUtils.densityMultiplier(TimeHelper.worldBusynessState(level));
        int base = (int) ((float) max * (routePopularity / 10F) * mod);
        int totalPassengers = base + ThreadLocalRandom.current().nextInt(-3, 4);

        totalPassengers = Maths.clamp(totalPassengers, 0, max);
        return totalPassengers;
    }

    /**
     * Returns (out, in) for a stop. out is current passengers * (platform popularity/10 * route
     * popularity/10 * density) * 0.6 when the platform is more occupied, 0.3 otherwise; in is free
     * seats * the same factor; each is capped. Missing platform or route popularity counts as 0.5.
     * Example: 20 of 40 aboard, factor 0.5, not more occupied gives out 3 and in 10.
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

        int out = (int) (currentPassengers * mod * (moreOccupied ? 0.6F : 0.3F));
        if (out > currentPassengers) out = currentPassengers;

        int cap = maxPassengers - currentPassengers;
        int in = (int) (cap * mod);
        if (in > cap) in = cap;

        return Pair.of(out, in);
    }

    /**
     * Applies passengersChange at the next platform, or at its previous stop when the next
     * platform is missing. passengerMovement then overrides it: 1 keeps everyone aboard, 2 lets
     * nobody board, 3 empties the vehicle, and 4 changes nothing.
     */
    private static void handlePassengersChange(class_1937 level, VDTrackableVehicle vehicle) {
        int platformID = vehicle.nextPlatformID;
        VDPlatform platform = VDUtils.getPlatform(level, platformID);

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

    /**
     * Client-only holder, so its client types are needed only where the client environment is
     * present.
     */
    @Environment(EnvType.CLIENT)
    private static class TransportManagerClient {
        /**
         * True only when class_310.method_1551() returns an instance whose method_1493() is true.
         */
        private static boolean isGamePaused() {
            class_310 mc = class_310.method_1551();
            return mc != null && mc.method_1493();
        }
    }
}
