/*
 * Applies a route and display selection made on the client to a Transport entity on the server.
 * The instance handle takes the level from the sending serverPlayer and delegates to the static
 * handle. That method looks the entity up by numeric id and passes line, route, company, the
 * custom display text and type, and the outside/inside display flags to Transport.setLineData.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.entities.vehicle.Transport;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class RouteSelectionServerboundPacket implements ServerSideHandler {

    private final int id;
    private final int line;
    private final int route;
    private final int company;
    private final String customDisplayText;
    private final int customDisplayType;
    private final boolean outsideDisplays;
    private final boolean insideDisplays;

    public RouteSelectionServerboundPacket(int id, int line, int route, int company, String customDisplayText, int customDisplayType, boolean outsideDisplays, boolean insideDisplays) {
        this.id = id;
        this.line = line;
        this.route = route;
        this.company = company;
        this.customDisplayText = customDisplayText;
        this.customDisplayType = customDisplayType;
        this.outsideDisplays = outsideDisplays;
        this.insideDisplays = insideDisplays;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer.method_37908(), id, line, route, company, customDisplayText, customDisplayType, outsideDisplays, insideDisplays);
    }

    /**
     * Static so other code holding a class_1937 can apply the same selection without building a
     * packet.
     */
    public static void handle(class_1937 level, int id, int line, int route, int company, String customDisplayText, int customDisplayType, boolean outsideDisplays, boolean insideDisplays) {
        class_1297 entity = level.method_8469(id);
        // A missing id, or an entity that is not a Transport, is ignored without error; the values
        // themselves pass through unvalidated.
        if (entity instanceof Transport transport) {
            transport.setLineData(line, route, company, customDisplayText, customDisplayType, outsideDisplays, insideDisplays);
        }
    }
}
