/*
 * Stores a trackable-vehicle record keyed by text on the server when a client asks. The
 * player-side handle takes the player's level and runs the static handle inside
 * VDStorageHandler.runAndMarkDirty. The static handle reads the kind from the value and logs a
 * stack trace for any other kind or for a null or empty id. Otherwise it stores the record, calls
 * setCache for the kind, marks the storage dirty and sends a StrAddClientboundPacket to all
 * clients.
 */
package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.StrAddClientboundPacket;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Request to store a record keyed by text, the vehicle UUID for trackable vehicles. The kind
 * is read from the value; only trackable vehicles are keyed this way.
 */
public class StrAddServerboundPacket implements ServerSideHandler {
    private final String id;
    private final String value;

    public StrAddServerboundPacket(String id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level, id, value));
    }

    public static void handle(class_1937 level, String id, String value) {
        VDMemoryIDs mapID = VDStorageHandler.getMapID(value);
        if (mapID != VDMemoryIDs.TRACKABLE_VEHICLE || id == null || id.isEmpty()) {
            PTMLogger.stackTrace(StrAddServerboundPacket.class.getName() + "#handle: Invalid record " + id + " for mapID " + mapID);
            return;
        }

        // This replaces any record already stored under the id. Unlike the update request, it
        // broadcasts even when the stored value is unchanged.
        VDStorageHandler.getStrs(level, mapID).put(id, value);

        VDStorageHandler.setCache(level, mapID);
        PTM.VD_STORAGE.setDirty(level);
        new StrAddClientboundPacket(id, value).sendToAllClients();
    }
}
