/*
 * Server-side handler that sets the block at a client-sent position to air in the sending player's
 * world. The static overload takes the world and position directly, so the same removal can run
 * without a packet.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class BlockBreakServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;

    public BlockBreakServerboundPacket(class_2338 pos) {
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(), pos);
    }

    public static void handle(class_1937 level, class_2338 pos) {
        PTMBlock.setToAir(level, pos);
    }
}
