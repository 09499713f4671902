/*
 * String counterpart of the integer screen-data packet: the static handle stores value into
 * MAP_TRANSPORT_MODE of the entity's PTM.PLAYER_DATA entry when dataID matches exactly. Any other
 * ID is logged, and PTM.PLAYER_DATA is marked dirty in both cases.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class ScreenPlayerDataStrServerboundPacket implements ServerSideHandler {

    private final String dataID;
    private final String value;

    public ScreenPlayerDataStrServerboundPacket(String dataID, String value) {
        this.dataID = dataID;
        this.value = value;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, this.dataID, this.value);
    }

    public static void handle(class_1657 entity, String dataID, String value) {
        // Only this one ID is recognized; a null dataID fails the equals check and is logged
        // rather than throwing.
        if ("MAP_TRANSPORT_MODE".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).MAP_TRANSPORT_MODE = value;
        } else {
            PTMLogger.error("Unknown data ID: " + dataID);
        }
        PTM.PLAYER_DATA.setDirty();
    }
}
