/*
 * Gives static access to one level's virtual-dimension storage in PTM.VD_STORAGE, where each
 * VDMemoryIDs value selects a map keyed by integer ID, by block position, or by string ID. Reads
 * go straight to the live maps. Each write takes one of two paths: a level for which
 * PTMWorld.isClient is true sends a serverbound packet (remove and block update first change the
 * local map), while any other level runs the same packet handler through runOnServerThread. It
 * also keeps a cached grid index for radius queries over block maps, reads and writes ID counters
 * in PTM.DATA, and stamps change times per type. Save and reset routines move onto the server
 * thread before touching stored data.
 */
package com.lanravel.ptm2.dimension.virtual.storage;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.core.data.WorldSavedData;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.requests.BlockRemoveServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.BlockUpdateServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.BlockValueUpdateServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.DataAddServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.DataClearServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.DataRemoveServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.DataSetServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.DataUpdateServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.StrAddServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.StrRemoveServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.StrUpdateServerboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.requests.ValueUpdateServerboundPacket;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.platform.PlatformServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Holds only static members and shared static state, so every caller in the process works on the
 * same flag and the same storage objects reached through PTM.
 */
public class VDStorageHandler {
    /**
     * Starts false; saveEverythingOnce flips it to true with compareAndSet, so only the first call
     * after resetSaveEverythingOnce performs a save. The flag stays true even when that save is
     * queued or fails.
     */
    private static final AtomicBoolean SAVE_EVERYTHING_ONCE = new AtomicBoolean();
    /**
     * Width, in block coordinates, of the square cells used by the block spatial index; only the
     * two horizontal coordinates are bucketed. With floor division, coordinate 15 falls in cell 0,
     * 16 in cell 1 and -1 in cell -1.
     */
    private static final int BLOCK_SPATIAL_INDEX_SIZE = 16;

    /**
     * Private so that no instance is created; all access is through the static methods.
     */
    private VDStorageHandler() {
    }

    // getters
    /**
     *
     * Gets a single instance from data
     *
     * @param level the level
     * @param index the ID
     * @param mapID the map type
     *
     */
    public static String get(class_1937 level, int index, VDMemoryIDs mapID) {
        // Only the integer-keyed types in this chain resolve to a map. Any other value, including
        // block-keyed or string-keyed types and null, reaches the final branch, which logs a stack
        // trace and leaves storage null, so the method returns null.
        ConcurrentHashMap<Integer, String> storage = null;
        if (mapID == VDMemoryIDs.DISTRICT) {
            storage = PTM.VD_STORAGE.get(level).DISTRICTS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_CONGESTION) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_CONGESTIONS;
        } else if (mapID == VDMemoryIDs.DEPOT) {
            storage = PTM.VD_STORAGE.get(level).DEPOT;
        } else if (mapID == VDMemoryIDs.STATION) {
            storage = PTM.VD_STORAGE.get(level).STATIONS;
        } else if (mapID == VDMemoryIDs.PLATFORM) {
            storage = PTM.VD_STORAGE.get(level).PLATFORMS;
        } else if (mapID == VDMemoryIDs.TRANSPORT_COMPANY) {
            storage = PTM.VD_STORAGE.get(level).TRANSPORT_COMPANIES;
        } else if (mapID == VDMemoryIDs.TRANSPORT_LINE) {
            storage = PTM.VD_STORAGE.get(level).TRANSPORT_LINES;
        } else if (mapID == VDMemoryIDs.ROUTE) {
            storage = PTM.VD_STORAGE.get(level).ROUTES;
        } else if (mapID == VDMemoryIDs.SCHEDULE) {
            storage = PTM.VD_STORAGE.get(level).SCHEDULES;
        } else if (mapID == VDMemoryIDs.TAXI_ORDER) {
            storage = PTM.VD_STORAGE.get(level).TAXI_ORDERS;
        } else if (mapID == VDMemoryIDs.VEHICLE) {
            storage = PTM.VD_STORAGE.get(level).VEHICLES;
        } else if (mapID == VDMemoryIDs.PARK) {
            storage = PTM.VD_STORAGE.get(level).PARKS;
        } else if (mapID == VDMemoryIDs.PARKING_ZONE) {
            storage = PTM.VD_STORAGE.get(level).PARKING_ZONES;
        } else if (mapID == VDMemoryIDs.WORKER) {
            storage = PTM.VD_STORAGE.get(level).WORKERS;
        } else if (mapID == VDMemoryIDs.INTERSECTION) {
            storage = PTM.VD_STORAGE.get(level).INTERSECTIONS;
        } else if (mapID == VDMemoryIDs.EMERGENCY_STATION) {
            storage = PTM.VD_STORAGE.get(level).EMERGENCY_STATIONS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LANE) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LANES;
        } else if (mapID == VDMemoryIDs.RESTRICTION_ZONE) {
            storage = PTM.VD_STORAGE.get(level).RESTRICTION_ZONES;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LIGHT_SCHEME) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LIGHT_SCHEMES;
        } else if (mapID == VDMemoryIDs.CUSTOM_ZONE) {
            storage = PTM.VD_STORAGE.get(level).CUSTOM_ZONES;
        } else if (mapID == VDMemoryIDs.TRANSACTION) {
            storage = PTM.VD_STORAGE.get(level).TRANSACTIONS;
        } else if (mapID == VDMemoryIDs.OPERATIONAL_DATA) {
            storage = PTM.VD_STORAGE.get(level).OPERATIONAL_DATA;
        } else {
            PTMLogger.stackTrace("StorageHandler#get: Invalid mapId " + mapID);
        }
        // An unresolved type, an empty map and an absent key all give the same null result, so
        // callers cannot tell them apart from the return value.
        if (storage == null || storage.isEmpty()) {
            return null;
        }
        return storage.get(index);
    }

    /**
     *
     * Get a single block from the data.
     *
     * @param level the level
     * @param pos the block pos
     * @param mapID the map type
     *
     */
    public static String get(class_1937 level, class_2338 pos, VDMemoryIDs mapID) {
        // Same lookup pattern as the integer variant, but over maps keyed by block position;
        // integer-keyed and string-keyed types log a stack trace and give null.
        ConcurrentHashMap<class_2338, String> storage = null;
        if (mapID == VDMemoryIDs.ROAD_MARKING) {
            storage = PTM.VD_STORAGE.get(level).ROAD_MARKINGS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LIGHT) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LIGHTS;
        } else if (mapID == VDMemoryIDs.SIDEWALK_BLOCK) {
            storage = PTM.VD_STORAGE.get(level).SIDEWALK_BLOCKS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_SIGN) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_SIGNS;
        } else if (mapID == VDMemoryIDs.SPEED_SIGN) {
            storage = PTM.VD_STORAGE.get(level).SPEED_SIGNS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_MARKER) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_MARKERS;
        } else if (mapID == VDMemoryIDs.STREET_LAMP) {
            storage = PTM.VD_STORAGE.get(level).STREET_LAMPS;
        } else if (mapID == VDMemoryIDs.OFFICE_LAMP) {
            storage = PTM.VD_STORAGE.get(level).OFFICE_LAMPS;
        } else if (mapID == VDMemoryIDs.HOUSE_LAMP) {
            storage = PTM.VD_STORAGE.get(level).HOUSE_LAMPS;
        } else if (mapID == VDMemoryIDs.SMOKE_DETECTOR) {
            storage = PTM.VD_STORAGE.get(level).SMOKE_DETECTORS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_POINT) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_POINTS;
        } else if (mapID == VDMemoryIDs.PARKING_SPACE) {
            storage = PTM.VD_STORAGE.get(level).PARKING_SPACES;
        } else if (mapID == VDMemoryIDs.RAILWAY_CROSSING_LIGHT) {
            storage = PTM.VD_STORAGE.get(level).RAILWAY_CROSSING_LIGHTS;
        } else if (mapID == VDMemoryIDs.OBSTACLE) {
            storage = PTM.VD_STORAGE.get(level).OBSTACLES;
        } else if (mapID == VDMemoryIDs.ESCALATOR_BLOCK) {
            storage = PTM.VD_STORAGE.get(level).ESCALATOR_BLOCKS;
        } else if (mapID == VDMemoryIDs.BICYCLE_LANE_BLOCK) {
            storage = PTM.VD_STORAGE.get(level).BICYCLE_LANE_BLOCKS;
        } else if (mapID == VDMemoryIDs.ENTRY_BARRIER) {
            storage = PTM.VD_STORAGE.get(level).ENTRY_BARRIERS;
        } else if (mapID == VDMemoryIDs.JUNCTION_LIGHT) {
            storage = PTM.VD_STORAGE.get(level).JUNCTION_LIGHTS;
        } else if (mapID == VDMemoryIDs.DRAINAGE_COVER) {
            storage = PTM.VD_STORAGE.get(level).DRAINAGE_COVERS;
        } else if (mapID == VDMemoryIDs.TROLLEYBUS_WIRE) {
            storage = PTM.VD_STORAGE.get(level).TROLLEYBUS_WIRES;
        } else if (mapID == VDMemoryIDs.DC_WIRE) {
            storage = PTM.VD_STORAGE.get(level).DC_WIRES;
        } else if (mapID == VDMemoryIDs.AC_WIRE) {
            storage = PTM.VD_STORAGE.get(level).AC_WIRES;
        } else if (mapID == VDMemoryIDs.SUPPORT_WIRE) {
            storage = PTM.VD_STORAGE.get(level).SUPPORT_WIRES;
        } else if (mapID == VDMemoryIDs.SKYWAY_RAIL) {
            storage = PTM.VD_STORAGE.get(level).SKYWAY_RAILS;
        } else if (mapID == VDMemoryIDs.TRAM_TRACKS) {
            storage = PTM.VD_STORAGE.get(level).TRAM_TRACKS;
        } else if (mapID == VDMemoryIDs.RAIL2) {
            storage = PTM.VD_STORAGE.get(level).RAILS2;
        } else if (mapID == VDMemoryIDs.RAIL3) {
            storage = PTM.VD_STORAGE.get(level).RAILS3;
        } else if (mapID == VDMemoryIDs.RAIL4) {
            storage = PTM.VD_STORAGE.get(level).RAILS4;
        } else {
            PTMLogger.stackTrace("StorageHandler#getBlock: Invalid mapId " + mapID);
        }
        if (storage == null || storage.isEmpty()) {
            return null;
        }
        // Returns the stored text at exactly this position, or null when there is no entry there.
        return storage.get(pos);
    }

    /**
     *
     * Gets a single instance from data for special IDs
     *
     * @param level the level
     * @param id the ID
     * @param mapID the map type
     *
     */
    public static String get(class_1937 level, String id, VDMemoryIDs mapID) {
        // Only TRACKABLE_VEHICLE has a string-keyed map; every other type logs a stack trace and
        // gives null.
        ConcurrentHashMap<String, String> storage = null;
        if (mapID == VDMemoryIDs.TRACKABLE_VEHICLE) {
            storage = PTM.VD_STORAGE.get(level).TRACKABLE_VEHICLES;
        } else {
            PTMLogger.stackTrace("StorageHandler#getByString: Invalid mapId " + mapID);
        }
        if (storage == null || storage.isEmpty()) {
            return null;
        }
        return storage.get(id);
    }

    /**
     *
     * Get all from id-value pair.
     *
     * @param level the level
     * @param mapId the map type
     * @return Map&lt;Integer, String&gt;
     */
    public static ConcurrentHashMap<Integer, String> getAll(class_1937 level, VDMemoryIDs mapId) {
        // The try block turns any exception thrown while resolving the map, including the
        // NullPointerException a null mapId raises in the switch, into a logged error and a new
        // empty map.
        try {
            // For a listed type the result is the live map held by the level's storage, not a
            // copy, so callers such as remove change stored data through it.
            ConcurrentHashMap<Integer, String> storageProvider = switch (mapId) {
                case DISTRICT -> PTM.VD_STORAGE.get(level).DISTRICTS;
                case TRAFFIC_CONGESTION -> PTM.VD_STORAGE.get(level).TRAFFIC_CONGESTIONS;
                case DEPOT -> PTM.VD_STORAGE.get(level).DEPOT;
                case STATION -> PTM.VD_STORAGE.get(level).STATIONS;
                case PLATFORM -> PTM.VD_STORAGE.get(level).PLATFORMS;
                case TRANSPORT_COMPANY -> PTM.VD_STORAGE.get(level).TRANSPORT_COMPANIES;
                case TRANSPORT_LINE -> PTM.VD_STORAGE.get(level).TRANSPORT_LINES;
                case ROUTE -> PTM.VD_STORAGE.get(level).ROUTES;
                case SCHEDULE -> PTM.VD_STORAGE.get(level).SCHEDULES;
                case TAXI_ORDER -> PTM.VD_STORAGE.get(level).TAXI_ORDERS;
                case VEHICLE -> PTM.VD_STORAGE.get(level).VEHICLES;
                case PARK -> PTM.VD_STORAGE.get(level).PARKS;
                case PARKING_ZONE -> PTM.VD_STORAGE.get(level).PARKING_ZONES;
                case WORKER -> PTM.VD_STORAGE.get(level).WORKERS;
                case INTERSECTION -> PTM.VD_STORAGE.get(level).INTERSECTIONS;
                case EMERGENCY_STATION -> PTM.VD_STORAGE.get(level).EMERGENCY_STATIONS;
                case TRAFFIC_LANE -> PTM.VD_STORAGE.get(level).TRAFFIC_LANES;
                case WALK_PATH -> PTM.VD_STORAGE.get(level).WALK_PATHS;
                case BICYCLE_PATH -> PTM.VD_STORAGE.get(level).BICYCLE_PATHS;
                case RESTRICTION_ZONE -> PTM.VD_STORAGE.get(level).RESTRICTION_ZONES;
                case TRAFFIC_LIGHT_SCHEME -> PTM.VD_STORAGE.get(level).TRAFFIC_LIGHT_SCHEMES;
                case CUSTOM_ZONE -> PTM.VD_STORAGE.get(level).CUSTOM_ZONES;
                case TRANSACTION -> PTM.VD_STORAGE.get(level).TRANSACTIONS;
                case OPERATIONAL_DATA -> PTM.VD_STORAGE.get(level).OPERATIONAL_DATA;
                default -> {
                    PTMLogger.stackTrace("Invalid mapId: " + mapId);
                    yield null;
                }
            };
            // When the default branch yields null, a new empty map is returned. Nothing keeps that
            // map, so writes to it are lost and the caller never has to check for null.
            return Objects.requireNonNullElseGet(storageProvider, ConcurrentHashMap::new);
        } catch (Exception e) {
            PTMLogger.error("StorageHandler#getAllSorted: Exception occurred for mapId " + mapId);
            PTMLogger.error(e);
            return new ConcurrentHashMap<>();
        }
    }

    /** Get all from id-value pair for special IDs.
     *
     * @param level the level
     * @param mapId the map type
     * @return ConcurrentHashMap&lt;String, String&gt;
     */
    public static ConcurrentHashMap<String, String> getStrs(class_1937 level, VDMemoryIDs mapId) {
        // Works like getAll but for the string-keyed map; only TRACKABLE_VEHICLE resolves to a
        // stored map, and any other type logs and gets a new, unstored empty map.
        try {
            ConcurrentHashMap<String, String> storageProvider = null;
            if (mapId == VDMemoryIDs.TRACKABLE_VEHICLE) {
                storageProvider = PTM.VD_STORAGE.get(level).TRACKABLE_VEHICLES;
            } else {
                PTMLogger.stackTrace("Invalid mapId: " + mapId);
            }
            return Objects.requireNonNullElseGet(storageProvider, ConcurrentHashMap::new);
        } catch (Exception e) {
            PTMLogger.error("StorageHandler#getAllSorted: Exception occurred for mapId " + mapId);
            PTMLogger.error(e);
            return new ConcurrentHashMap<>();
        }
    }

    /**
     *
     * Get all from block-value pair
     *
     * @param level the level
     * @param mapId the map type
     * @return map
     */
    public static ConcurrentHashMap<class_2338, String> getBlocks(class_1937 level, VDMemoryIDs mapId) {
        // Unlike getAll there is no try block here, so an exception from PTM.VD_STORAGE.get, or a
        // NullPointerException from switching on a null mapId, reaches the caller.
        ConcurrentHashMap<class_2338, String> storageProvider = switch (mapId) {
            case ROAD_MARKING -> PTM.VD_STORAGE.get(level).ROAD_MARKINGS;
            case TRAFFIC_LIGHT -> PTM.VD_STORAGE.get(level).TRAFFIC_LIGHTS;
            case SIDEWALK_BLOCK -> PTM.VD_STORAGE.get(level).SIDEWALK_BLOCKS;
            case TRAFFIC_SIGN -> PTM.VD_STORAGE.get(level).TRAFFIC_SIGNS;
            case SPEED_SIGN -> PTM.VD_STORAGE.get(level).SPEED_SIGNS;
            case TRAFFIC_MARKER -> PTM.VD_STORAGE.get(level).TRAFFIC_MARKERS;
            case STREET_LAMP -> PTM.VD_STORAGE.get(level).STREET_LAMPS;
            case OFFICE_LAMP -> PTM.VD_STORAGE.get(level).OFFICE_LAMPS;
            case HOUSE_LAMP -> PTM.VD_STORAGE.get(level).HOUSE_LAMPS;
            case SMOKE_DETECTOR -> PTM.VD_STORAGE.get(level).SMOKE_DETECTORS;
            case TRAFFIC_POINT -> PTM.VD_STORAGE.get(level).TRAFFIC_POINTS;
            case PARKING_SPACE -> PTM.VD_STORAGE.get(level).PARKING_SPACES;
            case RAILWAY_CROSSING_LIGHT -> PTM.VD_STORAGE.get(level).RAILWAY_CROSSING_LIGHTS;
            case OBSTACLE -> PTM.VD_STORAGE.get(level).OBSTACLES;
            case ESCALATOR_BLOCK -> PTM.VD_STORAGE.get(level).ESCALATOR_BLOCKS;
            case BICYCLE_LANE_BLOCK -> PTM.VD_STORAGE.get(level).BICYCLE_LANE_BLOCKS;
            case ENTRY_BARRIER -> PTM.VD_STORAGE.get(level).ENTRY_BARRIERS;
            case JUNCTION_LIGHT -> PTM.VD_STORAGE.get(level).JUNCTION_LIGHTS;
            case DRAINAGE_COVER -> PTM.VD_STORAGE.get(level).DRAINAGE_COVERS;
            case TROLLEYBUS_WIRE -> PTM.VD_STORAGE.get(level).TROLLEYBUS_WIRES;
            case DC_WIRE -> PTM.VD_STORAGE.get(level).DC_WIRES;
            case AC_WIRE -> PTM.VD_STORAGE.get(level).AC_WIRES;
            case SUPPORT_WIRE -> PTM.VD_STORAGE.get(level).SUPPORT_WIRES;
            case SKYWAY_RAIL -> PTM.VD_STORAGE.get(level).SKYWAY_RAILS;
            case TRAM_TRACKS -> PTM.VD_STORAGE.get(level).TRAM_TRACKS;
            case RAIL2 -> PTM.VD_STORAGE.get(level).RAILS2;
            case RAIL3 -> PTM.VD_STORAGE.get(level).RAILS3;
            case RAIL4 -> PTM.VD_STORAGE.get(level).RAILS4;
            default -> null;
        };
        // The stored map is returned as is, so changes through it are visible to every later read.
        // For an unlisted type the method logs a stack trace and returns a new empty map that is
        // not stored anywhere.
        if (storageProvider != null) {
            return storageProvider;
        } else {
            PTMLogger.stackTrace("StorageHandler#getBlocks: Invalid mapId " + mapId);
        }
        return new ConcurrentHashMap<>();
    }

    /**
     * Collects block entries within the given range, using a chunk-based spatial index.
     */
    public static HashMap<class_2338, String> getBlockEntriesNear(class_1937 level, VDMemoryIDs mapID, class_2338 center, double range) {
        // Results go into a new HashMap owned by the caller, so changing it does not touch
        // storage. A null level or center, or a range of zero or less, gives an empty result
        // without touching storage.
        HashMap<class_2338, String> nearby = new HashMap<>();
        if (level == null || center == null || range <= 0) {
            return nearby;
        }
        // getBlocks never returns null; for a type that is not block-keyed it returns an empty
        // map, and the early return below then skips building an index.
        ConcurrentHashMap<class_2338, String> storage = getBlocks(level, mapID);
        if (storage.isEmpty()) {
            return nearby;
        }
        // The index groups positions by cell. It is reused when the map's size matches the size
        // recorded when the index was built, and rebuilt otherwise.
        ConcurrentHashMap<Long, List<class_2338>> index = blockSpatialIndex(level, mapID, storage);
        // Finds the cells the search square touches on each horizontal axis. For a center x of 20
        // and a range of 10, floor(10 / 16) = 0 and floor(30 / 16) = 1, so cells 0 and 1 are
        // scanned; a center x of 5 gives floor(-5 / 16) = -1, so cell -1 is included.
        int minChunkX = (int) Math.floor((center.method_10263() - range) / BLOCK_SPATIAL_INDEX_SIZE);
        int maxChunkX = (int) Math.floor((center.method_10263() + range) / BLOCK_SPATIAL_INDEX_SIZE);
        int minChunkZ = (int) Math.floor((center.method_10260() - range) / BLOCK_SPATIAL_INDEX_SIZE);
        int maxChunkZ = (int) Math.floor((center.method_10260() + range) / BLOCK_SPATIAL_INDEX_SIZE);
        // The test below compares method_10262 against range squared; a range of 10 gives a limit
        // of 100.
        double maxDistance = range * range;
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                // A cell with no stored positions has no key in the index, so it is skipped.
                List<class_2338> positions = index.get(blockSpatialIndexKey(chunkX, chunkZ));
                if (positions == null) {
                    continue;
                }
                for (class_2338 pos : positions) {
                    // The cells form a square, so positions in the corner cells can still be
                    // beyond range; this filter drops them.
                    if (center.method_10262(pos) > maxDistance) {
                        continue;
                    }
                    // The value is read again from storage because the index may still list a
                    // position whose entry was removed since it was built. Null or empty values
                    // are left out of the result.
                    String data = storage.get(pos);
                    if (data != null && !data.isEmpty()) {
                        nearby.put(pos, data);
                    }
                }
            }
        }
        return nearby;
    }

    /**
     * Dropping both the cached index and its recorded size forces the next blockSpatialIndex call
     * to rebuild. The size check alone cannot notice a change that leaves the count the same, such
     * as removing one position and adding another.
     */
    public static void invalidateBlockSpatialIndex(class_1937 level, VDMemoryIDs mapID) {
        if (level == null || mapID == null) {
            return;
        }
        VDStorage storage = PTM.VD_STORAGE.get(level);
        // Makes sure both maps exist before removing from them, so this works on storage that has
        // never been queried.
        initBlockSpatialIndex(storage);
        storage.BLOCK_SPATIAL_INDEX.remove(mapID);
        storage.BLOCK_SPATIAL_INDEX_SIZES.remove(mapID);
    }

    // Reuses the cached index while the block count is unchanged, otherwise rebuilds it
    private static ConcurrentHashMap<Long, List<class_2338>> blockSpatialIndex(class_1937 level, VDMemoryIDs mapID, ConcurrentHashMap<class_2338, String> blocks) {
        // Index and recorded sizes live on the level's VDStorage, keyed by type, so each block
        // type in each level has its own cache.
        VDStorage storage = PTM.VD_STORAGE.get(level);
        initBlockSpatialIndex(storage);
        ConcurrentHashMap<Long, List<class_2338>> index = storage.BLOCK_SPATIAL_INDEX.get(mapID);
        Integer indexedSize = storage.BLOCK_SPATIAL_INDEX_SIZES.get(mapID);
        // The only freshness test is the entry count: if a position is removed and a different one
        // added, the size stays equal and the old index is returned, listing the removed position
        // and missing the new one. Callers that change positions without changing the count rely
        // on invalidateBlockSpatialIndex.
        if (index != null && indexedSize != null && indexedSize == blocks.size()) {
            return index;
        }
        // The new index is filled completely before it is stored, so other readers see either the
        // old index or the finished new one, never a half-filled map.
        ConcurrentHashMap<Long, List<class_2338>> rebuilt = new ConcurrentHashMap<>();
        for (class_2338 pos : blocks.keySet()) {
            // Dividing by a double and flooring puts negative coordinates in the right cell: -5 /
            // 16.0 = -0.3125 floors to -1, while integer division would round toward zero and give
            // cell 0, mixing it with positions 0 to 15.
            int chunkX = (int) Math.floor(pos.method_10263() / (double) BLOCK_SPATIAL_INDEX_SIZE);
            int chunkZ = (int) Math.floor(pos.method_10260() / (double) BLOCK_SPATIAL_INDEX_SIZE);
            long key = blockSpatialIndexKey(chunkX, chunkZ);
            List<class_2338> positions = rebuilt.computeIfAbsent(key, k -> new ArrayList<>());
            positions.add(pos);
        }
        // The size stored next to the index is what the reuse test above compares against on the
        // next call.
        storage.BLOCK_SPATIAL_INDEX.put(mapID, rebuilt);
        storage.BLOCK_SPATIAL_INDEX_SIZES.put(mapID, blocks.size());
        return rebuilt;
    }

    /**
     * Creates the two cache maps on first use; both fields may still be null on a VDStorage that
     * has not been indexed.
     */
    private static void initBlockSpatialIndex(VDStorage storage) {
        if (storage.BLOCK_SPATIAL_INDEX == null) {
            storage.BLOCK_SPATIAL_INDEX = new ConcurrentHashMap<>();
        }
        if (storage.BLOCK_SPATIAL_INDEX_SIZES == null) {
            storage.BLOCK_SPATIAL_INDEX_SIZES = new ConcurrentHashMap<>();
        }
    }

    /**
     * Packs the two cell numbers into one long: x in the upper 32 bits, z's 32 bits unsigned in
     * the lower half. The mask stops a negative z from sign-extending over x: for x = 1 and z = -1
     * the key is 0x00000001FFFFFFFF, whereas without the mask the XOR with 0xFFFFFFFFFFFFFFFF
     * would give 0xFFFFFFFEFFFFFFFF.
     */
    private static long blockSpatialIndexKey(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) ^ ((long) chunkZ & 0xffffffffL);
    }

    /**
     * Checks only the integer-keyed types in this chain; any other type leaves storage null and
     * yields false without logging, unlike get.
     */
    public static boolean contains(class_1937 level, int index, VDMemoryIDs mapId) {
        ConcurrentHashMap<Integer, String> storage = null;
        if (mapId == VDMemoryIDs.DISTRICT) {
            storage = PTM.VD_STORAGE.get(level).DISTRICTS;
        } else if (mapId == VDMemoryIDs.TRAFFIC_CONGESTION) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_CONGESTIONS;
        } else if (mapId == VDMemoryIDs.DEPOT) {
            storage = PTM.VD_STORAGE.get(level).DEPOT;
        } else if (mapId == VDMemoryIDs.STATION) {
            storage = PTM.VD_STORAGE.get(level).STATIONS;
        } else if (mapId == VDMemoryIDs.PLATFORM) {
            storage = PTM.VD_STORAGE.get(level).PLATFORMS;
        } else if (mapId == VDMemoryIDs.TRANSPORT_COMPANY) {
            storage = PTM.VD_STORAGE.get(level).TRANSPORT_COMPANIES;
        } else if (mapId == VDMemoryIDs.TRANSPORT_LINE) {
            storage = PTM.VD_STORAGE.get(level).TRANSPORT_LINES;
        } else if (mapId == VDMemoryIDs.ROUTE) {
            storage = PTM.VD_STORAGE.get(level).ROUTES;
        } else if (mapId == VDMemoryIDs.SCHEDULE) {
            storage = PTM.VD_STORAGE.get(level).SCHEDULES;
        } else if (mapId == VDMemoryIDs.TAXI_ORDER) {
            storage = PTM.VD_STORAGE.get(level).TAXI_ORDERS;
        } else if (mapId == VDMemoryIDs.VEHICLE) {
            storage = PTM.VD_STORAGE.get(level).VEHICLES;
        } else if (mapId == VDMemoryIDs.PARK) {
            storage = PTM.VD_STORAGE.get(level).PARKS;
        } else if (mapId == VDMemoryIDs.PARKING_ZONE) {
            storage = PTM.VD_STORAGE.get(level).PARKING_ZONES;
        } else if (mapId == VDMemoryIDs.WORKER) {
            storage = PTM.VD_STORAGE.get(level).WORKERS;
        } else if (mapId == VDMemoryIDs.INTERSECTION) {
            storage = PTM.VD_STORAGE.get(level).INTERSECTIONS;
        } else if (mapId == VDMemoryIDs.EMERGENCY_STATION) {
            storage = PTM.VD_STORAGE.get(level).EMERGENCY_STATIONS;
        } else if (mapId == VDMemoryIDs.TRAFFIC_LANE) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LANES;
        } else if (mapId == VDMemoryIDs.WALK_PATH) {
            storage = PTM.VD_STORAGE.get(level).WALK_PATHS;
        } else if (mapId == VDMemoryIDs.BICYCLE_PATH) {
            storage = PTM.VD_STORAGE.get(level).BICYCLE_PATHS;
        } else if (mapId == VDMemoryIDs.RESTRICTION_ZONE) {
            storage = PTM.VD_STORAGE.get(level).RESTRICTION_ZONES;
        } else if (mapId == VDMemoryIDs.TRAFFIC_LIGHT_SCHEME) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LIGHT_SCHEMES;
        } else if (mapId == VDMemoryIDs.CUSTOM_ZONE) {
            storage = PTM.VD_STORAGE.get(level).CUSTOM_ZONES;
        }
        return storage != null && storage.containsKey(index);
    }

    public static boolean isEmpty(class_1937 level, VDMemoryIDs mapId) {
        // A type lives in either an integer-keyed or a block-keyed map, so both getters are asked
        // and each returns an empty map for the other kind. The getter that does not own the type
        // logs an invalid-mapId stack trace on every call. A string-keyed type is empty in both
        // and always reports true here.
        ConcurrentHashMap<?, ?> storage = getAll(level, mapId);
        ConcurrentHashMap<?, ?> storage2 = getBlocks(level, mapId);
        boolean isEmpty = storage.isEmpty();
        boolean isEmpty2 = storage2.isEmpty();
        return isEmpty && isEmpty2;
    }

    public static int count(class_1937 level, VDMemoryIDs mapId) {
        // Covers integer-keyed, block-keyed and string-keyed types in one switch; a type not
        // listed counts as 0. A null mapId throws from the switch. hasBeenUpdated uses this to
        // decide whether an unstamped type has any data.
        return switch (mapId) {
            case DISTRICT -> PTM.VD_STORAGE.get(level).DISTRICTS.size();
            case TRAFFIC_CONGESTION -> PTM.VD_STORAGE.get(level).TRAFFIC_CONGESTIONS.size();
            case DEPOT -> PTM.VD_STORAGE.get(level).DEPOT.size();
            case STATION -> PTM.VD_STORAGE.get(level).STATIONS.size();
            case PLATFORM -> PTM.VD_STORAGE.get(level).PLATFORMS.size();
            case TRANSPORT_COMPANY -> PTM.VD_STORAGE.get(level).TRANSPORT_COMPANIES.size();
            case TRANSPORT_LINE -> PTM.VD_STORAGE.get(level).TRANSPORT_LINES.size();
            case ROUTE -> PTM.VD_STORAGE.get(level).ROUTES.size();
            case SCHEDULE -> PTM.VD_STORAGE.get(level).SCHEDULES.size();
            case TAXI_ORDER -> PTM.VD_STORAGE.get(level).TAXI_ORDERS.size();
            case VEHICLE -> PTM.VD_STORAGE.get(level).VEHICLES.size();
            case PARK -> PTM.VD_STORAGE.get(level).PARKS.size();
            case PARKING_ZONE -> PTM.VD_STORAGE.get(level).PARKING_ZONES.size();
            case WORKER -> PTM.VD_STORAGE.get(level).WORKERS.size();
            case INTERSECTION -> PTM.VD_STORAGE.get(level).INTERSECTIONS.size();
            case EMERGENCY_STATION -> PTM.VD_STORAGE.get(level).EMERGENCY_STATIONS.size();
            case TRAFFIC_LANE -> PTM.VD_STORAGE.get(level).TRAFFIC_LANES.size();
            case WALK_PATH -> PTM.VD_STORAGE.get(level).WALK_PATHS.size();
            case BICYCLE_PATH -> PTM.VD_STORAGE.get(level).BICYCLE_PATHS.size();
            case RESTRICTION_ZONE -> PTM.VD_STORAGE.get(level).RESTRICTION_ZONES.size();
            case TRAFFIC_LIGHT_SCHEME -> PTM.VD_STORAGE.get(level).TRAFFIC_LIGHT_SCHEMES.size();
            case CUSTOM_ZONE -> PTM.VD_STORAGE.get(level).CUSTOM_ZONES.size();
            case TRANSACTION -> PTM.VD_STORAGE.get(level).TRANSACTIONS.size();
            case ROAD_MARKING -> PTM.VD_STORAGE.get(level).ROAD_MARKINGS.size();
            case TRAFFIC_LIGHT -> PTM.VD_STORAGE.get(level).TRAFFIC_LIGHTS.size();
            case SIDEWALK_BLOCK -> PTM.VD_STORAGE.get(level).SIDEWALK_BLOCKS.size();
            case TRAFFIC_SIGN -> PTM.VD_STORAGE.get(level).TRAFFIC_SIGNS.size();
            case SPEED_SIGN -> PTM.VD_STORAGE.get(level).SPEED_SIGNS.size();
            case TRAFFIC_MARKER -> PTM.VD_STORAGE.get(level).TRAFFIC_MARKERS.size();
            case STREET_LAMP -> PTM.VD_STORAGE.get(level).STREET_LAMPS.size();
            case OFFICE_LAMP -> PTM.VD_STORAGE.get(level).OFFICE_LAMPS.size();
            case HOUSE_LAMP -> PTM.VD_STORAGE.get(level).HOUSE_LAMPS.size();
            case SMOKE_DETECTOR -> PTM.VD_STORAGE.get(level).SMOKE_DETECTORS.size();
            case TRAFFIC_POINT -> PTM.VD_STORAGE.get(level).TRAFFIC_POINTS.size();
            case PARKING_SPACE -> PTM.VD_STORAGE.get(level).PARKING_SPACES.size();
            case RAILWAY_CROSSING_LIGHT -> PTM.VD_STORAGE.get(level).RAILWAY_CROSSING_LIGHTS.size();
            case OBSTACLE -> PTM.VD_STORAGE.get(level).OBSTACLES.size();
            case ESCALATOR_BLOCK -> PTM.VD_STORAGE.get(level).ESCALATOR_BLOCKS.size();
            case BICYCLE_LANE_BLOCK -> PTM.VD_STORAGE.get(level).BICYCLE_LANE_BLOCKS.size();
            case ENTRY_BARRIER -> PTM.VD_STORAGE.get(level).ENTRY_BARRIERS.size();
            case JUNCTION_LIGHT -> PTM.VD_STORAGE.get(level).JUNCTION_LIGHTS.size();
            case DRAINAGE_COVER -> PTM.VD_STORAGE.get(level).DRAINAGE_COVERS.size();
            case TROLLEYBUS_WIRE -> PTM.VD_STORAGE.get(level).TROLLEYBUS_WIRES.size();
            case DC_WIRE -> PTM.VD_STORAGE.get(level).DC_WIRES.size();
            case AC_WIRE -> PTM.VD_STORAGE.get(level).AC_WIRES.size();
            case SUPPORT_WIRE -> PTM.VD_STORAGE.get(level).SUPPORT_WIRES.size();
            case SKYWAY_RAIL -> PTM.VD_STORAGE.get(level).SKYWAY_RAILS.size();
            case TRAM_TRACKS -> PTM.VD_STORAGE.get(level).TRAM_TRACKS.size();
            case RAIL2 -> PTM.VD_STORAGE.get(level).RAILS2.size();
            case RAIL3 -> PTM.VD_STORAGE.get(level).RAILS3.size();
            case RAIL4 -> PTM.VD_STORAGE.get(level).RAILS4.size();
            case TRACKABLE_VEHICLE -> PTM.VD_STORAGE.get(level).TRACKABLE_VEHICLES.size();
            default -> 0;
        };
    }

    // setters
    /** Add a record; the ID is assigned on the server
     *
     * @param level the level
     * @param value value
     */
    public static void add(class_1937 level, String value) {
        // The type is parsed from the value text by getMapID, so the value must follow that
        // format.
        VDMemoryIDs mapID = getMapID(value);
        // A client-side level sends -1 and leaves the ID to the server. On the server the current
        // counter value is used; nextID only reads it, and nothing here advances it.
        int newID = PTMWorld.isClient(level) ? -1 : nextID(level, mapID);
        add(level, newID, value);
    }

    /** Add a record, used on both
     *
     * @param level the level
     * @param index the ID
     * @param value value
     */
    public static void add(class_1937 level, int index, String value) {
        // On the client the change exists only in the packet until the server handles it and data
        // comes back. On the server it is handed to the same handler the packet uses, possibly
        // queued for later.
        if (PTMWorld.isClient(level)) {
            new DataAddServerboundPacket(index, value).sendToServer();
        } else {
            // When queued with execute, the change applies after this method returns, so a get
            // made right after it on the same thread may not see it yet.
            runOnServerThread(level, () -> DataAddServerboundPacket.handle(level, index, value));
        }
    }

    /** Add a record for special IDs, used on both
     *
     * @param level the level
     * @param id the ID
     * @param value value
     */
    public static void add(class_1937 level, String id, String value) {
        // String-keyed counterpart of the integer add, with the same client and server split.
        if (PTMWorld.isClient(level)) {
            new StrAddServerboundPacket(id, value).sendToServer();
        } else {
            runOnServerThread(level, () -> StrAddServerboundPacket.handle(level, id, value));
        }
    }

    /** Update a field value of an ID-based object, used on both
     *
     * @param level the level
     * @param mapID the map ID
     * @param index the object ID
     * @param propertyID the property ID
     * @param value value
     */
    public static void updateVal(class_1937 level, VDMemoryIDs mapID, int index, int propertyID, Object value) {
        // value must not be null, since both branches call toString on anything that is not a
        // String array.
        if (PTMWorld.isClient(level)) {
            // A String array is joined with Converter.toStr; anything else uses toString, so the
            // packet carries a single string either way.
            String serializedValue = value instanceof String[] values ? Converter.toStr(values) : value.toString();
            new ValueUpdateServerboundPacket(mapID, index, propertyID, serializedValue).sendToServer();
        } else {
            String serializedValue = value instanceof String[] values ? Converter.toStr(values) : value.toString();
            // Unlike the other setters, the server branch goes through runAndMarkDirty, so the
            // level's storage is flagged for saving after the handler has run.
            runAndMarkDirty(level, () -> new ValueUpdateServerboundPacket(mapID, index, propertyID, serializedValue).handle(level));
        }
    }

    /** Update a field value of a block object, only sent from the client
     *
     * @param level the level
     * @param mapID the map ID
     * @param pos the block position
     * @param propertyID the property ID
     * @param value value
     */
    public static void updateVal(class_1937 level, VDMemoryIDs mapID, class_2338 pos, int propertyID, Object value) {
        // Only a client-side level does anything here; on the server this method has no effect.
        if (PTMWorld.isClient(level)) {
            String serializedValue = value instanceof String[] values ? Converter.toStr(values) : value.toString();
            new BlockValueUpdateServerboundPacket(mapID, pos, propertyID, serializedValue).sendToServer();
        }
    }

    /** Update a record of an ID-based object, used on both
     *
     * @param level the level
     * @param index its index
     * @param value value
     */
    public static void update(class_1937 level, int index, String value) {
        // Same client and server split as add; no local copy changes on the client before the
        // packet is sent.
        if (PTMWorld.isClient(level)) {
            new DataUpdateServerboundPacket(index, value).sendToServer();
        } else {
            runOnServerThread(level, () -> DataUpdateServerboundPacket.handle(level, index, value));
        }
    }

    /** Update a record of a block object, used on both
     *
     * @param level the level
     * @param pos position
     * @param value value
     */
    public static void update(class_1937 level, class_2338 pos, String value) {
        // On the client the new value is written into the local block map first, so reads there
        // see it before the server answers.
        if (PTMWorld.isClient(level)) {
            // The target map comes from the value text, not from a parameter, so the value must
            // carry the type prefix that getMapID parses.
            VDMemoryIDs mapID = getMapID(value);
            // getBlocks never returns null, so the put always happens; for a type that is not
            // block-keyed it goes into a temporary map and is lost.
            ConcurrentHashMap<class_2338, String> storage = getBlocks(level, mapID);
            if (storage != null) {
                storage.put(pos, value);
            }
            // The packet is sent even when the local write went to a temporary map, leaving the
            // server to handle the type.
            new BlockUpdateServerboundPacket(pos, value).sendToServer();
        } else {
            runOnServerThread(level, () -> BlockUpdateServerboundPacket.handle(level, pos, value));
        }
    }

    /** Update a record for special IDs, used on both
     *
     * @param level the level
     * @param id its index
     * @param value value
     */
    public static void update(class_1937 level, String id, String value) {
        // Same client and server split as the integer update, for string-keyed records.
        if (PTMWorld.isClient(level)) {
            new StrUpdateServerboundPacket(id, value).sendToServer();
        } else {
            runOnServerThread(level, () -> StrUpdateServerboundPacket.handle(level, id, value));
        }
    }

    /** Remove a record, used on both
     *
     * @param level the level
     * @param index its index
     * @param mapID its map ID
     */
    public static void remove(class_1937 level, int index, VDMemoryIDs mapID) {
        // On the client the entry is removed from the live local map first, so later reads stop
        // seeing it before the server confirms.
        if (PTMWorld.isClient(level)) {
            // For a type that is not integer-keyed, getAll returns an empty temporary map, so the
            // local remove changes nothing but the packet is still sent.
            ConcurrentHashMap<Integer, String> storage = getAll(level, mapID);
            if (storage != null) {
                storage.remove(index);
            }
            new DataRemoveServerboundPacket(mapID, index).sendToServer();
        } else {
            runOnServerThread(level, () -> DataRemoveServerboundPacket.handle(level, mapID, index));
        }
    }

    /** Remove a record, used on both for blocks
     *
     * @param level the level
     * @param pos its pos
     * @param mapID its map ID
     */
    public static void remove(class_1937 level, class_2338 pos, VDMemoryIDs mapID) {
        // Same pattern for block-keyed maps: remove locally on the client, then send the packet;
        // the server runs the handler directly or queues it.
        if (PTMWorld.isClient(level)) {
            ConcurrentHashMap<class_2338, String> storage = getBlocks(level, mapID);
            if (storage != null) {
                storage.remove(pos);
            }
            new BlockRemoveServerboundPacket(mapID, pos).sendToServer();
        } else {
            runOnServerThread(level, () -> BlockRemoveServerboundPacket.handle(level, mapID, pos));
        }
    }

    /** Remove a record, used on both for special IDs
     *
     * @param level the level
     * @param id its index
     * @param mapID its map ID
     */
    public static void remove(class_1937 level, String id, VDMemoryIDs mapID) {
        // String-keyed counterpart; getStrs resolves only TRACKABLE_VEHICLE, so other types remove
        // nothing locally.
        if (PTMWorld.isClient(level)) {
            ConcurrentHashMap<String, String> storage = getStrs(level, mapID);
            if (storage != null) {
                storage.remove(id);
            }
            new StrRemoveServerboundPacket(mapID, id).sendToServer();
        } else {
            runOnServerThread(level, () -> StrRemoveServerboundPacket.handle(level, mapID, id));
        }
    }

    /** Clear the data, used on both
     *
     * @param level the level
     * @param mapID its map ID
     */
    public static void clear(class_1937 level, VDMemoryIDs mapID) {
        // The client leaves local data as is and only sends the request; the server runs the clear
        // handler.
        if (PTMWorld.isClient(level)) {
            new DataClearServerboundPacket(mapID).sendToServer();
        } else {
            runOnServerThread(level, () -> DataClearServerboundPacket.handle(level, mapID));
        }
    }

    /** Set data, used on both
     *
     * @param level the level
     * @param data the storage
     * @param mapID its map ID
     */
    public static void set(class_1937 level, HashMap<Integer, String> data, VDMemoryIDs mapID) {
        // On the client the whole map is handed to the packet's static sendToServer; on the server
        // the handler receives the same map directly.
        if (PTMWorld.isClient(level)) {
            DataSetServerboundPacket.sendToServer(mapID, data);
        } else {
            runOnServerThread(level, () -> DataSetServerboundPacket.handle(level, mapID, data));
        }
    }

    private static void runOnServerThread(class_1937 level, Runnable change) {
        // The server is taken from the level when it has one, otherwise from PlatformServer.
        MinecraftServer server = level.method_8503();
        if (server == null) {
            server = PlatformServer.get();
        }
        // The change is queued with execute only when a server exists and method_18854 is false;
        // with no server, or when method_18854 is true, it runs right now on the calling thread.
        if (server != null && !server.method_18854()) {
            server.execute(change);
        } else {
            change.run();
        }
    }

    public static void runAndMarkDirty(class_1937 level, Runnable change) {
        // The change and the dirty flag are in one task, so the flag is always set after the
        // change has run, on the same thread.
        runOnServerThread(level, () -> {
            change.run();
            class_1937 dirtyLevel = level;
            // For a client-side level the flag goes to the server's level with the same key
            // (method_3847 with method_27983) when one is found; otherwise the given level is
            // marked.
            if (PTMWorld.isClient(level)) {
                MinecraftServer server = level.method_8503();
                if (server == null) {
                    server = PlatformServer.get();
                }
                if (server != null) {
                    class_3218 serverLevel = server.method_3847(level.method_27983());
                    if (serverLevel != null) {
                        dirtyLevel = serverLevel;
                    }
                }
            }
            PTM.VD_STORAGE.setDirty(dirtyLevel);
        });
    }

    // util
    /**
     * @param value its value
     * @return Map id of this value
     */
    public static VDMemoryIDs getMapID(String value) {
        // A null value is logged and maps to INVALID instead of throwing.
        if (value == null) {
            PTMLogger.error("StorageHandler#getMapID: value is null, returning -1");
            return VDMemoryIDs.INVALID;
        }
        // The type code is the text from index 3 up to the first '['; for a value whose first '['
        // is at index 7, characters 3 to 6 go to fromID. A value with no '[' gives an end index of
        // -1, and substring throws StringIndexOutOfBoundsException; a value shorter than three
        // characters also throws.
        return VDMemoryIDs.fromID(value.substring(3, value.indexOf("[")));
    }

    /**
     * Reads the current counter for a type from the level's PTM.DATA and does not change it;
     * setNextID writes the same fields.
     */
    public static int nextID(class_1937 level, VDMemoryIDs mapID) {
        if (mapID == VDMemoryIDs.TRAFFIC_LANE) {
            return PTM.DATA.get(level).TRAFFIC_PATH_COUNTER;
        } else if (mapID == VDMemoryIDs.SIDEWALK_BLOCK) {
            // SIDEWALK_BLOCK and WALK_PATH share SIDEWALK_COUNTER, so both types read the same
            // sequence.
            return PTM.DATA.get(level).SIDEWALK_COUNTER;
        } else if (mapID == VDMemoryIDs.WALK_PATH) {
            return PTM.DATA.get(level).SIDEWALK_COUNTER;
        } else if (mapID == VDMemoryIDs.BICYCLE_PATH) {
            return PTM.DATA.get(level).BICYCLE_PATH_COUNTER;
        } else if (mapID == VDMemoryIDs.TRANSPORT_COMPANY) {
            return PTM.DATA.get(level).TRANSPORT_COMPANY_COUNTER;
        } else if (mapID == VDMemoryIDs.TRAFFIC_CONGESTION) {
            return PTM.DATA.get(level).TRAFFIC_CONGESTION_COUNTER;
        } else if (mapID == VDMemoryIDs.EMERGENCY_STATION) {
            return PTM.DATA.get(level).EMERGENCY_STATION_COUNTER;
        } else if (mapID == VDMemoryIDs.INTERSECTION) {
            return PTM.DATA.get(level).INTERSECTION_COUNTER;
        } else if (mapID == VDMemoryIDs.PARKING_ZONE) {
            return PTM.DATA.get(level).PARKING_COUNTER;
        } else if (mapID == VDMemoryIDs.DISTRICT) {
            return PTM.DATA.get(level).DISTRICT_COUNTER;
        } else if (mapID == VDMemoryIDs.PLATFORM) {
            return PTM.DATA.get(level).PLATFORM_COUNTER;
        } else if (mapID == VDMemoryIDs.STATION) {
            return PTM.DATA.get(level).STATION_COUNTER;
        } else if (mapID == VDMemoryIDs.PARK) {
            return PTM.DATA.get(level).PARK_COUNTER;
        } else if (mapID == VDMemoryIDs.DEPOT) {
            return PTM.DATA.get(level).DEPOT_COUNTER;
        } else if (mapID == VDMemoryIDs.TAXI_ORDER) {
            return PTM.DATA.get(level).TAXI_ORDER_COUNTER;
        } else if (mapID == VDMemoryIDs.WORKER) {
            return PTM.DATA.get(level).WORKER_COUNTER;
        } else if (mapID == VDMemoryIDs.TRANSPORT_LINE) {
            return PTM.DATA.get(level).TRANSPORT_LINE_COUNTER;
        } else if (mapID == VDMemoryIDs.SCHEDULE) {
            return PTM.DATA.get(level).SCHEDULE_COUNTER;
        } else if (mapID == VDMemoryIDs.ROUTE) {
            return PTM.DATA.get(level).ROUTE_COUNTER;
        } else if (mapID == VDMemoryIDs.RESTRICTION_ZONE) {
            return PTM.DATA.get(level).RESTRICTION_ZONE_COUNTER;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LIGHT_SCHEME) {
            return PTM.DATA.get(level).TRAFFIC_LIGHTS_SCHEME_COUNTER;
        } else if (mapID == VDMemoryIDs.CUSTOM_ZONE) {
            return PTM.DATA.get(level).CUSTOM_ZONE_COUNTER;
        } else if (mapID == VDMemoryIDs.TRANSACTION) {
            return PTM.DATA.get(level).TRANSACTION_COUNTER;
        } else if (mapID == VDMemoryIDs.OPERATIONAL_DATA) {
            return PTM.DATA.get(level).OPERATIONAL_DATA_COUNTER;
        } else if (mapID == VDMemoryIDs.VEHICLE) {
            return PTM.DATA.get(level).VEHICLE_COUNTER;
        } else if (mapID == VDMemoryIDs.TRACKABLE_VEHICLE) {
            return PTM.DATA.get(level).TRACKABLE_VEHICLE_COUNTER;
        } else {
            // Types without a counter are logged and give -1, the same value add uses on the
            // client.
            PTMLogger.error("StorageHandler#nextID: Invalid mapID " + mapID);
            return -1;
        }
    }

    /**
     * Selects one of six per-vehicle-kind counters by comparing type with each VehicleTypes ID in
     * turn.
     */
    public static int nextVehicleID(class_1937 level, int type) {
        if (type == VehicleTypes.TROLLEYBUS.getID()) {
            return PTM.DATA.get(level).VEHICLE_TROLLEYBUS_COUNTER;
        } else if (type == VehicleTypes.TRAM.getID()) {
            return PTM.DATA.get(level).VEHICLE_TRAM_COUNTER;
        } else if (type == VehicleTypes.RAILWAY_TRAIN.getID()) {
            return PTM.DATA.get(level).VEHICLE_OVERGROUND_COUNTER;
        } else if (type == VehicleTypes.METRO_TRAIN.getID()) {
            return PTM.DATA.get(level).VEHICLE_UNDERGROUND_COUNTER;
        } else if (type == VehicleTypes.MONORAIL.getID()) {
            return PTM.DATA.get(level).VEHICLE_SKYWAY_COUNTER;
        } else {
            // Any type ID that matches none of the five checks, including unknown values, reads
            // the bus counter.
            return PTM.DATA.get(level).VEHICLE_BUS_COUNTER;
        }
    }

    /**
     * Writes the counter that nextID reads for the same type; this method does not mark storage
     * dirty.
     */
    public static void setNextID(class_1937 level, VDMemoryIDs mapID, int id) {
        if (mapID == VDMemoryIDs.TRAFFIC_LANE) {
            PTM.DATA.get(level).TRAFFIC_PATH_COUNTER = id;
        } else if (mapID == VDMemoryIDs.SIDEWALK_BLOCK) {
            // Setting either SIDEWALK_BLOCK or WALK_PATH changes the shared SIDEWALK_COUNTER,
            // which moves the next ID for both types.
            PTM.DATA.get(level).SIDEWALK_COUNTER = id;
        } else if (mapID == VDMemoryIDs.WALK_PATH) {
            PTM.DATA.get(level).SIDEWALK_COUNTER = id;
        } else if (mapID == VDMemoryIDs.BICYCLE_PATH) {
            PTM.DATA.get(level).BICYCLE_PATH_COUNTER = id;
        } else if (mapID == VDMemoryIDs.TRANSPORT_COMPANY) {
            PTM.DATA.get(level).TRANSPORT_COMPANY_COUNTER = id;
        } else if (mapID == VDMemoryIDs.TRAFFIC_CONGESTION) {
            PTM.DATA.get(level).TRAFFIC_CONGESTION_COUNTER = id;
        } else if (mapID == VDMemoryIDs.EMERGENCY_STATION) {
            PTM.DATA.get(level).EMERGENCY_STATION_COUNTER = id;
        } else if (mapID == VDMemoryIDs.INTERSECTION) {
            PTM.DATA.get(level).INTERSECTION_COUNTER = id;
        } else if (mapID == VDMemoryIDs.PARKING_ZONE) {
            PTM.DATA.get(level).PARKING_COUNTER = id;
        } else if (mapID == VDMemoryIDs.DISTRICT) {
            PTM.DATA.get(level).DISTRICT_COUNTER = id;
        } else if (mapID == VDMemoryIDs.PLATFORM) {
            PTM.DATA.get(level).PLATFORM_COUNTER = id;
        } else if (mapID == VDMemoryIDs.STATION) {
            PTM.DATA.get(level).STATION_COUNTER = id;
        } else if (mapID == VDMemoryIDs.PARK) {
            PTM.DATA.get(level).PARK_COUNTER = id;
        } else if (mapID == VDMemoryIDs.DEPOT) {
            PTM.DATA.get(level).DEPOT_COUNTER = id;
        } else if (mapID == VDMemoryIDs.TAXI_ORDER) {
            PTM.DATA.get(level).TAXI_ORDER_COUNTER = id;
        } else if (mapID == VDMemoryIDs.WORKER) {
            PTM.DATA.get(level).WORKER_COUNTER = id;
        } else if (mapID == VDMemoryIDs.TRANSPORT_LINE) {
            PTM.DATA.get(level).TRANSPORT_LINE_COUNTER = id;
        } else if (mapID == VDMemoryIDs.SCHEDULE) {
            PTM.DATA.get(level).SCHEDULE_COUNTER = id;
        } else if (mapID == VDMemoryIDs.ROUTE) {
            PTM.DATA.get(level).ROUTE_COUNTER = id;
        } else if (mapID == VDMemoryIDs.RESTRICTION_ZONE) {
            PTM.DATA.get(level).RESTRICTION_ZONE_COUNTER = id;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LIGHT_SCHEME) {
            PTM.DATA.get(level).TRAFFIC_LIGHTS_SCHEME_COUNTER = id;
        } else if (mapID == VDMemoryIDs.CUSTOM_ZONE) {
            PTM.DATA.get(level).CUSTOM_ZONE_COUNTER = id;
        } else if (mapID == VDMemoryIDs.TRANSACTION) {
            PTM.DATA.get(level).TRANSACTION_COUNTER = id;
        } else if (mapID == VDMemoryIDs.OPERATIONAL_DATA) {
            PTM.DATA.get(level).OPERATIONAL_DATA_COUNTER = id;
        } else if (mapID == VDMemoryIDs.VEHICLE) {
            PTM.DATA.get(level).VEHICLE_COUNTER = id;
        } else if (mapID == VDMemoryIDs.TRACKABLE_VEHICLE) {
            PTM.DATA.get(level).TRACKABLE_VEHICLE_COUNTER = id;
        } else {
            // An unknown type is logged and no counter changes.
            PTMLogger.error("StorageHandler#setNextID: Invalid mapID " + mapID);
        }
    }

    /**
     * Mirrors nextVehicleID: any unmatched type ID writes the bus counter.
     */
    public static void setNextVehicleID(class_1937 level, int type, int id) {
        if (type == VehicleTypes.TROLLEYBUS.getID()) {
            PTM.DATA.get(level).VEHICLE_TROLLEYBUS_COUNTER = id;
        } else if (type == VehicleTypes.TRAM.getID()) {
            PTM.DATA.get(level).VEHICLE_TRAM_COUNTER = id;
        } else if (type == VehicleTypes.RAILWAY_TRAIN.getID()) {
            PTM.DATA.get(level).VEHICLE_OVERGROUND_COUNTER = id;
        } else if (type == VehicleTypes.METRO_TRAIN.getID()) {
            PTM.DATA.get(level).VEHICLE_UNDERGROUND_COUNTER = id;
        } else if (type == VehicleTypes.MONORAIL.getID()) {
            PTM.DATA.get(level).VEHICLE_SKYWAY_COUNTER = id;
        } else {
            PTM.DATA.get(level).VEHICLE_BUS_COUNTER = id;
        }
    }

    /**
     * Adds the master ID
     */
    public static String addMasterID(String value, int masterID) {
        // insertIndex only tests for a '[': indexOf returns -1 when there is none, so insertIndex
        // becomes 0 and the value comes back unchanged.
        int insertIndex = value.indexOf('[') + 1;
        if (insertIndex > 0) {
            // String.replace substitutes every "idm=0" in the text, not only the first, with the
            // master ID written out in decimal.
            return value.replace("idm=0", "idm=" + masterID);
        }
        return value;
    }

    /**
     * Clears the flag so that the next saveEverythingOnce call saves again.
     */
    public static void resetSaveEverythingOnce() {
        SAVE_EVERYTHING_ONCE.set(false);
    }

    public static void saveEverythingOnce() {
        // compareAndSet lets exactly one of several concurrent callers through; the others return
        // without saving.
        if (!SAVE_EVERYTHING_ONCE.compareAndSet(false, true)) {
            return;
        }
        saveEverything();
    }

    public static void saveEverything() {
        // Only the server from PlatformServer is used; when it is null the save is logged and
        // skipped.
        MinecraftServer server = PlatformServer.get();
        if (server == null) {
            PTMLogger.stackTrace("VDStorageHandler.saveEverything: Attempted to save on the client. Aborting.");
            return;
        }
        // When method_18854 is true the save runs now and any exception reaches the caller;
        // otherwise it is queued and exceptions are caught and logged inside the task.
        if (server.method_18854()) {
            doSaveEverything();
            return;
        }
        server.execute(() -> {
            try {
                doSaveEverything();
            } catch (Exception e) {
                PTMLogger.error("VDStorageHandler.saveEverything: Exception occurred while saving");
                PTMLogger.error(e);
            }
        });
    }

    private static void doSaveEverything() {
        // Saves player data first, then virtual-dimension storage, then the general data that
        // holds the ID counters.
        flushData(PTM.PLAYER_DATA);
        flushData(PTM.VD_STORAGE);
        flushData(PTM.DATA);
    }

    private static void flushData(DataEngine<?> dataEngine) {
        // Delegates to the engine's own save; no checks happen here.
        dataEngine.save();
    }

    public static void processPlayerSyncQueue(MinecraftServer server) {
        // Delegates to VDPlayerSyncHandler; this class holds no sync queue itself.
        VDPlayerSyncHandler.processPlayerSyncQueue(server);
    }

    public static void setCache(class_1937 level, VDMemoryIDs type) {
        // Stamps the last-change time for a type in the level's CACHE, keyed by the type's integer
        // ID.
        long now = System.currentTimeMillis();
        // Stamps never go backward or repeat: when the stored stamp is at or after now, it grows
        // by one. With a stored 1000 and now 1000 the result is 1001; with now 1005 it becomes
        // 1005.
        PTM.VD_STORAGE.get(level).CACHE.compute(type.getID(), (id, lastChange) -> lastChange != null && now <= lastChange ? lastChange + 1 : now);
    }

    public static boolean hasBeenUpdated(class_1937 level, VDMemoryIDs mapID, long timeGap) {
        // Despite its name this is the live CACHE map, so the put below changes stored state.
        Map<Integer, Long> cacheCopy = PTM.VD_STORAGE.get(level).CACHE;
        Long lastChange = cacheCopy.get(mapID.getID());
        long now = TimeHelper.now();
        // With no stamp yet, a type with no entries counts as not updated, while a type holding
        // data gets stamped with now and counts as updated on this first check.
        if (lastChange == null) {
            if (VDStorageHandler.count(level, mapID) == 0) {
                return false;
            }
            // Recording the stamp means the next call takes the timed branch instead of reporting
            // an update again on every call.
            PTM.VD_STORAGE.get(level).CACHE.put(mapID.getID(), now);
            return true;
        }
        // True while less than timeGap has passed since the last stamp: with a stamp of 1000 and a
        // timeGap of 5000, now 5999 gives true and now 6000 gives false.
        return now - lastChange < timeGap;
    }

    public static VDMemoryIDs getBezierType(BezierMaterial material) {
        // Compares the material's block with registered blocks one by one; old and current
        // variants of a track, and both skyway rails, map to the same type.
        class_2248 b = material.getBlock();
        if (b.equals(ModBlocks.TROLLEYBUS_WIRE.get())) {
            return VDMemoryIDs.TROLLEYBUS_WIRE;
        } else if (b.equals(ModBlocks.OVERHEAD_DC_WIRE.get())) {
            return VDMemoryIDs.DC_WIRE;
        } else if (b.equals(ModBlocks.OVERHEAD_AC_WIRE.get())) {
            return VDMemoryIDs.AC_WIRE;
        } else if (b.equals(ModBlocks.SUPPORT_WIRE.get())) {
            return VDMemoryIDs.SUPPORT_WIRE;
        } else if (b.equals(ModBlocks.OLD_TRAM_TRACKS.get())) {
            return VDMemoryIDs.TRAM_TRACKS;
        } else if (b.equals(ModBlocks.TRAM_TRACKS.get())) {
            return VDMemoryIDs.TRAM_TRACKS;
        } else if (b.equals(ModBlocks.OLD_RAIL2.get())) {
            return VDMemoryIDs.RAIL2;
        } else if (b.equals(ModBlocks.RAIL2.get())) {
            return VDMemoryIDs.RAIL2;
        } else if (b.equals(ModBlocks.OLD_RAIL3.get())) {
            return VDMemoryIDs.RAIL3;
        } else if (b.equals(ModBlocks.RAIL3.get())) {
            return VDMemoryIDs.RAIL3;
        } else if (b.equals(ModBlocks.OLD_RAIL4.get())) {
            return VDMemoryIDs.RAIL4;
        } else if (b.equals(ModBlocks.RAIL4.get())) {
            return VDMemoryIDs.RAIL4;
        } else if (b.equals(ModBlocks.SKYWAY_AIR_RAIL.get())) {
            return VDMemoryIDs.SKYWAY_RAIL;
        } else if (b.equals(ModBlocks.SKYWAY_GROUND_RAIL.get())) {
            return VDMemoryIDs.SKYWAY_RAIL;
        }
        // Any other block is logged and gives INVALID, which the getters treat as an unknown type.
        PTMLogger.error("Invalid Bezier type: " + b + " returning -1");
        return VDMemoryIDs.INVALID;
    }

    public static void reset() {
        // Without a server from PlatformServer nothing is reset, including the player sync state.
        MinecraftServer server = PlatformServer.get();
        if (server == null) {
            return;
        }
        // Resets player sync state first, then clears every level returned by method_3738, all
        // inside one task.
        Runnable task = () -> {
            VDPlayerSyncHandler.reset();
            server.method_3738().forEach(VDStorageHandler::reset);
        };
        // Runs at once when method_18854 is true; otherwise it is queued with execute and this
        // method returns before anything is cleared.
        if (server.method_18854()) {
            task.run();
        } else {
            server.execute(task);
        }
    }

    public static void reset(class_1937 level) {
        // A null level is ignored. The ID counters in PTM.DATA, the CACHE stamps and the block
        // spatial index are left as they are; only the maps cleared below change.
        if (level == null) {
            return;
        }
        //District
        PTM.VD_STORAGE.get(level).DISTRICTS.clear();
        PTM.VD_STORAGE.get(level).TRAFFIC_CONGESTIONS.clear();
        // Transportation
        PTM.VD_STORAGE.get(level).DEPOT.clear();
        PTM.VD_STORAGE.get(level).STATIONS.clear();
        PTM.VD_STORAGE.get(level).PLATFORMS.clear();
        PTM.VD_STORAGE.get(level).TRANSPORT_COMPANIES.clear();
        PTM.VD_STORAGE.get(level).TRANSPORT_LINES.clear();
        PTM.VD_STORAGE.get(level).ROUTES.clear();
        PTM.VD_STORAGE.get(level).SCHEDULES.clear();
        // Taxi
        PTM.VD_STORAGE.get(level).TAXI_ORDERS.clear();
        // Vehicles
        PTM.VD_STORAGE.get(level).TRACKABLE_VEHICLES.clear();
        PTM.VD_STORAGE.get(level).VEHICLES.clear();
        // Special
        PTM.VD_STORAGE.get(level).TRANSACTIONS.clear();
        // Building
        PTM.VD_STORAGE.get(level).PARKS.clear();
        PTM.VD_STORAGE.get(level).PARKING_ZONES.clear();
        PTM.VD_STORAGE.get(level).WORKERS.clear();
        // Traffic
        PTM.VD_STORAGE.get(level).INTERSECTIONS.clear();
        PTM.VD_STORAGE.get(level).EMERGENCY_STATIONS.clear();
        PTM.VD_STORAGE.get(level).TROLLEYBUS_WIRES.clear();
        PTM.VD_STORAGE.get(level).DC_WIRES.clear();
        PTM.VD_STORAGE.get(level).AC_WIRES.clear();
        PTM.VD_STORAGE.get(level).SUPPORT_WIRES.clear();
        PTM.VD_STORAGE.get(level).SKYWAY_RAILS.clear();
        PTM.VD_STORAGE.get(level).TRAM_TRACKS.clear();
        PTM.VD_STORAGE.get(level).RAILS2.clear();
        PTM.VD_STORAGE.get(level).RAILS3.clear();
        PTM.VD_STORAGE.get(level).RAILS4.clear();
        PTM.VD_STORAGE.get(level).TRAFFIC_LANES.clear();
        // The lookup maps next to TRAFFIC_LANES are cleared along with it, so nothing in them
        // still points at cleared lanes.
        PTM.VD_STORAGE.get(level).TRAFFIC_LANES_BY_START.clear();
        PTM.VD_STORAGE.get(level).PARALLEL_TRAFFIC_LANES.clear();
        PTM.VD_STORAGE.get(level).TRAFFIC_LANES_BY_SPAWN_POS.clear();
        PTM.VD_STORAGE.get(level).WALK_PATHS.clear();
        PTM.VD_STORAGE.get(level).BICYCLE_PATHS.clear();
        PTM.VD_STORAGE.get(level).RESTRICTION_ZONES.clear();
        PTM.VD_STORAGE.get(level).TRAFFIC_LIGHT_SCHEMES.clear();
        PTM.VD_STORAGE.get(level).CUSTOM_ZONES.clear();
        PTM.VD_STORAGE.get(level).ROAD_MARKINGS.clear();
        PTM.VD_STORAGE.get(level).TRAFFIC_LIGHTS.clear();
        PTM.VD_STORAGE.get(level).SIDEWALK_BLOCKS.clear();
        PTM.VD_STORAGE.get(level).TRAFFIC_SIGNS.clear();
        PTM.VD_STORAGE.get(level).SPEED_SIGNS.clear();
        PTM.VD_STORAGE.get(level).TRAFFIC_MARKERS.clear();
        PTM.VD_STORAGE.get(level).STREET_LAMPS.clear();
        PTM.VD_STORAGE.get(level).OFFICE_LAMPS.clear();
        PTM.VD_STORAGE.get(level).HOUSE_LAMPS.clear();
        PTM.VD_STORAGE.get(level).SMOKE_DETECTORS.clear();
        PTM.VD_STORAGE.get(level).TRAFFIC_POINTS.clear();
        PTM.VD_STORAGE.get(level).PARKING_SPACES.clear();
        PTM.VD_STORAGE.get(level).RAILWAY_CROSSING_LIGHTS.clear();
        PTM.VD_STORAGE.get(level).OBSTACLES.clear();
        PTM.VD_STORAGE.get(level).ESCALATOR_BLOCKS.clear();
        PTM.VD_STORAGE.get(level).BICYCLE_LANE_BLOCKS.clear();
        PTM.VD_STORAGE.get(level).ENTRY_BARRIERS.clear();
        PTM.VD_STORAGE.get(level).DRAINAGE_COVERS.clear();

        // Per-player data
        if (!level.method_8608() && level.method_18456() != null) {
            for (class_1657 player : level.method_18456()) {
                WorldSavedData.resetToDefaults(level, player);
                WorldSavedData.resetTempMemory(level, player);
            }
        }
    }
}
