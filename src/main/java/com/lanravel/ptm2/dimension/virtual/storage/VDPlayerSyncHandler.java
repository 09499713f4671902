/*
 * Streams a level's virtual-dimension storage maps to one server player over many calls, so that a
 * joining player's full sync is spread across ticks. playerSync queues a per-player session of
 * tasks, one per storage map plus a final cache reset, keyed by the player's UUID in a static map.
 * processPlayerSyncQueue must be called repeatedly; each call sends packets from the head task of
 * each session until a per-player or global entry/character budget runs out. Each map task copies
 * its map's entries into a list on first use, cuts it into packets of at most 32 entries and 32
 * KiB encoded length, and advances an index. Sessions are dropped when their queue empties or
 * their player is gone.
 */
package com.lanravel.ptm2.dimension.virtual.storage;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.sync.CacheClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullBlockClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullDataClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullStrClientboundPacket;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.util.GenericHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class VDPlayerSyncHandler {
    /**
     * Pending sessions by player UUID; at most one session per player, and the map is shared by
     * all callers of this class's static methods.
     */
    private static final ConcurrentHashMap<UUID, PlayerSyncSession> PLAYER_SYNC_SESSIONS = new ConcurrentHashMap<>();
    /**
     * Soft cap on entries sent to one player per processPlayerSyncQueue call; it is checked before
     * each packet, so a packet of up to 32 entries can carry the total past it (224 + 32 = 256).
     */
    private static final int PLAYER_SYNC_MAX_ENTRIES_PER_TICK = 250;
    /**
     * Upper bound on entries per packet; binary search can lower it when the encoded size exceeds
     * 32 KiB.
     */
    private static final int PLAYER_SYNC_MAX_ENTRIES_PER_PACKET = 32;
    /**
     * Soft cap on entries sent to all players together per call; like the per-player caps it is
     * checked only before each packet.
     */
    private static final int PLAYER_SYNC_GLOBAL_MAX_ENTRIES_PER_TICK = 500;
    /**
     * 64 * 1024 = 65536 encoded characters across all players per call; the per-player character
     * cap is the literal 32 * 1024 inside the send loop.
     */
    private static final int PLAYER_SYNC_GLOBAL_MAX_CHARS_PER_TICK = 64 * 1024;

    private VDPlayerSyncHandler() { }

    public static void playerSync(class_1937 level, class_3222 player) {
        // Only a server level with a live player can be synced; every early return here leaves any
        // existing session for the player untouched.
        if(PTMWorld.isClient(level) || player == null) {
            return;
        }

        if(!(level instanceof class_3218 serverLevel)) {
            return;
        }

        // The server is fetched only to check that it is non-null.
        MinecraftServer server = serverLevel.method_8503();

        if(server == null || player.method_31481()) {
            return;
        }

        // A fresh session replaces any session the player already has (put below overwrites), so a
        // repeated sync restarts from the first packet of the first task.
        PlayerSyncSession session = new PlayerSyncSession();

        // Tasks run strictly in the order they are added here: the traffic point block map first,
        // then the integer-keyed maps, the string-keyed map, the remaining block maps and finally
        // the cache reset.
        session.addBlock(VDMemoryIDs.TRAFFIC_POINT, PTM.VD_STORAGE.get(level).TRAFFIC_POINTS);
        session.addData(VDMemoryIDs.STATION, PTM.VD_STORAGE.get(level).STATIONS);
        session.addData(VDMemoryIDs.PLATFORM, PTM.VD_STORAGE.get(level).PLATFORMS);
        session.addData(VDMemoryIDs.DEPOT, PTM.VD_STORAGE.get(level).DEPOT);
        session.addData(VDMemoryIDs.TRANSPORT_COMPANY, PTM.VD_STORAGE.get(level).TRANSPORT_COMPANIES);
        session.addData(VDMemoryIDs.DISTRICT, PTM.VD_STORAGE.get(level).DISTRICTS);
        session.addData(VDMemoryIDs.TRAFFIC_CONGESTION, PTM.VD_STORAGE.get(level).TRAFFIC_CONGESTIONS);
        session.addData(VDMemoryIDs.TRANSPORT_LINE, PTM.VD_STORAGE.get(level).TRANSPORT_LINES);
        session.addData(VDMemoryIDs.ROUTE, PTM.VD_STORAGE.get(level).ROUTES);
        session.addData(VDMemoryIDs.SCHEDULE, PTM.VD_STORAGE.get(level).SCHEDULES);
        session.addData(VDMemoryIDs.TAXI_ORDER, PTM.VD_STORAGE.get(level).TAXI_ORDERS);
        session.addData(VDMemoryIDs.VEHICLE, PTM.VD_STORAGE.get(level).VEHICLES);
        session.addData(VDMemoryIDs.TRANSACTION, PTM.VD_STORAGE.get(level).TRANSACTIONS);
        session.addData(VDMemoryIDs.OPERATIONAL_DATA, PTM.VD_STORAGE.get(level).OPERATIONAL_DATA);
        session.addData(VDMemoryIDs.PARK, PTM.VD_STORAGE.get(level).PARKS);
        session.addData(VDMemoryIDs.PARKING_ZONE, PTM.VD_STORAGE.get(level).PARKING_ZONES);
        session.addData(VDMemoryIDs.WORKER, PTM.VD_STORAGE.get(level).WORKERS);
        session.addData(VDMemoryIDs.INTERSECTION, PTM.VD_STORAGE.get(level).INTERSECTIONS);
        session.addData(VDMemoryIDs.EMERGENCY_STATION, PTM.VD_STORAGE.get(level).EMERGENCY_STATIONS);
        session.addData(VDMemoryIDs.TRAFFIC_LANE, PTM.VD_STORAGE.get(level).TRAFFIC_LANES);
        session.addData(VDMemoryIDs.WALK_PATH, PTM.VD_STORAGE.get(level).WALK_PATHS);
        session.addData(VDMemoryIDs.BICYCLE_PATH, PTM.VD_STORAGE.get(level).BICYCLE_PATHS);
        session.addData(VDMemoryIDs.RESTRICTION_ZONE, PTM.VD_STORAGE.get(level).RESTRICTION_ZONES);
        session.addData(VDMemoryIDs.TRAFFIC_LIGHT_SCHEME, PTM.VD_STORAGE.get(level).TRAFFIC_LIGHT_SCHEMES);
        session.addData(VDMemoryIDs.CUSTOM_ZONE, PTM.VD_STORAGE.get(level).CUSTOM_ZONES);

        session.addStr(VDMemoryIDs.TRACKABLE_VEHICLE, PTM.VD_STORAGE.get(level).TRACKABLE_VEHICLES);

        session.addBlock(VDMemoryIDs.ROAD_MARKING, PTM.VD_STORAGE.get(level).ROAD_MARKINGS);
        session.addBlock(VDMemoryIDs.TRAFFIC_LIGHT, PTM.VD_STORAGE.get(level).TRAFFIC_LIGHTS);
        session.addBlock(VDMemoryIDs.SIDEWALK_BLOCK, PTM.VD_STORAGE.get(level).SIDEWALK_BLOCKS);
        session.addBlock(VDMemoryIDs.TRAFFIC_SIGN, PTM.VD_STORAGE.get(level).TRAFFIC_SIGNS);
        session.addBlock(VDMemoryIDs.SPEED_SIGN, PTM.VD_STORAGE.get(level).SPEED_SIGNS);
        session.addBlock(VDMemoryIDs.TRAFFIC_MARKER, PTM.VD_STORAGE.get(level).TRAFFIC_MARKERS);
        session.addBlock(VDMemoryIDs.STREET_LAMP, PTM.VD_STORAGE.get(level).STREET_LAMPS);
        session.addBlock(VDMemoryIDs.OFFICE_LAMP, PTM.VD_STORAGE.get(level).OFFICE_LAMPS);
        session.addBlock(VDMemoryIDs.HOUSE_LAMP, PTM.VD_STORAGE.get(level).HOUSE_LAMPS);
        session.addBlock(VDMemoryIDs.SMOKE_DETECTOR, PTM.VD_STORAGE.get(level).SMOKE_DETECTORS);
        session.addBlock(VDMemoryIDs.PARKING_SPACE, PTM.VD_STORAGE.get(level).PARKING_SPACES);
        session.addBlock(VDMemoryIDs.RAILWAY_CROSSING_LIGHT, PTM.VD_STORAGE.get(level).RAILWAY_CROSSING_LIGHTS);

        session.addBlock(VDMemoryIDs.OBSTACLE, PTM.VD_STORAGE.get(level).OBSTACLES);
        session.addBlock(VDMemoryIDs.ESCALATOR_BLOCK, PTM.VD_STORAGE.get(level).ESCALATOR_BLOCKS);
        session.addBlock(VDMemoryIDs.BICYCLE_LANE_BLOCK, PTM.VD_STORAGE.get(level).BICYCLE_LANE_BLOCKS);
        session.addBlock(VDMemoryIDs.ENTRY_BARRIER, PTM.VD_STORAGE.get(level).ENTRY_BARRIERS);
        session.addBlock(VDMemoryIDs.JUNCTION_LIGHT, PTM.VD_STORAGE.get(level).JUNCTION_LIGHTS);
        session.addBlock(VDMemoryIDs.DRAINAGE_COVER, PTM.VD_STORAGE.get(level).DRAINAGE_COVERS);

        session.addBlock(VDMemoryIDs.TROLLEYBUS_WIRE, PTM.VD_STORAGE.get(level).TROLLEYBUS_WIRES);
        session.addBlock(VDMemoryIDs.DC_WIRE, PTM.VD_STORAGE.get(level).DC_WIRES);
        session.addBlock(VDMemoryIDs.AC_WIRE, PTM.VD_STORAGE.get(level).AC_WIRES);
        session.addBlock(VDMemoryIDs.SUPPORT_WIRE, PTM.VD_STORAGE.get(level).SUPPORT_WIRES);

        session.addBlock(VDMemoryIDs.SKYWAY_RAIL, PTM.VD_STORAGE.get(level).SKYWAY_RAILS);
        session.addBlock(VDMemoryIDs.TRAM_TRACKS, PTM.VD_STORAGE.get(level).TRAM_TRACKS);

        session.addBlock(VDMemoryIDs.RAIL2, PTM.VD_STORAGE.get(level).RAILS2);
        session.addBlock(VDMemoryIDs.RAIL3, PTM.VD_STORAGE.get(level).RAILS3);
        session.addBlock(VDMemoryIDs.RAIL4, PTM.VD_STORAGE.get(level).RAILS4);

        // Queued last, so the cache is cleared and the empty cache packet sent only after every
        // map task above has finished.
        session.addCacheReset(level);

        PLAYER_SYNC_SESSIONS.put(player.method_5667(), session);
    }

    /**
     * Each call spends the shared budget on players in key-set iteration order and returns as soon
     * as the global budget is used up, so players later in that order wait for a following call.
     */
    public static void processPlayerSyncQueue(MinecraftServer server) {
        if(server == null) {
            return;
        }

        if(PLAYER_SYNC_SESSIONS.isEmpty()) {
            return;
        }

        int globalEntriesSent = 0;
        int globalCharsSent = 0;

        // ConcurrentHashMap's key-set iterator tolerates the removals made inside this loop and
        // does not throw on concurrent changes.
        for(UUID id : PLAYER_SYNC_SESSIONS.keySet()) {
            if(globalEntriesSent >= PLAYER_SYNC_GLOBAL_MAX_ENTRIES_PER_TICK || globalCharsSent >= PLAYER_SYNC_GLOBAL_MAX_CHARS_PER_TICK) {
                return;
            }

            class_3222 player = server.method_3760().method_14602(id);

            // Sessions for players that are no longer found, or for whom method_31481 reports
            // true, are discarded without sending anything.
            if(player == null || player.method_31481()) {
                PLAYER_SYNC_SESSIONS.remove(id);
                continue;
            }

            PlayerSyncSession session = PLAYER_SYNC_SESSIONS.get(id);

            // The key can vanish between iteration and get, for example if reset runs at the same
            // time.
            if(session == null) {
                PLAYER_SYNC_SESSIONS.remove(id);
                continue;
            }

            int entriesSent = 0;
            int charsSent = 0;

            // Stops on the first exhausted budget or an empty queue; since budgets are checked
            // only before sending, one packet of up to 32768 characters can push a player from
            // 30000 to 62768.
            while(entriesSent < PLAYER_SYNC_MAX_ENTRIES_PER_TICK && charsSent < 32 * 1024 && globalEntriesSent < PLAYER_SYNC_GLOBAL_MAX_ENTRIES_PER_TICK && globalCharsSent < PLAYER_SYNC_GLOBAL_MAX_CHARS_PER_TICK && !session.tasks.isEmpty()) {
                SyncTask task = session.tasks.peek();
                SyncProgress progress = task.sendNext(player);

                // A finished task is removed before the sent check, so a task that finishes
                // without sending (repeat call, or a dropped oversized last entry) is still
                // dequeued.
                if(progress.completed) {
                    session.tasks.poll();
                }

                // A call that sent nothing costs no budget, and the loop asks the same or next
                // task again right away.
                if(!progress.sent) {
                    continue;
                }

                entriesSent += progress.entries;
                charsSent += progress.chars;
                globalEntriesSent += progress.entries;
                globalCharsSent += progress.chars;
            }

            // A session that ran out of budget stays queued and resumes from the same task and
            // index on the next call.
            if(session.tasks.isEmpty()) {
                PLAYER_SYNC_SESSIONS.remove(id);
            }
        }
    }

    /**
     * Holds one player's FIFO queue of tasks; only the head task is asked to send until it reports
     * completion.
     */
    private static final class PlayerSyncSession {
        private final ArrayDeque<SyncTask> tasks = new ArrayDeque<>();

        private void addData(VDMemoryIDs mapID, ConcurrentHashMap<Integer, String> data) {
            tasks.add(new DataSyncTask(mapID, data));
        }

        private void addBlock(VDMemoryIDs mapID, ConcurrentHashMap<class_2338, String> data) {
            tasks.add(new BlockSyncTask(mapID, data));
        }

        private void addStr(VDMemoryIDs mapID, ConcurrentHashMap<String, String> data) {
            tasks.add(new StrSyncTask(mapID, data));
        }

        private void addCacheReset(class_1937 level) {
            tasks.add(new CacheResetTask(level));
        }
    }

    /**
     * Each call sends at most one packet and reports whether it did and whether the task is
     * finished; tasks keep their own progress between calls.
     */
    private interface SyncTask {
        SyncProgress sendNext(class_3222 player);
    }

    /**
     * Result of one sendNext call: sent decides whether entries and chars are charged to the
     * budgets, completed tells the queue to drop the task, chars is the packet's encoded length
     * from GenericHolder.
     */
    private static final class SyncProgress {
        private final boolean sent;
        private final boolean completed;
        private final int entries;
        private final int chars;

        private SyncProgress(boolean sent, boolean completed, int entries, int chars) {
            this.sent = sent;
            this.completed = completed;
            this.entries = entries;
            this.chars = chars;
        }
    }

    /**
     * Sends one integer-keyed map; unlike the other map tasks its packets carry a last-packet
     * flag, and oversized TRAFFIC_LANE values are split across several packets.
     */
    private static final class DataSyncTask implements SyncTask {
        private final VDMemoryIDs mapID;
        /**
         * Map to send, held only until the first sendNext turns it into entries.
         */
        private ConcurrentHashMap<Integer, String> source;
        private ArrayList<Map.Entry<Integer, String>> entries;
        private int index;
        /**
         * Key, value, next part number and flags of an oversized entry being sent in parts;
         * splitValue is non-null exactly while a split is in progress.
         */
        private Integer splitKey;
        private String splitValue;
        private int splitPart;
        private boolean splitAppend;
        private boolean splitLastEntry;
        /**
         * False until the first sendNext; it makes append false only for the task's first packet.
         */
        private boolean initialized;

        private DataSyncTask(VDMemoryIDs mapID, ConcurrentHashMap<Integer, String> data) {
            this.mapID = mapID;
            this.source = data;
        }

        @Override
        public SyncProgress sendNext(class_3222 player) {
            // A split in progress takes priority over the normal chunking path.
            if(splitValue != null) {
                return sendNextSplit(player);
            }

            // The entry list is built lazily on the first call, so it reflects the map when the
            // task reaches the queue head; keys added to the map afterwards are not sent by this
            // task.
            if(entries == null) {
                entries = new ArrayList<>(source == null ? 0 : source.size());

                if(source != null) {
                    for(Map.Entry<Integer, String> entry : source.entrySet()) {
                        entries.add(entry);
                    }
                }

                // Dropping source means a rebuild after completion yields an empty list.
                source = null;
            }

            boolean append = initialized;
            initialized = true;

            // With an empty map the first call still sends one empty packet with append false and
            // last true; a call after completion finds an empty rebuilt list with append true and
            // just reports completion.
            if(index >= entries.size()) {
                entries = null;

                if(append) {
                    return new SyncProgress(false, true, 0, 0);
                }

                FullDataClientboundPacket packet = new FullDataClientboundPacket(mapID, new ConcurrentHashMap<>(), false, true);
                packet.sendToClient(player);

                return new SyncProgress(true, true, 0, new GenericHolder<>(packet).encodedLength());
            }

            // Example: 70 entries at index 64 give min(32, 70 - 64) = 6 entries for this packet.
            int maxEntries = Math.min(PLAYER_SYNC_MAX_ENTRIES_PER_PACKET, entries.size() - index);
            ConcurrentHashMap<Integer, String> chunk = new ConcurrentHashMap<>();

            for(int i = 0; i < maxEntries; i++) {
                Map.Entry<Integer, String> entry = entries.get(index + i);
                chunk.put(entry.getKey(), entry.getValue());
            }

            // Last flag is set when this chunk reaches the end of the list, e.g. 64 + 6 >= 70.
            FullDataClientboundPacket packet = new FullDataClientboundPacket(mapID, chunk, append, index + maxEntries >= entries.size());
            int chars = new GenericHolder<>(packet).encodedLength();

            // The full chunk encodes to more than 32 * 1024 = 32768 characters, so fewer entries
            // are tried.
            if(chars > 32 * 1024) {
                // Binary search for the largest number of entries that still fits into one packet
                int low = 1;
                // maxEntries itself is known not to fit, so the search covers 1 to maxEntries - 1;
                // with maxEntries 1 the range is empty and fittingEntries stays 0. The search
                // assumes the encoded length grows with entry count.
                int high = maxEntries - 1;
                int fittingEntries = 0;

                while(low <= high) {
                    // Example with 32 entries: middle 16; if it fits, low 17 and middle 24; if
                    // that fails, high 23 and middle 20, narrowing to the largest fitting count.
                    int middle = (low + high) / 2;
                    chunk.clear();

                    for(int i = 0; i < middle; i++) {
                        Map.Entry<Integer, String> entry = entries.get(index + i);
                        chunk.put(entry.getKey(), entry.getValue());
                    }

                    // Probe packets carry last false; the packet actually sent is rebuilt below
                    // with the real flag.
                    packet = new FullDataClientboundPacket(mapID, chunk, append, false);
                    chars = new GenericHolder<>(packet).encodedLength();

                    if(chars <= 32 * 1024) {
                        fittingEntries = middle;
                        low = middle + 1;
                    } else {
                        high = middle - 1;
                    }
                }

                // Even the single entry at index is over the limit.
                if(fittingEntries == 0) {
                    // The entry is consumed here, whether it is split or dropped.
                    Map.Entry<Integer, String> entry = entries.get(index++);

                    // Oversized traffic lane entries are sent in several parts
                    if(mapID == VDMemoryIDs.TRAFFIC_LANE) {
                        splitKey = entry.getKey();
                        splitValue = entry.getValue();
                        splitPart = 0;
                        splitAppend = append;
                        // Records whether this was the list's final entry, so the last-packet flag
                        // and task completion wait for its final part.
                        splitLastEntry = index >= entries.size();
                        return sendNextSplit(player);
                    }

                    // Entries of other maps that are too large are logged and skipped; the client
                    // never receives them.
                    PTMLogger.error(FullDataClientboundPacket.class.getName() + "#sendNext: Entry " + entry.getKey() + " exceeds packet size limit");

                    if(index >= entries.size()) {
                        entries = null;
                    }

                    // Reports nothing sent, so the queue loop calls again at once; the task is
                    // complete only if the skipped entry was the last one.
                    return new SyncProgress(false, entries == null, 0, 0);
                }

                // The chunk must be refilled because the search left it holding the last probed
                // count, which may be larger than fittingEntries when the final probe failed.
                maxEntries = fittingEntries;
                chunk.clear();

                for(int i = 0; i < maxEntries; i++) {
                    Map.Entry<Integer, String> entry = entries.get(index + i);
                    chunk.put(entry.getKey(), entry.getValue());
                }

                packet = new FullDataClientboundPacket(mapID, chunk, append, index + maxEntries >= entries.size());
                chars = new GenericHolder<>(packet).encodedLength();
            }

            // Index advances before sending; completion clears the list, and a later call would
            // rebuild it empty from the dropped source.
            index += maxEntries;
            boolean completed = index >= entries.size();

            if(completed) {
                entries = null;
            }

            packet.sendToClient(player);

            return new SyncProgress(true, completed, maxEntries, chars);
        }

        /**
         * Sends one part of the oversized entry per call; each part is charged as one entry to the
         * budgets.
         */
        private SyncProgress sendNextSplit(class_3222 player) {
            // The part count is recomputed from the same value on every call.
            int parts = FullDataClientboundPacket.splitDataEntryCount(splitValue);
            // Only the final part of the list's final entry carries the last flag. Example with 3
            // parts as the last entry: parts 0 and 1 go with last false, part 2 with last true.
            FullDataClientboundPacket packet = new FullDataClientboundPacket(mapID, FullDataClientboundPacket.splitDataEntry(splitKey, splitValue, splitPart), splitAppend, splitLastEntry && splitPart == parts - 1);
            // The first part uses the append flag the entry had when it was reached (false if it
            // was the task's first packet); all later parts append.
            splitAppend = true;
            splitPart++;

            // After the final part the split state is cleared, so the next sendNext returns to
            // normal chunking at index.
            boolean completed = splitPart >= parts;

            if(completed) {
                splitKey = null;
                splitValue = null;
                splitPart = 0;
                splitAppend = false;
            }

            packet.sendToClient(player);

            // The task ends only if the split entry was the last one; otherwise the following
            // entries still have to be sent.
            boolean taskCompleted = completed && splitLastEntry;

            if(taskCompleted) {
                entries = null;
            }

            return new SyncProgress(true, taskCompleted, 1, new GenericHolder<>(packet).encodedLength());
        }
    }

    /**
     * Sends one position-keyed map in chunks like DataSyncTask but with no last-packet flag and no
     * splitting.
     */
    private static final class BlockSyncTask implements SyncTask {
        private final VDMemoryIDs mapID;
        private ConcurrentHashMap<class_2338, String> source;
        private ArrayList<Map.Entry<class_2338, String>> entries;
        private int index;
        private boolean initialized;

        private BlockSyncTask(VDMemoryIDs mapID, ConcurrentHashMap<class_2338, String> data) {
            this.mapID = mapID;
            this.source = data;
        }

        @Override
        public SyncProgress sendNext(class_3222 player) {
            // Copied to a list once on the first call, as in DataSyncTask, and the source map is
            // released.
            if(entries == null) {
                entries = new ArrayList<>(source == null ? 0 : source.size());

                if(source != null) {
                    for(Map.Entry<class_2338, String> entry : source.entrySet()) {
                        entries.add(entry);
                    }
                }

                source = null;
            }

            boolean append = initialized;
            initialized = true;

            // Empty map: one empty packet with append false on the first call; a call after
            // completion only reports completion.
            if(index >= entries.size()) {
                entries = null;

                if(append) {
                    return new SyncProgress(false, true, 0, 0);
                }

                // The empty packet has append false, so it is the task's only packet.
                FullBlockClientboundPacket packet = new FullBlockClientboundPacket(mapID, new ConcurrentHashMap<>(), false);
                packet.sendToClient(player);

                return new SyncProgress(true, true, 0, new GenericHolder<>(packet).encodedLength());
            }

            int maxEntries = Math.min(PLAYER_SYNC_MAX_ENTRIES_PER_PACKET, entries.size() - index);
            ConcurrentHashMap<class_2338, String> chunk = new ConcurrentHashMap<>();

            for(int i = 0; i < maxEntries; i++) {
                Map.Entry<class_2338, String> entry = entries.get(index + i);
                chunk.put(entry.getKey(), entry.getValue());
            }

            FullBlockClientboundPacket packet = new FullBlockClientboundPacket(mapID, chunk, append);
            int chars = new GenericHolder<>(packet).encodedLength();

            // Same binary search as DataSyncTask: largest count from 1 to maxEntries - 1 whose
            // packet encodes to at most 32768 characters.
            if(chars > 32 * 1024) {
                int low = 1;
                int high = maxEntries - 1;
                int fittingEntries = 0;

                while(low <= high) {
                    int middle = (low + high) / 2;
                    chunk.clear();

                    for(int i = 0; i < middle; i++) {
                        Map.Entry<class_2338, String> entry = entries.get(index + i);
                        chunk.put(entry.getKey(), entry.getValue());
                    }

                    packet = new FullBlockClientboundPacket(mapID, chunk, append);
                    chars = new GenericHolder<>(packet).encodedLength();

                    if(chars <= 32 * 1024) {
                        fittingEntries = middle;
                        low = middle + 1;
                    } else {
                        high = middle - 1;
                    }
                }

                // An entry that cannot fit on its own is always logged and skipped for this map
                // type.
                if(fittingEntries == 0) {
                    Map.Entry<class_2338, String> entry = entries.get(index++);
                    PTMLogger.error(FullBlockClientboundPacket.class.getName() + "#sendNext: Entry " + entry.getKey() + " exceeds packet size limit");

                    if(index >= entries.size()) {
                        entries = null;
                    }

                    return new SyncProgress(false, entries == null, 0, 0);
                }

                // Refill needed because the search may leave the chunk at a failed probe size.
                maxEntries = fittingEntries;
                chunk.clear();

                for(int i = 0; i < maxEntries; i++) {
                    Map.Entry<class_2338, String> entry = entries.get(index + i);
                    chunk.put(entry.getKey(), entry.getValue());
                }

                packet = new FullBlockClientboundPacket(mapID, chunk, append);
                chars = new GenericHolder<>(packet).encodedLength();
            }

            index += maxEntries;
            boolean completed = index >= entries.size();

            if(completed) {
                entries = null;
            }

            packet.sendToClient(player);

            return new SyncProgress(true, completed, maxEntries, chars);
        }
    }

    /**
     * Sends one string-keyed map in chunks exactly like BlockSyncTask, with the same size search
     * and the same dropping of oversized entries.
     */
    private static final class StrSyncTask implements SyncTask {
        private final VDMemoryIDs mapID;
        private ConcurrentHashMap<String, String> source;
        private ArrayList<Map.Entry<String, String>> entries;
        private int index;
        private boolean initialized;

        private StrSyncTask(VDMemoryIDs mapID, ConcurrentHashMap<String, String> data) {
            this.mapID = mapID;
            this.source = data;
        }

        @Override
        public SyncProgress sendNext(class_3222 player) {
            // Entry list is fixed on the first call and source is released, so a repeat call after
            // completion sees an empty list.
            if(entries == null) {
                entries = new ArrayList<>(source == null ? 0 : source.size());

                if(source != null) {
                    for(Map.Entry<String, String> entry : source.entrySet()) {
                        entries.add(entry);
                    }
                }

                source = null;
            }

            boolean append = initialized;
            initialized = true;

            if(index >= entries.size()) {
                entries = null;

                if(append) {
                    return new SyncProgress(false, true, 0, 0);
                }

                // Sent only on the first call for an empty map, with append false.
                FullStrClientboundPacket packet = new FullStrClientboundPacket(mapID, new ConcurrentHashMap<>(), false);
                packet.sendToClient(player);

                return new SyncProgress(true, true, 0, new GenericHolder<>(packet).encodedLength());
            }

            int maxEntries = Math.min(PLAYER_SYNC_MAX_ENTRIES_PER_PACKET, entries.size() - index);
            ConcurrentHashMap<String, String> chunk = new ConcurrentHashMap<>();

            for(int i = 0; i < maxEntries; i++) {
                Map.Entry<String, String> entry = entries.get(index + i);
                chunk.put(entry.getKey(), entry.getValue());
            }

            FullStrClientboundPacket packet = new FullStrClientboundPacket(mapID, chunk, append);
            int chars = new GenericHolder<>(packet).encodedLength();

            // Chunk over 32768 characters: search 1 to maxEntries - 1 for the largest count that
            // fits.
            if(chars > 32 * 1024) {
                int low = 1;
                int high = maxEntries - 1;
                int fittingEntries = 0;

                while(low <= high) {
                    int middle = (low + high) / 2;
                    chunk.clear();

                    for(int i = 0; i < middle; i++) {
                        Map.Entry<String, String> entry = entries.get(index + i);
                        chunk.put(entry.getKey(), entry.getValue());
                    }

                    packet = new FullStrClientboundPacket(mapID, chunk, append);
                    chars = new GenericHolder<>(packet).encodedLength();

                    if(chars <= 32 * 1024) {
                        fittingEntries = middle;
                        low = middle + 1;
                    } else {
                        high = middle - 1;
                    }
                }

                // A single entry over the limit is logged, skipped and reported as not sent.
                if(fittingEntries == 0) {
                    Map.Entry<String, String> entry = entries.get(index++);
                    PTMLogger.error(FullStrClientboundPacket.class.getName() + "#sendNext: Entry " + entry.getKey() + " exceeds packet size limit");

                    if(index >= entries.size()) {
                        entries = null;
                    }

                    return new SyncProgress(false, entries == null, 0, 0);
                }

                // Rebuild the chunk at the found size, since the last probe may have been larger.
                maxEntries = fittingEntries;
                chunk.clear();

                for(int i = 0; i < maxEntries; i++) {
                    Map.Entry<String, String> entry = entries.get(index + i);
                    chunk.put(entry.getKey(), entry.getValue());
                }

                packet = new FullStrClientboundPacket(mapID, chunk, append);
                chars = new GenericHolder<>(packet).encodedLength();
            }

            index += maxEntries;
            boolean completed = index >= entries.size();

            if(completed) {
                entries = null;
            }

            packet.sendToClient(player);

            return new SyncProgress(true, completed, maxEntries, chars);
        }
    }

    /**
     * Final task of a session: clears the level's server-side CACHE and sends the player an empty
     * cache packet, once.
     */
    private static final class CacheResetTask implements SyncTask {
        private final class_1937 level;
        private boolean sent;

        private CacheResetTask(class_1937 level) {
            this.level = level;
        }

        @Override
        public SyncProgress sendNext(class_3222 player) {
            // A repeat call sends nothing and reports completion.
            if(sent) {
                return new SyncProgress(false, true, 0, 0);
            }

            sent = true;
            // The clear acts on the level's shared storage, so it affects that cache for every
            // player, not just the one being synced.
            PTM.VD_STORAGE.get(level).CACHE.clear();
            // Empty map payload; the cache packet carries no entries.
            CacheClientboundPacket packet = new CacheClientboundPacket(new ConcurrentHashMap<>());

            packet.sendToClient(player);

            return new SyncProgress(true, true, 0, new GenericHolder<>(packet).encodedLength());
        }
    }

    /**
     * Discards every queued session; players mid-sync get no further packets from them until
     * playerSync is called again.
     */
    public static void reset() {
        PLAYER_SYNC_SESSIONS.clear();
    }
}
