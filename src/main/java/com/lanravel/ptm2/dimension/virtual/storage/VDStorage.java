package com.lanravel.ptm2.dimension.virtual.storage;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2338;

/**
 * Per-level storage of the virtual dimension, held by PTM.VD_STORAGE and saved with the level.
 * Every record is the text form of a VD type ("VD-<kind>[key=value,...]"), kept in one map per
 * kind: maps keyed by integer ID, maps keyed by block position, and TRACKABLE_VEHICLES keyed by
 * entity UUID text. VDStorageHandler routes every read and write to the right map.
 */
public class VDStorage {

    // District
    public ConcurrentHashMap<Integer, String> DISTRICTS;
    public ConcurrentHashMap<Integer, String> TRAFFIC_CONGESTIONS;

    // Transportation
    public ConcurrentHashMap<Integer, String> DEPOT;
    public ConcurrentHashMap<Integer, String> STATIONS;
    public ConcurrentHashMap<Integer, String> PLATFORMS;
    public ConcurrentHashMap<Integer, String> TRANSPORT_COMPANIES;
    public ConcurrentHashMap<Integer, String> TRANSPORT_LINES;
    public ConcurrentHashMap<Integer, String> ROUTES;
    public ConcurrentHashMap<Integer, String> SCHEDULES;

    // Taxi
    public ConcurrentHashMap<Integer, String> TAXI_ORDERS;

    // Vehicles
    /**
     * Keyed by the entity UUID text of the vehicle's main section, not by a counter.
     */
    public ConcurrentHashMap<String, String> TRACKABLE_VEHICLES;
    public ConcurrentHashMap<Integer, String> VEHICLES;

    // Special
    public ConcurrentHashMap<Integer, String> TRANSACTIONS;
    public ConcurrentHashMap<Integer, String> OPERATIONAL_DATA;

    // Building
    public ConcurrentHashMap<Integer, String> PARKS;
    public ConcurrentHashMap<Integer, String> PARKING_ZONES;
    public ConcurrentHashMap<Integer, String> WORKERS;

    // Traffic
    public ConcurrentHashMap<Integer, String> INTERSECTIONS;
    public ConcurrentHashMap<Integer, String> EMERGENCY_STATIONS;
    public ConcurrentHashMap<Integer, String> TRAFFIC_LANES;
    public ConcurrentHashMap<Integer, String> WALK_PATHS;
    public ConcurrentHashMap<Integer, String> BICYCLE_PATHS;
    public ConcurrentHashMap<Integer, String> RESTRICTION_ZONES;
    public ConcurrentHashMap<Integer, String> TRAFFIC_LIGHT_SCHEMES;
    public ConcurrentHashMap<Integer, String> CUSTOM_ZONES;

    // Wires and tracks
    public ConcurrentHashMap<class_2338, String> TROLLEYBUS_WIRES;
    public ConcurrentHashMap<class_2338, String> DC_WIRES;
    public ConcurrentHashMap<class_2338, String> AC_WIRES;
    public ConcurrentHashMap<class_2338, String> SUPPORT_WIRES;
    public ConcurrentHashMap<class_2338, String> SKYWAY_RAILS;
    public ConcurrentHashMap<class_2338, String> TRAM_TRACKS;
    public ConcurrentHashMap<class_2338, String> RAILS2;
    public ConcurrentHashMap<class_2338, String> RAILS3;
    public ConcurrentHashMap<class_2338, String> RAILS4;

    // Blocks
    public ConcurrentHashMap<class_2338, String> ROAD_MARKINGS;
    public ConcurrentHashMap<class_2338, String> TRAFFIC_LIGHTS;
    public ConcurrentHashMap<class_2338, String> SIDEWALK_BLOCKS;
    public ConcurrentHashMap<class_2338, String> TRAFFIC_SIGNS;
    public ConcurrentHashMap<class_2338, String> SPEED_SIGNS;
    public ConcurrentHashMap<class_2338, String> TRAFFIC_MARKERS;
    public ConcurrentHashMap<class_2338, String> STREET_LAMPS;
    public ConcurrentHashMap<class_2338, String> OFFICE_LAMPS;
    public ConcurrentHashMap<class_2338, String> HOUSE_LAMPS;
    public ConcurrentHashMap<class_2338, String> SMOKE_DETECTORS;
    public ConcurrentHashMap<class_2338, String> TRAFFIC_POINTS;
    public ConcurrentHashMap<class_2338, String> PARKING_SPACES;
    public ConcurrentHashMap<class_2338, String> RAILWAY_CROSSING_LIGHTS;
    public ConcurrentHashMap<class_2338, String> OBSTACLES;
    public ConcurrentHashMap<class_2338, String> ESCALATOR_BLOCKS;
    public ConcurrentHashMap<class_2338, String> BICYCLE_LANE_BLOCKS;
    public ConcurrentHashMap<class_2338, String> ENTRY_BARRIERS;
    public ConcurrentHashMap<class_2338, String> JUNCTION_LIGHTS;
    public ConcurrentHashMap<class_2338, String> DRAINAGE_COVERS;

    /**
     * Last change time per kind, keyed by VDMemoryIDs id. VDStorageHandler.setCache moves it
     * forward on every write and hasBeenUpdated reads it, so systems can skip work while a kind is
     * unchanged.
     */
    public ConcurrentHashMap<Integer, Long> CACHE;

    // Lookup tables derived from TRAFFIC_LANES. They are rebuilt by TrafficLanesUpdater and
    // TrafficManager after every lane rebuild, so they are not saved.
    public transient ConcurrentHashMap<class_2338, List<Integer>> TRAFFIC_LANES_BY_START;
    public transient ConcurrentHashMap<class_2338, List<Integer>> TRAFFIC_LANES_BY_END;
    public transient ConcurrentHashMap<VDTrafficLane, List<VDTrafficLane>> PARALLEL_TRAFFIC_LANES;
    public transient ConcurrentHashMap<class_2338, String> TRAFFIC_LANES_BY_SPAWN_POS;

    /**
     * Spatial index of the block maps, in 16-block cells, and the entry count each index was built
     * from. Not saved: VDStorageHandler creates both lazily and rebuilds an index when the count
     * no longer matches.
     */
    public transient ConcurrentHashMap<VDMemoryIDs, ConcurrentHashMap<Long, List<class_2338>>> BLOCK_SPATIAL_INDEX;
    public transient ConcurrentHashMap<VDMemoryIDs, Integer> BLOCK_SPATIAL_INDEX_SIZES;

    public VDStorage() {
        DISTRICTS = new ConcurrentHashMap<>();
        TRAFFIC_CONGESTIONS = new ConcurrentHashMap<>();

        DEPOT = new ConcurrentHashMap<>();
        STATIONS = new ConcurrentHashMap<>();
        PLATFORMS = new ConcurrentHashMap<>();
        TRANSPORT_COMPANIES = new ConcurrentHashMap<>();
        TRANSPORT_LINES = new ConcurrentHashMap<>();
        ROUTES = new ConcurrentHashMap<>();
        SCHEDULES = new ConcurrentHashMap<>();

        TAXI_ORDERS = new ConcurrentHashMap<>();

        TRACKABLE_VEHICLES = new ConcurrentHashMap<>();
        VEHICLES = new ConcurrentHashMap<>();

        TRANSACTIONS = new ConcurrentHashMap<>();
        OPERATIONAL_DATA = new ConcurrentHashMap<>();

        PARKS = new ConcurrentHashMap<>();
        PARKING_ZONES = new ConcurrentHashMap<>();
        WORKERS = new ConcurrentHashMap<>();

        INTERSECTIONS = new ConcurrentHashMap<>();
        EMERGENCY_STATIONS = new ConcurrentHashMap<>();
        TRAFFIC_LANES = new ConcurrentHashMap<>();
        WALK_PATHS = new ConcurrentHashMap<>();
        BICYCLE_PATHS = new ConcurrentHashMap<>();
        RESTRICTION_ZONES = new ConcurrentHashMap<>();
        TRAFFIC_LIGHT_SCHEMES = new ConcurrentHashMap<>();
        CUSTOM_ZONES = new ConcurrentHashMap<>();

        TROLLEYBUS_WIRES = new ConcurrentHashMap<>();
        DC_WIRES = new ConcurrentHashMap<>();
        AC_WIRES = new ConcurrentHashMap<>();
        SUPPORT_WIRES = new ConcurrentHashMap<>();
        SKYWAY_RAILS = new ConcurrentHashMap<>();
        TRAM_TRACKS = new ConcurrentHashMap<>();
        RAILS2 = new ConcurrentHashMap<>();
        RAILS3 = new ConcurrentHashMap<>();
        RAILS4 = new ConcurrentHashMap<>();

        ROAD_MARKINGS = new ConcurrentHashMap<>();
        TRAFFIC_LIGHTS = new ConcurrentHashMap<>();
        SIDEWALK_BLOCKS = new ConcurrentHashMap<>();
        TRAFFIC_SIGNS = new ConcurrentHashMap<>();
        SPEED_SIGNS = new ConcurrentHashMap<>();
        TRAFFIC_MARKERS = new ConcurrentHashMap<>();
        STREET_LAMPS = new ConcurrentHashMap<>();
        OFFICE_LAMPS = new ConcurrentHashMap<>();
        HOUSE_LAMPS = new ConcurrentHashMap<>();
        SMOKE_DETECTORS = new ConcurrentHashMap<>();
        TRAFFIC_POINTS = new ConcurrentHashMap<>();
        PARKING_SPACES = new ConcurrentHashMap<>();
        RAILWAY_CROSSING_LIGHTS = new ConcurrentHashMap<>();
        OBSTACLES = new ConcurrentHashMap<>();
        ESCALATOR_BLOCKS = new ConcurrentHashMap<>();
        BICYCLE_LANE_BLOCKS = new ConcurrentHashMap<>();
        ENTRY_BARRIERS = new ConcurrentHashMap<>();
        JUNCTION_LIGHTS = new ConcurrentHashMap<>();
        DRAINAGE_COVERS = new ConcurrentHashMap<>();

        CACHE = new ConcurrentHashMap<>();

        // The lane lookups are read without null checks, so they start empty rather than null.
        TRAFFIC_LANES_BY_START = new ConcurrentHashMap<>();
        TRAFFIC_LANES_BY_END = new ConcurrentHashMap<>();
        PARALLEL_TRAFFIC_LANES = new ConcurrentHashMap<>();
        TRAFFIC_LANES_BY_SPAWN_POS = new ConcurrentHashMap<>();
    }
}
