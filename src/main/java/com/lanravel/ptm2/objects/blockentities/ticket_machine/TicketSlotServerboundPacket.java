/*
 * Tells the server that a ticket machine slot changed, and plays the machine entry sound at the
 * block position in the player's level. The menu also calls the static handler on the client, so
 * the sound plays on both sides.
 */
package com.lanravel.ptm2.objects.blockentities.ticket_machine;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TicketSlotServerboundPacket implements ServerSideHandler {
    private final BlockPos pos;

    public TicketSlotServerboundPacket(BlockPos pos) {
        this.pos = pos;
    }

    @Override
    public void handle(ServerPlayer serverPlayer) {
        // Unpacks the stored position into coordinates for the static handler.
        handle(serverPlayer, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    public static void handle(Player entity, int x, int y, int z) {
        Level level = entity.m_9236_();
        PTMWorld.playSoundB(ModSounds.MACHINE_ENTRY.get(), level, x, y, z);
    }
}
