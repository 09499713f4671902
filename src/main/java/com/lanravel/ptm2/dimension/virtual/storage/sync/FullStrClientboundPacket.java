/*
 * Carries the whole string-keyed trackable-vehicle map from server to clients in packets within an
 * encoded-length limit. sendChunks snapshots the map and packs entries greedily, testing each
 * trial chunk with serializedLength; the first packet sent carries append false so the client
 * clears its copy. On the client, handle only queues a task for the target map, and the change
 * lands when applyPending drains the queue in order.
 */
package com.lanravel.ptm2.dimension.virtual.storage.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ClientSideHandler;
import com.lanravel.ptm2.engine.util.GenericHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class FullStrClientboundPacket implements ClientSideHandler {

    /**
     * Separate from the integer-keyed sync's queue, so each is drained by its own applyPending.
     */
    private static final ConcurrentLinkedQueue<Runnable> PENDING_APPLY_QUEUE = new ConcurrentLinkedQueue<>();

    private final VDMemoryIDs mapID;
    private final ConcurrentHashMap<String, String> map;
    /**
     * False clears the client map before adding; only the first packet of a sync has it false.
     */
    private final boolean append;

    public FullStrClientboundPacket(VDMemoryIDs mapID, ConcurrentHashMap<String,String> map, boolean append) {
        this.mapID = mapID;
        this.map = map;
        this.append = append;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        if(class_310.method_1551().method_1496()) return;

        class_1937 level = class_310.method_1551().field_1687;
        ConcurrentHashMap<String, String> storage = null;
        // Only the trackable-vehicle ID has a map here; any other ID is logged and ignored.
        if(mapID == VDMemoryIDs.TRACKABLE_VEHICLE) storage = PTM.VD_STORAGE.get(level).TRACKABLE_VEHICLES;

        if(storage != null) {
            var finalStorage = storage;
            PENDING_APPLY_QUEUE.add(() -> {
                // No staging here, so the map holds a partial set between chunks.
                if (!append) finalStorage.clear();
                if(!map.isEmpty()) finalStorage.putAll(map);
            });
        } else {
            PTMLogger.error(this.getClass().getName() + "#handle: Unknown mapID " + mapID);
        }
    }

    @Environment(EnvType.CLIENT)
    public static void applyPending() {
        Runnable task;
        while ((task = PENDING_APPLY_QUEUE.poll()) != null) {
            task.run();
        }
    }

    public static void sendToAllClients(VDMemoryIDs mapID, ConcurrentHashMap<String, String> data) {
        sendChunks(mapID, data, FullStrClientboundPacket::sendToAllClients);
    }

    private static void sendChunks(
            VDMemoryIDs mapID,
            ConcurrentHashMap<String, String> data,
            Consumer<FullStrClientboundPacket> sender
    ) {
        var snapshot = data == null ? new ConcurrentHashMap<String, String>() : new ConcurrentHashMap<>(data);
        // A null or empty map still sends one packet with append false, which empties the client
        // copy.
        if (snapshot.isEmpty()) {
            sender.accept(new FullStrClientboundPacket(mapID, snapshot, false));
            return;
        }

        var entries = new ArrayList<>(snapshot.entrySet());
        int index = 0;
        boolean appendFlag = false;

        while (index < entries.size()) {
            var chunk = new LinkedHashMap<String, String>();

            while (index < entries.size()) {
                var entry = entries.get(index);
                chunk.put(entry.getKey(), entry.getValue());
                // Keeps the entry if the trial chunk encodes to at most 32,768; otherwise it waits
                // for the next chunk.
                if (serializedLength(mapID, chunk, appendFlag) <= 32768) {
                    index++;
                    continue;
                }

                chunk.remove(entry.getKey());
                // An entry too large on its own is logged and dropped; string maps have no
                // fragment path.
                if (chunk.isEmpty()) {
                    PTMLogger.error(FullStrClientboundPacket.class.getName() + "#sendChunks: Entry " + entry.getKey() + " exceeds packet size limit");
                    index++;
                }
                break;
            }

            if (!chunk.isEmpty()) {
                sender.accept(new FullStrClientboundPacket(mapID, new ConcurrentHashMap<>(chunk), appendFlag));
                // appendFlag flips only after a send, so the clear rides on whichever packet goes
                // out first.
                appendFlag = true;
            }

            if (chunk.isEmpty() && index >= entries.size()) return;
        }
    }

    /**
     * Builds a throwaway packet so the size check matches what would actually be sent.
     */
    private static int serializedLength(VDMemoryIDs mapID, Map<String, String> data, boolean appendFlag) {
        return new GenericHolder<>(
                new FullStrClientboundPacket(mapID, new ConcurrentHashMap<>(data), appendFlag)
        ).encodedLength();
    }

}
