/*
 * Stores the editor lights grouping flag sent by a player in that player's PTM.PLAYER_DATA entry,
 * then calls setDirty on the data.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class TrafficLightsEditorScreenServerboundPacket implements ServerSideHandler {
    private final boolean grouping;

    public TrafficLightsEditorScreenServerboundPacket(boolean grouping) {
        this.grouping = grouping;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, grouping);
    }

    /**
     * Static so it accepts any class_1657, not only the class_3222 the packet handler receives.
     */
    public static void handle(class_1657 player, boolean grouping) {
        PTM.PLAYER_DATA.get(player).EDITOR_LIGHTS_GROUPING = grouping;
        PTM.PLAYER_DATA.setDirty();
    }
}
