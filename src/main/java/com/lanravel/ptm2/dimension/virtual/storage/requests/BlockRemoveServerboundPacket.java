/*
 * Deletes the record at one block position when a player asks. The player handler runs the static
 * handle on the sender's level through runAndMarkDirty. A removal that finds a record drops that
 * kind's spatial index, moves its cache time forward, marks storage dirty and tells every client.
 */
package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.BlockRemoveClientboundPacket;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/**
 * Request to delete the record of one block position. The kind is sent with it.
 */
public class BlockRemoveServerboundPacket implements ServerSideHandler {
    private final VDMemoryIDs mapID;
    private final class_2338 pos;

    public BlockRemoveServerboundPacket(VDMemoryIDs mapID, class_2338 pos) {
        this.mapID = mapID;
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        // The level comes from the sending player, so the record is removed from the storage of
        // the level that player is in.
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level, mapID, pos));
    }

    public static void handle(class_1937 level, VDMemoryIDs mapID, class_2338 pos) {
        if (pos == null) return;
        // A record that is already gone changes nothing, so nobody is told.
        if (VDStorageHandler.getBlocks(level, mapID).remove(pos) == null) return;

        // The cached cells still list the removed position, so the index is dropped and rebuilt
        // the next time it is used.
        VDStorageHandler.invalidateBlockSpatialIndex(level, mapID);
        VDStorageHandler.setCache(level, mapID);
        PTM.VD_STORAGE.setDirty(level);
        // A frozen copy of the position is sent, since pos may be a mutable position owned by the
        // caller.
        new BlockRemoveClientboundPacket(mapID, pos.method_10062()).sendToAllClients();
    }
}
