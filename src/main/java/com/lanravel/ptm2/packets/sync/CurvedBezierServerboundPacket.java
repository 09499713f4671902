/*
 * Handles a player's click on a curve on the server. The curve is looked up in the connections of
 * the block entity at owner, keyed by target, and some sampled point of it must lie within reach
 * of the player's eyes. Then the connection is either broken or, if it is a bare girder curve,
 * rebuilt with track. Laying track takes the held items unless the player is in creative, then
 * stores the new connection, calls syncCurveToVD and reports success.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.beziers.BezierBaseBlockEntity;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.bezier.essentials.BezierConnection;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3222;

/**
 * A click on a curve: break it, or lay track on a bare girder curve. The curve is named by the
 * block holding it as primary and its other end.
 */
public class CurvedBezierServerboundPacket implements ServerSideHandler {
    /**
     * A player farther than this from every point of the curve, in blocks, cannot reach it.
     */
    private static final double MAX_REACH = 8;

    private final class_2338 owner;
    private final class_2338 target;
    private final boolean breakCurve;

    public CurvedBezierServerboundPacket(class_2338 owner, class_2338 target, boolean breakCurve) {
        this.owner = owner;
        this.target = target;
        this.breakCurve = breakCurve;
    }

    @Override
    public void handle(class_3222 player) {
        class_1937 level = player.method_37908();
        // Anything other than a BezierBaseBlockEntity at owner, including no block entity at all,
        // ends the request with no reply.
        if (!(level.method_8321(owner) instanceof BezierBaseBlockEntity track))
            return;
        BezierConnection connection = track.getConnections().get(target);
        if (connection == null || !inReach(player, connection))
            return;
        if (breakCurve) {
            // The second argument is true only for players not in creative mode.
            track.breakConnection(target, !player.method_7337());
            return;
        }
        // Only a bare girder curve can take track; a curve that already carries track is left
        // unchanged.
        if (!connection.isGirderOnly())
            return;
        BezierConnection laid = connection.withGirderOnly(false);
        class_1799 held = player.method_6047();
        int cost = laid.getTrackItemCost();
        if (!player.method_7337()) {
            // Outside creative, the main hand must hold the block item of the curve's material, at
            // least cost of them. For example, a cost of 12 with 10 held is refused and nothing is
            // taken.
            if (held.method_7909() != connection.getMaterial().getBlock().method_8389() || held.method_7947() < cost) {
                PTMEntity.sendLocalMessange("ptm2.rail.not_enough_tracks", class_124.field_1061, player, true);
                return;
            }
            held.method_7934(cost);
        }
        track.updateConnection(laid);
        track.syncCurveToVD(laid);
        PTMEntity.sendLocalMessange("ptm2.rail.success", class_124.field_1060, player, true);
    }

    /**
     * Samples getSegmentCount() + 1 points, with i running through the count inclusive so both
     * ends are tested; 4 segments gives 5 points. It returns true at the first point within 8
     * blocks in straight-line distance of the eyes.
     */
    private static boolean inReach(class_3222 player, BezierConnection connection) {
        class_243 eye = player.method_33571();
        for (int i = 0; i <= connection.getSegmentCount(); i++)
            if (connection.getPosition(connection.getSegmentT(i)).method_1022(eye) <= MAX_REACH)
                return true;
        return false;
    }
}
