/*
 * Side panel that shows the departure times at one platform for one line on one route, grouped by
 * hour. The constructor loads platform, station, line and route from storage and stops before
 * adding these widgets if any of them is missing. Otherwise it builds a day selector and a list,
 * computes dayOptions once, fills the selector, and loads the first schedule. Selector indices and
 * day groups are matched by walking keys 1 to 3 and skipping empty groups, in both updateDayBox
 * and getSelectedDay, so the two must keep that same order. Schedule loading runs asynchronously
 * and ends by replacing the list rows.
 */
package com.lanravel.ptm2.dimension.digital.panels;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.editor.SidePanel;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDStation;
import com.lanravel.ptm2.dimension.virtual.types.VDTransportLine;
import com.lanravel.ptm2.dimension.virtual.util.ScheduleUtils;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconBox;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.LayoutRow;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

/**
 * Side panel showing the schedule for a given transport line at a platform.
 */
public class PlatformSchedulePanel extends SidePanel {

    public final int platformID;
    private final int routeID;
    private final int lineID;

    public PlatformSchedulePanel(class_1937 l, class_1657 e, int x, int y, int w, int h, int platformID, int routeID, int lineID) {
        super(l, e, x, y, w, h);
        this.platformID = platformID;
        this.routeID = routeID;
        this.lineID = lineID;
        removeDeleteButton();
        startClock();

        VDPlatform platform = loadPlatform();
        VDStation station = loadStation(platform);
        // A null platform also yields a null station, so this one check covers both.
        if (station == null)
            return;
        setTitle(station.name + " (" + platform.name + ")");

        VDTransportLine line = loadLine();
        VDRoute route = loadRoute();
        // Without line or route, no widget beyond the title is added and dayBox stays null.
        if (line == null || route == null)
            return;

        // Widgets are capped at 140 wide even when the panel is wider.
        int widgetWidth = Math.min(140, w);

        IconBox IB = new IconBox(0, 0, 14, 14, "icon_bus", line.color);
        addWidget(IB, new Fragment(IB)
                .appendNext());
        ScaledLabel lName = new ScaledLabel(
                0, 0, widgetWidth, 12,
                line.number + " " + line.getTripDisplayName(route.getDestination(l)),
                Colors.text(), true, false, false
        );
        addWidget(lName, new Fragment(lName)
                .spaceBefore(2));

        // Every selection change triggers refreshSchedule.
        this.dayBox = new ComboBox(
                0, 0,
                widgetWidth, 20,
                new ArrayList<>(), 3,
                (box) -> refreshSchedule()
        );
        addWidget(dayBox, new Fragment(dayBox));

        this.scheduleList = new LayoutListBox(
                0, 0,
                widgetWidth, 12,
                new ArrayList<>(), (comp) -> {}
        );
        this.scheduleList.setSelectionEnabled(false);

        addWidget(scheduleList, new Fragment(scheduleList));

        // dayOptions must be built before updateDayBox and refreshSchedule, because both read it.
        this.dayOptions = buildDayOptions();
        updateDayBox();
        refreshSchedule();
    }

    /**
     * Each loader returns null when storage has no entry or an empty string for the id; otherwise
     * it parses the stored string.
     */
    private VDPlatform loadPlatform() {
        String platformData = VDStorageHandler.get(level, platformID, VDMemoryIDs.PLATFORM);
        if (platformData == null || platformData.isEmpty())
            return null;
        return new VDPlatform(platformData);
    }

    private VDStation loadStation(VDPlatform platform) {
        if (platform == null)
            return null;
        String stationData = VDStorageHandler.get(level, platform.stationID, VDMemoryIDs.STATION);
        if (stationData == null || stationData.isEmpty())
            return null;
        return new VDStation(stationData);
    }

    private VDTransportLine loadLine() {
        String lineData = VDStorageHandler.get(level, lineID, VDMemoryIDs.TRANSPORT_LINE);
        if (lineData == null || lineData.isEmpty())
            return null;
        return new VDTransportLine(lineData);
    }

    private VDRoute loadRoute() {
        String routeData = VDStorageHandler.get(level, routeID, VDMemoryIDs.ROUTE);
        if (routeData == null || routeData.isEmpty())
            return null;
        return new VDRoute(routeData);
    }

    private ComboBox dayBox;
    private LayoutListBox scheduleList;

    /**
     * Maps group keys 1 to 3 to the day indices in that group. It stays empty until the
     * constructor fills it.
     */
    private Map<Integer, Set<Integer>> dayOptions = Collections.emptyMap();

    /**
     * Only keys 1, 2 and 3 of the scheduleDayOptions result are kept. Absent keys are left out,
     * and each list becomes a set, so duplicate days collapse.
     */
    private Map<Integer, Set<Integer>> buildDayOptions() {
        Map<Integer, Set<Integer>> map = new HashMap<>();
        HashMap<Integer, List<Integer>> options = ScheduleUtils.scheduleDayOptions(level, lineID);
        for (int i = 1; i <= 3; i++) {
            List<Integer> values = options.get(i);
            if (values != null)
                map.put(i, new HashSet<>(values));
        }
        return map;
    }

    /**
     * Adds one entry per non-empty group, in key order, labelled by getDaysString with the day
     * names. With no groups, a single no-data entry is shown instead. The first entry is then
     * selected.
     */
    private void updateDayBox() {
        List<String> values = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Set<Integer> days = dayOptions.getOrDefault(i, Collections.emptySet());
            if (!days.isEmpty())
                values.add(ScheduleUtils.getDaysString(days, Translation.getList("ptm2.schedule.interval_options")));
        }
        if (values.isEmpty())
            values.add(Translation.get("ptm2.departure_board.no_data"));
        dayBox.setValues(values);
        if (!values.isEmpty())
            dayBox.setSelectedIndex(0);
    }

    private void refreshSchedule() {
        // A negative selected index is treated as 0.
        int selectedIndex = Math.max(dayBox.getSelectedIndex(), 0);
        int selectedDay = getSelectedDay(selectedIndex);
        // The day is computed on the calling thread, then loadSchedule runs through
        // CompletableFuture.runAsync, which uses the common pool. Nothing here waits for it or
        // observes its failures.
        CompletableFuture.runAsync(() -> loadSchedule(selectedDay));
    }

    /**
     * Walks the groups exactly as updateDayBox does, so index i picks the i-th non-empty group.
     * For example, groups 1={0,1,2,3,4} and 3={6} with index 1 give {6} and day 6. The index is
     * clamped to the last group, and no groups at all gives -1. From a multi-day group, the first
     * element the set yields becomes the day passed on.
     */
    private int getSelectedDay(int selectedIndex) {
        List<Set<Integer>> days = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Set<Integer> set = dayOptions.getOrDefault(i, Collections.emptySet());
            if (!set.isEmpty())
                days.add(set);
        }
        if (days.isEmpty())
            return -1;
        Set<Integer> selectedSet = days.get(Math.min(selectedIndex, days.size() - 1));
        return selectedSet.stream().findFirst().orElse(-1);
    }

    private void loadSchedule(int day) {
        // The day, possibly -1, is passed unchanged to ScheduleUtils.getScheduleFor.
        List<String> rawSchedule = ScheduleUtils.getScheduleFor(level, lineID, platformID, day);
        Map<String, List<String>> organizedSchedule = organizeSchedule(rawSchedule);
        // sortedHourKeys can add hours not present in the map, plus blank separators; those rows
        // get an empty minute list through getOrDefault.
        List<String> sortedHours = sortedHourKeys(organizedSchedule.keySet());
        List<ScheduleRow> rows = sortedHours.stream()
                .map(hour -> new ScheduleRow(
                        scheduleList.method_25368(),
                        hour,
                        organizedSchedule.getOrDefault(hour, List.of())
                ))
                .collect(Collectors.toCollection(ArrayList::new));
        scheduleList.setRows(rows);
    }

    /**
     * Entries are split on ':' and kept only when exactly two parts result. For example, "08:15"
     * and "08:40" give key "08" with ["15", "40"], in input order. Hour keys are the raw strings
     * from the entries.
     */
    private Map<String, List<String>> organizeSchedule(List<String> rawSchedule) {
        Map<String, List<String>> schedule = new HashMap<>();
        for (String entry : rawSchedule) {
            String[] split = Converter.split(entry, ':');
            if (split.length != 2)
                continue;
            String hour = split[0];
            String minute = split[1];
            schedule.putIfAbsent(hour, new ArrayList<>());
            schedule.get(hour).add(minute);
        }
        return schedule;
    }

    /**
     * Hours are parsed and sorted numerically, and components counts the missing hours between
     * neighbours; only more than three triggers the collapse. For example, hours 6, 7, 12 give
     * "06", "07", "08", "", "11", "12", while 6 and 10 give "06" through "10" in full.
     */
    private List<String> sortedHourKeys(Set<String> hourKeys) {
        List<Integer> hours = new ArrayList<>();
        for (String key : hourKeys)
            hours.add(Converter.toInt(key));
        hours.sort(Integer::compare);
        List<String> result = new ArrayList<>();
        if (hours.isEmpty())
            return result;
        for (int i = 0; i < hours.size(); i++) {
            int current = hours.get(i);
            result.add(String.format("%02d", current));
            // The last hour has no successor, so no gap fill follows it.
            if (i == hours.size() - 1)
                continue;
            int next = hours.get(i + 1);
            int components = next - current - 1;
            // Long gaps are collapsed into first hour, blank row, last hour
            if (components > 3) {
                result.add(String.format("%02d", current + 1));
                result.add("");
                result.add(String.format("%02d", next - 1));
            } else {
                for (int h = current + 1; h < next; h++)
                    result.add(String.format("%02d", h));
            }
        }
        return result;
    }

    /**
     * One list row of height 14: the hour label takes 0.1 of the width and the space-joined
     * minutes take 0.85.
     */
    private static class ScheduleRow extends LayoutRow {
        private ScheduleRow(int width, String hour, List<String> minutes) {
            super(width, 14);
            String times = String.join(" ", minutes);
            ScaledLabel hourLabel = new ScaledLabel(
                    0, 0, 20, 10,
                    hour.isEmpty() ? hour : String.format("%02d", Converter.toInt(hour)),
                    Colors.boxText(), true, false, false
            );
            ScaledLabel minutesLabel = new ScaledLabel(
                    0, 0, 100, 10,
                    times,
                    Colors.boxText(), true, false, false
            );
            addFragment(new Fragment(hourLabel).widthModifier(0.1f).spaceAfter(1));
            addFragment(new Fragment(minutesLabel).widthModifier(0.85f));
        }
    }
}
