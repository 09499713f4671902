/*
 * A screen for managing the schedules of one line. It lists the schedules, lets the user add,
 * select, rename and delete them, and sets their active days and months, writing each change into
 * VDStorageHandler as it happens. The constructor parses '#'-separated data from the component,
 * and method_25426 builds the widgets. The widget callbacks share the `schedule`/`scheduleID` pair
 * and the `scheduleIDs` row map, which updateScheduleList rebuilds asynchronously from storage.
 * Closing the screen or opening the editor saves first and then sends a packet carrying the type,
 * company, line and, for the editor, schedule IDs.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.SchedulesListMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDSchedule;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMScreen;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.ListBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.TextBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenPlayerDataServerboundPacket;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class SchedulesListScreen extends AdaptableScreen<SchedulesListMenu> {
    /**
     * Read from the first character of the data string; passed to each new VDSchedule and sent
     * back in the close and editor packets.
     */
    private final int type;
    private final int lineID;
    private final int companyID;
    /**
     * -1 means nothing is selected; it is set that way after a delete, and method_37432 then
     * clears `schedule` so the `schedule != null` widgets hide.
     */
    private int scheduleID;
    private VDSchedule schedule;

    ScaledLabel LHeading;
    TextBox TBScheduleName;
    CheckComboBox CBActiveDays;
    CheckComboBox CBActiveMonths;
    ListBox LBSchedules;

    IconButton BAddSchedule;
    IconButton BDeleteSchedule;
    IconButton BEditSchedule;

    /**
     * Maps a list-box row index to a storage ID. updateScheduleList rebuilds it, the add button
     * appends to it, and the selection, delete and name-check code read it.
     */
    private final Map<Integer, Integer> scheduleIDs = new HashMap<>();

    public SchedulesListScreen(SchedulesListMenu container, class_1661 inventory, class_2561 component) {
        super(container, inventory, OpSystemUtil.getLayout(component), component);
        columns = new ArrayList<>();
        columns.add(2);

        final var data = OpSystemUtil.getData(component);
        // For data "2#10#4#9" this gives type 2, companyID 10, lineID 4 and scheduleID 9; only the
        // first character is used for type, so a multi-digit type is cut to its first digit.
        type = Converter.toInt(data.substring(0, 1));

        companyID = data.length() > 2 ? Converter.toInt(Converter.split(data, '#')[1]) : -1;
        lineID = data.length() > 3 ? Converter.toInt(Converter.split(data, '#')[2]) : -1;
        // When the data is four characters or shorter, scheduleID falls back to 1 instead of being
        // parsed.
        scheduleID = data.length() > 4 ? Converter.toInt(Converter.split(data, '#')[3]) : 1;

        if (scheduleID == -1) {
            PTMLogger.error("Schedule ID is -1 which should never happen...");
        }
    }

    @Override
    protected void method_37432() {
        super.method_37432();

        // Widgets such as BDeleteSchedule are only created in method_25426, which sets `loaded`
        // last, so this guard keeps calls made before then from touching null fields.
        if (!loaded) {
            return;
        }

        if (scheduleID == -1) {
            schedule = null;
            return;
        }

        // Skip reloading while the cursor is over the delete button
        if (BDeleteSchedule.method_25405(PTMScreen.mouseX(), PTMScreen.mouseY())) {
            return;
        }

        // Rebuilds `schedule` from storage on each pass; in-memory edits survive this because
        // every widget callback writes its change to storage straight away.
        final var data = (String) VDStorageHandler.get(level, scheduleID, VDMemoryIDs.SCHEDULE);
        if (data != null && !data.isEmpty()) {
            schedule = new VDSchedule(data);
        } else {
            PTMLogger.error("Schedule data is null or empty for schedule ID: " + scheduleID);
            schedule = null;
        }
    }

    @Override
    public void method_25426() {
        super.method_25426();

        final var leftBuffer = 0;
        final var topBuffer = 0;
        final var componentWidth = 150;
        final var componentHeight = 20;
        final var labelSize = 10;

        LHeading = new ScaledLabel(leftBuffer, topBuffer, componentWidth, labelSize, Translation.get("ptm2.schedule.schedule"), Colors.heading(), true, false, false);
        // The heading is the only widget marked always visible; the rest are hidden while no
        // schedule is loaded.
        addWidget(LHeading, new Fragment(LHeading).widthModifier(1.75f).spaceAfter(4).alwaysVisible());

        var schedulheLabel = new ScaledLabel(leftBuffer, topBuffer, componentWidth, labelSize, Translation.get("ptm2.editor.name"), Colors.text(), true, false, false);
        addWidget(schedulheLabel, new Fragment(schedulheLabel).visibleIf(()-> schedule != null));

        // Rejects a name already used by another schedule of this line (the selected row is
        // excluded so it can keep its own name), skips unchanged names, then writes the name to
        // storage. An empty name is stored, but the list is not refreshed for it.
        TBScheduleName = new TextBox(leftBuffer, topBuffer, componentWidth, componentHeight, "", e -> {
            if (schedule == null) {
                return;
            }

            final var newName = TBScheduleName.getValue();
            final var existingNames = getExistingScheduleNames(LBSchedules.getSelectedIndex());
            if (existingNames.contains(newName)) {
                return;
            }

            if (Objects.equals(newName, schedule.name)) {
                return;
            }

            schedule.name = newName;
            VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 12, newName);

            if (!newName.isEmpty()) {
                updateScheduleList(true, false);
            }
        });
        addWidget(TBScheduleName, new Fragment(TBScheduleName).visibleIf(() -> schedule != null));

        // Turns the selected row into a storage ID through `scheduleIDs`, loads that record, and
        // copies its name, active days and active months into the editing widgets. CBActiveDays
        // and CBActiveMonths are created later in this method; the lambda reads the fields when it
        // runs.
        LBSchedules = new ListBox(leftBuffer, topBuffer, componentWidth, 7, new ArrayList<>(), true, e -> {
            final var selectedIndex = LBSchedules.getSelectedIndex();
            if (selectedIndex == -1) {
                return;
            }

            final var storedID = scheduleIDs.get(selectedIndex);
            if (storedID == null) {
                return;
            }

            scheduleID = storedID;

            final var data = (String) VDStorageHandler.get(level, scheduleID, VDMemoryIDs.SCHEDULE);
            if (data == null || data.isEmpty()) {
                return;
            }

            schedule = new VDSchedule(data);
            TBScheduleName.setValueSilently(schedule.name);

            // Days & Months
            CBActiveDays.setSelectedIndices(schedule.activeDays1);
            CBActiveMonths.setSelectedIndices(schedule.activeMonths);
        });
        addWidget(LBSchedules, new Fragment(LBSchedules));
        // Fills the list on a background task, so the rows appear after this method has returned.
        updateScheduleList(false, false);

        // Clears the selection and local state before removing the record. If rows remain, it
        // selects the row above (index 2 becomes 1, index 0 stays 0). The list is then rebuilt
        // after a 400 ms wait, and that rebuild keeps the selection when the index is still in
        // range.
        BDeleteSchedule = new IconButton(leftBuffer, topBuffer, "icon_delete", e -> {
            final var selectedIndex = LBSchedules.getSelectedIndex();
            if (selectedIndex == -1) {
                return;
            }

            final var storedID = scheduleIDs.get(selectedIndex);
            if (storedID == null) {
                return;
            }

            LBSchedules.clearSelection();
            scheduleIDs.remove(selectedIndex);
            scheduleID = -1;
            schedule = null;

            VDStorageHandler.remove(level, storedID, VDMemoryIDs.SCHEDULE);
            TBScheduleName.setValueSilently("");
            CBActiveDays.setSelectedIndices(new ArrayList<>());
            CBActiveMonths.setSelectedIndices(new ArrayList<>());

            if (!scheduleIDs.isEmpty()) {
                LBSchedules.setSelectedIndex(Math.max(selectedIndex - 1, 0));
            }
            updateScheduleList(true, false);
        });
        addWidget(BDeleteSchedule, new Fragment(BDeleteSchedule).appendNext().visibleIf(() -> schedule != null));

        // Creates a record with days 0 to 4 and all twelve months active, stores it under the next
        // free ID, and maps it at index `scheduleIDs.size()`, the end of the list. Passing `added
        // = true` makes the rebuild select the last row.
        BAddSchedule = new IconButton(leftBuffer, topBuffer, "icon_add", e -> {
            final var nextID = VDStorageHandler.nextID(level, VDMemoryIDs.SCHEDULE);
            final var nextSchedule = new VDSchedule(lineID, type);
            nextSchedule.name = getNewScheduleName();
            nextSchedule.activeDays1 = Arrays.asList(0, 1, 2, 3, 4);
            nextSchedule.activeDays2 = new ArrayList<>();
            nextSchedule.activeDays3 = new ArrayList<>();
            nextSchedule.activeMonths = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11));
            VDStorageHandler.add(level, nextID, nextSchedule.toString());
            scheduleIDs.put(scheduleIDs.size(), nextID);

            scheduleID = nextID;
            schedule = nextSchedule;
            TBScheduleName.setValueSilently(nextSchedule.name);

            // Days & Months
            CBActiveDays.setSelectedIndices(nextSchedule.activeDays1);
            CBActiveMonths.setSelectedIndices(nextSchedule.activeMonths);

            updateScheduleList(true, true);
        });
        addWidget(BAddSchedule, new Fragment(BAddSchedule).appendNext());

        BEditSchedule = new IconButton(leftBuffer, topBuffer, "icon_edit", e -> {
           openScheduleEditor();
        });
        addWidget(BEditSchedule, new Fragment(BEditSchedule).pageBreak().visibleIf(() -> schedule != null));

        var activeLabel = new ScaledLabel(leftBuffer, topBuffer, componentWidth, labelSize, Translation.get("ptm2.schedule.active"), Colors.text(), true, false, false);
        addWidget(activeLabel, new Fragment(activeLabel).spaceBefore(14).visibleIf(() -> schedule != null));

        // Month names
        List<String> monthNames = Translation.getList("ptm2.schedule.active_months");

        // The selected months are stored as a '#'-terminated string, e.g. months 0, 3 and 11
        // become "0#3#11#"; save writes the same slot with the same format.
        CBActiveMonths = new CheckComboBox(leftBuffer, topBuffer, componentWidth, componentHeight, monthNames, 6, e -> {
            if (schedule == null) {
                return;
            }

            schedule.activeMonths = new ArrayList<>(CBActiveMonths.getSelectedIndices());

            StringBuilder months = new StringBuilder();
            for (var month : CBActiveMonths.getSelectedIndices()) {
                months.append(month).append("#");
            }
            VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 17, months.toString());
        });
        addWidget(CBActiveMonths, new Fragment(CBActiveMonths).visibleIf(() -> schedule != null));

        // The active days are stored like the months, in a separate storage slot, and only
        // activeDays1 is updated; activeDays2 and activeDays3 are left as they are.
        CBActiveDays = new CheckComboBox(leftBuffer, topBuffer, componentWidth, componentHeight, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
            if (schedule == null) {
                return;
            }

            schedule.activeDays1 = new ArrayList<>(CBActiveDays.getSelectedIndices());

            StringBuilder days = new StringBuilder();
            for (var day : CBActiveDays.getSelectedIndices()) {
                days.append(day).append("#");
            }
            VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 13, days.toString());
        });
        addWidget(CBActiveDays, new Fragment(CBActiveDays).visibleIf(() -> schedule != null));

        updateGetters();

        // Set last so method_37432 only starts reloading once every widget exists.
        loaded = true;
    }

    @Override
    public void closeAction() {
        // Saves the current widget values before the packets are sent, so the next screen sees
        // them.
        save();

        new ScreenPlayerDataServerboundPacket("COMPUTER_SCHEDULE_R1", -1).sendToServer();
        new ScreenPlayerDataServerboundPacket("COMPUTER_SCHEDULE_R2", -1).sendToServer();
        new ScreenPlayerDataServerboundPacket("COMPUTER_SCHEDULE_OPTION", 0).sendToServer();
        ModNetwork.sendToServer(new ScreenServerboundPacket(637, layout, type + "#" + companyID + "#" + lineID + "#" + "2"));
    }

    public void save() {
        if (schedule == null) {
            return;
        }

        // Forces the type to 1 both in memory and in storage, whatever type the schedule was
        // created with.
        schedule.type = 1;

        // Re-reads all three widgets instead of trusting `schedule`, so the stored record matches
        // what is shown even if a callback did not fire.
        schedule.name = TBScheduleName.getValue();
        schedule.activeDays1 = CBActiveDays.getSelectedIndices();
        schedule.activeMonths = CBActiveMonths.getSelectedIndices();

        // Build Days String
        StringBuilder days = new StringBuilder();
        for (var day : CBActiveDays.getSelectedIndices()) {
            days.append(day).append("#");
        }

        // Build Months String
        StringBuilder months = new StringBuilder();
        for (var month : CBActiveMonths.getSelectedIndices()) {
            months.append(month).append("#");
        }

        VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 2, 1);
        VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 12, TBScheduleName.getValue());
        VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 13, days.toString());
        VDStorageHandler.updateVal(level,VDMemoryIDs.SCHEDULE, scheduleID, 17, months.toString());
    }

    @Override
    public void updateGetters() {
        // With no schedule loaded the previous getter pairs are left untouched, not cleared.
        if (schedule == null) {
            return;
        }

        getters.clear();
        getters.add(Pair.of(TBScheduleName, schedule.name));
        getters.add(Pair.of(CBActiveDays, schedule.activeDays1));
        getters.add(Pair.of(CBActiveMonths, schedule.activeMonths));
    }

    @Override
    public void method_16014(double dragX, double dragY) {
        super.method_16014(dragX, dragY);

        // Gives the list box focus when the drag coordinates fall inside it.
        if (LBSchedules.method_25405(dragX, dragY)) {
            LBSchedules.method_25365(true);
        }
    }

    /**
     * Runs on a background task and optionally waits 400 ms first. It keeps only the records whose
     * lineID matches, in the storage map's iteration order, and renumbers rows from 0. Selection
     * rule: on add, when nothing was selected and rows exist, or when the old index is past the
     * end, the last row is chosen. For example, old index 3 with 3 rows gives 2, and with 0 rows
     * gives -1.
     */
    private void updateScheduleList(boolean delay, boolean added) {
        CompletableFuture.runAsync(() -> {
            TimeHelper.wait(delay ? 400 : 0);
            int oldSelectedIndex = LBSchedules.getSelectedIndex();
            List<String> values = new ArrayList<>();

            List<Pair<String, Integer>> filteredList = new ArrayList<>();

            scheduleIDs.clear();
            LBSchedules.clearSelection();
            Map<Integer, String> map = VDStorageHandler.getAll(level, VDMemoryIDs.SCHEDULE);
            for (var entry : map.entrySet()) {
                final VDSchedule e = new VDSchedule(entry.getValue());

                // Only schedules of this line
                if (e.lineID != lineID) {
                    continue;
                }

                filteredList.add(Pair.of(e.name, entry.getKey()));
            }

            for (int i = 0; i < filteredList.size(); i++) {
                var ee = filteredList.get(i);
                values.add(ee.getFirst());
                scheduleIDs.put(i, ee.getSecond());
            }

            LBSchedules.setValues(values);

            if (added || (oldSelectedIndex == -1 && !values.isEmpty()) || (oldSelectedIndex >= values.size())) {
                oldSelectedIndex = values.size() - 1;
            }

            LBSchedules.setSelectedIndex(oldSelectedIndex);
        });
    }

    private void openScheduleEditor() {
        // Saves first so the editor reads the values currently shown on this screen.
        save();

        String s = type + "#" + companyID + "#" + lineID + "#" + scheduleID;
        ModNetwork.sendToServer(new ScreenServerboundPacket(644, layout, s));
    }

    /**
     * Collects the names of this line's schedules, skipping the given row and blank names. Each
     * record is read fresh from storage, so renames already written are seen. Passing -1 skips no
     * row.
     */
    private Set<String> getExistingScheduleNames(int selectedIndex) {
        Set<String> names = new HashSet<>();

        for (var entry : scheduleIDs.entrySet()) {
            if (entry.getKey() == selectedIndex) {
                continue;
            }

            final var id = entry.getValue();
            if (id == null) {
                continue;
            }

            final var names1 = (String) VDStorageHandler.get(level, id, VDMemoryIDs.SCHEDULE);
            if (names1 == null || names1.isEmpty()) {
                continue;
            }

            final var s = new VDSchedule(names1);
            if (s.lineID != lineID || s.name == null || s.name.isEmpty()) {
                continue;
            }

            names.add(s.name);
        }

        return names;
    }

    /**
     * Appends the lowest counter that is not taken to the translated base name: if "<base> 1" and
     * "<base> 2" exist it returns "<base> 3", and if only "<base> 2" exists it returns "<base> 1".
     */
    private String getNewScheduleName() {
        final var names = getExistingScheduleNames(-1);
        final var translated = Translation.get("ptm2.schedule.schedule");
        var i = 1;
        var name = translated + " " + i;
        while (names.contains(name)) {
            i++;
            name = translated + " " + i;
        }
        return name;
    }

}
