/*
 * Server-side handler that carries a single moving flag from the client; handle stores it for the
 * serverPlayer through Escalators.setMoving, with no other data or checks.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.physical.Escalators;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_3222;

public class PlayerMovementServerboundPacket implements ServerSideHandler{
	private final boolean moving;
	public PlayerMovementServerboundPacket(boolean moving) {
		this.moving = moving;
	}

	@Override
	public void handle(class_3222 serverPlayer) {
		Escalators.setMoving(serverPlayer, moving);
	}
}
