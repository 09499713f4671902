package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/**
 * Sent by the line change screen: puts a transport on a line and route, or on a custom display
 * text. The display type and which displays are lit stay as the vehicle has them.
 */
public class TransportLineChangeServerboundPacket implements ServerSideHandler {

    private final int vehicleID;
    private final int lineID;
    private final int routeID;
    private final int companyID;
    private final String customDisplayText;

    public TransportLineChangeServerboundPacket(int vehicleID, int lineID, int routeID, int companyID, String customDisplayText) {
        this.vehicleID = vehicleID;
        this.lineID = lineID;
        this.routeID = routeID;
        this.companyID = companyID;
        this.customDisplayText = customDisplayText;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(), vehicleID, lineID, routeID, companyID, customDisplayText);
    }

    public static void handle(class_1937 level, int vehicleID, int lineID, int routeID, int companyID, String customDisplayText) {
        class_1297 entity = level.method_8469(vehicleID);
        if (entity instanceof Transport transport) {
            transport.setLineData(lineID, routeID, companyID, customDisplayText == null ? "" : customDisplayText,
                    transport.customDisplayType, transport.outsideDisplays, transport.insideDisplays);
        }
    }
}
