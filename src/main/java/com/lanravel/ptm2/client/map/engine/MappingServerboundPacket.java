/*
 * Runs on the server for the sending player, flipping that player's ALLOW_MAPPING flag so each
 * packet toggles it, then marks the shared player data dirty.
 */
package com.lanravel.ptm2.client.map.engine;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_3222;

public class MappingServerboundPacket implements ServerSideHandler {

    @Override
    public void handle(class_3222 serverPlayer) {
        PTM.PLAYER_DATA.get(serverPlayer).ALLOW_MAPPING = !PTM.PLAYER_DATA.get(serverPlayer).ALLOW_MAPPING;
        PTM.PLAYER_DATA.setDirty();
    }
}
