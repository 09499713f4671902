/*
 * Applies a server-sent insert or overwrite of one integer-keyed record, such as a station or a
 * route, to the client's copy of the virtual storage. handle derives the target map from the value
 * through VDStorageHandler.getMapID and selects the matching ConcurrentHashMap in PTM.VD_STORAGE
 * for the current level. It stores the record, raises that map's next-ID counter so it stays above
 * every id received, and ends with setCache for the map. Nothing happens when method_1496 returns
 * true, and an unknown map ID is only logged.
 */
package com.lanravel.ptm2.dimension.virtual.storage.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class DataAddClientboundPacket implements ClientSideHandler {

    /**
     * Record key. It also drives the next-ID counter below.
     */
    private final int id;
    private final String value;

    public DataAddClientboundPacket(int id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        // Return if the request originates from the integrated server
        if (class_310.method_1551().method_1496()) return;

        class_1937 level = class_310.method_1551().field_1687;
        ConcurrentHashMap<Integer, String> storage = null;
        // No map ID travels in this packet. A null result, or an ID for a block map, matches none
        // of the branches and is logged.
        VDMemoryIDs mapID = VDStorageHandler.getMapID(value);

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
        } else if (mapID == VDMemoryIDs.WALK_PATH) {
            storage = PTM.VD_STORAGE.get(level).WALK_PATHS;
        } else if (mapID == VDMemoryIDs.BICYCLE_PATH) {
            storage = PTM.VD_STORAGE.get(level).BICYCLE_PATHS;
        } else if (mapID == VDMemoryIDs.RESTRICTION_ZONE) {
            storage = PTM.VD_STORAGE.get(level).RESTRICTION_ZONES;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LIGHT_SCHEME) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LIGHT_SCHEMES;
        } else if (mapID == VDMemoryIDs.CUSTOM_ZONE) {
            storage = PTM.VD_STORAGE.get(level).CUSTOM_ZONES;
        } else if (mapID == VDMemoryIDs.TRANSACTION) {
            storage = PTM.VD_STORAGE.get(level).TRANSACTIONS;
        } else if (mapID == VDMemoryIDs.VEHICLE) {
            storage = PTM.VD_STORAGE.get(level).VEHICLES;
        }

        if (storage != null) {
            // Overwrites any record already stored under this id.
            storage.put(id, value);
            // Keeps nextID strictly greater than any id stored here. With nextID at 5, id 7 sets
            // it to 8, while id 3 leaves it at 5. At id Integer.MAX_VALUE, id + 1 wraps to
            // Integer.MIN_VALUE, the test is false and the counter is left unchanged.
            if (id + 1 > VDStorageHandler.nextID(level, mapID)) VDStorageHandler.setNextID(level, mapID, id + 1);
            VDStorageHandler.setCache(level, mapID);
        } else {
            // The record is not stored, and no exception reaches the caller.
            PTMLogger.error(this.getClass().getName() + "#handle: Unknown mapID " + mapID);
        }
    }
}
