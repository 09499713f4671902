/*
 * Shows a timetable preview for one line, letting the user pick a route of that line and then one
 * of the platforms on that route. The constructor reads type, company, line and schedule ids from
 * the '#'-separated screen data, and closeAction sends them back in the same order. method_25426
 * builds the two combo boxes and fills them; route changes rebuild the platform list, and any
 * selection change only sets previewDirty. method_37432 consumes that flag and calls
 * refreshPreview, which loads the columns off-thread, and only the newest request writes them into
 * the preview box. method_25394 places the box under the route combo on every draw and paints it
 * manually.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.SchedulePreviewMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.util.ScheduleUtils;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.ScreenComponent;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class SchedulePreviewScreen extends AdaptableScreen<SchedulePreviewMenu> {
    private final int type;
    private final int lineID;
    private final int companyID;
    private final int scheduleID;

    private final Map<Integer, Integer> previewRouteIDs = new HashMap<>();
    private final Map<Integer, Integer> previewPlatformIDs = new HashMap<>();
    private final AtomicInteger previewRequestID = new AtomicInteger();
    private boolean previewDirty = true;
    ComboBox CBPreviewRoute;
    ComboBox CBPreviewPlatform;
    SchedulePreviewBox BSchedulePreview;

    /**
     * Example: data "0#5#12#3" gives type 0, companyID 5, lineID 12 and scheduleID 3. The length
     * checks count characters of the whole string, and absent parts default to -1 for company and
     * line and to 1 for schedule.
     */
    public SchedulePreviewScreen(SchedulePreviewMenu container, class_1661 inventory, class_2561 text){
        super(container, inventory, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(2);

        String data = OpSystemUtil.getData(text);
        // substring(0, 1) requires at least one character of data.
        type = Converter.toInt(data.substring(0, 1));
        companyID = data.length() > 2 ? Converter.toInt(Converter.split(data, '#')[1]) : -1;
        lineID = data.length() > 3 ? Converter.toInt(Converter.split(data, '#')[2]) : -1;
        scheduleID = data.length() > 4 ? Converter.toInt(Converter.split(data, '#')[3]) : 1;
    }

    @Override
    protected void method_37432() {
        super.method_37432();

        // Requiring loaded keeps the first refresh from running before method_25426 has created
        // the widgets and filled the index maps.
        if (previewDirty && loaded) {
            previewDirty = false;
            refreshPreview();
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0;
        int top = 0;
        int w = 150;
        int h = 20;
        int th = 10;

        ScaledLabel heading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.schedule.schedule"), Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading).widthModifier(1.75f).spaceAfter(2).alwaysVisible());

        ScaledLabel lblRoute = new ScaledLabel(left, top, w, th, Translation.get("ptm2.route.route"), Colors.text(), true, false, false);
        addWidget(lblRoute, new Fragment(lblRoute));
        // The platform list must be rebuilt before the refresh runs, because refreshPreview reads
        // previewPlatformIDs by the platform combo's selected index.
        CBPreviewRoute = new ComboBox(left, top, w, h, new ArrayList<>(), 6, e -> {
            updatePreviewPlatforms();
            markPreviewDirty();
        });
        addWidget(CBPreviewRoute, new Fragment(CBPreviewRoute).pageBreak());

        ScaledLabel lblPlatform = new ScaledLabel(left, top, w, th, Translation.get("ptm2.editor.platform"), Colors.text(), true, false, false);
        addWidget(lblPlatform, new Fragment(lblPlatform).spaceBefore(12));
        CBPreviewPlatform = new ComboBox(left, top, w, h, new ArrayList<>(), 10, e -> markPreviewDirty());
        addWidget(CBPreviewPlatform, new Fragment(CBPreviewPlatform));

        // The box is not passed to addWidget, so the layout never positions it; method_25394 sizes
        // and draws it on every frame instead.
        BSchedulePreview = new SchedulePreviewBox(left, top, w, h);

        // updatePreviewRoutes also fills the platform combo for the first route, so previewDirty
        // set here makes the first refresh show that platform.
        updatePreviewRoutes();
        updateGetters();
        previewDirty = true;
        loaded = true;
    }

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(ps, mouseX, mouseY, partialTicks);

        if (!loaded || BSchedulePreview == null || CBPreviewRoute == null || CBPreviewPlatform == null) {
            return;
        }

        int previewLeft = displayLeft();
        // The preview starts 4 pixels below the route combo's box and spans from displayLeft to
        // the right edge of the platform combo, with a fixed height of 140.
        int previewTop = CBPreviewRoute.method_46427() + CBPreviewRoute.getBoxHeight() + 4;
        int previewWidth = CBPreviewPlatform.method_46426() + CBPreviewPlatform.method_25368() - previewLeft;
        int previewHeight = 140;

        BSchedulePreview.method_46421(previewLeft);
        BSchedulePreview.method_46419(previewTop);
        BSchedulePreview.method_25358(previewWidth);
        BSchedulePreview.method_53533(previewHeight);

        BSchedulePreview.method_25394(ps, mouseX, mouseY, partialTicks);
        // The combos are painted after the box, so they are drawn over any part of the preview
        // they overlap.
        CBPreviewRoute.method_25394(ps, mouseX, mouseY, partialTicks);
        CBPreviewPlatform.method_25394(ps, mouseX, mouseY, partialTicks);
    }

    @Override
    public void closeAction() {
        // The ids are joined in the same order the constructor splits them, so the receiving side
        // can parse them the same way.
        ModNetwork.sendToServer(new ScreenServerboundPacket(638, layout, type + "#" + companyID + "#" + lineID + "#" + scheduleID));
    }

    @Override
    public void updateGetters() {
        // No getters are registered for this screen; the list is only emptied.
        getters.clear();
    }

    private void markPreviewDirty() {
        previewDirty = true;
    }

    private void updatePreviewRoutes() {
        if (CBPreviewRoute == null) return;

        // Both maps are cleared together because platform indices belong to the previously
        // selected route.
        previewRouteIDs.clear();
        previewPlatformIDs.clear();

        List<Pair<Integer, VDRoute>> routes = new ArrayList<>();
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
            VDRoute route = new VDRoute(entry.getValue());
            // A route is listed only if it belongs to this screen's line, has stops, and at least
            // one stop has platform data, so every listed route yields a non-empty platform list.
            if (route.lineID == lineID && route.stops != null && route.stops.length != 0 && !getRoutePlatforms(route).isEmpty()) {
                routes.add(Pair.of(entry.getKey(), route));
            }
        }
        routes.sort((routeA, routeB) -> ListBox.naturalCompare(
                routeA.getSecond().getDisplayName(level),
                routeB.getSecond().getDisplayName(level)));

        // Indices are assigned after sorting, so index i in previewRouteIDs is the route shown at
        // combo position i.
        List<String> routeNames = new ArrayList<>();
        int index = 0;
        for (Pair<Integer, VDRoute> entry : routes) {
            routeNames.add(entry.getSecond().getDisplayName(level));
            previewRouteIDs.put(index, entry.getFirst());
            index++;
        }

        CBPreviewRoute.setValues(routeNames);
        if (!routeNames.isEmpty()) {
            CBPreviewRoute.setSelectedIndex(0);
            updatePreviewPlatforms();
        } else {
            if (CBPreviewPlatform != null) {
                CBPreviewPlatform.setValues(new ArrayList<>());
            }
            if (BSchedulePreview != null) {
                BSchedulePreview.setColumns(Collections.emptyList());
            }
        }
    }

    /**
     * Returns the route's stop ids in route order, keeping only stops with platform data and only
     * the first occurrence of each. Example: stops 4, 7, 4, 9 where 9 has no platform data give
     * [4, 7].
     */
    private List<Integer> getRoutePlatforms(VDRoute route) {
        List<Integer> platformIDs = new ArrayList<>();
        if (route == null || route.stops == null || route.stops.length == 0) return platformIDs;

        List<Integer> stops = Converter.toIntList(route.stops);
        Set<Integer> added = new LinkedHashSet<>();

        for (int stopID : stops) {
            String platformData = VDStorageHandler.get(level, stopID, VDMemoryIDs.PLATFORM);
            if (platformData == null || platformData.isEmpty()) continue;
            if (added.add(stopID)) {
                platformIDs.add(stopID);
            }
        }

        return platformIDs;
    }

    private void updatePreviewPlatforms() {
        if (CBPreviewPlatform == null || CBPreviewRoute == null) return;

        previewPlatformIDs.clear();
        // A selected index with no mapping, such as an empty combo, yields -1 and clears the
        // platform list and preview.
        int routeID = previewRouteIDs.getOrDefault(CBPreviewRoute.getSelectedIndex(), -1);
        if (routeID == -1) {
            CBPreviewPlatform.setValues(new ArrayList<>());
            BSchedulePreview.setColumns(Collections.emptyList());
            return;
        }

        // The route is read again from storage by id rather than reused from updatePreviewRoutes,
        // so it reflects the current stored data.
        String routeData = VDStorageHandler.get(level, routeID, VDMemoryIDs.ROUTE);
        if (routeData == null || routeData.isEmpty()) {
            CBPreviewPlatform.setValues(new ArrayList<>());
            BSchedulePreview.setColumns(Collections.emptyList());
            return;
        }

        VDRoute route = new VDRoute(routeData);
        List<String> platformNames = new ArrayList<>();
        int index = 0;
        for (int platformID : getRoutePlatforms(route)) {
            String platformName = getPlatformName(platformID);
            // Platforms whose name resolves to empty are skipped without advancing index, keeping
            // previewPlatformIDs keys dense. Example: platforms 4, 7, 9 where 7 has no name map
            // index 0 to 4 and index 1 to 9.
            if (platformName.isEmpty()) continue;
            platformNames.add(platformName);
            previewPlatformIDs.put(index, platformID);
            index++;
        }

        CBPreviewPlatform.setValues(platformNames);
        if (!platformNames.isEmpty()) {
            CBPreviewPlatform.setSelectedIndex(0);
        } else {
            BSchedulePreview.setColumns(Collections.emptyList());
        }
    }

    /**
     * Builds "Station (Platform)" when both names exist, the station name alone when the platform
     * name is empty, the platform name alone when the station data is absent, and an empty string
     * when the platform data is absent.
     */
    private String getPlatformName(int platformID) {
        String platformData = VDStorageHandler.get(level, platformID, VDMemoryIDs.PLATFORM);
        if (platformData == null || platformData.isEmpty()) return "";

        VDPlatform platform = new VDPlatform(platformData);
        String stationData = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
        if (stationData == null || stationData.isEmpty()) return platform.name;

        VDStation station = new VDStation(stationData);
        if (platform.name == null || platform.name.isEmpty()) return station.name;
        return station.name + " (" + platform.name + ")";
    }

    private void refreshPreview() {
        if (BSchedulePreview == null || CBPreviewRoute == null || CBPreviewPlatform == null) return;

        int selectedIndex = CBPreviewPlatform.getSelectedIndex();
        int platformID = previewPlatformIDs.getOrDefault(selectedIndex, -1);
        if (platformID == -1) {
            BSchedulePreview.setColumns(Collections.emptyList());
            return;
        }

        // Each call takes a new number before the work starts; the lambda keeps its own copy for
        // comparison when it finishes.
        int requestID = previewRequestID.incrementAndGet();
        // The columns are loaded on a background thread, so the final setColumns call also runs
        // off the screen's thread.
        CompletableFuture.runAsync(() -> {
            List<SchedulePreviewColumn> columns = loadPreviewColumns(platformID);
            // Only the most recent request may update the preview
            if (requestID == previewRequestID.get()) {
                BSchedulePreview.setColumns(columns);
            }
        });
    }

    private List<SchedulePreviewColumn> loadPreviewColumns(int platformID) {
        List<SchedulePreviewColumn> columns = new ArrayList<>();
        // Builds at most three columns, one for each day option key 1 to 3 that has days.
        HashMap<Integer, List<Integer>> dayOptions = ScheduleUtils.scheduleDayOptions(level, lineID);
        List<String> weekdayNames = Translation.getList("ptm2.schedule.interval_options");

        for (int i = 1; i <= 3; i++) {
            List<Integer> days = dayOptions.get(i);
            if (days == null || days.isEmpty()) continue;

            // Times are read only for the first day of the option, and the same times are used for
            // every day listed in that column's label.
            List<String> scheduleTimes = ScheduleUtils.getScheduleFor(level, lineID, platformID, days.get(0));
            columns.add(new SchedulePreviewColumn(
                    ScheduleUtils.getDaysString(new HashSet<>(days), weekdayNames),
                    organizeSchedule(scheduleTimes)));
        }

        return columns;
    }

    /**
     * Groups "HH:MM" strings by hour, keeping minutes in input order. Example: "07:15", "07:45",
     * "08:05" give "07" to [15, 45] and "08" to [05]; strings without exactly one colon are
     * skipped.
     */
    private HashMap<String, List<String>> organizeSchedule(List<String> times) {
        HashMap<String, List<String>> result = new HashMap<>();
        for (String time : times) {
            String[] parts = Converter.split(time, ':');
            if (parts.length != 2) continue;

            String hour = parts[0];
            String minute = parts[1];
            result.putIfAbsent(hour, new ArrayList<>());
            result.get(hour).add(minute);
        }
        return result;
    }

    /**
     * Sorts the hours numerically, zero-pads them and inserts the empty hours between them so rows
     * run continuously.
     */
    private List<String> sortedHourKeys(Set<String> keys) {
        List<Integer> hours = new ArrayList<>();
        for (String key : keys) {
            hours.add(Converter.toInt(key));
        }
        hours.sort(Integer::compare);

        List<String> sorted = new ArrayList<>();
        if (hours.isEmpty()) return sorted;

        for (int i = 0; i < hours.size(); i++) {
            int hour = hours.get(i);
            sorted.add(String.format("%02d", hour));

            if (i != hours.size() - 1) {
                int nextHour = hours.get(i + 1);
                // Example: hours 6, 8 and 14 produce 06, 07, 08, then a gap of 5 empty hours
                // becomes 09, a blank marker and 13, followed by 14.
                int emptyHours = nextHour - hour - 1;
                // Gaps longer than three hours are shortened to first, blank and last hour
                if (emptyHours > 3) {
                    sorted.add(String.format("%02d", hour + 1));
                    sorted.add("");
                    sorted.add(String.format("%02d", nextHour - 1));
                } else {
                    for (int emptyHour = hour + 1; emptyHour < nextHour; emptyHour++) {
                        sorted.add(String.format("%02d", emptyHour));
                    }
                }
            }
        }

        return sorted;
    }

    /**
     * Shortens long minute lists to fit narrower columns; with one column the list is returned
     * unchanged.
     */
    private List<String> previewTimes(List<String> times, int columns) {
        if (times == null) return Collections.emptyList();

        // Example: 12 minutes in a two-column layout become the first 8, "..", and the 12th,
        // giving 10 entries; with three or more columns, more than 8 minutes become the first 6,
        // "..", and the last, giving 8 entries.
        if (times.size() > 10 && columns == 2) {
            List<String> displayTimes = new ArrayList<>(times.subList(0, 8));
            displayTimes.add("..");
            displayTimes.add(times.get(times.size() - 1));
            return displayTimes;
        }

        if (times.size() > 8 && columns >= 3) {
            List<String> displayTimes = new ArrayList<>(times.subList(0, 6));
            displayTimes.add("..");
            displayTimes.add(times.get(times.size() - 1));
            return displayTimes;
        }

        return times;
    }

    /**
     * Holds one day-option column: its days label and the minutes grouped by hour key.
     */
    private static class SchedulePreviewColumn {
        private final String label;
        private final HashMap<String, List<String>> times;

        private SchedulePreviewColumn(String label, HashMap<String, List<String>> times) {
            this.label = label;
            this.times = times;
        }
    }

    private class SchedulePreviewBox extends ScreenComponent {
        private List<SchedulePreviewColumn> columns = Collections.emptyList();

        private SchedulePreviewBox(int left, int top, int width, int height) {
            super(left, top, width, height);
        }

        private void setColumns(List<SchedulePreviewColumn> columns) {
            // The list is copied so that later changes to the caller's list do not alter what is
            // drawn.
            this.columns = new ArrayList<>(columns);
        }

        @Override
        public void renderComponent(class_332 ps, int mouseX, int mouseY, float partialTicks) {
            // An empty column list, from no route, no platform or no day options, draws a no-data
            // message instead of the table.
            if (columns.isEmpty()) {
                ScaledLabel noData = new ScaledLabel(method_46426(), method_46427(), method_25368(), 10, Translation.get("ptm2.departure_board.no_data"), Colors.text(), true, false, false);
                noData.method_25394(ps, mouseX, mouseY, partialTicks);
                return;
            }

            int columnCount = columns.size();
            int left = method_46426();
            int top = method_46427();
            // One column takes the full width, two take half each, and three or more take a third
            // each.
            int columnWidth = columnCount == 1 ? method_25368() :
                    columnCount == 2 ? method_25368() / 2 : method_25368() / 3;

            for (int c = 0; c < columnCount; c++) {
                SchedulePreviewColumn column = columns.get(c);
                List<String> sortedHours = sortedHourKeys(column.times.keySet());

                ScaledLabel lblDaysHeader = new ScaledLabel(left + c * columnWidth, top, columnWidth - 4, 7, column.label, Colors.text(), true, false, false);
                lblDaysHeader.method_25394(ps, mouseX, mouseY, partialTicks);

                for (int r = 0; r < sortedHours.size(); r++) {
                    String hourKey = sortedHours.get(r);
                    // The blank gap marker stays empty; other keys are drawn zero-padded.
                    String hour = hourKey.isEmpty() ? hourKey : String.format("%02d", Converter.toInt(hourKey));
                    // Filler hours from sortedHourKeys have no entry in the map, so previewTimes
                    // receives null and returns an empty list, leaving the row without minutes.
                    List<String> times = previewTimes(column.times.get(hourKey), columnCount);

                    StringBuilder text = new StringBuilder();
                    for (String minutes : times) {
                        text.append(" ").append(minutes);
                    }

                    // Rows start 10 pixels below the top, under the 7-pixel header, and are 6
                    // pixels high each.
                    int hoursLblWidth = 12, rowHeight = 6, rowTop = top + 10 + r * rowHeight;
                    ScaledLabel lblHours = new ScaledLabel(left + c * columnWidth, rowTop, hoursLblWidth, rowHeight, hour, Colors.sidepanelHeading(), true, false, false);
                    lblHours.method_25394(ps, mouseX, mouseY, partialTicks);
                    // The minutes label starts 2 pixels before the hour label's right edge, and
                    // the joined text has a leading space, e.g. " 15 45".
                    ScaledLabel lblMinutes = new ScaledLabel(lblHours.method_46426() + lblHours.method_25368() - 2, rowTop, columnWidth - 4 - hoursLblWidth, rowHeight, text.toString(), Colors.text(), true, false, false);
                    lblMinutes.method_25394(ps, mouseX, mouseY, partialTicks);
                }
            }
        }
    }
}
