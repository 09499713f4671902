/*
 * Client-side handler that receives a list of class_243 positions and hands that same list
 * reference, unfiltered, to PlayerTracker.setPlayerPositions.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.virtual.systems.PlayerTracker;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;

public class PlayerTrackingClientboundPacket implements ClientSideHandler {
    private final List<class_243> positions;

    public PlayerTrackingClientboundPacket(List<class_243> positions) {
        this.positions = positions;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        PlayerTracker.setPlayerPositions(positions);
    }
}
