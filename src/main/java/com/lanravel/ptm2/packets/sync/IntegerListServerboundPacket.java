/*
 * Server-side handler that writes a named list of integers for the sending player through
 * OpSystemUtil.writeValue. The list held by the packet is passed on as it is.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.List;

import net.minecraft.class_3222;

public class IntegerListServerboundPacket implements ServerSideHandler {
    private final String key;
    private final List<Integer> value;

    public IntegerListServerboundPacket(String key, List<Integer> value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        OpSystemUtil.writeValue(serverPlayer, key, value);
    }
}
