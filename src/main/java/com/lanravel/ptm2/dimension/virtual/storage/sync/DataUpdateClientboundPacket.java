/*
 * Applies one record update from the server to the client's virtual storage. handle derives the
 * target map from the value string through VDStorageHandler.getMapID, not from a separate field,
 * and picks the matching ConcurrentHashMap of PTM.VD_STORAGE for the current level. It then stores
 * value under id and calls setCache for that map. Memory IDs with no matching branch are logged
 * and the update is dropped.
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

public class DataUpdateClientboundPacket implements ClientSideHandler {
    /**
     * Key the value is stored under in the chosen map; an existing entry with the same id is
     * replaced.
     */
    private final int id;
    /**
     * Payload string, and also the only input used to decide which map it belongs to.
     */
    private final String value;
    public DataUpdateClientboundPacket(final int id, final String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        // When method_1496() on the client instance is true, the packet returns here and writes
        // nothing.
        if (class_310.method_1551().method_1496()) return;
        final class_1937 level = class_310.method_1551().field_1687;
        // Because the map is chosen from the value's contents, a value that getMapID maps to none
        // of the IDs below leaves map null.
        final VDMemoryIDs mapID = VDStorageHandler.getMapID(value);
        // Stays null unless exactly one of the twenty branches below matches.
        ConcurrentHashMap<Integer, String> map = null;
        if (mapID == VDMemoryIDs.DISTRICT) {
            map = PTM.VD_STORAGE.get(level).DISTRICTS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_CONGESTION) {
            map = PTM.VD_STORAGE.get(level).TRAFFIC_CONGESTIONS;
        } else if (mapID == VDMemoryIDs.DEPOT) {
            map = PTM.VD_STORAGE.get(level).DEPOT;
        } else if (mapID == VDMemoryIDs.STATION) {
            map = PTM.VD_STORAGE.get(level).STATIONS;
        } else if (mapID == VDMemoryIDs.PLATFORM) {
            map = PTM.VD_STORAGE.get(level).PLATFORMS;
        } else if (mapID == VDMemoryIDs.TRANSPORT_COMPANY) {
            map = PTM.VD_STORAGE.get(level).TRANSPORT_COMPANIES;
        } else if (mapID == VDMemoryIDs.TRANSPORT_LINE) {
            map = PTM.VD_STORAGE.get(level).TRANSPORT_LINES;
        } else if (mapID == VDMemoryIDs.ROUTE) {
            map = PTM.VD_STORAGE.get(level).ROUTES;
        } else if (mapID == VDMemoryIDs.SCHEDULE) {
            map = PTM.VD_STORAGE.get(level).SCHEDULES;
        } else if (mapID == VDMemoryIDs.TAXI_ORDER) {
            map = PTM.VD_STORAGE.get(level).TAXI_ORDERS;
        } else if (mapID == VDMemoryIDs.PARK) {
            map = PTM.VD_STORAGE.get(level).PARKS;
        } else if (mapID == VDMemoryIDs.PARKING_ZONE) {
            map = PTM.VD_STORAGE.get(level).PARKING_ZONES;
        } else if (mapID == VDMemoryIDs.WORKER) {
            map = PTM.VD_STORAGE.get(level).WORKERS;
        } else if (mapID == VDMemoryIDs.INTERSECTION) {
            map = PTM.VD_STORAGE.get(level).INTERSECTIONS;
        } else if (mapID == VDMemoryIDs.EMERGENCY_STATION) {
            map = PTM.VD_STORAGE.get(level).EMERGENCY_STATIONS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LANE) {
            map = PTM.VD_STORAGE.get(level).TRAFFIC_LANES;
        } else if (mapID == VDMemoryIDs.WALK_PATH) {
            map = PTM.VD_STORAGE.get(level).WALK_PATHS;
        } else if (mapID == VDMemoryIDs.BICYCLE_PATH) {
            map = PTM.VD_STORAGE.get(level).BICYCLE_PATHS;
        } else if (mapID == VDMemoryIDs.RESTRICTION_ZONE) {
            map = PTM.VD_STORAGE.get(level).RESTRICTION_ZONES;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LIGHT_SCHEME) {
            map = PTM.VD_STORAGE.get(level).TRAFFIC_LIGHT_SCHEMES;
        } else if (mapID == VDMemoryIDs.CUSTOM_ZONE) {
            map = PTM.VD_STORAGE.get(level).CUSTOM_ZONES;
        } else if (mapID == VDMemoryIDs.TRANSACTION) {
            map = PTM.VD_STORAGE.get(level).TRANSACTIONS;
        } else if (mapID == VDMemoryIDs.VEHICLE) {
            map = PTM.VD_STORAGE.get(level).VEHICLES;
        }
        if (map != null) {
            // The put comes before setCache so the cache refresh for this map sees the new entry.
            map.put(id, value);
            VDStorageHandler.setCache(level, mapID);
        } else {
            // Reached for a null mapID or any memory ID not covered by the chain above; nothing is
            // stored.
            PTMLogger.error(getClass().getName() + "#handle: Unknown mapID " + mapID);
        }
    }
}
