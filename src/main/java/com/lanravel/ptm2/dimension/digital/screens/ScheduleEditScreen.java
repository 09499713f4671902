/*
 * Provides an editing screen for one schedule, built from a `#`-separated data string carried in
 * the screen title. The string gives the type, company, line and schedule IDs. On init it loads
 * the schedule from virtual storage and builds an option box from the schedule's active-day
 * intervals. It also builds two route boxes, each listing only the routes of this line, and a
 * timetable list with an add button under each route box. Each selection is sent to the server as
 * player data and restored from `PTM.PLAYER_DATA` the next time the screen opens. The tick
 * override only runs after init has set `loaded`, and `closeAction` sends the same data string
 * back.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.ScheduleEditMenu;
import com.lanravel.ptm2.dimension.digital.rows.LineRouteRowLayout;
import com.lanravel.ptm2.dimension.digital.rows.TimetableRowLayout;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDSchedule;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.component.CheckComboBox;
import com.lanravel.ptm2.engine.component.ComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.LayoutListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TimeBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenPlayerDataServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class ScheduleEditScreen extends AdaptableScreen<ScheduleEditMenu> {

    /**
     * IDs parsed once from the title data; `closeAction` joins them again in the same order.
     */
    private final int type;
    private final int lineID;
    private final int companyID;
    private final int scheduleID;

    /**
     * Each of these is filled from storage on init, and the route objects are also refreshed on
     * tick and by combo callbacks; they stay null while nothing valid is selected.
     */
    private VDSchedule schedule;
    private VDRoute route1, route2;
    private int routeID1 = -1, routeID2 = -1; // Initialize to invalid values

    ComboBox CBOption, CBRoute1, CBRoute2;
    LayoutListBox LBTimetable1, LBTimetable2;
    IconButton BAdd1, BAdd2;

    private final Map<Integer, Integer> routeIDs = new HashMap<>(); // Store route indices and their corresponding routeIDs

    public ScheduleEditScreen(ScheduleEditMenu container, class_1661 inventory, class_2561 title) {
        super(container, inventory, OpSystemUtil.getLayout(title), title);
        columns = new ArrayList<>();
        columns.add(2);

        String data = OpSystemUtil.getData(title);
        // Only the first character is read as the type, so the type is a single digit.
        this.type = Converter.toInt(data.substring(0, 1));
        this.companyID = data.length() > 2 ? Converter.toInt(Converter.split(data, '#')[1]) : -1;
        this.lineID = data.length() > 3 ? Converter.toInt(Converter.split(data, '#')[2]) : -1;
        this.scheduleID = data.length() > 4 ? Converter.toInt(Converter.split(data, '#')[3]) : 1;
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // The combo boxes are created in `method_25426`, and `loaded` is set only at its end, so
        // this guard keeps ticks from touching null widgets.
        if (!loaded) return;

        // Update routeID1 and routeID2 based on the selected index in CBRoute1 and CBRoute2
        routeID1 = CBRoute1.getSelectedIndex() != -1 ? routeIDs.getOrDefault(CBRoute1.getSelectedIndex(), -1) : -1;
        routeID2 = CBRoute2.getSelectedIndex() != -1 ? routeIDs.getOrDefault(CBRoute2.getSelectedIndex(), -1) : -1;

        // Initialize route1 and route2
        if (routeID1 != -1)
            route1 = new VDRoute(VDStorageHandler.get(level, routeID1, VDMemoryIDs.ROUTE));
        if (routeID2 != -1)
            route2 = new VDRoute(VDStorageHandler.get(level, routeID2, VDMemoryIDs.ROUTE));
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int componentPadding = 4;
        int startX = 0;
        int startY = 0;
        int componentWidth = 150;
        int componentHeight = 20;

        // The schedule must be loaded before the title label and `updateOptions`, because both
        // read from it.
        this.schedule = new VDSchedule(VDStorageHandler.get(level, scheduleID, VDMemoryIDs.SCHEDULE));

        //TITLE

        ScaledLabel LTitle = new ScaledLabel(startX, startY, componentWidth, 10,
                Translation.get("ptm2.schedule.schedule") + ": " + schedule.name, Colors.heading(), true, false, false);
        addWidget(LTitle, new Fragment(LTitle).spaceAfter(4).alwaysVisible());

        //OPTIONS

        CBOption = new ComboBox(startX, startY, componentWidth, componentHeight, new ArrayList<>(), componentPadding, e -> {
            // Timetable rows depend on the chosen option, so both lists are rebuilt when it
            // changes. Each list is rebuilt only while its route box has a selection.
            if (CBRoute1.getSelectedIndex() != -1)
                updateRouteList1(route1);
            if (CBRoute2.getSelectedIndex() != -1)
                updateRouteList2(route2);
            new ScreenPlayerDataServerboundPacket("COMPUTER_SCHEDULE_OPTION", CBOption.getSelectedIndex()).sendToServer();
        });
        addWidget(CBOption, new Fragment(CBOption));

        //ROUTES

        List<String> name = new ArrayList<>();
        int i = 0;
        // Keeps only routes whose `lineID` matches this screen's line and numbers them 0, 1, 2… in
        // the iteration order of the map from `getAll`.
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
            VDRoute route = new VDRoute(entry.getValue());
            if (route.lineID == lineID) {  // Check if the route matches the lineID before adding it to the list
                routeIDs.put(i, entry.getKey()); // Map the index to the actual routeID
                name.add(route.getDisplayName(level));
                i++;
            }
        }

        CBRoute1 = new ComboBox(startX, startY, componentWidth, componentHeight, name, componentPadding, e -> {
            // Returns null for index -1 or for any index outside the mapped range. In that case
            // `route1` is cleared, and `updateRouteList1` then empties the list.
            Integer routeID = routeIDs.get(CBRoute1.getSelectedIndex()); // Retrieve actual routeID for the selected index
            if (routeID != null) {
                route1 = new VDRoute(VDStorageHandler.get(level, routeID, VDMemoryIDs.ROUTE)); // Initialize route1
            } else {
                route1 = null; // Reset route1 if no valid selection
            }
            updateRouteList1(route1);
            new ScreenPlayerDataServerboundPacket("COMPUTER_SCHEDULE_R1", CBRoute1.getSelectedIndex()).sendToServer();
        });
        addWidget(CBRoute1, new Fragment(CBRoute1));

        //TIMETABLE

        List<LineRouteRowLayout> timetableList = new ArrayList<>();
        LBTimetable1 = new LayoutListBox(startX, startY, componentWidth, 8, timetableList, comp -> {
        });
        addWidget(LBTimetable1, new Fragment(LBTimetable1));
        // The add handler does nothing unless both a route and an option are selected.
        BAdd1 = new IconButton(startX, startY, "icon_add", e -> {
            if (CBRoute1.getSelectedIndex() == -1 || CBOption.getSelectedIndex() == -1)
                return; // Ensure both indices are valid
            // This local shadows the `route1` field. The route is reloaded by its mapped key, and
            // its stops are written back into value slot 4 of the same storage entry.
            VDRoute route1 = new VDRoute(VDStorageHandler.get(level, routeIDs.get(CBRoute1.getSelectedIndex()), VDMemoryIDs.ROUTE));
            VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeIDs.get(CBRoute1.getSelectedIndex()), 4, route1.stops);
            updateRouteList1(route1);
        });
        addWidget(BAdd1, new Fragment(BAdd1).pageBreak());

        // Reuses the same `name` list and `routeIDs` map as the first box, so both boxes offer the
        // same routes at the same indices.
        CBRoute2 = new ComboBox(startX, startY, componentWidth, componentHeight, name, componentPadding, e -> {
            Integer routeID = routeIDs.get(CBRoute2.getSelectedIndex()); // Retrieve actual routeID for the selected index
            if (routeID != null) {
                route2 = new VDRoute(VDStorageHandler.get(level, routeID, VDMemoryIDs.ROUTE)); // Initialize route2
            } else {
                route2 = null; // Reset route2 if no valid selection
            }
            updateRouteList2(route2);
            new ScreenPlayerDataServerboundPacket("COMPUTER_SCHEDULE_R2", CBRoute2.getSelectedIndex()).sendToServer();
        });
        addWidget(CBRoute2, new Fragment(CBRoute2).spaceBefore(36));

        //TIMETABLE 2

        List<LineRouteRowLayout> timetableList2 = new ArrayList<>();
        LBTimetable2 = new LayoutListBox(startX, startY, componentWidth, 8, timetableList2, comp -> {
        });
        addWidget(LBTimetable2, new Fragment(LBTimetable2));
        BAdd2 = new IconButton(startX, startY, "icon_add", e -> {
            if (CBRoute2.getSelectedIndex() == -1 || CBOption.getSelectedIndex() == -1)
                return; // Ensure both indices are valid
            // Despite its name, this local holds the route chosen in the second box. It shadows
            // the field only within this handler.
            VDRoute route1 = new VDRoute(VDStorageHandler.get(level, routeIDs.get(CBRoute2.getSelectedIndex()), VDMemoryIDs.ROUTE));
            VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeIDs.get(CBRoute2.getSelectedIndex()), 4, route1.stops);
            updateRouteList2(route1);
        });
        addWidget(BAdd2, new Fragment(BAdd2));

        // The option values must exist before the saved option index is restored below; otherwise
        // `setSelectedIndex` would have nothing to select.
        updateOptions();
        updateGetters();

        CBOption.setSelectedIndex(PTM.PLAYER_DATA.get(entity).COMPUTER_SCHEDULE_OPTION);

        CBRoute1.setSelectedIndex(PTM.PLAYER_DATA.get(entity).COMPUTER_SCHEDULE_R1);
        // The saved index may point past the routes that exist now, so the route is loaded only
        // when the index maps to a storage key.
        if (CBRoute1.getSelectedIndex() != -1)
            if (routeIDs.get(CBRoute1.getSelectedIndex()) != null) {
                this.route1 = new VDRoute(VDStorageHandler.get(level, routeIDs.get(CBRoute1.getSelectedIndex()), VDMemoryIDs.ROUTE)); // Initialize route1
            }

        CBRoute2.setSelectedIndex(PTM.PLAYER_DATA.get(entity).COMPUTER_SCHEDULE_R2);
        if (CBRoute2.getSelectedIndex() != -1)
            if (routeIDs.get(CBRoute2.getSelectedIndex()) != null) {
                this.route2 = new VDRoute(VDStorageHandler.get(level, routeIDs.get(CBRoute2.getSelectedIndex()), VDMemoryIDs.ROUTE)); // Initialize route2
            }

        // Built after the options and routes are restored, so each list reflects the saved
        // selections.
        updateRouteList1(route1);
        updateRouteList2(route2);
        // Set last so the tick override only starts once every widget and route field is in place.
        loaded = true;
    }

    @Override
    public void closeAction() {
        // Rebuilds the data string in the same order the constructor parses it.
        String data = type + "#" + companyID + "#" + lineID + "#" + scheduleID;
        ModNetwork.sendToServer(new ScreenServerboundPacket(643, layout, data));
    }

    @Override
    public void updateGetters() {
        // The screen registers no getters.
        getters.clear();
    }

    private void updateOptions() {
        // Without a loaded schedule there are no intervals, so the option box keeps its current
        // values.
        if (schedule == null) return;
        int selected = CBOption.getSelectedIndex();

        List<String> options = new ArrayList<>();
        List<Integer> interval1 = schedule.activeDays1 == null ? Collections.emptyList() : schedule.activeDays1;
        List<Integer> interval2 = schedule.activeDays2 == null ? Collections.emptyList() : schedule.activeDays2;
        List<Integer> interval3 = schedule.activeDays3 == null ? Collections.emptyList() : schedule.activeDays3;

        addIntervalOption(interval1, options);
        // The second interval is offered only while the first covers fewer than 7 days. The third
        // is offered only while the first two together cover fewer than 7. For example, with 5
        // days and 2 days the sum is 7, so the third is skipped.
        if (interval1.size() < 7)
            addIntervalOption(interval2, options);
        if ((interval1.size() + interval2.size()) < 7)
            addIntervalOption(interval3, options);

        CBOption.setValues(options);
        // Keeps the selection valid: -1 becomes 0 when options exist, and an index past the end
        // moves to the last entry. With no options, any index of 0 or more becomes -1.
        if (selected == -1 && !options.isEmpty())
            selected = 0;
        else if (selected >= options.size())
            selected = options.size() - 1;

        CBOption.setSelectedIndex(selected);
    }

    private void addIntervalOption(List<Integer> interval, List<String> options) {
        if (interval == null || interval.isEmpty()) return;
        // Turns the day numbers into a single label, using the translated list of interval names.
        // Empty intervals and empty labels add no entry, so option indices only count intervals
        // that produced a label.
        String str = CheckComboBox.getGroupedLabel(interval, Translation.getList("ptm2.schedule.interval_options"));
        if (!str.isEmpty())
            options.add(str);
    }

    private void updateRouteList1(VDRoute route) {
        // With no route or no option the list is reset to empty rows and the timetable is not
        // read.
        if (route == null || CBOption.getSelectedIndex() == -1) {
            LBTimetable1.setRows(new ArrayList<>(Collections.emptyList()));
            return;
        }

        String timetableString = getTimetable();
        List<TimetableRowLayout> buttons = new ArrayList<>();
        if (timetableString != null && !timetableString.isEmpty()) {
            // Entries are separated by `#`. For example, "08:00-09:00#10:00-11:00" yields two
            // rows. Empty pieces are skipped, and any literal "null" text is removed from each
            // entry before the row is built.
            String[] timetable = Converter.split(timetableString, '#');
            for (String time : timetable) {
                if (time == null || time.isEmpty()) continue;
                buttons.add(createRow1(time.replace("null","")));
            }
        }
        LBTimetable1.setRows(buttons);
    }

    /**
     * Same as `updateRouteList1`, but it fills the second list and builds its rows with
     * `createRow2`.
     */
    private void updateRouteList2(VDRoute route) {
        if (route == null || CBOption.getSelectedIndex() == -1) {
            LBTimetable2.setRows(new ArrayList<>(Collections.emptyList()));
            return;
        }

        String timetableString = getTimetable();
        List<TimetableRowLayout> buttons = new ArrayList<>();
        if (timetableString != null && !timetableString.isEmpty()) {
            String[] timetable = Converter.split(timetableString, '#');
            for (String time : timetable) {
                if (time == null || time.isEmpty()) continue;
                buttons.add(createRow2(time.replace("null","")));
            }
        }
        LBTimetable2.setRows(buttons);
    }

    private String getTimetable() {
       return "";
    }

    private TimetableRowLayout createRow1(String time) {
        // Each entry needs a `-` between its start and end times; any other entry is logged and
        // yields null.
        if (time == null || !time.contains("-")) {
            PTMLogger.error("Invalid timetable entry: " + time);
            return null; // Safeguard against invalid data
        }

        IconButton remove = new IconButton(0, 0, 12, "icon_delete",
                e -> {
                    // Uses the `route1` and `routeID1` fields as they are when clicked, not as
                    // they were when the row was built, so the action applies to the route
                    // selected at that moment.
                    deleteTimetableEntry(route1, routeID1);
                    updateRouteList1(route1); // Refresh UI after deletion
                });

        String[] timeParts = Converter.split(time, '-');
        TimeBox[] time2 = new TimeBox[1]; // Holder so the start box callback can reach the end box
        // Each box, on change, joins its own value with the other box's value into "start-end". It
        // passes the row's original text as the old value, so `updateTimetable` can compare the
        // two.
        TimeBox time1 = new TimeBox(0, 0, 50, 12, timeParts[0], level, e -> {
            if (e instanceof TimeBox tb) {
                String newTime = tb.getValue() + "-" + time2[0].getValue();
                updateTimetable(route1, routeID1, time, newTime); // Persist the changed entry
            }
        });

        time2[0] = new TimeBox(0, 0, 50, 12, timeParts[1], level, e -> {
            if (e instanceof TimeBox tb) {
                String newTime = time1.getValue() + "-" + tb.getValue();
                updateTimetable(route1, routeID1, time, newTime); // Persist the changed entry
            }
        });

        // The row takes its width from the timetable list box.
        return new TimetableRowLayout(LBTimetable1.method_25368(), time1, time2[0], remove);
    }

    /**
     * Mirrors `createRow1` for the second list, reading `route2` and `routeID2` at the moment of
     * each click or edit.
     */
    private TimetableRowLayout createRow2(String time) {
        if (time == null || !time.contains("-")) {
            PTMLogger.error("Invalid timetable entry: " + time);
            return null; // Safeguard against invalid data
        }

        IconButton remove = new IconButton(0, 0, 12, "icon_delete",
                e -> {
                    deleteTimetableEntry(route2, routeID2);
                    updateRouteList2(route2); // Refresh UI after deletion
                });

        String[] timeParts = Converter.split(time, '-');
        TimeBox[] time2 = new TimeBox[1]; // Holder so the start box callback can reach the end box
        TimeBox time1 = new TimeBox(0, 0, 50, 12, timeParts[0], level, e -> {
            if (e instanceof TimeBox tb) {
                String newTime = tb.getValue() + "-" + time2[0].getValue();
                updateTimetable(route2, routeID2, time, newTime); // Persist the changed entry
            }
        });

        time2[0] = new TimeBox(0, 0, 50, 12, timeParts[1], level, e -> {
            if (e instanceof TimeBox tb) {
                String newTime = time1.getValue() + "-" + tb.getValue();
                updateTimetable(route2, routeID2, time, newTime); // Persist the changed entry
            }
        });

        return new TimetableRowLayout(LBTimetable2.method_25368(), time1, time2[0], remove);
    }

    private void deleteTimetableEntry(VDRoute route, int routeID) {
        // Nothing is written unless a route object and a valid storage key are both present.
        if (route == null || routeID == -1) return; // Safeguard against invalid route or routeID
        VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 4, route.stops); // Update the route stops
    }

    private void updateTimetable(VDRoute route, int routeID, String oldTime, String newTime) {
        // Both times must be 11 characters, the length of "08:00-09:30". An unchanged entry is
        // skipped, so editing a box without changing its value writes nothing.
        if (route == null || routeID == -1 || oldTime.equals(newTime) || oldTime.length() != 11 || newTime.length() != 11)
            return; // Safeguard against invalid data
        // Writes the route's stops into value slot 4 of the route entry, the same slot the add
        // buttons write.
        VDStorageHandler.updateVal(level, VDMemoryIDs.ROUTE, routeID, 4, route.stops); // Update the route stops
    }
}
