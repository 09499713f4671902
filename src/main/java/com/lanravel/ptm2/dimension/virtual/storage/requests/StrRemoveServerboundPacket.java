package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.StrRemoveClientboundPacket;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Request to delete a record keyed by text. The kind is sent with it.
 */
public class StrRemoveServerboundPacket implements ServerSideHandler {
    private final VDMemoryIDs mapID;
    private final String id;

    public StrRemoveServerboundPacket(VDMemoryIDs mapID, String id) {
        this.mapID = mapID;
        this.id = id;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level, mapID, id));
    }

    public static void handle(class_1937 level, VDMemoryIDs mapID, String id) {
        if (id == null) return;
        // Vehicle sections ask to drop their record on every tracking pass, so a record that is
        // already gone must not be sent to every client each time.
        if (VDStorageHandler.getStrs(level, mapID).remove(id) == null) return;

        VDStorageHandler.setCache(level, mapID);
        PTM.VD_STORAGE.setDirty(level);
        new StrRemoveClientboundPacket(mapID, id).sendToAllClients();
    }
}
