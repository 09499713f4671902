/*
 * Empties every record of one kind when a player asks. The player handler runs the static handle
 * on the sender's level through runAndMarkDirty. The kind picks one of three map families:
 * TRACKABLE_VEHICLE uses the UUID-keyed map, the kinds in BLOCK_KINDS use position-keyed maps, and
 * every other accepted kind uses an ID-keyed map. Each branch clears the server map and sends
 * clients an empty full copy of the matching family. Then the cache time of the kind moves forward
 * and storage is marked dirty.
 */
package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullBlockClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullDataClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullStrClientboundPacket;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.EnumSet;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Request to empty every record of one kind. Clients are told with an empty full copy, which
 * replaces their map.
 */
public class DataClearServerboundPacket implements ServerSideHandler {
    /**
     * Kinds keyed by block position. Every other kind except TRACKABLE_VEHICLE is keyed by ID.
     */
    private static final EnumSet<VDMemoryIDs> BLOCK_KINDS = EnumSet.of(
            VDMemoryIDs.ROAD_MARKING, VDMemoryIDs.TRAFFIC_LIGHT, VDMemoryIDs.SIDEWALK_BLOCK,
            VDMemoryIDs.TRAFFIC_SIGN, VDMemoryIDs.SPEED_SIGN, VDMemoryIDs.TRAFFIC_MARKER,
            VDMemoryIDs.STREET_LAMP, VDMemoryIDs.OFFICE_LAMP, VDMemoryIDs.HOUSE_LAMP,
            VDMemoryIDs.SMOKE_DETECTOR, VDMemoryIDs.TRAFFIC_POINT, VDMemoryIDs.PARKING_SPACE,
            VDMemoryIDs.RAILWAY_CROSSING_LIGHT, VDMemoryIDs.OBSTACLE, VDMemoryIDs.ESCALATOR_BLOCK,
            VDMemoryIDs.BICYCLE_LANE_BLOCK, VDMemoryIDs.ENTRY_BARRIER, VDMemoryIDs.JUNCTION_LIGHT,
            VDMemoryIDs.DRAINAGE_COVER, VDMemoryIDs.TROLLEYBUS_WIRE, VDMemoryIDs.DC_WIRE,
            VDMemoryIDs.AC_WIRE, VDMemoryIDs.SUPPORT_WIRE, VDMemoryIDs.SKYWAY_RAIL,
            VDMemoryIDs.TRAM_TRACKS, VDMemoryIDs.RAIL2, VDMemoryIDs.RAIL3, VDMemoryIDs.RAIL4);

    private final VDMemoryIDs mapID;

    public DataClearServerboundPacket(VDMemoryIDs mapID) {
        this.mapID = mapID;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level, mapID));
    }

    public static void handle(class_1937 level, VDMemoryIDs mapID) {
        // A null kind would otherwise reach getAll in the last branch, so it is refused together
        // with INVALID and CACHE, with a logged stack trace.
        if (mapID == null || mapID == VDMemoryIDs.INVALID || mapID == VDMemoryIDs.CACHE) {
            PTMLogger.stackTrace(DataClearServerboundPacket.class.getName() + "#handle: Invalid mapID " + mapID);
            return;
        }

        // The ID counters are kept, so records added later never reuse an ID of a cleared one.
        if (mapID == VDMemoryIDs.TRACKABLE_VEHICLE) {
            // TRACKABLE_VEHICLE is tested first because its map is keyed by UUID text and is
            // reached through getStrs rather than getAll or getBlocks.
            VDStorageHandler.getStrs(level, mapID).clear();
            FullStrClientboundPacket.sendToAllClients(mapID, new ConcurrentHashMap<>());
        } else if (BLOCK_KINDS.contains(mapID)) {
            VDStorageHandler.getBlocks(level, mapID).clear();
            // An emptied block map leaves no cell of the spatial index valid, so the index is
            // dropped as well.
            VDStorageHandler.invalidateBlockSpatialIndex(level, mapID);
            FullBlockClientboundPacket.sendToAllClients(mapID, new ConcurrentHashMap<>());
        } else {
            // Any kind that is neither TRACKABLE_VEHICLE nor in BLOCK_KINDS is treated as ID-keyed
            // here, so a new position-keyed kind has to be added to BLOCK_KINDS to be cleared
            // correctly.
            VDStorageHandler.getAll(level, mapID).clear();
            FullDataClientboundPacket.sendToAllClients(mapID, new ConcurrentHashMap<>());
        }

        // The cache time moves forward on all three branches, so systems that check hasBeenUpdated
        // notice the kind was emptied.
        VDStorageHandler.setCache(level, mapID);
        PTM.VD_STORAGE.setDirty(level);
    }
}
