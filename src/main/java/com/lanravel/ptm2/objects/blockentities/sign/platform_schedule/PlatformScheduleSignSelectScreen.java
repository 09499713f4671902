/*
 * Lets the player choose which line a platform schedule sign shows. The position comes from the
 * title, and the platform ID is read from the block at that position. Each line stopping there
 * gets a button labelled with its number and destination. Clicking a button sends the line and its
 * matching route to the server and applies the same change locally at once, then closes the
 * screen. routeStoppingAt picks the route by scanning every stored route for one of that line that
 * includes the platform.
 */
package com.lanravel.ptm2.objects.blockentities.sign.platform_schedule;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

/**
 * Opens when a platform schedule sign is placed: one button for each line stopping at the sign's
 * platform, and the sign shows the timetable of the line picked.
 */
public class PlatformScheduleSignSelectScreen extends SimpleScreen<PlatformScheduleSignSelectMenu> {
    /**
     * As many lines as fit under the title; more are left out.
     */
    private static final int MAX_LINES = 8;
    /**
     * This field stays the origin constant without a position in the title, and method_25426
     * compares by reference to skip the list.
     */
    private class_2338 bPos = class_2338.field_10980;

    public PlatformScheduleSignSelectScreen(PlatformScheduleSignSelectMenu container, class_1661 inventory, class_2561 text) {
        // The height leaves 44 pixels around the list plus 22 per button: 44 + 8 × 22 = 220.
        super(container, inventory, text, 176, 44 + MAX_LINES * 22, true);
        // The title is "#pos=x,y,z"; everything after the first "=" is the position.
        if (text.getString().length() > 1) {
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();
        method_37063(new ScaledLabel(field_2776 + 7, field_2800 + 5, 142, 11,
                Translation.get("ptm2.platform_schedule_sign.select"), Colors.sidepanelHeading(), true, false, false));
        method_37063(new SimpleButton(field_2776 + field_2792 - 24, field_2800 + 4, 20, 20, "X", e -> PTMScreen.close(entity)));
        // With no position, only the heading and the close button appear.
        if (bPos == class_2338.field_10980) return;

        int platformID = PTMBlock.getNumberData("PlatformID", level, bPos.method_10263(), bPos.method_10264(), bPos.method_10260());
        int row = 0;
        for (Integer lineID : VDUtils.getStoppingLineIDs(level, platformID)) {
            // The list stops after 8 buttons; lines skipped for missing data do not count toward
            // that limit.
            if (row >= MAX_LINES) break;
            String data = VDStorageHandler.get(level, lineID, VDMemoryIDs.TRANSPORT_LINE);
            // Lines with no stored data get no button.
            if (data == null || data.isEmpty()) continue;
            VDTransportLine line = new VDTransportLine(data);
            String label = line.number + " " + VDUtils.getDestination(level, lineID, platformID);
            // The route is resolved while the screen is built, not when the button is clicked.
            int routeID = routeStoppingAt(lineID, platformID);
            method_37063(new SimpleButton(field_2776 + 7, field_2800 + 26 + row * 22, field_2792 - 14, 20, label, e -> {
                // The choice goes to the server and is also applied to the client's level right
                // away, so the local block entity holds it before any update arrives.
                ModNetwork.sendToServer(new PlatformScheduleSignServerboundPacket(bPos, lineID, routeID));
                PlatformScheduleSignServerboundPacket.handle(level, bPos, lineID, routeID);
                PTMScreen.close(entity);
            }));
            row++;
        }
        // The label appears only when no button was added, whether there were no stopping lines or
        // none had data.
        if (row == 0) {
            method_37063(new ScaledLabel(field_2776 + 7, field_2800 + 30, 160, 11,
                    Translation.get("ptm2.departure_board.no_data"), Colors.text(), true, false, false));
        }
    }

    /**
     * The first route of the line that stops at the platform, or -1.
     */
    private int routeStoppingAt(int lineID, int platformID) {
        // Every stored route is scanned; the map's iteration order decides which matching route
        // counts as first.
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
            String data = entry.getValue();
            if (data == null || data.isEmpty()) continue;
            VDRoute route = new VDRoute(data);
            // The storage key of the matching route is returned as its ID.
            if (route.lineID == lineID && VDUtils.containsPlatform(route, platformID)) return entry.getKey();
        }
        return -1;
    }
}
