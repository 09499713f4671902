package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.DataRemoveClientboundPacket;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Request to delete one numbered record. The kind is sent, since there is no value to read it
 * from.
 */
public class DataRemoveServerboundPacket implements ServerSideHandler {
    private final VDMemoryIDs mapID;
    private final int index;

    public DataRemoveServerboundPacket(VDMemoryIDs mapID, int index) {
        this.mapID = mapID;
        this.index = index;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level, mapID, index));
    }

    /**
     * The ID counter is not moved back, so a removed ID is never given out again.
     */
    public static void handle(class_1937 level, VDMemoryIDs mapID, int index) {
        // A record that is already gone changes nothing, so nobody is told.
        if (VDStorageHandler.getAll(level, mapID).remove(index) == null) return;

        VDStorageHandler.setCache(level, mapID);
        PTM.VD_STORAGE.setDirty(level);
        new DataRemoveClientboundPacket(mapID, index).sendToAllClients();
    }
}
