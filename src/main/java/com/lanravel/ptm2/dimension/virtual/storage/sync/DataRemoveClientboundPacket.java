/*
 * Applies a server notice that one integer-keyed record was deleted to the client's copy of the
 * virtual storage. The packet names the map with an explicit VDMemoryIDs value, since there is no
 * stored value to derive it from. handle selects the matching ConcurrentHashMap in PTM.VD_STORAGE
 * for the current level, removes the id and calls setCache for that map. It does nothing when
 * method_1496 returns true, and it logs an unknown or null map ID instead of throwing.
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

public class DataRemoveClientboundPacket implements ClientSideHandler {

    /**
     * Selects one of the integer-keyed data maps. A block-map ID here falls through to the error
     * branch.
     */
    private final VDMemoryIDs mapID;
    /**
     * Boxed to Integer for the lookup. An id with no entry makes remove a no-op.
     */
    private final int id;

    public DataRemoveClientboundPacket(VDMemoryIDs mapID, int id) {
        this.mapID = mapID;
        this.id = id;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        // Return if the request originates from the integrated server
        if (class_310.method_1551().method_1496()) return;

        // The level is read at handling time, because the packet holds no level of its own.
        class_1937 level = class_310.method_1551().field_1687;
        ConcurrentHashMap<Integer, String> storage = null;

        // Only one branch runs, so PTM.VD_STORAGE.get(level) is evaluated once.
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
            // nextID is not touched, so deleting the highest id does not lower the counter that
            // DataAddClientboundPacket raises. Unlike the block packets, no spatial index is
            // invalidated here; only setCache runs.
            storage.remove(id);
            VDStorageHandler.setCache(level, mapID);
        } else {
            // The record stays in place, and no exception reaches the caller.
            PTMLogger.error(this.getClass().getName() + "#handle: Unknown mapID " + mapID);
        }
    }
}
