/*
 * Applies a server-sent insert or overwrite of one block-keyed entry to the client's copy of the
 * virtual storage. Unlike the removal packet, it carries no map ID. handle asks
 * VDStorageHandler.getMapID to derive the target map from the value string itself, then picks the
 * matching ConcurrentHashMap from PTM.VD_STORAGE for the current level. It puts the pair,
 * invalidates that map's spatial index and calls setCache. Handling is skipped when method_1496
 * returns true, and an unrecognised map ID is logged rather than thrown.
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
import net.minecraft.class_2338;
import net.minecraft.class_310;

public class BlockUpdateClientboundPacket implements ClientSideHandler {

    /**
     * Block position used as the map key. An existing entry at this key is replaced.
     */
    private final class_2338 ID;
    /**
     * Serialized entry, stored verbatim. It also decides which map it goes into, through getMapID.
     */
    private final String value;

    public BlockUpdateClientboundPacket(class_2338 ID, String value) {
        this.ID = ID;
        this.value = value;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        // Return if the request originates from the integrated server
        if (class_310.method_1551().method_1496()) return;

        class_1937 level = class_310.method_1551().field_1687;
        ConcurrentHashMap<class_2338, String> storage = null;
        // The map is derived from the payload. If getMapID returns null or an ID not listed below,
        // no branch matches and the packet ends in the error log.
        VDMemoryIDs mapID = VDStorageHandler.getMapID(value);

        // Only one branch runs, so PTM.VD_STORAGE.get(level) is evaluated once.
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
        }

        if (storage != null) {
            // put both adds new positions and overwrites existing ones, so this one packet serves
            // both create and update. ConcurrentHashMap rejects a null key or a null value with
            // NullPointerException.
            storage.put(ID, value);
            // Invalidate the spatial index
            VDStorageHandler.invalidateBlockSpatialIndex(level, mapID);
            // The index invalidation and setCache both use the derived mapID, so only the map that
            // received the entry is refreshed.
            VDStorageHandler.setCache(level, mapID);
        } else {
            // Reached when mapID is null or is not a block map. The value is discarded and nothing
            // is stored.
            PTMLogger.error(this.getClass().getName() + "#handle: Unknown mapID " + mapID);
        }
    }
}
