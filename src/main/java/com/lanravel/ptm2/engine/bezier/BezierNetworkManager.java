package com.lanravel.ptm2.engine.bezier;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDBezier;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.bezier.essentials.BezierPropagator;
import com.lanravel.ptm2.engine.bezier.graph.BezierGraph;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_638;

/**
 * The track networks of all levels, one graph per level on each side. Graphs live in memory only:
 * they are filled as track blocks are placed or changed, and, since nothing is saved, again from
 * the curve blocks found around a player who logs in and from curve blocks the client receives.
 * Work is queued and done a little each tick. Sync keeps virtual storage holding every curve.
 */
public class BezierNetworkManager {
    /**
     * Queued blocks handled per level and tick.
     */
    private static final int BLOCKS_PER_TICK = 64;
    /**
     * Chunks around a player, each way, searched for curve blocks at login.
     */
    private static final int LOGIN_CHUNK_RADIUS = 4;

    public final Sync sync = new Sync();

    private final Map<class_5321<class_1937>, BezierGraph> serverGraphs = new HashMap<>();
    private final Map<class_5321<class_1937>, Deque<class_2338>> serverQueues = new HashMap<>();
    private final Map<class_5321<class_1937>, BezierGraph> clientGraphs = new HashMap<>();
    private final Deque<class_2338> clientQueue = new ArrayDeque<>();

    /**
     * A level (re)loaded starts with an empty graph.
     */
    public void levelLoaded(class_1937 level) {
        if (level.method_8608()) {
            clientGraphs.put(level.method_27983(), new BezierGraph());
            clientQueue.clear();
        } else {
            serverGraphs.put(level.method_27983(), new BezierGraph());
            serverQueues.remove(level.method_27983());
        }
    }

    public BezierGraph getGraph(class_1937 level) {
        Map<class_5321<class_1937>, BezierGraph> graphs = level.method_8608() ? clientGraphs : serverGraphs;
        return graphs.computeIfAbsent(level.method_27983(), dimension -> new BezierGraph());
    }

    /**
     * Queues a server-side block to be put into its level's graph.
     */
    public void queue(class_1937 level, class_2338 pos) {
        serverQueues.computeIfAbsent(level.method_27983(), dimension -> new ArrayDeque<>()).add(pos);
    }

    /**
     * Queues a block of the client's level to be put into the client's graph.
     */
    public void queueClient(class_2338 pos) {
        clientQueue.add(pos);
    }

    public void tick(class_1937 level) {
        Deque<class_2338> queue = serverQueues.get(level.method_27983());
        if (queue != null)
            drain(level, queue);
    }

    @Environment(EnvType.CLIENT)
    public void clientTick() {
        class_638 level = class_310.method_1551().field_1687;
        if (level == null) {
            clientQueue.clear();
            return;
        }
        drain(level, clientQueue);
    }

    private void drain(class_1937 level, Deque<class_2338> queue) {
        for (int i = 0; i < BLOCKS_PER_TICK && !queue.isEmpty(); i++) {
            class_2338 pos = queue.poll();
            if (level.method_22340(pos))
                BezierPropagator.onRailAdded(level, pos, level.method_8320(pos));
        }
    }

    /**
     * Forgets everything the client side knew, as when leaving a world.
     */
    public void cleanUp() {
        clientGraphs.clear();
        clientQueue.clear();
    }

    /**
     * Queues the curve blocks in the loaded chunks around a player who just logged in, so the
     * network around them is known again after a restart.
     */
    public void playerLogin(class_1657 player) {
        class_1937 level = player.method_37908();
        if (level.method_8608())
            return;
        int chunkX = player.method_31476().field_9181;
        int chunkZ = player.method_31476().field_9180;
        int found = 0;
        for (int x = chunkX - LOGIN_CHUNK_RADIUS; x <= chunkX + LOGIN_CHUNK_RADIUS; x++) {
            for (int z = chunkZ - LOGIN_CHUNK_RADIUS; z <= chunkZ + LOGIN_CHUNK_RADIUS; z++) {
                if (!level.method_8393(x, z))
                    continue;
                class_2818 chunk = level.method_8497(x, z);
                for (class_2586 blockEntity : chunk.method_12214().values()) {
                    if (blockEntity instanceof BezierBaseBlockEntity) {
                        queue(level, blockEntity.method_11016());
                        found++;
                    }
                }
            }
        }
        if (found > 0)
            PTMLogger.debug("Queued " + found + " curve blocks around " + player.method_5477().getString() + " for the track network");
    }

    /**
     * Keeps virtual storage in step with the curves: blocks whose curves changed or came into a
     * level are queued, and at the end of each server tick the curves they laid that virtual
     * storage lacks are written there, a limited number per tick.
     */
    public class Sync {
        private final Map<class_1937, Deque<class_2338>> pending = new WeakHashMap<>();

        public void queue(class_1937 level, class_2338 pos) {
            if (!level.method_8608())
                pending.computeIfAbsent(level, l -> new ArrayDeque<>()).add(pos);
        }

        public void serverTick() {
            for (Map.Entry<class_1937, Deque<class_2338>> entry : pending.entrySet()) {
                class_1937 level = entry.getKey();
                Deque<class_2338> queue = entry.getValue();
                for (int i = 0; i < BLOCKS_PER_TICK && !queue.isEmpty(); i++) {
                    class_2338 pos = queue.poll();
                    if (!level.method_22340(pos) || !(level.method_8321(pos) instanceof BezierBaseBlockEntity track))
                        continue;
                    for (BezierConnection connection : track.getConnections().values()) {
                        VDMemoryIDs type = VDStorageHandler.getBezierType(connection.getMaterial());
                        if (connection.isPrimary() && !connection.isGirderOnly() && type != VDMemoryIDs.INVALID
                                && !VDBezier.curveExists(level, connection.tePositions.getFirst(), connection.tePositions.getSecond(), type))
                            track.syncCurveToVD(connection);
                    }
                }
            }
            pending.values().removeIf(Deque::isEmpty);
        }
    }
}
