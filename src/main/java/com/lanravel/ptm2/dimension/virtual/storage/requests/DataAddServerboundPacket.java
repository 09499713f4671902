package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.DataAddClientboundPacket;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Request to store a new numbered record. The kind is read from the value itself. An index of -1
 * lets the server pick the next free ID of that kind.
 */
public class DataAddServerboundPacket implements ServerSideHandler {
    private final int index;
    private final String value;

    public DataAddServerboundPacket(int index, String value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level, index, value));
    }

    /**
     * Runs on the server thread. Stores the record, raises the kind's ID counter past it and sends
     * the stored form to every client.
     */
    public static void handle(class_1937 level, int index, String value) {
        VDMemoryIDs mapID = VDStorageHandler.getMapID(value);
        if (mapID == VDMemoryIDs.INVALID) {
            PTMLogger.stackTrace(DataAddServerboundPacket.class.getName() + "#handle: Unknown mapID for value " + value);
            return;
        }

        // A client does not know the counters, so it sends -1 and the ID is assigned here.
        int id = index < 0 ? VDStorageHandler.nextID(level, mapID) : index;
        if (id < 0) {
            PTMLogger.error(DataAddServerboundPacket.class.getName() + "#handle: No ID available for mapID " + mapID);
            return;
        }

        // A record created as its own master (idm=0) becomes the master of the ID it gets now.
        String stored = VDStorageHandler.addMasterID(value, id);
        ConcurrentHashMap<Integer, String> storage = VDStorageHandler.getAll(level, mapID);
        storage.put(id, stored);

        // The counter only moves forward, so an ID given by the caller below it leaves it as is.
        if (id + 1 > VDStorageHandler.nextID(level, mapID)) {
            VDStorageHandler.setNextID(level, mapID, id + 1);
            PTM.DATA.setDirty(level);
        }

        VDStorageHandler.setCache(level, mapID);
        PTM.VD_STORAGE.setDirty(level);
        new DataAddClientboundPacket(id, stored).sendToAllClients();
    }
}
