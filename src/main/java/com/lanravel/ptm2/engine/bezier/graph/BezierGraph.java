package com.lanravel.ptm2.engine.bezier.graph;

import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2338;

/**
 * The track of one level as a graph: locations joined by edges, one edge per straight piece
 * inside a block and one per curve. Each edge remembers the blocks it belongs to, so taking a
 * block away takes its edges with it. Locations joined through edges form groups, numbered anew
 * by relabelGroups.
 */
public class BezierGraph {
    private final Map<BezierNodeLocation, Map<BezierNodeLocation, Edge>> edges = new HashMap<>();
    private final Map<BezierNodeLocation, Integer> groups = new HashMap<>();
    private final Map<Integer, Integer> groupSizes = new HashMap<>();

    public void connect(BezierNodeLocation first, BezierNodeLocation second, Edge edge) {
        if (first.equals(second))
            return;
        edges.computeIfAbsent(first, location -> new HashMap<>()).put(second, edge);
        edges.computeIfAbsent(second, location -> new HashMap<>()).put(first, edge);
    }

    /**
     * Removes every edge belonging to the block at pos, and the locations left with no edges.
     * Returns whether anything was removed.
     */
    public boolean removeEdgesOf(class_2338 pos) {
        boolean removed = false;
        Iterator<Map.Entry<BezierNodeLocation, Map<BezierNodeLocation, Edge>>> nodes = edges.entrySet().iterator();
        while (nodes.hasNext()) {
            Map<BezierNodeLocation, Edge> neighbours = nodes.next().getValue();
            removed |= neighbours.values().removeIf(edge -> edge.blocks.contains(pos));
            if (neighbours.isEmpty())
                nodes.remove();
        }
        return removed;
    }

    public Map<BezierNodeLocation, Edge> getEdges(BezierNodeLocation location) {
        return Collections.unmodifiableMap(edges.getOrDefault(location, Collections.emptyMap()));
    }

    public int nodeCount() {
        return edges.size();
    }

    public boolean isEmpty() {
        return edges.isEmpty();
    }

    /**
     * Numbers the groups of joined locations again, walking the graph from each location not yet
     * reached.
     */
    public void relabelGroups() {
        groups.clear();
        groupSizes.clear();
        int next = 0;
        for (BezierNodeLocation start : edges.keySet()) {
            if (groups.containsKey(start))
                continue;
            int group = next++;
            int size = 0;
            Deque<BezierNodeLocation> open = new ArrayDeque<>();
            open.add(start);
            groups.put(start, group);
            while (!open.isEmpty()) {
                BezierNodeLocation location = open.poll();
                size++;
                for (BezierNodeLocation neighbour : edges.getOrDefault(location, Collections.emptyMap()).keySet())
                    if (groups.putIfAbsent(neighbour, group) == null)
                        open.add(neighbour);
            }
            groupSizes.put(group, size);
        }
    }

    /**
     * The group of a location as of the last relabelling, or -1 when it had none.
     */
    public int getGroup(BezierNodeLocation location) {
        return groups.getOrDefault(location, -1);
    }

    /**
     * How many locations the location's group held at the last relabelling; 0 for none.
     */
    public int getGroupSize(BezierNodeLocation location) {
        return groupSizes.getOrDefault(getGroup(location), 0);
    }

    public int groupCount() {
        return groupSizes.size();
    }

    /**
     * One piece of track between two locations.
     */
    public static class Edge {
        public final BezierMaterial material;
        /**
         * The curve the edge follows, or null for a straight piece inside one block.
         */
        public final BezierConnection connection;
        public final Set<class_2338> blocks;

        public Edge(BezierMaterial material, BezierConnection connection, Set<class_2338> blocks) {
            this.material = material;
            this.connection = connection;
            this.blocks = blocks;
        }
    }
}
