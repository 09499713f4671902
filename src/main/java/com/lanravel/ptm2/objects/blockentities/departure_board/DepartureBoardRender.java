/*
 * Draws the departure board's text and icons in the world from the left half's block entity, and
 * only while ON is set. The block entity's data string holds rows separated by ';', each row being
 * minutes>line>destination>icon. Row height comes from the board size divided by the number of
 * rows in use, and each row is laid out as icon, line label, destination and minutes across a
 * fixed width. Free-standing boards are drawn on both faces; wall or post boards only on the
 * front.
 */
package com.lanravel.ptm2.objects.blockentities.departure_board;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModBlocks;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.graphics.IconRegion;
import com.lanravel.ptm2.engine.graphics.ScaledWorldLabel;
import com.lanravel.ptm2.engine.graphics.ScaledWorldTexture;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

public class DepartureBoardRender implements class_827<DepartureBoardBlockEntity> {
    private final static class_2960 ICON_TEXTURE = PTM.asResource("textures/block/departure_board_icons.png");
    private final static Map<Integer, IconRegion> ICONS = createIconMap();
    /**
     * Every row spans this width: the minute label ends at 3.2·rh + (1.86 − 6.2·rh) + 3·rh = 1.86.
     */
    private final static double FULL_WIDTH = 1.86D;

    @Override
    public void method_3569(DepartureBoardBlockEntity be, float partialTick, class_4587 ps, class_4597 bufferSource, int packedLight, int overlay) {
        class_1937 level = be.method_10997();
        class_2680 state = be.method_11010();
        if (level == null || state == null) return;

        boolean isOn = state.method_11654(DepartureBoard.ON);
        boolean wall = state.method_11654(DepartureBoard.WALL);
        boolean post = state.method_11654(DepartureBoard.POST);
        boolean left = state.method_11654(DepartureBoard.LEFT);
        boolean big = state.method_26204().equals(ModBlocks.BIG_DEPARTURE_BOARD.get());
        boolean diagonal = state.method_11654(DepartureBoard.ROTATION) % 2 != 0;
        int rot = state.method_11654(DepartureBoard.ROTATION) * 45;

        // The right half draws nothing, so the board's content appears once across both blocks.
        if (!left || !isOn)
            return;

        String data = be.data == null ? "" : be.data;
        // True on even seconds; used to flash rows whose departure is at zero minutes.
        boolean blink = (TimeHelper.dateTime(level)).getSecond() % 2 == 0;
        // Clamps the requested row count to 3–8, e.g. 10 gives 8 and 1 gives 3.
        int rows = Math.max(3, Math.min(be.rows, 8));
        List<String> lines = Converter.toList(data, ';');
        String stationName = be.stationName == null ? "" : be.stationName;

        boolean showStationName = be.showStationName && !stationName.isEmpty();
        boolean showClock = be.showClock;

        double availableSpace = big ? 1 : 0.5;
        // Station name and clock each take one row share, e.g. a small board with 4 rows and both
        // shown: 0.5 / 6 ≈ 0.083.
        double rowHeight = availableSpace / (rows + (showStationName ? 1 : 0) + (showClock ? 1 : 0));
        double forward = 0;
        double right = 0;

        for (boolean otherside : new boolean[]{false, true}) {
            // Mounted boards have no visible back, so only the front pass runs.
            if (otherside && (wall || post))
                break;

            double top = 0.93, upset;
            // The back face is the front turned 180 degrees; renderRot mirrors rot0 as (360 −
            // rot0) % 360, e.g. 45 renders at 315.
            int rot0 = otherside ?  (rot + 180) % 360 : rot, renderRot = rot0;

            if (rot0 == 0) {
                forward = -0.31;
                // Each angle has its own fixed offsets; the back face always sits one unit further
                // left (e.g. −1.93 against −0.93).
                right = otherside ?  -1.93 : -0.93;
            } else if (rot0 == 180) {
                forward = 0.7;
                right = otherside ?  -0.93 : 0.07;
            } else if (rot0 == 90) {
                forward = 0.7;
                right = otherside ?  -1.93 : -0.93;
                renderRot = 270;
            } else if (rot0 == 270) {
                forward = -0.31;
                right = otherside ? -0.93 : 0.07;
                renderRot = 90;
            } else if (rot0 == 45) {
                forward = 0.2;
                right = otherside ?  -2.13 : -1.13;
                renderRot = 315;
            } else if (rot0 == 225) {
                forward = 0.2;
                right = otherside ?  -0.73 : 0.27;
                renderRot = 135;
            } else if (rot0 == 135) {
                forward = 0.9;
                right = otherside ?  -1.43 : -0.43;
                renderRot = 225;
            } else if (rot0 == 315) {
                forward = -0.51;
                right = otherside ?  -1.43 : -0.43;
                renderRot = 45;
            }

            if (post) {
                // Post and wall boards sit further back than free ones, and diagonal posts need a
                // deeper shift (0.81 against 0.69).
                forward -= diagonal ? 0.81 : 0.69;
            } else if (wall) {
                forward -= 0.31;
            }

            if (showStationName) {
                double nameHeight = rowHeight + 0.02;
                ScaledWorldLabel scl = new ScaledWorldLabel(FULL_WIDTH, nameHeight, stationName, Colors.ORANGE1, true);
                scl.setFullBright(true);
                scl.render(ps, bufferSource, packedLight, right, top, forward, renderRot, 0f);
                // The name consumes its height from the top, so departure rows start below it.
                top -= nameHeight;
            }

            if (showClock) {
                // Clock format follows the world's 24-hour setting: "HH:mm:ss" or the 12-hour
                // "hh:mm:ss".
                LocalTime localTime = LocalTime.of(TimeHelper.hour(level), TimeHelper.minute(level), TimeHelper.second(level));
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern(PTM.DATA.get(level).TIME_FORMAT24 ? "HH:mm:ss" : "hh:mm:ss");

                double clockHeight = rowHeight + (big ? 0.06 : 0.02);
                ScaledWorldLabel clockLabel = new ScaledWorldLabel(FULL_WIDTH, clockHeight, localTime.format(formatter), Colors.ORANGE1, true);
                clockLabel.setFullBright(true);
                // The clock is placed at its own height and leaves top alone, e.g. small board
                // with rowHeight 0.083 gives clockHeight 0.103 and upset ≈ 0.473.
                upset = clockHeight + (big ? -0.17 : 0.37);
                clockLabel.render(ps, bufferSource, packedLight, right, upset, forward, renderRot, 0f);
            }

            if (lines.isEmpty()) {
                // The no-data message is lowered by half a row.
                top -= rowHeight / 2D;
                String noData = Translation.get("ptm2.departure_board.no_data");
                ScaledWorldLabel noDataLabel = new ScaledWorldLabel(FULL_WIDTH, rowHeight, noData, Colors.ORANGE1, true);
                noDataLabel.setFullBright(true);
                noDataLabel.render(ps, bufferSource, packedLight, right, top, forward, renderRot, 0f);
            } else {
                String minuteTranslation = Translation.get("ptm2.departure_board.minute");
                // Leaves 6.2 row heights for the icon, line label and gaps, and for the minutes.
                double destinationWidth = FULL_WIDTH - rowHeight * 6.2;

                // Draws no more rows than there are entries, e.g. 5 entries on an 8-row board draw
                // 5.
                int renderRows = lines.isEmpty() ? rows : Math.min(rows, lines.size());
                for (int i = 0; i < renderRows; i++) {
                    String lineData = i < lines.size() ? lines.get(i) : "";
                    // Blank or malformed entries still use up their row, keeping later rows
                    // aligned to the grid.
                    if (lineData.isEmpty()) {
                        top -= rowHeight;
                        continue;
                    }

                    String[] parts = Converter.split(lineData, '>');
                    if (parts.length < 4) {
                        top -= rowHeight;
                        continue;
                    }

                    int minutes = Converter.toInt(parts[0]);
                    String lineLabelText = parts[1];
                    String destination = parts[2];
                    int iconIndex = Converter.toInt(parts[3]);
                    String minuteText = minutes + " " + minuteTranslation;

                    // Zero-minute departures show only on even seconds, so they flash; the row
                    // space is used either way.
                    if (minutes != 0 || minutes == 0 && blink) {
                        IconRegion region = ICONS.get(iconIndex);
                        // Icon IDs not in ICONS draw no icon, but the text stays in its columns.
                        if (region != null) {
                            ScaledWorldTexture icon = new ScaledWorldTexture(rowHeight, rowHeight, ICON_TEXTURE,
                                    region.minU(), region.minV(), region.maxU(), region.maxV());
                            icon.render(ps, bufferSource, right, top, forward, renderRot, 0f);
                        }

                        ScaledWorldLabel lineLabel = new ScaledWorldLabel(rowHeight * 2.0D, rowHeight, lineLabelText, Colors.ORANGE1, true);
                        lineLabel.setFullBright(true);
                        lineLabel.render(ps, bufferSource, packedLight, right + rowHeight * 1.1D, top, forward, renderRot, 0f);

                        ScaledWorldLabel destinationLabel = new ScaledWorldLabel(destinationWidth, rowHeight, destination, Colors.ORANGE1, false);
                        destinationLabel.setFullBright(true);
                        destinationLabel.render(ps, bufferSource, packedLight, right + rowHeight * 3.2D, top, forward, renderRot, 0f);

                        ScaledWorldLabel minuteLabel = new ScaledWorldLabel(rowHeight * 3, rowHeight, minuteText, Colors.ORANGE1, false);
                        minuteLabel.setFullBright(true);
                        minuteLabel.render(ps, bufferSource, packedLight, right + rowHeight * 3.2D + destinationWidth, top, forward, renderRot, 0f);
                    }

                    top -= rowHeight;
                }
            }
        }
    }


    @Override
    public int method_33893() {
        return 48; // render distance in blocks
    }

    private static Map<Integer, IconRegion> createIconMap() {
        // Maps vehicle-type IDs to regions of the icon texture; other types have no entry and get
        // no icon.
        Map<Integer, IconRegion> map = new HashMap<>();
        map.put(VehicleTypes.BUS.getID(), new IconRegion(1, 1, 7, 8));
        map.put(VehicleTypes.TROLLEYBUS.getID(), new IconRegion(1, 13, 9, 24));
        map.put(VehicleTypes.TRAM.getID(), new IconRegion(13, 1, 19, 8));
        map.put(VehicleTypes.METRO_TRAIN.getID(), new IconRegion(13, 13, 19, 24));
        map.put(VehicleTypes.RAILWAY_TRAIN.getID(), new IconRegion(24, 1, 30, 9));
        return map;
    }
}
