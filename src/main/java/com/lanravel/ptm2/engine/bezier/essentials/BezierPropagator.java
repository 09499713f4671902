package com.lanravel.ptm2.engine.bezier.essentials;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.engine.bezier.graph.BezierGraph;
import com.lanravel.ptm2.engine.bezier.graph.BezierNodeLocation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Keeps the track network of a level in step with its blocks: a track block that is added (or
 * changed) puts its pieces and curves into the level's graph, one that is removed takes them out.
 * On the server a block with curves is also queued for its curves to be checked against virtual
 * storage.
 */
public class BezierPropagator {
    private BezierPropagator() {
    }

    /**
     * Puts the pieces of the track block at pos into the graph, after taking out what it had
     * there before. Curves belong to both their end blocks.
     */
    public static void onRailAdded(class_1937 level, class_2338 pos, class_2680 state) {
        if (!(state.method_26204() instanceof IBezierBlock track))
            return;
        BezierGraph graph = PTM.RAILWAYS.getGraph(level);
        graph.removeEdgesOf(pos);

        List<BezierNodeLocation.DiscoveredLocation> found = new ArrayList<>(track.getConnected(level, pos, state, false, null));
        Set<BezierNodeLocation.DiscoveredLocation> joined = new HashSet<>();
        for (BezierNodeLocation.DiscoveredLocation location : found) {
            BezierNodeLocation.DiscoveredLocation partner = location.getPartner();
            if (partner == null || joined.contains(location))
                continue;
            joined.add(location);
            joined.add(partner);
            Set<class_2338> blocks = new HashSet<>();
            blocks.add(pos);
            BezierConnection connection = location.getConnection();
            if (connection != null) {
                blocks.add(location.getReachedPos());
                blocks.add(partner.getReachedPos());
            }
            graph.connect(location, partner, new BezierGraph.Edge(location.getMaterial(), connection, blocks));
        }
        if (!level.field_9236 && level.method_8321(pos) instanceof BezierBaseBlockEntity)
            PTM.RAILWAYS.sync.queue(level, pos);
    }

    /**
     * Takes the pieces of the block at pos out of the graph, curves to and from it included.
     */
    public static void onRailRemoved(class_1937 level, class_2338 pos, class_2680 state) {
        if (state.method_26204() instanceof IBezierBlock)
            PTM.RAILWAYS.getGraph(level).removeEdgesOf(pos);
    }
}
