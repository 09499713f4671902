/*
 * Client-side handler that passes a left-traffic conversion status to
 * TrafficScreen.setLeftTrafficConversion. The status is whether the conversion is active, its
 * progress value and whether the target is left-hand traffic.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.digital.screens.TrafficScreen;
import com.lanravel.ptm2.engine.network.ClientSideHandler;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

public class LeftTrafficConversionClientboundPacket implements ClientSideHandler {
    private final boolean active;
    private final int progress;
    private final boolean leftTraffic;
    
    public LeftTrafficConversionClientboundPacket(boolean active, int progress, boolean leftTraffic) {
        this.active = active;
        this.progress = progress;
        this.leftTraffic = leftTraffic;
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void handle() {
        TrafficScreen.setLeftTrafficConversion(active, progress, leftTraffic);
    }
}
