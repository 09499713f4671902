/*
 * Rebuilds a dimension's traffic-lane graph from its stored traffic-point records. It also drives
 * a staged conversion that turns every traffic point around when switching between right- and
 * left-hand traffic. runAsync debounces rebuilds per dimension and sets PROCESSING, which run()
 * clears in its finally block; run() reads points, builds straight or sampled Bezier lanes plus
 * reverse lanes for two-way pairs, finds side-by-side lanes, and writes lane records and start/end
 * indexes. A conversion reverses connections on the traffic executor, rotates blocks in
 * server-thread batches, stores the result, and queues a reroute. The rebuild it triggers then
 * restores the saved settings.
 */
package com.lanravel.ptm2.dimension.virtual.systems;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModExecutors;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.physical.TransportManager;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullBlockClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.storage.sync.FullStrClientboundPacket;
import com.lanravel.ptm2.dimension.virtual.types.VDSpeedSign;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.dimension.virtual.util.RoadPath;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.bezier.utility.VecHelper;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.objects.blockentities.traffic_point.TrafficPoint;
import com.lanravel.ptm2.objects.blocks.RoadMarking;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.packets.sync.LeftTrafficConversionClientboundPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

/**
 * Each instance rebuilds lanes for one level. Cross-call state lives in the static maps keyed by
 * dimension, so scheduled tasks on other threads can find it.
 */
public class TrafficLanesUpdater implements Runnable {
    private final class_1937 level;

    /**
     * Holds at most one scheduled rebuild per dimension. A newer runAsync cancels the stored one,
     * so a burst of edits inside the delay collapses into a single rebuild.
     */
    private static final ConcurrentHashMap<class_5321<class_1937>, ScheduledFuture<?>> pendingUpdates = new ConcurrentHashMap<>();
    /**
     * Dimensions whose next finished rebuild must also clear route caches and complete a
     * left-traffic conversion. run() removes the entry, so that follow-up happens once per add.
     */
    private static final Set<class_5321<class_1937>> pendingReroutes = ConcurrentHashMap.newKeySet();
    /**
     * At most one conversion per dimension. Its presence blocks a second start and is what
     * isLeftTrafficConversionRunning reports; it is removed only at the very end of the
     * post-rebuild task.
     */
    private static final ConcurrentHashMap<class_5321<class_1937>, LeftTrafficConversion> leftTrafficConversions = new ConcurrentHashMap<>();

    public TrafficLanesUpdater(class_1937 level) { this.level = level; }

    /**
     * Does nothing for null or client levels. PROCESSING is set right away and stays true until a
     * scheduled run finishes. cancel(false) does not interrupt a rebuild already executing; it
     * only stops one still waiting. Example: calls at times 0 and 100 cancel the first task, and a
     * single rebuild runs 250 after the second call.
     */
    public static void runAsync(class_1937 level) {
        if (level == null) return;
        if (PTMWorld.isClient(level)) return;

        PTM.DATA.get(level).PROCESSING = true;

        final class_5321<class_1937> dimension = level.method_27983();
        ScheduledFuture<?> previous = pendingUpdates.get(dimension);
        if (previous != null) previous.cancel(false);

        ScheduledFuture<?> scheduled = ModExecutors.runDelayedTrafficOp(() -> {
            // The task drops its own map entry before building, so a runAsync arriving mid-rebuild
            // schedules a fresh rebuild instead of cancelling the running one.
            pendingUpdates.remove(dimension);
            new TrafficLanesUpdater(level).run();
        }, 250L);
        pendingUpdates.put(dimension, scheduled);
    }

    public static boolean isLeftTrafficConversionRunning(class_1937 level) {
        return level != null && leftTrafficConversions.containsKey(level.method_27983());
    }

    /**
     * Replies with an inactive status (progress 0) and changes nothing when the level already uses
     * the requested side or a conversion is in progress. Otherwise it snapshots the point records
     * and turns off all three spawn flags, whose earlier values the conversion object keeps. It
     * then reports the start and computes the converted data on the traffic executor before
     * handing off to the server thread.
     */
    public static void startLeftTrafficConversion(class_3222 player, boolean leftTraffic) {
        if (player == null) return;

        class_3218 level = player.method_51469();
        if (PTM.DATA.get(level).LEFT_TRAFFIC == leftTraffic) {
            ModNetwork.sendToClient(player, new LeftTrafficConversionClientboundPacket(false, 0, PTM.DATA.get(level).LEFT_TRAFFIC));
            return;
        }

        class_5321<class_1937> dimension = level.method_27983();
        if (leftTrafficConversions.containsKey(dimension)) {
            ModNetwork.sendToClient(player, new LeftTrafficConversionClientboundPacket(false, 0, PTM.DATA.get(level).LEFT_TRAFFIC));
            return;
        }

        // Copying storage into a LinkedHashMap gives the worker a fixed view, while the live map
        // may keep changing during the conversion.
        ConcurrentHashMap<class_2338, String> storage = VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_POINT);
        LeftTrafficConversion conversion = new LeftTrafficConversion(player, leftTraffic, new LinkedHashMap<>(storage));
        leftTrafficConversions.put(dimension, conversion);

        PTM.DATA.get(level).SPAWN_PEDESTRIANS = false;
        PTM.DATA.get(level).SPAWN_TRAFFIC = false;
        PTM.DATA.get(level).SPAWN_TRANSPORT = false;
        PTM.DATA.setDirty(level);

        ModNetwork.sendToClient(player, new LeftTrafficConversionClientboundPacket(true, 0, PTM.DATA.get(level).LEFT_TRAFFIC));

        ModExecutors.runTrafficOp(() -> {
            HashMap<class_2338, VDTrafficPoint> points = new HashMap<>(conversion.snapshot.size());
            for (Map.Entry<class_2338, String> entry : conversion.snapshot.entrySet()) {
                // Records with null or empty data are skipped, so they are absent from the
                // converted map that later replaces storage.
                if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
                points.put(entry.getKey(), new VDTrafficPoint(entry.getValue()));
            }

            // Collect, for each point, the points that connect into it
            HashMap<class_2338, List<class_243>> reversedConnections = new HashMap<>();
            // Each connection is rounded to a block position and kept only if a point exists
            // there. Example: if A connects to B, reversedConnections[B] gets A's vector, so after
            // conversion B connects to A.
            for (Map.Entry<class_2338, VDTrafficPoint> entry : points.entrySet()) {
                class_243 start = Converter.toVec(entry.getKey());
                for (class_243 connection : new ArrayList<>(entry.getValue().connections)) {
                    class_2338 end = Converter.toPos(connection);
                    if (points.containsKey(end)) reversedConnections.computeIfAbsent(end, ignored -> new ArrayList<>()).add(start);
                }
            }

            // Turn every point around and reverse its connections
            ConcurrentHashMap<class_2338, String> converted = new ConcurrentHashMap<>();
            for (Map.Entry<class_2338, VDTrafficPoint> entry : points.entrySet()) {
                VDTrafficPoint point = entry.getValue();
                // Adding 4 of 8 directions reverses the heading, for example 6 becomes 2 and 3
                // becomes 7.
                point.rot8 = (point.rot8 + 4) % 8;
                // A point that nothing connected into gets an empty list, so after conversion it
                // has no outgoing connections.
                point.connections = reversedConnections.getOrDefault(entry.getKey(), new ArrayList<>());
                converted.put(entry.getKey(), point.toString());
            }

            // Grouping by chunk lets the block pass below work through one chunk's points together
            // before moving the player elsewhere.
            HashMap<class_1923, List<class_2338>> pointsByChunk = new HashMap<>();
            for (class_2338 pos : converted.keySet()) pointsByChunk.computeIfAbsent(new class_1923(pos), ignored -> new ArrayList<>()).add(pos);

            // Order chunks by always visiting the nearest remaining one, starting at the player
            List<class_1923> chunks = new ArrayList<>(pointsByChunk.keySet());
            List<class_2338> positions = new ArrayList<>(converted.size());
            class_1923 previousChunk = new class_1923(class_2338.method_49638(conversion.startPos));
            // Greedy nearest-neighbour walk over chunks, quadratic in the chunk count. Distances
            // are squared and kept in longs. Ties keep the earlier chunk in list order. Example:
            // from chunk (0,0), candidate (1,0) scores 1 and (0,-2) scores 4, so (1,0) is taken
            // and becomes the new reference.
            while (!chunks.isEmpty()) {
                class_1923 closestChunk = chunks.get(0);
                long closestDistance = Long.MAX_VALUE;
                for (class_1923 chunk : chunks) {
                    long xDistance = chunk.field_9181 - previousChunk.field_9181;
                    long zDistance = chunk.field_9180 - previousChunk.field_9180;
                    long distance = xDistance * xDistance + zDistance * zDistance;
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        closestChunk = chunk;
                    }
                }

                positions.addAll(pointsByChunk.get(closestChunk));
                chunks.remove(closestChunk);
                previousChunk = closestChunk;
            }
            // Both volatile fields are written before the hand-off, and
            // processLeftTrafficConversion returns early while either is still null.
            conversion.positions = positions;
            conversion.converted = converted;

            // Block changes happen on the server thread, so the batch processing is queued there.
            if (level.method_8503() != null) level.method_8503().execute(() -> processLeftTrafficConversion(level));
        });
    }

    /**
     * Rotates block states along the ordered positions, at most 16 per call, resuming from
     * positionIndex. It reschedules itself 500 later after hitting an unloaded position, or 50
     * later after a batch that leaves work. After the last position it swaps the converted records
     * into storage and queues a reroute, then calls runAsync, whose rebuild finishes the
     * conversion.
     */
    private static void processLeftTrafficConversion(class_3218 level) {
        LeftTrafficConversion conversion = leftTrafficConversions.get(level.method_27983());
        if (conversion == null || conversion.converted == null || conversion.positions == null) return;

        int processed = 0;
        while (conversion.positionIndex < conversion.positions.size() && processed < 16) {
            class_2338 pos = conversion.positions.get(conversion.positionIndex);
            // An unloaded position ends the batch without advancing the index, so the same
            // position is retried. The player is moved only when the check passes, but the retry
            // is scheduled either way.
            if (!level.method_8477(pos)) {
                // Move the player next to the unloaded point so its chunk gets loaded, then retry
                if (!conversion.player.method_31481()) {
                    // Progress tops out at 95, leaving 100 for the final packet. Example: 40 of
                    // 200 positions done gives 40*95/200 = 19.
                    int progress = conversion.positions.isEmpty() ? 95 : conversion.positionIndex * 95 / conversion.positions.size();
                    ModNetwork.sendToClient(conversion.player, new LeftTrafficConversionClientboundPacket(true, progress, PTM.DATA.get(level).LEFT_TRAFFIC));
                    // The player's facing is reset to the starting values on each hop.
                    conversion.player.method_36456(conversion.startYaw);
                    conversion.player.method_36457(conversion.startPitch);
                    PTMEntity.setLocation(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5, conversion.player);
                }

                ModExecutors.runDelayedTrafficOp(() -> {
                    if (level.method_8503() != null) level.method_8503().execute(() -> processLeftTrafficConversion(level));
                }, 500L);
                return;
            }

            class_2680 state = level.method_8320(pos);
            // Only TrafficPoint blocks that have the ROTATION property are turned, by the same
            // half turn. Flag 3 updates neighbours and sends the change to clients. Stored records
            // for other blocks are still converted from the snapshot.
            if (state.method_26204() instanceof TrafficPoint && state.method_28498((class_2769) TrafficPoint.ROTATION)) {
                level.method_8652(pos, state.method_11657(TrafficPoint.ROTATION, (state.method_11654(TrafficPoint.ROTATION) + 4) % 8), 3);
            }

            // The index advances whether or not the block was rotated, so positions holding other
            // blocks do not stall the loop.
            conversion.positionIndex++;
            processed++;
        }

        int progress = conversion.positions.isEmpty() ? 95 : conversion.positionIndex * 95 / conversion.positions.size();
        if (!conversion.player.method_31481()) {
            ModNetwork.sendToClient(conversion.player, new LeftTrafficConversionClientboundPacket(true, progress, PTM.DATA.get(level).LEFT_TRAFFIC));
        }

        // The short delay between batches spreads the block updates over several ticks.
        if (conversion.positionIndex < conversion.positions.size()) {
            ModExecutors.runDelayedTrafficOp(() -> {
                if (level.method_8503() != null) level.method_8503().execute(() -> processLeftTrafficConversion(level));
            }, 50L);
            return;
        }

        ConcurrentHashMap<class_2338, String> storage = VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_POINT);
        // Clearing and refilling the live map inside runAndMarkDirty replaces every point record
        // with the converted set in one marked change.
        VDStorageHandler.runAndMarkDirty(level, () -> {
            storage.clear();
            storage.putAll(conversion.converted);
        });
        // Dropping the spatial index and refreshing the cache keep lookups consistent with the new
        // records. The full packet then resyncs clients tracking this data.
        VDStorageHandler.invalidateBlockSpatialIndex(level, VDMemoryIDs.TRAFFIC_POINT);
        VDStorageHandler.setCache(level, VDMemoryIDs.TRAFFIC_POINT);
        FullBlockClientboundPacket.sendToTrackingClients(level, VDMemoryIDs.TRAFFIC_POINT, storage);
        // The reroute must be queued before runAsync so the rebuild it schedules sees it.
        pendingReroutes.add(level.method_27983());
        runAsync(level);
    }

    @Override
    public void run() {
        // A missing or empty point set still saves an empty lane set, which clears any earlier
        // lanes. The finally block clears PROCESSING even if lane building throws.
        try {
            HashMap<class_2338, VDTrafficPoint> points = getPoints();

            if (points == null || points.isEmpty()) saveLanes(Collections.emptyList(), new HashMap<>());
            else {
                List<VDTrafficLane> regularLanes = this.getRegularLanes(points);
                this.saveLanes(regularLanes, getParallelLanes(regularLanes));
            }
        } finally {
            PTM.DATA.get(level).PROCESSING = false;

            // remove returns true only once, so the follow-up runs once per queued reroute, on the
            // server thread.
            if (pendingReroutes.remove(level.method_27983()) && level.method_8503() != null) {
                level.method_8503().execute(() -> {
                    // Route caches are cleared because lane IDs and geometry have just been
                    // replaced.
                    RoadPath.clearCaches();
                    TransportManager.VIRTUAL_PATHS.clear();

                    if (!(level instanceof class_3218 serverLevel)) return;
                    LeftTrafficConversion conversion = leftTrafficConversions.get(level.method_27983());
                    if (conversion == null) return;

                    // A LinkedHashSet merges sections that resolve to the same main vehicle. IDs
                    // are collected first so no entity is despawned while the entity list is being
                    // iterated.
                    Set<UUID> vehicleIDs = new LinkedHashSet<>();
                    for (class_1297 entity : serverLevel.method_27909()) {
                        if (entity instanceof Vehicle vehicle) {
                            vehicle = vehicle.getMainVehicle(vehicle);
                            // Vehicles whose driver is a player are kept. Every other vehicle is
                            // despawned with all its sections.
                            if (!(vehicle.driver() instanceof class_1657)) vehicleIDs.add(vehicle.method_5667());
                        }
                    }

                    for (UUID vehicleID : vehicleIDs) {
                        Vehicle vehicle = (Vehicle) serverLevel.method_14190(vehicleID);
                        if (vehicle == null) continue;

                        for (Vehicle section : PTMEntity.getFullVehicle(vehicle)) PTMEntity.despawn(section);
                    }

                    ConcurrentHashMap<String, String> trackedVehicles = VDStorageHandler.getStrs(serverLevel, VDMemoryIDs.TRACKABLE_VEHICLE);
                    // Tracked records with lastDrivenByPlayer equal to 0 are removed, then a copy
                    // of the remainder is sent to every client.
                    VDStorageHandler.runAndMarkDirty(serverLevel, () -> trackedVehicles.entrySet().removeIf(entry -> new VDTrackableVehicle(entry.getValue()).lastDrivenByPlayer == 0L));
                    FullStrClientboundPacket.sendToAllClients(VDMemoryIDs.TRACKABLE_VEHICLE, new ConcurrentHashMap<>(trackedVehicles));

                    // Restores the spawn flags captured at the start. It commits the new
                    // LEFT_TRAFFIC only now, so every earlier status packet carries the old side.
                    PTM.DATA.get(level).SPAWN_PEDESTRIANS = conversion.spawnPedestrians;
                    PTM.DATA.get(level).SPAWN_TRAFFIC = conversion.spawnTraffic;
                    PTM.DATA.get(level).SPAWN_TRANSPORT = conversion.spawnTransport;
                    PTM.DATA.get(level).LEFT_TRAFFIC = conversion.leftTraffic;
                    PTM.DATA.setDirty(level);

                    // The player goes back to the starting position and facing, and the final
                    // packet reports progress 100 with the new side.
                    if (!conversion.player.method_31481()) {
                        conversion.player.method_36456(conversion.startYaw);
                        conversion.player.method_36457(conversion.startPitch);
                        PTMEntity.setLocation(conversion.startPos.field_1352, conversion.startPos.field_1351, conversion.startPos.field_1350, conversion.player);
                        ModNetwork.sendToClient(conversion.player, new LeftTrafficConversionClientboundPacket(false, 100, conversion.leftTraffic));
                    }

                    // Removing the entry last means a new conversion can start only after all of
                    // this has finished.
                    leftTrafficConversions.remove(level.method_27983());
                });
            }
        }
    }

    /**
     * Returns null when nothing is stored. Points in unloaded chunks are kept without checking the
     * world. In loaded chunks, a record whose block no longer qualifies is deleted from storage on
     * the server. The loop iterates a copied entry list, so those removals do not disturb it.
     */
    private HashMap<class_2338, VDTrafficPoint> getPoints() {
        ConcurrentHashMap<class_2338, String> raw = VDStorageHandler.getBlocks(level, VDMemoryIDs.TRAFFIC_POINT);
        if (raw == null || raw.isEmpty()) return null;

        HashMap<class_2338, VDTrafficPoint> points = new HashMap<>(raw.size());
        List<Map.Entry<class_2338, String>> entries = new ArrayList<>(raw.entrySet());
        for (Map.Entry<class_2338, String> e : entries) {
            String v = e.getValue();
            if (v == null || v.isEmpty()) continue;
            class_2338 pos = e.getKey();
            if (!level.method_8477(pos)) {
                points.put(pos, new VDTrafficPoint(v));
                continue;
            }
            if (pointExists(pos)) points.put(pos, new VDTrafficPoint(v));
            else if (!PTMWorld.isClient(level)) VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_POINT);
        }

        return points;
    }

    /**
     * Builds one lane per point connection. When both ends are two-way and the target does not
     * already list this start, it also builds the reverse lane. Connections to vanished points in
     * loaded chunks are pruned, and the point record is then rewritten or removed.
     */
    private List<VDTrafficLane> getRegularLanes(HashMap<class_2338, VDTrafficPoint> points) {
        List<VDTrafficLane> lanes = new ArrayList<>();

        for (Map.Entry<class_2338, VDTrafficPoint> entry : points.entrySet()) {
            class_2338 pos = entry.getKey();
            VDTrafficPoint wp = entry.getValue();
            if (wp == null || wp.connections == null || wp.connections.isEmpty()) continue;

            class_243 start = Converter.toVec(pos);
            class_243 dir1 = Positions.directionVec(wp.rot8);
            Iterator<class_243> iterator = wp.connections.iterator();
            boolean updated = false;

            while (iterator.hasNext()) {
                class_243 other = iterator.next();
                class_2338 otherPos = Converter.toPos(other);
                VDTrafficPoint wp2 = points.get(otherPos);
                // A target missing from the point map has its connection removed only if its chunk
                // is loaded and no qualifying block is there. If the chunk is unloaded, the
                // connection is kept but no lane is built for it.
                if (wp2 == null) {
                    if (level.method_8477(otherPos) && !this.pointExists(otherPos)) {
                        iterator.remove();
                        updated = true;
                    }
                    continue;
                }

                // A lane is straight when it spans over 32, or spans under 10 with the same
                // heading or with opposite two-way headings. Otherwise it is straight when the
                // headings match that way and the x-z cross product of offset and heading is near
                // zero, meaning the target lies on the start's line. Example: start (0,0,0),
                // heading (0,0,1), target (0,0,20) gives 0 and is straight; target (3,0,20) gives
                // 3 and becomes a curve.
                double dist = start.method_1022(other);
                boolean straight = dist > 32.0;
                if (!straight) straight = wp2.rot8 == wp.rot8 && dist < 10.0;
                if (!straight) straight = wp.bothWays && wp2.bothWays && Math.abs(wp2.rot8 - wp.rot8) == 4 && dist < 10.0;
                if (!straight) straight = wp2.rot8 == wp.rot8 && Math.abs((other.field_1352 - start.field_1352) * dir1.field_1350 - (other.field_1350 - start.field_1350) * dir1.field_1352) < 0.001;
                if (!straight) straight = wp.bothWays && wp2.bothWays && Math.abs(wp2.rot8 - wp.rot8) == 4 && Math.abs((other.field_1352 - start.field_1352) * dir1.field_1350 - (other.field_1350 - start.field_1350) * dir1.field_1352) < 0.001;

                VDTrafficLane lane;
                if (straight) lane = new VDTrafficLane(VDMemoryIDs.TRAFFIC_LANE, start, other, wp.rot8, true);
                else {
                    // Handles run forward from the start heading and backward into the target
                    // heading. For a two-way end, a negative or positive dot product flips its
                    // handle to face the other end.
                    class_243 d1 = dir1;
                    class_243 d2 = Positions.directionVec(wp2.rot8).method_1021(-1);
                    if (wp.bothWays && other.method_1020(start).method_1026(dir1) < 0) d1 = dir1.method_1021(-1);
                    if (wp2.bothWays && start.method_1020(other).method_1026(Positions.directionVec(wp2.rot8)) > 0) d2 = Positions.directionVec(wp2.rot8);

                    // Each handle is half the chord, so a 20-long connection gets handles of 10.
                    // The loop samples t = 0, 1/16, …, 1, giving 17 points including both ends.
                    double half = dist / 2.0;
                    class_243 c1 = start.method_1019(d1.method_1021(half));
                    class_243 c2 = other.method_1019(d2.method_1021(half));
                    int segs = 16;
                    List<BezierPoint> elements = new ArrayList<>(segs + 1);
                    for (int i = 0; i <= segs; i++) {
                        float t = (float) i / segs;
                        class_243 p = VecHelper.bezier(start, other, c1, c2, t);
                        elements.add(new BezierPoint(p.field_1352, p.field_1351, p.field_1350));
                    }
                    lane = new VDTrafficLane(VDMemoryIDs.TRAFFIC_LANE, start, other, elements, true, 0);
                    // The curve lane takes the start point's heading.
                    lane.rot8 = wp.rot8;
                }

                class_2338 startPos = Converter.toPos(lane.getStart());
                class_2338 endPos = Converter.toPos(lane.getEnd());
                // A lane counts as overground if either end block can see the sky.
                lane.overground = PTMWorld.canSeeSky(level, startPos) || PTMWorld.canSeeSky(level, endPos);
                lane.transport = wp.transport || wp2.transport;
                lane.speedLimit = this.getSpeedLimit(lane);
                // Property 8 is set to "false" on lanes between two two-way points and on every
                // reverse lane.
                if (wp.bothWays && wp2.bothWays) lane.setProperty(8, "false");
                lanes.add(lane);

                // The reverse lane is skipped when wp2 already lists this exact start vector,
                // because visiting wp2 produces that lane itself.
                if (wp.bothWays && wp2.bothWays && !wp2.connections.contains(start)) {
                    int reverseRot8 = (wp.rot8 + 4) % 8;
                    int reverseRot82 = (wp2.rot8 + 4) % 8;
                    VDTrafficLane reverseLane;
                    if (straight) reverseLane = new VDTrafficLane(VDMemoryIDs.TRAFFIC_LANE, other, start, reverseRot82, true);
                    else {
                        class_243 d1 = Positions.directionVec(wp2.rot8);
                        class_243 d2 = Positions.directionVec(wp.rot8).method_1021(-1);
                        if (wp2.bothWays && start.method_1020(other).method_1026(d1) < 0) d1 = d1.method_1021(-1);
                        if (wp.bothWays && other.method_1020(start).method_1026(Positions.directionVec(wp.rot8)) > 0) d2 = Positions.directionVec(wp.rot8);

                        double half = dist / 2.0;
                        class_243 c1 = other.method_1019(d1.method_1021(half));
                        class_243 c2 = start.method_1019(d2.method_1021(half));
                        int segs = 16;
                        List<BezierPoint> elements = new ArrayList<>(segs + 1);
                        for (int i = 0; i <= segs; i++) {
                            float t = (float) i / segs;
                            class_243 p = VecHelper.bezier(other, start, c1, c2, t);
                            elements.add(new BezierPoint(p.field_1352, p.field_1351, p.field_1350));
                        }
                        reverseLane = new VDTrafficLane(VDMemoryIDs.TRAFFIC_LANE, other, start, elements, true, 0);
                        reverseLane.rot8 = reverseRot82;
                    }

                    reverseLane.overground = lane.overground;
                    reverseLane.transport = lane.transport;
                    // The speed limit is computed again because the reverse lane starts elsewhere
                    // with another heading.
                    reverseLane.speedLimit = this.getSpeedLimit(reverseLane);
                    reverseLane.setProperty(8, "false");
                    lanes.add(reverseLane);
                }
            }

            // If any connection was pruned, the point itself is deleted when its own block is gone
            // in a loaded chunk. Otherwise its record is rewritten with the remaining connections.
            if (updated) {
                if (level.method_8477(pos) && !pointExists(pos)) {
                    if (!PTMWorld.isClient(level)) VDStorageHandler.remove(level, pos, VDMemoryIDs.TRAFFIC_POINT);
                } else VDStorageHandler.update(level, pos, wp.toString());
            }
        }

        return lanes;
    }

    private boolean pointExists(class_2338 pos) {
        class_2248 block = PTMBlock.getBlock(level, pos);
        String pointData = VDStorageHandler.get(level, pos, VDMemoryIDs.TRAFFIC_POINT);
        // A position counts as a point when its block is a TrafficPoint, or a RoadMarking that
        // also has non-empty point data stored.
        return block instanceof TrafficPoint || (block instanceof RoadMarking && pointData != null && !pointData.isEmpty());
    }

    /**
     * Returns 0 for null or invalid lanes. Curves get min(20, city speed), so city speed 50 gives
     * 20 and 15 gives 15. Straight lanes take the first speed sign found with the same rot8 whose
     * squared distance to the start is at most 4096. With several matches, map iteration order
     * decides which wins. With no match, the city speed applies.
     */
    private int getSpeedLimit(VDTrafficLane lane) {
        int speedLimit = PTM.DATA.get(level).CITY_DRIVING_SPEED;
        int curveSpeed = Math.min(20, speedLimit);
        final double maxDistance = 64;

        if (lane == null || lane.invalid()) return 0;
        if (lane.isCurve()) return curveSpeed;

        Map<class_2338, String> signs = VDStorageHandler.getBlocks(level, VDMemoryIDs.SPEED_SIGN);
        if (signs == null || signs.isEmpty()) return speedLimit;

        class_2338 pos = Converter.toPos(lane.getStart());
        int r8 = lane.rot8;
        for (Map.Entry<class_2338, String> entry : signs.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            VDSpeedSign sign = new VDSpeedSign(entry.getValue());
            if (sign.rot8 != r8) continue;
            if (entry.getKey().method_10262(pos) <= maxDistance * maxDistance) {
                speedLimit = sign.speed;
                break;
            }
        }

        return speedLimit;
    }

    /**
     * For each valid straight lane, samples points every min(length/7, 8) and probes 4 to 7 to
     * each side for another lane with the same rot8, level ends and the probe on its line.
     * Example: length 28 gives step 4 and samples at 4 through 24; length 100 gives step 8 and
     * samples at 8 through 96. Lanes without neighbours get no entry.
     */
    private HashMap<VDTrafficLane, List<VDTrafficLane>> getParallelLanes(List<VDTrafficLane> regularLanes) {
        if (regularLanes == null || regularLanes.isEmpty()) return new HashMap<>();

        HashMap<VDTrafficLane, List<VDTrafficLane>> parallel = new HashMap<>();
        List<VDTrafficLane> lanes = new ArrayList<>();

        for (VDTrafficLane lane : regularLanes) {
            if (lane == null || lane.invalid() || lane.isCurve()) continue;

            lanes.clear();
            class_243 dir = lane.direction();
            double length = lane.getStart().method_1022(lane.getEnd());
            double step = Math.min(length / 7.0, 8.0);
            for (double d = step; d < length; d += step) {
                class_243 from = lane.getStart().method_1019(dir.method_1021(d));

                VDTrafficLane leftLane = null;
                class_243 leftPos = null;
                // Offsets 4, 5, 6 and 7 are tried in order, and the search stops at the first
                // offset where any lane matches, keeping the first lane found there.
                for (double o = 4.0; o <= 7.0 && leftLane == null; o += 1) {
                    class_243 p = from.method_1019(lane.left().method_1021(o));

                    for (VDTrafficLane other : regularLanes) {
                        if (!other.equals(lane) && other.rot8 == lane.rot8
                                && other.getStart().method_10214() == other.getEnd().method_10214()
                                && other.posOnLine(p, true)) {
                            leftLane = other;
                            leftPos = p;
                            break;
                        }
                    }
                }
                if (leftLane != null && leftLane.posOnLine(leftPos, true) && !lanes.contains(leftLane)) lanes.add(leftLane);

                VDTrafficLane rightLane = null;
                class_243 rightPos = null;
                for (double o = 4.0; o <= 7.0 && rightLane == null; o += 1) {
                    class_243 p = from.method_1019(lane.right().method_1021(o));

                    for (VDTrafficLane other : regularLanes) {
                        if (!other.equals(lane) && other.rot8 == lane.rot8
                                && other.getStart().method_10214() == other.getEnd().method_10214()
                                && other.posOnLine(p, true)) {
                            rightLane = other;
                            rightPos = p;
                            break;
                        }
                    }
                }
                if (rightLane != null && rightLane.posOnLine(rightPos, true) && !lanes.contains(rightLane)) lanes.add(rightLane);
            }

            // The working list is cleared for each lane, so an immutable copy is stored instead.
            if (!lanes.isEmpty()) parallel.put(lane, List.copyOf(lanes));
        }

        return parallel;
    }

    /**
     * A lane's ID is its index in the list. The start and end maps list lane IDs per block
     * position, and the new maps replace the old ones whole, with lane records written last.
     * Example: lanes A from p to q and B from q to r give records {0:A, 1:B}, start map {p:[0],
     * q:[1]} and end map {q:[0], r:[1]}. The parallel map stays keyed by lane objects rather than
     * IDs.
     */
    private void saveLanes(List<VDTrafficLane> regularLanes, HashMap<VDTrafficLane, List<VDTrafficLane>> parallelLanes) {
        if (regularLanes == null || parallelLanes == null) return;

        List<VDTrafficLane> allLanes = new ArrayList<>(regularLanes);
        HashMap<Integer, String> allMap = new HashMap<>(allLanes.size() * 2);
        ConcurrentHashMap<class_2338, List<Integer>> allLanesByStart = new ConcurrentHashMap<>();
        ConcurrentHashMap<class_2338, List<Integer>> allLanesByEnd = new ConcurrentHashMap<>();

        for (int i = 0; i < allLanes.size(); i++) {
            VDTrafficLane lane = allLanes.get(i);
            allMap.put(i, lane.toString());

            if (lane.getStart() != null) {
                class_2338 startPos = Converter.toPos(lane.getStart()).method_10062();
                allLanesByStart.computeIfAbsent(startPos, ignored -> new CopyOnWriteArrayList<>()).add(i);
            }

            if (lane.getEnd() != null) {
                class_2338 endPos = Converter.toPos(lane.getEnd()).method_10062();
                allLanesByEnd.computeIfAbsent(endPos, ignored -> new CopyOnWriteArrayList<>()).add(i);
            }
        }

        PTM.VD_STORAGE.get(level).TRAFFIC_LANES_BY_START = allLanesByStart;
        PTM.VD_STORAGE.get(level).TRAFFIC_LANES_BY_END = allLanesByEnd;
        PTM.VD_STORAGE.get(level).PARALLEL_TRAFFIC_LANES = new ConcurrentHashMap<>(parallelLanes);
        VDStorageHandler.set(level, allMap, VDMemoryIDs.TRAFFIC_LANE);
    }

    /**
     * Captures the player, the target side, the point snapshot, and the player's position, facing
     * and spawn flags at creation, so they can be restored at the end. converted and positions are
     * written on the traffic executor and read on the server thread, hence volatile. positionIndex
     * is advanced only by processLeftTrafficConversion on the server thread.
     */
    private static class LeftTrafficConversion {
        private final class_3222 player;
        private final boolean leftTraffic;
        private final Map<class_2338, String> snapshot;
        private final class_243 startPos;
        private final float startYaw;
        private final float startPitch;
        private final boolean spawnPedestrians;
        private final boolean spawnTraffic;
        private final boolean spawnTransport;
        private volatile ConcurrentHashMap<class_2338, String> converted;
        private volatile List<class_2338> positions;
        private int positionIndex;

        private LeftTrafficConversion(class_3222 player, boolean leftTraffic, Map<class_2338, String> snapshot) {
            this.player = player;
            this.leftTraffic = leftTraffic;
            this.snapshot = snapshot;
            this.startPos = player.method_19538();
            this.startYaw = player.method_36454();
            this.startPitch = player.method_36455();
            this.spawnPedestrians = PTM.DATA.get(player.method_51469()).SPAWN_PEDESTRIANS;
            this.spawnTraffic = PTM.DATA.get(player.method_51469()).SPAWN_TRAFFIC;
            this.spawnTransport = PTM.DATA.get(player.method_51469()).SPAWN_TRANSPORT;
        }
    }
}
