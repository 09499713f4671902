/*
 * Syncs position-keyed block maps from server to client in size-bounded pieces. On the server,
 * sendToAllClients and sendToTrackingClients snapshot the map and sendChunks splits it into
 * packets, each measured with GenericHolder.encodedLength against a 32768 limit. The first packet
 * replaces the client map and later ones append. On the client, handle does not touch storage
 * itself: it resolves the target map and enqueues a task, so nothing takes effect until
 * applyPending drains the static queue. Tasks run in arrival order, so a replacing packet followed
 * by appending ones rebuilds the whole map.
 */
package com.lanravel.ptm2.dimension.virtual.storage.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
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
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;

public class FullBlockClientboundPacket implements ClientSideHandler {

    // Received updates are queued here and applied later via applyPending()
    private static final ConcurrentLinkedQueue<Runnable> PENDING_APPLY_QUEUE = new ConcurrentLinkedQueue<>();

    private final VDMemoryIDs mapID;
    private final ConcurrentHashMap<class_2338, String> map;
    /**
     * False means the target map is cleared before this packet's entries are added; true keeps
     * what earlier packets wrote.
     */
    private final boolean append;

    /**
     * Defaults to a replacing packet, which wipes the client map before applying.
     */
    public FullBlockClientboundPacket(final VDMemoryIDs mapID, final ConcurrentHashMap<class_2338, String> map) {
        this(mapID, map, false);
    }

    public FullBlockClientboundPacket(final VDMemoryIDs mapID, final ConcurrentHashMap<class_2338, String> map, final boolean append) {
        this.mapID = mapID;
        this.map = map;
        this.append = append;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        // Same guard as other client handlers: when method_1496() is true nothing is queued.
        if (class_310.method_1551().method_1496()) return;
        final class_1937 level = class_310.method_1551().field_1687;
        // Left null when mapID is not one of the block-keyed kinds listed below.
        ConcurrentHashMap<class_2338, String> storage = null;
        if (mapID == VDMemoryIDs.ROAD_MARKING) {
            storage = PTM.VD_STORAGE.get(level).ROAD_MARKINGS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LIGHT) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LIGHTS;
        } else if (mapID == VDMemoryIDs.SIDEWALK_BLOCK) {
            storage = PTM.VD_STORAGE.get(level).SIDEWALK_BLOCKS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_SIGN) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_SIGNS;
        } else if (mapID == VDMemoryIDs.SPEED_SIGN) {
            storage = PTM.VD_STORAGE.get(level).SPEED_SIGNS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_MARKER) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_MARKERS;
        } else if (mapID == VDMemoryIDs.STREET_LAMP) {
            storage = PTM.VD_STORAGE.get(level).STREET_LAMPS;
        } else if (mapID == VDMemoryIDs.OFFICE_LAMP) {
            storage = PTM.VD_STORAGE.get(level).OFFICE_LAMPS;
        } else if (mapID == VDMemoryIDs.HOUSE_LAMP) {
            storage = PTM.VD_STORAGE.get(level).HOUSE_LAMPS;
        } else if (mapID == VDMemoryIDs.SMOKE_DETECTOR) {
            storage = PTM.VD_STORAGE.get(level).SMOKE_DETECTORS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_POINT) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_POINTS;
        } else if (mapID == VDMemoryIDs.PARKING_SPACE) {
            storage = PTM.VD_STORAGE.get(level).PARKING_SPACES;
        } else if (mapID == VDMemoryIDs.RAILWAY_CROSSING_LIGHT) {
            storage = PTM.VD_STORAGE.get(level).RAILWAY_CROSSING_LIGHTS;
        } else if (mapID == VDMemoryIDs.OBSTACLE) {
            storage = PTM.VD_STORAGE.get(level).OBSTACLES;
        } else if (mapID == VDMemoryIDs.ESCALATOR_BLOCK) {
            storage = PTM.VD_STORAGE.get(level).ESCALATOR_BLOCKS;
        } else if (mapID == VDMemoryIDs.BICYCLE_LANE_BLOCK) {
            storage = PTM.VD_STORAGE.get(level).BICYCLE_LANE_BLOCKS;
        } else if (mapID == VDMemoryIDs.ENTRY_BARRIER) {
            storage = PTM.VD_STORAGE.get(level).ENTRY_BARRIERS;
        } else if (mapID == VDMemoryIDs.JUNCTION_LIGHT) {
            storage = PTM.VD_STORAGE.get(level).JUNCTION_LIGHTS;
        } else if (mapID == VDMemoryIDs.DRAINAGE_COVER) {
            storage = PTM.VD_STORAGE.get(level).DRAINAGE_COVERS;
        } else if (mapID == VDMemoryIDs.TROLLEYBUS_WIRE) {
            storage = PTM.VD_STORAGE.get(level).TROLLEYBUS_WIRES;
        } else if (mapID == VDMemoryIDs.DC_WIRE) {
            storage = PTM.VD_STORAGE.get(level).DC_WIRES;
        } else if (mapID == VDMemoryIDs.AC_WIRE) {
            storage = PTM.VD_STORAGE.get(level).AC_WIRES;
        } else if (mapID == VDMemoryIDs.SUPPORT_WIRE) {
            storage = PTM.VD_STORAGE.get(level).SUPPORT_WIRES;
        } else if (mapID == VDMemoryIDs.SKYWAY_RAIL) {
            storage = PTM.VD_STORAGE.get(level).SKYWAY_RAILS;
        } else if (mapID == VDMemoryIDs.TRAM_TRACKS) {
            storage = PTM.VD_STORAGE.get(level).TRAM_TRACKS;
        } else if (mapID == VDMemoryIDs.RAIL2) {
            storage = PTM.VD_STORAGE.get(level).RAILS2;
        } else if (mapID == VDMemoryIDs.RAIL3) {
            storage = PTM.VD_STORAGE.get(level).RAILS3;
        } else if (mapID == VDMemoryIDs.RAIL4) {
            storage = PTM.VD_STORAGE.get(level).RAILS4;
        }
        if (storage != null) {
            // Copied into an effectively final local so the lambda can capture it.
            final ConcurrentHashMap<class_2338, String> finalStorage = storage;
            // The task captures the level resolved now, so even if applyPending runs later it
            // writes into this level's storage.
            PENDING_APPLY_QUEUE.add(() -> {
                if (!append) {
                    finalStorage.clear();
                }
                // With append false and an empty map, the storage ends up cleared, which is how an
                // empty send empties the client map.
                if (!map.isEmpty()) finalStorage.putAll(map);
                // Invalidated after the writes so the spatial index is rebuilt from the new
                // contents.
                VDStorageHandler.invalidateBlockSpatialIndex(level, mapID);
            });
        } else {
            PTMLogger.error(getClass().getName() + "#handle: Unknown mapID " + mapID);
        }
    }

    @Environment(EnvType.CLIENT)
    public static void applyPending() {
        Runnable task;
        // Polls until the queue is empty, so tasks added while draining also run in this same
        // call.
        while ((task = PENDING_APPLY_QUEUE.poll()) != null) {
            task.run();
        }
    }

    public static void sendToAllClients(final VDMemoryIDs mapID, final ConcurrentHashMap<class_2338, String> data) {
        sendChunks(mapID, data, packet -> packet.sendToAllClients());
    }

    public static void sendToTrackingClients(final class_3218 level, final VDMemoryIDs mapID,
                                             final ConcurrentHashMap<class_2338, String> data) {
        sendChunks(mapID, data, packet -> packet.sendToTrackingClients(level));
    }

    // Splits the data into packets whose encoded size stays within the limit; all but the first append
    private static void sendChunks(final VDMemoryIDs mapID, final ConcurrentHashMap<class_2338, String> data,
                                   final Consumer<FullBlockClientboundPacket> sender) {
        // A copy is taken so concurrent server edits do not change what is split and sent; null is
        // treated as an empty map.
        final ConcurrentHashMap<class_2338, String> snapshot = data == null ? new ConcurrentHashMap<>() : new ConcurrentHashMap<>(data);
        if (snapshot.isEmpty()) {
            // An empty map still sends one replacing packet so clients clear their copy.
            sender.accept(new FullBlockClientboundPacket(mapID, snapshot, false));
            return;
        }
        // A list fixes the entry order so index can resume where the previous chunk stopped.
        final ArrayList<Map.Entry<class_2338, String>> entries = new ArrayList<>(snapshot.entrySet());
        int index = 0;
        boolean append = false;
        while (index < entries.size()) {
            final LinkedHashMap<class_2338, String> chunk = new LinkedHashMap<>();
            while (index < entries.size()) {
                Map.Entry<class_2338, String> entry = entries.get(index);
                chunk.put(entry.getKey(), entry.getValue());
                // Size is checked after adding, and the overflowing entry is removed and retried
                // as the first entry of the next chunk. Example: if A and B encode to 30000 and
                // adding C gives 33000, C is removed, A and B are sent, and the next chunk starts
                // with C.
                if (serializedLength(mapID, chunk, append) > 32768) {
                    chunk.remove(entry.getKey());
                    // An entry too large even on its own is logged and skipped by advancing index;
                    // without that the loop would retry it forever.
                    if (chunk.isEmpty()) {
                        PTMLogger.error(FullBlockClientboundPacket.class.getName() + "#sendChunks: Entry "
                                + entry.getKey() + " exceeds packet size limit");
                        index++;
                    }
                    break;
                }
                index++;
            }
            if (!chunk.isEmpty()) {
                sender.accept(new FullBlockClientboundPacket(mapID, new ConcurrentHashMap<>(chunk), append));
                // Every packet after the first one actually sent appends. If the leading entries
                // were skipped as oversized, the first sent packet still replaces.
                append = true;
            }
            // The chunk is empty only when an oversized entry was skipped, and this ends the loop
            // once that was the last entry.
            if (chunk.isEmpty() && index >= entries.size()) {
                break;
            }
        }
    }

    /**
     * Builds a throwaway packet from a copy of the chunk and returns its full encoded length. Each
     * call encodes the whole chunk, so filling a chunk of n entries encodes it n times.
     */
    private static int serializedLength(final VDMemoryIDs mapID, final Map<class_2338, String> data, final boolean append) {
        final FullBlockClientboundPacket packet = new FullBlockClientboundPacket(
                mapID, new ConcurrentHashMap<>(data), append);
        return new GenericHolder<>(packet).encodedLength();
    }
}
