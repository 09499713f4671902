/*
 * Server-side handler that carries a string key and a long; handle passes both, with the
 * serverPlayer, to OpSystemUtil.writeValue using the long value.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_3222;

public class LongServerboundPacket implements ServerSideHandler {

	private final String key;
	private final long value;

	public LongServerboundPacket(String key, long value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public void handle(class_3222 serverPlayer) {
		OpSystemUtil.writeValue(serverPlayer, key, value);
	}
}
