package com.lanravel.ptm2.engine.bezier.graph;

import com.lanravel.ptm2.core.beziers.BezierMaterial;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2338;

/**
 * The track of one level as a graph: locations joined by edges, one edge per straight piece
 * inside a block and one per curve. Each edge remembers the blocks it belongs to, so taking a
 * block away takes its edges with it.
 */
public class BezierGraph {
    private final Map<BezierNodeLocation, Map<BezierNodeLocation, Edge>> edges = new HashMap<>();

    public void connect(BezierNodeLocation first, BezierNodeLocation second, Edge edge) {
        if (first.equals(second))
            return;
        edges.computeIfAbsent(first, location -> new HashMap<>()).put(second, edge);
        edges.computeIfAbsent(second, location -> new HashMap<>()).put(first, edge);
    }

    /**
     * Removes every edge belonging to the block at pos, and the locations left with no edges.
     */
    public void removeEdgesOf(class_2338 pos) {
        Iterator<Map.Entry<BezierNodeLocation, Map<BezierNodeLocation, Edge>>> nodes = edges.entrySet().iterator();
        while (nodes.hasNext()) {
            Map<BezierNodeLocation, Edge> neighbours = nodes.next().getValue();
            neighbours.values().removeIf(edge -> edge.blocks.contains(pos));
            if (neighbours.isEmpty())
                nodes.remove();
        }
    }

    /**
     * The locations joined to location, each with the edge joining them.
     */
    public Map<BezierNodeLocation, Edge> getEdges(BezierNodeLocation location) {
        return Collections.unmodifiableMap(edges.getOrDefault(location, Collections.emptyMap()));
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
