package com.lanravel.ptm2.dimension.virtual.storage.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_310;

/**
 * Replaces the client's change times of the storage kinds with the server's. The player sync sends
 * an empty map last, so after a full sync every kind counts as unchanged until its next write.
 */
public class CacheClientboundPacket implements ClientSideHandler {

    /**
     * Last change time per kind, keyed by VDMemoryIDs id.
     */
    private final ConcurrentHashMap<Integer, Long> cache;

    public CacheClientboundPacket(ConcurrentHashMap<Integer, Long> cache) {
        this.cache = cache;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        // Return if the request originates from the integrated server, which shares the storage
        // and has already changed it.
        if (class_310.method_1551().method_1496()) return;

        class_1937 level = class_310.method_1551().field_1687;
        if (level == null) return;

        ConcurrentHashMap<Integer, Long> storage = PTM.VD_STORAGE.get(level).CACHE;
        storage.clear();
        if (cache != null) storage.putAll(cache);
    }
}
