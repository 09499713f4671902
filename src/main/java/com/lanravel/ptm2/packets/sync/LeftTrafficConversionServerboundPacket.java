/*
 * Server-side handler that starts a traffic-side conversion through
 * TrafficLanesUpdater.startLeftTrafficConversion, given the requesting player and the requested
 * direction. LeftTrafficConversionClientboundPacket carries the matching active, progress and
 * direction fields to clients.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.virtual.systems.TrafficLanesUpdater;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_3222;

public class LeftTrafficConversionServerboundPacket implements ServerSideHandler {
    private final boolean leftTraffic;

    public LeftTrafficConversionServerboundPacket(boolean leftTraffic) {
        this.leftTraffic = leftTraffic;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        TrafficLanesUpdater.startLeftTrafficConversion(serverPlayer, leftTraffic);
    }
}
