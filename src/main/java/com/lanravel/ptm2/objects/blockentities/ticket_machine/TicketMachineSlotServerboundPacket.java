/*
 * Carries a block position to the server, where handle plays the machine entry sound at its
 * integer coordinates in the player's level. No side, menu or slot check is made before the sound
 * plays.
 */
package com.lanravel.ptm2.objects.blockentities.ticket_machine;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class TicketMachineSlotServerboundPacket implements ServerSideHandler {
    private final class_2338 pos;

    public TicketMachineSlotServerboundPacket(class_2338 pos) {
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    public static void handle(class_1657 entity, int x, int y, int z) {
        class_1937 level = entity.method_37908();
        PTMWorld.playSoundB(ModSounds.MACHINE_ENTRY.get(), level, x, y, z);
    }
}
