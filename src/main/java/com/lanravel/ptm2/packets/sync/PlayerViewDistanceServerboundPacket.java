/*
 * Server-side handler that carries a view distance from the client; handle records it in
 * PlayerTracker keyed by the sender's method_5667 value, with no range check on the int here.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_3222;

public class PlayerViewDistanceServerboundPacket implements ServerSideHandler {
    private final int viewDistance;

    public PlayerViewDistanceServerboundPacket(int viewDistance) {
        this.viewDistance = viewDistance;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        PlayerTracker.updatePlayerViewDistance(serverPlayer.method_5667(), viewDistance);
    }
}
