/*
 * Carries whole integer-keyed storage maps from server to clients in packets kept within an
 * encoded-length limit, and rebuilds them on the client. sendChunks snapshots the map, packs
 * entries greedily into chunks checked with serializedLength, and sends a traffic-lane entry too
 * large on its own as numbered fragments via sendSplitEntry. On the client, handle only picks the
 * target map and queues a task, and the change lands when applyPending drains the queue in arrival
 * order. Traffic lanes are staged in PENDING_TRAFFIC_LANE_SYNC and swapped in on the packet marked
 * last, while other maps are cleared by the first packet and filled chunk by chunk.
 */
package com.lanravel.ptm2.dimension.virtual.storage.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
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

public class FullDataClientboundPacket implements ClientSideHandler {

    /**
     * Filled by handle and drained in FIFO order by applyPending; the concurrent queue lets both
     * sides use it without added locking.
     */
    private static final ConcurrentLinkedQueue<Runnable> PENDING_APPLY_QUEUE = new ConcurrentLinkedQueue<>();

    /**
     * Tags a value as one fragment of a split entry, laid out as prefix, part index, ';', total
     * count, ';', fragment text.
     */
    private static final String SPLIT_PREFIX = "PTM_FULL_DATA_SPLIT:";
    /**
     * Staging map for an incoming lane sync: cleared by the first packet, filled by each packet,
     * and copied into real storage only on the last one, so lane storage does not hold a partial
     * set between packets.
     */
    private static final ConcurrentHashMap<Integer, String> PENDING_TRAFFIC_LANE_SYNC =
            new ConcurrentHashMap<>();
    /**
     * Fragments received so far, keyed by entry key and then part index; an entry is removed once
     * joined, and the whole map is dropped when a lane sync finishes.
     */
    private static final ConcurrentHashMap<Integer, ConcurrentHashMap<Integer, String>> PENDING_TRAFFIC_LANE_SPLITS =
            new ConcurrentHashMap<>();

    private final VDMemoryIDs mapID;
    private final ConcurrentHashMap<Integer, String> map;
    /**
     * False makes the receiver clear its target first; sendChunks sets it false only on the first
     * packet it sends.
     */
    private final boolean append;
    /**
     * Marks the final packet of a sync; on the client only the traffic-lane path reads it.
     */
    private final boolean last;

    public FullDataClientboundPacket(VDMemoryIDs mapID, ConcurrentHashMap<Integer,String> map, boolean append) {
        this(mapID, map, append, true);
    }

    public FullDataClientboundPacket(VDMemoryIDs mapID, ConcurrentHashMap<Integer,String> map, boolean append, boolean last) {
        this.mapID = mapID;
        this.map = map;
        this.append = append;
        this.last = last;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        if(class_310.method_1551().method_1496()) return;

        // The level is read here and captured by the queued task, so the lane lookup later uses
        // the level current when the packet was handled.
        class_1937 level = class_310.method_1551().field_1687;
        ConcurrentHashMap<Integer, String> storage = null;
        if (mapID == VDMemoryIDs.DISTRICT) {
            storage = PTM.VD_STORAGE.get(level).DISTRICTS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_CONGESTION) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_CONGESTIONS;
        } else if (mapID == VDMemoryIDs.DEPOT) {
            storage = PTM.VD_STORAGE.get(level).DEPOT;
        } else if (mapID == VDMemoryIDs.STATION) {
            storage = PTM.VD_STORAGE.get(level).STATIONS;
        } else if (mapID == VDMemoryIDs.PLATFORM) {
            storage = PTM.VD_STORAGE.get(level).PLATFORMS;
        } else if (mapID == VDMemoryIDs.TRANSPORT_COMPANY) {
            storage = PTM.VD_STORAGE.get(level).TRANSPORT_COMPANIES;
        } else if (mapID == VDMemoryIDs.TRANSPORT_LINE) {
            storage = PTM.VD_STORAGE.get(level).TRANSPORT_LINES;
        } else if (mapID == VDMemoryIDs.ROUTE) {
            storage = PTM.VD_STORAGE.get(level).ROUTES;
        } else if (mapID == VDMemoryIDs.SCHEDULE) {
            storage = PTM.VD_STORAGE.get(level).SCHEDULES;
        } else if (mapID == VDMemoryIDs.TAXI_ORDER) {
            storage = PTM.VD_STORAGE.get(level).TAXI_ORDERS;
        } else if (mapID == VDMemoryIDs.PARK) {
            storage = PTM.VD_STORAGE.get(level).PARKS;
        } else if (mapID == VDMemoryIDs.PARKING_ZONE) {
            storage = PTM.VD_STORAGE.get(level).PARKING_ZONES;
        } else if (mapID == VDMemoryIDs.WORKER) {
            storage = PTM.VD_STORAGE.get(level).WORKERS;
        } else if (mapID == VDMemoryIDs.INTERSECTION) {
            storage = PTM.VD_STORAGE.get(level).INTERSECTIONS;
        } else if (mapID == VDMemoryIDs.EMERGENCY_STATION) {
            storage = PTM.VD_STORAGE.get(level).EMERGENCY_STATIONS;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LANE) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LANES;
        } else if (mapID == VDMemoryIDs.WALK_PATH) {
            storage = PTM.VD_STORAGE.get(level).WALK_PATHS;
        } else if (mapID == VDMemoryIDs.BICYCLE_PATH) {
            storage = PTM.VD_STORAGE.get(level).BICYCLE_PATHS;
        } else if (mapID == VDMemoryIDs.RESTRICTION_ZONE) {
            storage = PTM.VD_STORAGE.get(level).RESTRICTION_ZONES;
        } else if (mapID == VDMemoryIDs.TRAFFIC_LIGHT_SCHEME) {
            storage = PTM.VD_STORAGE.get(level).TRAFFIC_LIGHT_SCHEMES;
        } else if (mapID == VDMemoryIDs.CUSTOM_ZONE) {
            storage = PTM.VD_STORAGE.get(level).CUSTOM_ZONES;
        } else if (mapID == VDMemoryIDs.TRANSACTION) {
            storage = PTM.VD_STORAGE.get(level).TRANSACTIONS;
        } else if (mapID == VDMemoryIDs.VEHICLE) {
            storage = PTM.VD_STORAGE.get(level).VEHICLES;
        } else if (mapID == VDMemoryIDs.OPERATIONAL_DATA) {
            storage = PTM.VD_STORAGE.get(level).OPERATIONAL_DATA;
        }

        if(storage != null) {
            var finalStorage = storage;
            PENDING_APPLY_QUEUE.add(() -> {
                // Lanes never reach real storage before the last packet; a three-packet sync
                // stages all three, then replaces TRAFFIC_LANES at once.
                if (mapID == VDMemoryIDs.TRAFFIC_LANE) {
                    if (!append) {
                        // A new sync discards staging left by an earlier sync that never got its
                        // last packet.
                        PENDING_TRAFFIC_LANE_SYNC.clear();
                    }
                    applyData(PENDING_TRAFFIC_LANE_SYNC, map);
                    if (last) {
                        finalStorage.clear();
                        finalStorage.putAll(PENDING_TRAFFIC_LANE_SYNC);
                        PENDING_TRAFFIC_LANE_SYNC.clear();
                        // Leftover fragments are dropped too, so an unfinished split does not
                        // carry into the next sync.
                        PENDING_TRAFFIC_LANE_SPLITS.clear();
                        // Runs the lane lookup once the new set is in place, with
                        // class_2338.field_10980; its result is not used here.
                        VDUtils.getLanesByStart(level, class_2338.field_10980);
                    }
                    return;
                }

                // Other maps have no staging, so between chunks the storage holds a partial set.
                if (!append) finalStorage.clear();
                if(!map.isEmpty()) applyData(finalStorage, map);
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

    public static void sendToAllClients(VDMemoryIDs mapID, ConcurrentHashMap<Integer, String> data) {
        sendChunks(mapID, data, FullDataClientboundPacket::sendToAllClients);
    }

    private static void sendChunks(
            VDMemoryIDs mapID,
            ConcurrentHashMap<Integer, String> data,
            Consumer<FullDataClientboundPacket> sender
    ) {
        // Null is treated as empty, and the copy fixes the entry list against later changes to
        // data.
        var snapshot = data == null ? new ConcurrentHashMap<Integer, String>() : new ConcurrentHashMap<>(data);
        // An empty map still sends one packet with append false and last true, so the client
        // clears its copy and, for lanes, completes the swap.
        if (snapshot.isEmpty()) {
            sender.accept(new FullDataClientboundPacket(mapID, snapshot, false, true));
            return;
        }

        var entries = new ArrayList<>(snapshot.entrySet());
        int index = 0;
        // Flips only after a send, so whichever packet goes out first does the clearing, even if
        // earlier entries were dropped.
        boolean appendFlag = false;

        while (index < entries.size()) {
            var chunk = new LinkedHashMap<Integer, String>();

            while (index < entries.size()) {
                var entry = entries.get(index);
                chunk.put(entry.getKey(), entry.getValue());
                // Measures the chunk with this entry added; last is set as if this were the final
                // entry, so the trial packet matches the one that would be sent.
                if (serializedLength(mapID, chunk, appendFlag, index + 1 >= entries.size()) <= 32768) {
                    index++;
                    continue;
                }

                // Over the limit: the entry waits for the next chunk, unless the chunk is now
                // empty, meaning the entry alone is too big.
                chunk.remove(entry.getKey());
                if (chunk.isEmpty()) {
                    // A lone oversized lane entry is sent as fragments; a 25,000-character value
                    // becomes three packets of 10,922, 10,922 and 3,156 characters.
                    if (mapID == VDMemoryIDs.TRAFFIC_LANE) {
                        index++;
                        appendFlag = sendSplitEntry(mapID, entry, appendFlag, index >= entries.size(), sender);
                        break;
                    }

                    // For other maps such an entry is logged and dropped, so the client never
                    // receives it.
                    PTMLogger.error(FullDataClientboundPacket.class.getName() + "#sendChunks: Entry " + entry.getKey() + " exceeds packet size limit");
                    index++;
                }
                break;
            }

            if (!chunk.isEmpty()) {
                // Last is true when no entries remain after this chunk.
                sender.accept(new FullDataClientboundPacket(mapID, new ConcurrentHashMap<>(chunk), appendFlag, index >= entries.size()));
                appendFlag = true;
            }

            if (chunk.isEmpty() && index >= entries.size()) return;
        }
    }

    public static ConcurrentHashMap<Integer, String> splitDataEntry(
            Integer key,
            String value,
            int part
    ) {
        var map = new ConcurrentHashMap<Integer, String>();
        // 10,922 is 32,768 divided by three, rounded down, and must match splitDataEntryCount; a
        // start past the end of value makes substring throw.
        int fragmentSize = 10_922;
        int start = part * fragmentSize;
        int total = splitDataEntryCount(value);
        int end = Math.min(value.length(), start + fragmentSize);
        map.put(key, SPLIT_PREFIX + part + ";" + total + ";" + value.substring(start, end));
        return map;
    }

    public static int splitDataEntryCount(String value) {
        int fragmentSize = 10_922;
        // Ceiling division: 10,922 characters give 1 part, 10,923 give 2, an empty string 0.
        return (value.length() + fragmentSize - 1) / fragmentSize;
    }

    /**
     * Only the first fragment can carry the incoming append flag, and last is set only on the
     * final fragment of an entry that ends the sync.
     */
    private static boolean sendSplitEntry(
            VDMemoryIDs mapID,
            Map.Entry<Integer, String> entry,
            boolean appendFlag,
            boolean entryLast,
            Consumer<FullDataClientboundPacket> sender
    ) {
        int parts = splitDataEntryCount(entry.getValue());
        for (int part = 0; part < parts; part++) {
            sender.accept(new FullDataClientboundPacket(
                    mapID,
                    splitDataEntry(entry.getKey(), entry.getValue(), part),
                    appendFlag,
                    entryLast && part == parts - 1
            ));
            appendFlag = true;
        }
        return appendFlag;
    }

    private static void applyData(ConcurrentHashMap<Integer, String> storage, ConcurrentHashMap<Integer, String> data) {
        for (var entry : data.entrySet()) {
            String value = entry.getValue();
            if (value != null && value.startsWith(SPLIT_PREFIX)) {
                applySplitData(storage, entry.getKey(), value);
            } else {
                storage.put(entry.getKey(), value);
            }
        }
    }

    private static void applySplitData(ConcurrentHashMap<Integer, String> storage, Integer key, String value) {
        // 'PTM_FULL_DATA_SPLIT:1;3;abc' gives part 1, total 3 and fragment 'abc'; semicolons
        // inside the fragment stay as text.
        int first = value.indexOf(';', SPLIT_PREFIX.length());
        int second = first == -1 ? -1 : value.indexOf(';', first + 1);
        if (first == -1 || second == -1) {
            PTMLogger.error(FullDataClientboundPacket.class.getName() + "#applySplitData: Invalid split data for entry " + key);
            return;
        }

        int part = Integer.parseInt(value.substring(SPLIT_PREFIX.length(), first));
        int total = Integer.parseInt(value.substring(first + 1, second));
        // Held in the static map so fragments survive across packets until every part arrives.
        var parts = PENDING_TRAFFIC_LANE_SPLITS.computeIfAbsent(key, k -> new ConcurrentHashMap<>());
        parts.put(part, value.substring(second + 1));

        // A repeated part overwrites its earlier copy and is not counted twice.
        if (parts.size() < total) return;

        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < total; i++) {
            String split = parts.get(i);
            // Enough parts but a gap in 0..total-1 keeps waiting rather than writing a broken
            // value.
            if (split == null) return;
            builder.append(split);
        }

        // On the lane path storage is the staging map, so the joined value is swapped in with the
        // rest.
        storage.put(key, builder.toString());
        PENDING_TRAFFIC_LANE_SPLITS.remove(key);
    }

    /**
     * Encodes a throwaway packet of the same shape; sendChunks compares this length with 32,768.
     */
    private static int serializedLength(VDMemoryIDs mapID, Map<Integer, String> data, boolean appendFlag, boolean last) {
        return new GenericHolder<>(
                new FullDataClientboundPacket(mapID, new ConcurrentHashMap<>(data), appendFlag, last)
        ).encodedLength();
    }

}
