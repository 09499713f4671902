package com.lanravel.ptm2.engine.bezier;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.essentials.BezierPropagator;
import com.lanravel.ptm2.engine.bezier.graph.BezierGraph;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
 * Work is queued and done a little each tick.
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
        // The client has no server tick to regroup in, so it regroups after each batch.
        if (drain(level, clientQueue) > 0)
            getGraph(level).relabelGroups();
    }

    private int drain(class_1937 level, Deque<class_2338> queue) {
        int done = 0;
        for (; done < BLOCKS_PER_TICK && !queue.isEmpty(); done++) {
            class_2338 pos = queue.poll();
            if (level.method_22340(pos))
                BezierPropagator.onRailAdded(level, pos, level.method_8320(pos));
        }
        return done;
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
     * Keeps the grouping of each changed graph current: levels whose graph changed during a tick
     * are numbered again once, at the end of the server tick.
     */
    public class Sync {
        private final Set<class_5321<class_1937>> changed = new HashSet<>();

        public void markChanged(class_1937 level) {
            if (!level.method_8608())
                changed.add(level.method_27983());
        }

        public void serverTick() {
            if (changed.isEmpty())
                return;
            for (class_5321<class_1937> dimension : changed) {
                BezierGraph graph = serverGraphs.get(dimension);
                if (graph != null)
                    graph.relabelGroups();
            }
            changed.clear();
        }
    }
}
