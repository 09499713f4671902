package com.lanravel.ptm2.dimension.virtual.systems;

import com.lanravel.ptm2.PTM;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Where the players are, for the systems that only work near them. The server fills it every
 * second from UpdateLogic.trackPlayers and sends the positions to the clients, which keep the same
 * list through PlayerTrackingClientboundPacket. The clients also report their view distance, which
 * sets how far transport stays physical.
 */
public class PlayerTracker {
    /**
     * Range used while no player has reported a view distance, and the largest range: a physical
     * transport farther than this from every player leaves the world (Vehicle.removeOrGoVirtual),
     * so one must not be brought back from farther away.
     */
    private static final int MAX_PHYSICAL_RANGE = 96;
    /**
     * Below this a vehicle would turn virtual right in front of the player.
     */
    private static final int MIN_PHYSICAL_RANGE = 48;
    /**
     * With better performance on, transport is kept physical only this close.
     */
    private static final int BETTER_PERFORMANCE_RANGE = 64;

    /**
     * Replaced as a whole on every update, so readers always get a complete list.
     */
    private static volatile List<class_243> playerPositions = List.of();
    private static final ConcurrentHashMap<UUID, class_243> TRACKED_PLAYERS = new ConcurrentHashMap<>();
    /**
     * View distance in blocks per player UUID, as the client sent it.
     */
    private static final ConcurrentHashMap<UUID, Integer> VIEW_DISTANCES = new ConcurrentHashMap<>();

    private PlayerTracker() {}

    public static List<class_243> getPlayerPositions() {
        return playerPositions;
    }

    /**
     * Client side: the positions the server sent.
     */
    public static void setPlayerPositions(List<class_243> positions) {
        playerPositions = positions == null ? List.of() : List.copyOf(positions);
    }

    /**
     * Server side: every player of the level with its position. Players missing from the map are
     * no longer tracked.
     */
    public static void setTrackedPlayerPositions(Map<UUID, class_243> trackedPlayers) {
        TRACKED_PLAYERS.keySet().retainAll(trackedPlayers.keySet());
        TRACKED_PLAYERS.putAll(trackedPlayers);
        playerPositions = List.copyOf(new ArrayList<>(trackedPlayers.values()));
    }

    public static void updatePlayerViewDistance(UUID player, int viewDistance) {
        if (player == null) return;
        if (viewDistance <= 0) VIEW_DISTANCES.remove(player);
        else VIEW_DISTANCES.put(player, viewDistance);
    }

    /**
     * Drops the view distances of players that are no longer tracked, such as those who left.
     */
    public static void forgetAbsentPlayers() {
        VIEW_DISTANCES.keySet().retainAll(TRACKED_PLAYERS.keySet());
    }

    public static boolean anyPlayerNear(class_243 pos, double range) {
        if (pos == null) return false;
        double rangeSq = range * range;
        for (class_243 playerPos : playerPositions) {
            if (playerPos.method_1025(pos) <= rangeSq) return true;
        }
        return false;
    }

    public static boolean anyPlayerNear(class_2338 pos, double range) {
        if (pos == null) return false;
        return anyPlayerNear(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5), range);
    }

    /**
     * How far from the nearest player a transport vehicle stays physical. It follows the largest
     * view distance among the tracked players, since nobody sees a vehicle farther away, up to the
     * distance at which vehicles leave the world; better performance lowers it further.
     */
    public static int physicalTransportRange(class_1937 level) {
        int viewDistance = 0;
        for (Map.Entry<UUID, Integer> entry : VIEW_DISTANCES.entrySet()) {
            if (TRACKED_PLAYERS.containsKey(entry.getKey())) viewDistance = Math.max(viewDistance, entry.getValue());
        }

        int range = viewDistance > 0 ? Math.min(viewDistance, MAX_PHYSICAL_RANGE) : MAX_PHYSICAL_RANGE;
        if (level != null && PTM.DATA.get(level).BETTER_PERFORMANCE) range = Math.min(range, BETTER_PERFORMANCE_RANGE);
        return Math.max(MIN_PHYSICAL_RANGE, range);
    }
}
