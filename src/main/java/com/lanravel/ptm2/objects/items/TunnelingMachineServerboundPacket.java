/*
 * Carries a clicked block position from client to server, where handle runs TunnelingMachine.build
 * for the sending player at that position.
 */
package com.lanravel.ptm2.objects.items;

import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class TunnelingMachineServerboundPacket implements ServerSideHandler {

    private final class_2338 pos;

    public TunnelingMachineServerboundPacket(class_2338 pos) {
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        TunnelingMachine.build(serverPlayer, pos);
    }

}
