/*
 * Server-side counterpart of the client text packet: handle writes the name/value pair through
 * PTMEntity.setTextNBT onto the serverPlayer that sent it, not onto a client-side entity.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_3222;

public class NBTTextServerboundPacket implements ServerSideHandler {
    private final String name;
    private final String value;

    public NBTTextServerboundPacket(String nameIn, String valueIn) {
        this.name = nameIn;
        this.value = valueIn;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        PTMEntity.setTextNBT(name, value, serverPlayer);
    }
}
