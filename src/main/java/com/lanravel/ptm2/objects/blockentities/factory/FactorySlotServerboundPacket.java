/*
 * Carries a catalogue slot click to the server, where FactoryEvents.slotItemChanged runs for the
 * sending player.
 */
package com.lanravel.ptm2.objects.blockentities.factory;

import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

public class FactorySlotServerboundPacket implements ServerSideHandler {
    private final int slotID;
    private final class_2338 pos;

    public FactorySlotServerboundPacket(int slotID, class_2338 pos) {
        this.slotID = slotID;
        this.pos = pos;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        FactorySlotServerboundPacket.handle((class_1657) serverPlayer, this.slotID, this.pos);
    }

    public static void handle(class_1657 entity, int slotID, class_2338 pos) {
        // Dropped unless the sender still has a FactoryMenu open at exactly the packet's position,
        // so a click for a different factory has no effect.
        if (pos == null || !(entity.field_7512 instanceof FactoryMenu menu) || !pos.equals(menu.getBlockPos())) {
            return;
        }
        class_1937 level = entity.method_37908();
        FactoryEvents.slotItemChanged(slotID, level, pos, entity);
    }
}
