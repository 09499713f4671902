/*
 * Stores an integer selection from a client screen into the sender's PTM.PLAYER_DATA entry,
 * choosing the field by a string data ID. The instance handle delegates to a static handle that
 * also accepts any class_1657, and every call ends by marking PTM.PLAYER_DATA dirty.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class ScreenPlayerDataServerboundPacket implements ServerSideHandler {

    private final String dataID;
    private final int value;

    public ScreenPlayerDataServerboundPacket(String dataID, int value) {
        this.dataID = dataID;
        this.value = value;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, this.dataID, this.value);
    }

    /**
     * IDs are matched case-sensitively with exact equals; because the literal comes first, a null
     * dataID falls through to the error branch instead of throwing.
     */
    public static void handle(class_1657 entity, String dataID, int value) {
        if ("COMPUTER_COMPANY_SELECTED".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_COMPANY_SELECTED = value;
        } else if ("COMPUTER_LINES_COMPANY_SELECTED".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_LINES_COMPANY_SELECTED = value;
        } else if ("COMPUTER_VEHICLE_TYPE_SELECTED".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_VEHICLE_TYPE_SELECTED = value;
        } else if ("COMPUTER_LINE_ID".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_LINE_ID = value;
        } else if ("COMPUTER_COMPANY_ID".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_COMPANY_ID = value;
        } else if ("COMPUTER_LINE_TYPE".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_LINE_TYPE = value;
        } else if ("computerLineSelected".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_STATION_SELECTED = value;
        } else if ("COMPUTER_STATION_SELECTED".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_STATION_SELECTED = value;
        } else if ("COMPUTER_PLATFORM_SELECTED".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_PLATFORM_SELECTED = value;
        } else if ("COMPUTER_SCHEDULE_R1".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_SCHEDULE_R1 = value;
        } else if ("COMPUTER_SCHEDULE_R2".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_SCHEDULE_R2 = value;
        } else if ("COMPUTER_SCHEDULE_OPTION".equals(dataID)) {
            PTM.PLAYER_DATA.get(entity).COMPUTER_SCHEDULE_OPTION = value;
        } else {
            PTMLogger.error("Unknown data ID: " + dataID);
        }
        // Called even after an unknown ID, so the data is marked dirty on every packet.
        PTM.PLAYER_DATA.setDirty();
    }
}
