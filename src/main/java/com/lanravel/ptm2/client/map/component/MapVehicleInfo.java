/*
 * Draws a tooltip-style info box for one tracked vehicle on the map. It shows the model name with
 * its item icon and the current speed. For transport vehicles in a loaded world it also shows line
 * and destination, next stop and schedule offset. All row texts are built first, then measured to
 * size the background, which flips left or up near the screen edge; rows are then drawn in the
 * order they were counted.
 */
package com.lanravel.ptm2.client.map.component;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.engine.util.Units;
import com.lanravel.ptm2.platform.RegistryObject;

import java.lang.reflect.Field;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class MapVehicleInfo extends MapWidget {
    public VDTrackableVehicle vehicle;

    public MapVehicleInfo(int x, int y, VDTrackableVehicle vehicle, int zoom, int id) {
        super(x, y, "", false, zoom, id);
        this.vehicle = vehicle;
    }

    @Override
    public void renderMapWidget(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = method_46426();
        int y = method_46427();
        class_310 minecraft = class_310.method_1551();
        class_1937 world = minecraft.field_1687;

        // The "ptm_" prefix is dropped before formatting, so a model "ptm_city_bus" becomes
        // "city_bus" and is shown as "PTM-CITY-BUS"; a null model leaves both strings empty, which
        // also skips the icon lookup below.
        String model = vehicle.model == null ? "" : vehicle.model.replace("ptm_", "");
        String modelText = model.isEmpty() ? "" : "PTM-" + model.replace("_", "-").toUpperCase();
        // With no world the unit falls back to km/h and the stored speed is shown unconverted;
        // otherwise the world's METRIC_UNITS flag picks the label and Units.speed converts the
        // value.
        String unit = world != null && !PTM.DATA.get(world).METRIC_UNITS ? Translation.get("ptm2.units.mph") : Translation.get("ptm2.units.kmph");
        int speed = world == null ? vehicle.speed : Units.speed(vehicle.speed, world);
        String speedText = Translation.get("ptm2.dashboard.speed") + ": " + speed + " " + unit;

        String lineText = "";
        String nextStopText = "";
        String scheduleText = "";
        int scheduleStatusColor = Colors.GREEN1;
        if (vehicle.isTransport() && world != null) {
            VDTransportLine line = vehicle.getTransportLine(world);
            VDRoute route = vehicle.getTransportRoute(world);
            // The line's own number wins when it is non-empty, else the vehicle supplies it; the
            // destination comes from the route, or from the line and next platform when no route
            // is found, and a known line may then reformat it through getTripDisplayName.
            String lineNumber = line != null && line.number != null && !line.number.isEmpty() ? line.number : vehicle.getLineNumber(world);
            String destination = route == null ? VDUtils.getDestination(world, vehicle.lineID, vehicle.nextPlatformID) : route.getDestination(world);
            if (line != null) destination = line.getTripDisplayName(destination);
            lineText = lineNumber + (destination.isEmpty() ? "" : " " + destination);

            // The next stop takes two storage lookups, the platform record by nextPlatformID and
            // then that platform's station record; a null or empty record at either step leaves
            // the row out.
            String platformData = VDStorageHandler.get(world, vehicle.nextPlatformID, VDMemoryIDs.PLATFORM);
            if (platformData != null && !platformData.isEmpty()) {
                VDPlatform platform = new VDPlatform(platformData);
                String stationData = VDStorageHandler.get(world, platform.stationID, VDMemoryIDs.STATION);
                if (stationData != null && !stationData.isEmpty()) {
                    nextStopText = new VDStation(stationData).name;
                }
            }
            if (!nextStopText.isEmpty()) {
                nextStopText = Translation.get("ptm2.dashboard.next_stop") + ": " + nextStopText;
            }

            // The offset text is shown as stored; one starting with "+" turns the row red, any
            // other value keeps it green.
            if (vehicle.scheduleOffset != null && !vehicle.scheduleOffset.isEmpty()) {
                scheduleText = Translation.get("ptm2.schedule.schedule") + ": " + vehicle.scheduleOffset;
                if (vehicle.scheduleOffset.startsWith("+")) {
                    scheduleStatusColor = Colors.RED1;
                }
            }
        }

        // Look up the item for this vehicle model by its ModItems field name
        class_1799 stack = class_1799.field_8037;
        // Matching is by name prefix, so the first public ModItems field whose name starts with
        // "PTM_" plus the upper-cased model and holds a registry object with an item wins;
        // getFields returns fields in no set order. With no match or an access error the stack
        // stays empty and no icon is drawn.
        String itemName = "PTM_" + model.toUpperCase();
        if (!model.isEmpty()) {
            try {
                for (Field f : ModItems.class.getFields()) {
                    if (f.getName().startsWith(itemName) && f.get(null) instanceof RegistryObject<?> object && object.get() instanceof class_1792 item) {
                        stack = new class_1799(item);
                        break;
                    }
                }
            } catch (IllegalAccessException ignored) {}
        }

        int iconSize = 14;
        int firstRowHeight = iconSize + 2;
        int lineHeight = minecraft.field_1772.field_2000 + 2;
        // Model and speed rows are always counted, plus one for each non-empty optional text; the
        // model row is icon height plus 2 (16) tall and each other row is font height plus 2, so
        // with a 9-pixel font and all five rows the box is 6 + 16 + 4 × 11 = 66 high.
        int rows = 2 + (lineText.isEmpty() ? 0 : 1) + (nextStopText.isEmpty() ? 0 : 1) + (scheduleText.isEmpty() ? 0 : 1);
        // The model row needs room for the 14-pixel icon and 6 pixels of gap, so its text width is
        // padded before comparing; the box adds 6 more pixels to the widest row.
        int textWidth = Math.max(minecraft.field_1772.method_1727(modelText) + iconSize + 6, minecraft.field_1772.method_1727(speedText));
        if (!lineText.isEmpty()) textWidth = Math.max(textWidth, minecraft.field_1772.method_1727(lineText));
        if (!nextStopText.isEmpty()) textWidth = Math.max(textWidth, minecraft.field_1772.method_1727(nextStopText));
        if (!scheduleText.isEmpty()) textWidth = Math.max(textWidth, minecraft.field_1772.method_1727(scheduleText));
        int bgWidth = textWidth + 6;
        int bgHeight = 6 + firstRowHeight + (rows - 1) * lineHeight;

        int bgX = x;
        int bgY = y;
        // When the box would run past the right or bottom of the screen it is moved to the other
        // side, so the anchor point becomes its right or bottom edge instead.
        if (bgX + bgWidth > minecraft.method_22683().method_4486()) bgX -= bgWidth;
        if (bgY + bgHeight > minecraft.method_22683().method_4502()) bgY -= bgHeight;

        int bgColor = Colors.tooltipBackground();
        // One rectangle spans the full width but is a pixel short top and bottom, the other spans
        // the full height but is a pixel short at each side; together they leave the four corner
        // pixels unpainted.
        guiGraphics.method_25294(bgX, bgY + 1, bgX + bgWidth, bgY + bgHeight - 1, bgColor);
        guiGraphics.method_25294(bgX + 1, bgY, bgX + bgWidth - 1, bgY + bgHeight, bgColor);

        if (!stack.method_7960()) guiGraphics.method_51427(stack, bgX + 3, bgY + 2);
        // The model text is centred against the icon: with a 9-pixel font the offset is (14 − 9) /
        // 2 = 2, giving bgY + 8.
        guiGraphics.method_25303(minecraft.field_1772, modelText, bgX + iconSize + 6, bgY + 6 + (iconSize - minecraft.field_1772.field_2000) / 2, Colors.WHITE2);
        // Text rows start under the first row: 4 pixels of padding plus its 16-pixel height.
        int textY = bgY + 4 + firstRowHeight;
        guiGraphics.method_25303(minecraft.field_1772, speedText, bgX + 3, textY, Colors.WHITE2);
        textY += lineHeight;
        if (!lineText.isEmpty()) {
            guiGraphics.method_25303(minecraft.field_1772, lineText, bgX + 3, textY, Colors.WHITE2);
            textY += lineHeight;
        }
        if (!nextStopText.isEmpty()) {
            guiGraphics.method_25303(minecraft.field_1772, nextStopText, bgX + 3, textY, Colors.WHITE2);
            textY += lineHeight;
        }
        if (!scheduleText.isEmpty()) {
            // The schedule row is the only one drawn in its status colour, and as the last row it
            // needs no further step of textY.
            guiGraphics.method_25303(minecraft.field_1772, scheduleText, bgX + 3, textY, scheduleStatusColor);
        }
    }
}
