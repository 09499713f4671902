package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.DataUpdateClientboundPacket;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Request to replace a whole numbered record. The kind is read from the value.
 */
public class DataUpdateServerboundPacket implements ServerSideHandler {
    private final int index;
    private final String value;

    public DataUpdateServerboundPacket(int index, String value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level, index, value));
    }

    public static void handle(class_1937 level, int index, String value) {
        VDMemoryIDs mapID = VDStorageHandler.getMapID(value);
        if (mapID == VDMemoryIDs.INVALID || index < 0) {
            PTMLogger.stackTrace(DataUpdateServerboundPacket.class.getName() + "#handle: Invalid record " + index + " for mapID " + mapID);
            return;
        }

        ConcurrentHashMap<Integer, String> storage = VDStorageHandler.getAll(level, mapID);
        // put also stores a record that is missing, so an update never gets lost. An unchanged
        // record is not sent again.
        if (value.equals(storage.put(index, value))) return;

        VDStorageHandler.setCache(level, mapID);
        PTM.VD_STORAGE.setDirty(level);
        new DataUpdateClientboundPacket(index, value).sendToAllClients();
    }
}
