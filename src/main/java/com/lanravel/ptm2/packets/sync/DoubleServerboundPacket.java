/*
 * Server-side handler that writes one named double for the sending player through
 * OpSystemUtil.writeValue. The key string decides which value changes.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_3222;

public class DoubleServerboundPacket implements ServerSideHandler {
    private final String key;
    private final double value;

    public DoubleServerboundPacket(String key, double value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        OpSystemUtil.writeValue(serverPlayer, key, value);
    }
}
