package com.lanravel.ptm2.dimension.virtual.storage.requests;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullDataClientboundPacket;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.util.GenericHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Request to replace every record of one numbered kind with the given set. A large set is sent in
 * chunks of at most 32768 encoded chars: the first chunk starts a new set, the rest append, and the
 * one flagged last applies the whole set at once.
 */
public class DataSetServerboundPacket implements ServerSideHandler {
    private static final int MAX_PACKET_CHARS = 32768;

    /**
     * Chunks received so far, per sending player, until the last one arrives.
     */
    private static final ConcurrentHashMap<UUID, HashMap<Integer, String>> PENDING_SETS = new ConcurrentHashMap<>();

    private final VDMemoryIDs mapID;
    private final HashMap<Integer, String> map;
    private final boolean append;
    private final boolean last;

    public DataSetServerboundPacket(VDMemoryIDs mapID, HashMap<Integer, String> map, boolean append, boolean last) {
        this.mapID = mapID;
        this.map = map;
        this.append = append;
        this.last = last;
    }

    /**
     * Cuts the set into packets within the size limit and sends them in order. An empty set still
     * sends one packet, which clears the kind on the server. An entry too large for one packet is
     * logged and left out.
     */
    public static void sendToServer(VDMemoryIDs mapID, HashMap<Integer, String> data) {
        // A copy, so changes the caller makes while the chunks are built do not get in.
        ArrayList<Map.Entry<Integer, String>> entries = new ArrayList<>(data == null ? new HashMap<Integer, String>().entrySet() : new HashMap<>(data).entrySet());
        if (entries.isEmpty()) {
            new DataSetServerboundPacket(mapID, new HashMap<>(), false, true).sendToServer();
            return;
        }

        boolean append = false;
        int index = 0;
        LinkedHashMap<Integer, String> chunk = new LinkedHashMap<>();
        while (index < entries.size()) {
            Map.Entry<Integer, String> entry = entries.get(index);
            chunk.put(entry.getKey(), entry.getValue());
            boolean lastEntry = index + 1 >= entries.size();
            if (encodedLength(mapID, chunk, append, lastEntry) <= MAX_PACKET_CHARS) {
                index++;
                if (lastEntry) {
                    new DataSetServerboundPacket(mapID, new HashMap<>(chunk), append, true).sendToServer();
                    return;
                }
                continue;
            }

            chunk.remove(entry.getKey());
            if (chunk.isEmpty()) {
                PTMLogger.error(DataSetServerboundPacket.class.getName() + "#sendToServer: Entry " + entry.getKey() + " exceeds packet size limit");
                index++;
                // The skipped entry was the last one, so whatever came before has to be closed.
                if (index >= entries.size()) {
                    new DataSetServerboundPacket(mapID, new HashMap<>(), append, true).sendToServer();
                    return;
                }
                continue;
            }

            // The entry that did not fit opens the next chunk.
            new DataSetServerboundPacket(mapID, new HashMap<>(chunk), append, false).sendToServer();
            append = true;
            chunk.clear();
        }
    }

    private static int encodedLength(VDMemoryIDs mapID, Map<Integer, String> chunk, boolean append, boolean last) {
        return new GenericHolder<>(new DataSetServerboundPacket(mapID, new HashMap<>(chunk), append, last)).encodedLength();
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        UUID sender = serverPlayer.method_5667();
        // A chunk that does not append starts a new set and drops an unfinished earlier one.
        HashMap<Integer, String> pending = append ? PENDING_SETS.computeIfAbsent(sender, id -> new HashMap<>()) : new HashMap<>();
        if (map != null) pending.putAll(map);

        if (!last) {
            PENDING_SETS.put(sender, pending);
            return;
        }

        PENDING_SETS.remove(sender);
        class_1937 level = serverPlayer.method_37908();
        VDStorageHandler.runAndMarkDirty(level, () -> handle(level, mapID, pending));
    }

    /**
     * Runs on the server thread. The stored map becomes exactly the given set and every client
     * gets a full copy of it.
     */
    public static void handle(class_1937 level, VDMemoryIDs mapID, HashMap<Integer, String> data) {
        if (mapID == null || mapID == VDMemoryIDs.INVALID) {
            PTMLogger.stackTrace(DataSetServerboundPacket.class.getName() + "#handle: Invalid mapID " + mapID);
            return;
        }

        ConcurrentHashMap<Integer, String> storage = VDStorageHandler.getAll(level, mapID);
        // Records missing from the set are dropped first and the rest is then overwritten, so a
        // reader never finds the map empty in between.
        storage.keySet().retainAll(data.keySet());
        storage.putAll(data);

        // The counter is raised past the highest ID in the set, so later adds never collide.
        int highest = -1;
        for (int id : data.keySet()) highest = Math.max(highest, id);
        if (highest + 1 > VDStorageHandler.nextID(level, mapID)) {
            VDStorageHandler.setNextID(level, mapID, highest + 1);
            PTM.DATA.setDirty(level);
        }

        VDStorageHandler.setCache(level, mapID);
        PTM.VD_STORAGE.setDirty(level);
        FullDataClientboundPacket.sendToAllClients(mapID, storage);
    }
}
