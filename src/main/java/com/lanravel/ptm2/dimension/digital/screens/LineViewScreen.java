/*
 * Shows the timetable of one transport line, whose ID is parsed from the window title's data. Init
 * loads the line record for the heading and adds a route box, a day box and a read-only list, then
 * loads routes on a background task that fills both boxes and refreshes the schedule. A refresh,
 * also fired by either box's callback, takes the chosen route and day and, on another background
 * task, finds a usable platform on the route, fetches its departure times, groups minutes by hour
 * and fills the list. The routes, dayOptions and platformCache fields are read and written by both
 * the screen code and these background tasks.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.LineViewMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.ScheduleUtils;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class LineViewScreen extends AdaptableScreen<LineViewMenu> {
    private final int lineID;

    private VDTransportLine line;
    private ComboBox routeBox;
    private ComboBox dayBox;
    private LayoutListBox scheduleList;

    /**
     * Starts empty so a refresh fired before the route task finishes just clears the list.
     */
    private List<RouteEntry> routes = Collections.emptyList();
    /**
     * Keys 1 to 3 are schedule day options; each maps to the set of days it covers.
     */
    private Map<Integer, Set<Integer>> dayOptions = Collections.emptyMap();
    /**
     * Platforms by ID, filled lazily by firstPlatform.
     */
    private final Map<Integer, VDPlatform> platformCache = new HashMap<>();

    public LineViewScreen(LineViewMenu container, class_1661 inv, class_2561 windowTitle) {
        super(container, inv, OpSystemUtil.getLayout(windowTitle), windowTitle);
        lineID = Converter.toInt(OpSystemUtil.getData(windowTitle));
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override
    public void method_25426() {
        super.method_25426();

        int left = 0;
        int top = 0;
        int w = 140;
        int h = 20;

        // Must run before the heading is built, because the heading text reads line.
        loadLine();

        // Falls back to a translated generic heading when no line record is stored for lineID.
        String headingText = (line != null) ? line.number + " " + line.getDisplayName(level, lineID) : Translation.get("ptm2.lines.view.heading");
        ScaledLabel heading = new ScaledLabel(left, top, w, 10, headingText, Colors.heading(), true, false, false);
        addWidget(heading, new Fragment(heading).spaceAfter(2));

        routeBox = new ComboBox(left, top, w, h, new ArrayList<>(), 5, e -> {
            refreshSchedule();
        });
        addWidget(routeBox, new Fragment(routeBox));

        dayBox = new ComboBox(left, top, w, h, new ArrayList<>(), 3, e -> {
            refreshSchedule();
        });
        addWidget(dayBox, new Fragment(dayBox));

        // Display-only list whose rows are replaced wholesale by setRows.
        scheduleList = new LayoutListBox(left, top, w, 9, new ArrayList<>(), e -> {
        });
        scheduleList.setSelectionEnabled(false);
        addWidget(scheduleList, new Fragment(scheduleList));

        // Runs after all widgets exist, because the route task writes to routeBox, dayBox and
        // scheduleList.
        loadRoutes();
        loaded = true;
    }

    @Override
    public void closeAction() {
        // Sends packet 830 with this screen's layout and an empty payload.
        ModNetwork.sendToServer(new ScreenServerboundPacket(830, layout, ""));
    }

    private void loadLine() {
        String data = VDStorageHandler.get(level, lineID, VDMemoryIDs.TRANSPORT_LINE);
        // A missing or empty stored record leaves line null.
        line = (data == null || data.isEmpty()) ? null : new VDTransportLine(data);
    }

    private void loadRoutes() {
        CompletableFuture.runAsync(() -> {
            // Parses every stored route, keeps this line's routes that have stops, turns each into
            // an entry, drops those whose destination could not be resolved, and sorts by
            // destination ignoring case via lowercase.
            routes = VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).values().stream()
                    .map(VDRoute::new)
                    .filter(r -> r.lineID == lineID && r.stops != null && r.stops.length != 0)
                    .map(this::buildRouteEntry)
                    .filter(e -> e != null)
                    .sorted(Comparator.comparing(e -> e.destination.toLowerCase()))
                    .collect(Collectors.toCollection(ArrayList::new));

            // Replaces the working list with an unmodifiable copy.
            routes = routes.isEmpty() ? Collections.emptyList() : List.copyOf(routes);
            dayOptions = buildDayOptions();

            // Both boxes are filled before the refresh, since it reads their selected indices.
            updateRouteBox();
            updateDayBox();
            refreshSchedule();
        });
    }

    private Map<Integer, Set<Integer>> buildDayOptions() {
        HashMap<Integer, Set<Integer>> options = new HashMap<>();
        // Only option keys 1 to 3 are read; duplicate days in a list collapse when copied into a
        // set.
        HashMap<Integer, List<Integer>> days = ScheduleUtils.scheduleDayOptions(level, lineID);
        for (int i = 1; i <= 3; i++) {
            List<Integer> list = days.get(i);
            if (list != null) {
                options.put(i, new HashSet<>(list));
            }
        }
        return options;
    }

    private void updateRouteBox() {
        List<String> labels = routes.stream().map(e -> e.destination).collect(Collectors.toCollection(ArrayList::new));
        routeBox.setValues(labels);
        if (!labels.isEmpty()) {
            routeBox.setSelectedIndex(0);
        }
    }

    private void updateDayBox() {
        List<String> labels = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Options are labelled in key order 1 to 3, skipping empty ones, so a dayBox index
            // lines up with the list getSelectedDay builds.
            Set<Integer> days = dayOptions.getOrDefault(i, Collections.emptySet());
            if (!days.isEmpty()) {
                labels.add(ScheduleUtils.getDaysString(days, Translation.getList("ptm2.schedule.interval_options")));
            }
        }
        // With no day options a single placeholder label is shown; getSelectedDay then returns -1.
        if (labels.isEmpty()) {
            labels.add(Translation.get("ptm2.departure_board.no_data"));
        }
        dayBox.setValues(labels);
        if (!labels.isEmpty()) {
            dayBox.setSelectedIndex(0);
        }
    }

    private void refreshSchedule() {
        // With no routes the list is cleared and no background task starts.
        if (routes.isEmpty()) {
            scheduleList.setRows(new ArrayList<>());
            return;
        }

        int routeIndex = routeBox.getSelectedIndex();
        // A negative index (nothing selected) becomes 0 and a large one is clamped to the last
        // route, e.g. -1 with three routes picks route 0.
        routeIndex = Math.max(routeIndex, 0);
        RouteEntry route = routes.get(Math.min(routeIndex, routes.size() - 1));

        int dayIndex = Math.max(dayBox.getSelectedIndex(), 0);
        // The day is resolved here, before the task starts, so the task works with fixed values.
        int selectedDay = getSelectedDay(dayIndex);

        CompletableFuture.runAsync(() -> {
            loadSchedule(route, selectedDay);
        });
    }

    private int getSelectedDay(int optionIndex) {
        // Rebuilds the same ordering as updateDayBox. Example: option 1 empty, 2 is {5, 6}, 3 is
        // {7} gives [{5, 6}, {7}], so index 1 yields day 7.
        List<Set<Integer>> available = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Set<Integer> days = dayOptions.getOrDefault(i, Collections.emptySet());
            if (!days.isEmpty()) {
                available.add(days);
            }
        }
        if (available.isEmpty()) {
            return -1;
        }
        Set<Integer> days = available.get(Math.min(optionIndex, available.size() - 1));
        // Only one day of a multi-day option is used, whichever the set yields first; the set here
        // is never empty.
        return days.stream().findFirst().orElse(-1);
    }

    private void loadSchedule(RouteEntry route, int day) {
        // May be -1 when no stop of the route has a stored platform; that value is still passed
        // on.
        int platformID = firstPlatform(route.route);
        List<String> schedule = ScheduleUtils.getScheduleFor(level, lineID, platformID, day);
        Map<String, List<String>> organized = organizeSchedule(schedule);
        List<String> sortedHours = sortedHourKeys(organized.keySet());

        // One row per key, including filler hours and the blank separator; keys without departures
        // get an empty minute list.
        List<ScheduleRow> rows = sortedHours.stream()
                .map(hour -> new ScheduleRow(scheduleList.method_25368(), hour, organized.getOrDefault(hour, List.of())))
                .collect(Collectors.toCollection(ArrayList::new));

        scheduleList.setRows(rows);
    }

    private int firstPlatform(VDRoute route) {
        // Tries the first stop, then scans all stops in order and returns the first ID with a
        // stored platform, else -1.
        List<Integer> stops = Converter.toIntList(route.stops);
        if (stops.isEmpty()) {
            return -1;
        }
        int platformID = stops.get(0);
        // A null result is not stored by computeIfAbsent, so a missing platform is looked up again
        // on every call.
        VDPlatform platform = platformCache.computeIfAbsent(platformID, key -> {
            String data = VDStorageHandler.get(level, key, VDMemoryIDs.PLATFORM);
            return (data == null || data.isEmpty()) ? null : new VDPlatform(data);
        });
        if (platform != null) {
            return platformID;
        }
        for (int id : stops) {
            VDPlatform fallback = platformCache.computeIfAbsent(id, key -> {
                String data = VDStorageHandler.get(level, key, VDMemoryIDs.PLATFORM);
                return (data == null || data.isEmpty()) ? null : new VDPlatform(data);
            });
            if (fallback != null) {
                return id;
            }
        }
        return -1;
    }

    /**
     * Expects "hour:minute" strings; anything not splitting into exactly two parts is skipped.
     * Minutes keep their input order, and hour text is used as written, so "7" and "07" become
     * separate keys.
     */
    private Map<String, List<String>> organizeSchedule(List<String> times) {
        Map<String, List<String>> result = new HashMap<>();
        for (String time : times) {
            String[] parts = Converter.split(time, ':');
            if (parts.length != 2) {
                continue;
            }
            String hour = parts[0];
            String minute = parts[1];
            result.putIfAbsent(hour, new ArrayList<>());
            result.get(hour).add(minute);
        }
        return result;
    }

    private List<String> sortedHourKeys(Set<String> keys) {
        List<Integer> hours = new ArrayList<>();
        for (String key : keys) {
            // Hours are compared as numbers so that "9" sorts before "10".
            hours.add(Converter.toInt(key));
        }
        hours.sort(Integer::compare);

        List<String> sorted = new ArrayList<>();
        if (hours.isEmpty()) {
            return sorted;
        }

        for (int i = 0; i < hours.size(); i++) {
            int hour = hours.get(i);
            sorted.add(String.format("%02d", hour));

            // The last hour has no following gap to fill.
            if (i == hours.size() - 1) {
                continue;
            }

            int nextHour = hours.get(i + 1);
            // Example: hours 6 then 12 give 5 empty hours, so the output is 06, 07, blank, 11 and
            // 12 comes next; hours 6 then 9 give 2, so 07 and 08 are listed in full.
            int emptyHours = nextHour - hour - 1;
            // Long gaps are shortened to their first and last hour with a blank row between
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
        return sorted;
    }

    private RouteEntry buildRouteEntry(VDRoute route) {
        // The destination is the station name of the platform at the last stop; a missing platform
        // or station record yields null, which the caller filters out.
        List<Integer> stops = Converter.toIntList(route.stops);
        if (stops.isEmpty()) {
            return null;
        }
        int lastPlatformID = stops.get(stops.size() - 1);
        String platformData = VDStorageHandler.get(level, lastPlatformID, VDMemoryIDs.PLATFORM);
        if (platformData == null || platformData.isEmpty()) {
            return null;
        }
        VDPlatform platform = new VDPlatform(platformData);
        String stationData = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
        if (stationData == null || stationData.isEmpty()) {
            return null;
        }
        VDStation station = new VDStation(stationData);
        return new RouteEntry(route, station.name);
    }

    /**
     * Pairs a route with the station name shown in the route box and used for sorting.
     */
    private static class RouteEntry {
        private final VDRoute route;
        private final String destination;

        private RouteEntry(VDRoute route, String destination) {
            this.route = route;
            this.destination = destination;
        }
    }

    /**
     * One row of fixed height 14: a narrow hour label and the space-joined minutes beside it.
     */
    private static class ScheduleRow extends LayoutRow {
        private ScheduleRow(int width, String hour, List<String> times) {
            super(width, 14);

            String minuteText = String.join(" ", times);

            // The blank separator row keeps an empty hour label; other hours are reformatted to
            // two digits.
            ScaledLabel hourLabel = new ScaledLabel(0, 0, 20, 10, hour.isEmpty() ? hour : String.format("%02d", Converter.toInt(hour)), Colors.boxText(), true, false, false);
            ScaledLabel minutes = new ScaledLabel(0, 0, 100, 10, minuteText, Colors.boxText(), true, false, false);

            addFragment(new Fragment(hourLabel).widthModifier(0.1f).spaceAfter(1));
            addFragment(new Fragment(minutes).widthModifier(0.85f));
        }
    }
}
