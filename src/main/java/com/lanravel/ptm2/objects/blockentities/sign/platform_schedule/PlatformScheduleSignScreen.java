/*
 * Builds a read-only timetable for a platform schedule sign. The constructor takes the sign's
 * position from the title text after the first "=". method_25426 reads the platform and line IDs
 * stored at that position and looks both up in the virtual storage. It then shows the station and
 * platform as the heading, the line number with its destination, and today's departure times
 * grouped by hour. A missing position leaves only the close button; a missing platform or line, or
 * an empty schedule, puts a no-data label where the rest would go.
 */
package com.lanravel.ptm2.objects.blockentities.sign.platform_schedule;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.ScheduleUtils;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SimpleButton;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.SimpleScreen;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2561;

/**
 * The timetable on a platform schedule sign: today's departures of the sign's line from its
 * platform, one row per hour with the minutes after it.
 */
public class PlatformScheduleSignScreen extends SimpleScreen<PlatformScheduleSignMenu> {
    /**
     * Hours shown; later ones are left out.
     */
    private static final int MAX_ROWS = 18;
    /**
     * This field stays the origin constant when the title carries no position, and method_25426
     * compares against that constant by reference to skip all lookups.
     */
    private class_2338 bPos = class_2338.field_10980;

    public PlatformScheduleSignScreen(PlatformScheduleSignMenu container, class_1661 inventory, class_2561 text) {
        // The height leaves 48 pixels for headings plus 11 per hour row: 48 + 18 × 11 = 246.
        super(container, inventory, text, 200, 48 + MAX_ROWS * 11, true);
        // A title of one character or less keeps the origin, so no lookups happen.
        if (text.getString().length() > 1) {
            // With no "=" in the title, indexOf gives -1 and the whole title is handed to toPos.
            String pos = text.getString().substring(text.getString().indexOf("=") + 1);
            bPos = Converter.toPos(pos);
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();
        method_37063(new SimpleButton(field_2776 + field_2792 - 24, field_2800 + 4, 20, 20, "X", e -> PTMScreen.close(entity)));
        // The close button is added before this check, so the screen can always be closed.
        if (bPos == class_2338.field_10980) return;

        int x = bPos.method_10263();
        int y = bPos.method_10264();
        int z = bPos.method_10260();
        int platformID = PTMBlock.getNumberData("PlatformID", level, x, y, z);
        int lineID = PTMBlock.getNumberData("LineID", level, x, y, z);

        VDPlatform platform = VDUtils.getPlatform(level, platformID);
        String title = platform != null ? VDUtils.stationNameWithPlatform(level, platform) : "";
        method_37063(new ScaledLabel(field_2776 + 7, field_2800 + 5, 160, 11, title, Colors.sidepanelHeading(), true, false, false));

        // A negative line ID skips the storage lookup and leads to the no-data label.
        String lineData = lineID >= 0 ? VDStorageHandler.get(level, lineID, VDMemoryIDs.TRANSPORT_LINE) : null;
        if (platform == null || lineData == null || lineData.isEmpty()) {
            method_37063(new ScaledLabel(field_2776 + 7, field_2800 + 20, 160, 11,
                    Translation.get("ptm2.departure_board.no_data"), Colors.text(), true, false, false));
            return;
        }
        VDTransportLine line = new VDTransportLine(lineData);
        method_37063(new ScaledLabel(field_2776 + 7, field_2800 + 20, 186, 11,
                line.number + " " + VDUtils.getDestination(level, lineID, platformID), Colors.text(), true, false, false));

        // "HH:MM" times grouped by hour, the hours in order.
        Map<Integer, List<String>> byHour = new TreeMap<>();
        // Only the schedule for the level's current weekday is read.
        for (String time : ScheduleUtils.getScheduleFor(level, lineID, platformID, TimeHelper.weekday(level))) {
            String[] split = Converter.split(time, ':');
            // Times that do not split into exactly two parts on ":" are skipped.
            if (split.length != 2) continue;
            // For example, "08:15" and "08:45" both land under key 8 as ["15", "45"]; the TreeMap
            // orders the hours, and the minutes keep their schedule order.
            byHour.computeIfAbsent(Converter.toInt(split[0]), h -> new ArrayList<>()).add(split[1]);
        }
        // This no-data label sits 36 pixels down, under the line label.
        if (byHour.isEmpty()) {
            method_37063(new ScaledLabel(field_2776 + 7, field_2800 + 36, 160, 11,
                    Translation.get("ptm2.departure_board.no_data"), Colors.text(), true, false, false));
            return;
        }
        int row = 0;
        for (Map.Entry<Integer, List<String>> hour : byHour.entrySet()) {
            // Only the earliest 18 hours are drawn; later ones are dropped.
            if (row >= MAX_ROWS) break;
            // Rows start 36 pixels below the top and are 11 pixels apart, so row 2 is at 58.
            int top = field_2800 + 36 + row * 11;
            // The hour is zero-padded, so 7 becomes "07".
            method_37063(new ScaledLabel(field_2776 + 7, top, 20, 10, String.format("%02d", hour.getKey()), Colors.text(), true, false, false));
            // The minutes are joined with spaces, so an hour with 15 and 45 shows "15 45".
            method_37063(new ScaledLabel(field_2776 + 30, top, 160, 10, String.join(" ", hour.getValue()), Colors.text(), true, false, false));
            row++;
        }
    }
}
