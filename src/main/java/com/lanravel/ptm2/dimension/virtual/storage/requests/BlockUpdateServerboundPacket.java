package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.BlockUpdateClientboundPacket;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

/**
 * Request to store or replace the record of one block position. The kind is read from the value.
 */
public class BlockUpdateServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;
    private final String value;

    public BlockUpdateServerboundPacket(class_2338 pos, String value) {
        this.pos = pos;
        this.value = value;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level, pos, value));
    }

    public static void handle(class_1937 level, class_2338 pos, String value) {
        VDMemoryIDs mapID = VDStorageHandler.getMapID(value);
        if (mapID == VDMemoryIDs.INVALID || pos == null) {
            PTMLogger.stackTrace(BlockUpdateServerboundPacket.class.getName() + "#handle: Invalid block record at " + pos + " for mapID " + mapID);
            return;
        }

        // Callers may pass a mutable position, so the key is frozen before it goes into the map.
        class_2338 key = pos.method_10062();
        // Blocks store their record again whenever their state changes; an unchanged record is
        // not sent again.
        if (value.equals(VDStorageHandler.getBlocks(level, mapID).put(key, value))) return;

        // A new position changes the cells of the spatial index.
        VDStorageHandler.invalidateBlockSpatialIndex(level, mapID);
        VDStorageHandler.setCache(level, mapID);
        PTM.VD_STORAGE.setDirty(level);
        new BlockUpdateClientboundPacket(key, value).sendToAllClients();
    }
}
