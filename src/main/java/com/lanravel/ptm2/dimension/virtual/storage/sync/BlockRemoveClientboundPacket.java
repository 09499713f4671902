/*
 * Applies a server notice that one block-keyed entry was deleted to the client's local copy of the
 * virtual storage. The packet carries the map's VDMemoryIDs value and the class_2338 key. handle
 * picks the matching ConcurrentHashMap from PTM.VD_STORAGE for the current level, removes the key,
 * then has VDStorageHandler invalidate that map's spatial index and run setCache. It does nothing
 * when method_1496 returns true, and it logs an error instead of throwing when the ID names no
 * block map.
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

public class BlockRemoveClientboundPacket implements ClientSideHandler {

    /**
     * Chooses which block map is edited. It is sent explicitly because a removal carries no stored
     * value from which getMapID could derive the map.
     */
    private final VDMemoryIDs mapID;
    /**
     * Key of the entry to delete. ConcurrentHashMap.remove throws NullPointerException if this is
     * null.
     */
    private final class_2338 ID;

    public BlockRemoveClientboundPacket(VDMemoryIDs mapID, class_2338 ID) {
        this.mapID = mapID;
        this.ID = ID;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        // Return if the request originates from the integrated server
        if (class_310.method_1551().method_1496()) return;

        // field_1687 is read each time the packet is handled, because the packet holds no level of
        // its own; the edit lands in whichever level the client holds at that moment.
        class_1937 level = class_310.method_1551().field_1687;
        ConcurrentHashMap<class_2338, String> storage = null;

        // Enum identity comparison. Only one branch runs, so PTM.VD_STORAGE.get(level) is
        // evaluated once. A null mapID, or any ID not listed here such as one for an integer-keyed
        // data map, leaves storage null.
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

        // Removing a key that is absent is a no-op, yet the spatial index is still invalidated and
        // setCache still runs for this mapID.
        if (storage != null) {
            storage.remove(ID);
            // Invalidate the spatial index
            VDStorageHandler.invalidateBlockSpatialIndex(level, mapID);
            VDStorageHandler.setCache(level, mapID);
        } else {
            // Unknown or null IDs are logged with this class's name and the ID, and the packet is
            // otherwise dropped without an exception.
            PTMLogger.error(this.getClass().getName() + "#handle: Unknown mapID " + mapID);
        }
    }
}
