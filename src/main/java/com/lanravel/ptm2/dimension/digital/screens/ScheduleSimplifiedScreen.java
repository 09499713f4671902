/*
 * Edits one stored schedule in a simplified form. The ids come from the screen title's data
 * string, and the VDSchedule is loaded from VDStorageHandler. Each widget callback writes its
 * change both to the in-memory schedule and to storage via updateVal, so the two stay in step.
 * Visibility predicates hide the 24-hour, night and rush-hour fields for a night-only schedule.
 * They also reveal the second and third interval groups only as earlier groups leave days free.
 * updateGetters pairs each widget with its current schedule value, and the two packets carry the
 * same '#'-joined id string back to the server.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.ScheduleMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDSchedule;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.component.CheckBox;
import com.lanravel.ptm2.engine.component.CheckComboBox;
import com.lanravel.ptm2.engine.component.IconButton;
import com.lanravel.ptm2.engine.component.IntNumericBox;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.component.SpaceHolder;
import com.lanravel.ptm2.engine.component.TimeBox;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.network.ModNetwork;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;
import com.lanravel.ptm2.packets.sync.ScreenServerboundPacket;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;

public class ScheduleSimplifiedScreen extends AdaptableScreen<ScheduleMenu> {
    /**
     * Parsed once in the constructor from the title data and reused in every storage update and
     * outgoing packet.
     */
    private final int type, lineID, companyID, scheduleID;
    /**
     * Local mirror of the stored schedule; callbacks update it alongside storage so visibility
     * predicates and updateGetters read current values without reloading.
     */
    private VDSchedule schedule;

    ScaledLabel LHeading;
    CheckBox TOperating24;
    IntNumericBox NInterval1, NInterval2, NInterval3, NRushHour, NNight;
    TimeBox NFirstAfter, NLastBefore;
    CheckComboBox CBNightOption, CBInterval1, CBInterval2, CBInterval3;
    IconButton BViewSchedule;

    /**
     * The title carries both the layout and a data string; the data is read positionally with '#'
     * as separator.
     */
    public ScheduleSimplifiedScreen(ScheduleMenu container, class_1661 inventory, class_2561 title) {
        super(container, inventory, OpSystemUtil.getLayout(title), title);
        columns = new ArrayList<>();
        columns.add(2);
        String data = OpSystemUtil.getData(title);
        // The first character alone is the type, so a data string such as "2#5#7#3" gives type 2.
        type = Converter.toInt(data.substring(0, 1));
        // Each later id is parsed only if the string is long enough, otherwise a default is used;
        // for "2#5#7#3" this yields companyID 5, lineID 7 and scheduleID 3.
        companyID = data.length() > 2 ? Converter.toInt(Converter.split(data, '#')[1]) : -1;
        lineID = data.length() > 3 ? Converter.toInt(Converter.split(data, '#')[2]) : -1;
        // Unlike the other ids, a missing scheduleID defaults to 1 rather than -1.
        scheduleID = data.length() > 4 ? Converter.toInt(Converter.split(data, '#')[3]) : 1;
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        // A scheduleID of -1 skips loading, which leaves schedule null so every callback's null
        // check turns it into a no-op.
        if(scheduleID != -1) {
            this.schedule = new VDSchedule(VDStorageHandler.get(level, scheduleID, VDMemoryIDs.SCHEDULE));
            // Both fields are forced on the loaded copy only; they are not written back through
            // updateVal here.
            schedule.holidaySunday = true;
            schedule.type = 0;
        }
        // The warning is set on every call regardless of whether a schedule was loaded.
        setError(Translation.get("ptm2.schedule.simplification_warning"));
    }

    @Override
    public void method_25426() {
        super.method_25426();
        int left = 0;
        int top = 0;
        int w = 150;
        int h = 20;
        int th = 10;

        // Reloads the schedule unconditionally, so widgets are always built from the latest stored
        // values even when the screen is re-initialised.
        this.schedule = new VDSchedule(VDStorageHandler.get(level, scheduleID, VDMemoryIDs.SCHEDULE));
        schedule.holidaySunday = true;
        schedule.type = 0;
        // Night-only service: starts in the evening or early night and ends by the morning
        BooleanSupplier nightSchedule = () -> {
            if(schedule == null)
                return false;
            int firstMinutes = TimeHelper.parseTime(schedule.firstAfter);
            int lastMinutes = TimeHelper.parseTime(schedule.lastBefore);
            return firstMinutes >= 0 && lastMinutes >= 0 && (firstMinutes >= 1140 || firstMinutes <= 180) && lastMinutes >= 180 && lastMinutes <= 540;
        };

        LHeading = new ScaledLabel(left, top, w, th, Translation.get("ptm2.schedule.schedule"), Colors.heading(), true, false, false);
        addWidget(LHeading, new Fragment(LHeading).widthModifier(1.75f).spaceAfter(4).alwaysVisible());

        ScaledLabel lbl1 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.schedule.first_after"), Colors.text(), true, false, false);
        addWidget(lbl1, new Fragment(lbl1));
        // Changing the start time can turn the schedule night-only, in which case 24-hour
        // operation is switched off in the model, the checkbox and storage together.
        NFirstAfter = new TimeBox(left, top, w, h, schedule.firstAfter, level, e -> {
            if(schedule != null) {
                this.schedule.firstAfter = NFirstAfter.getValue();
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 9, NFirstAfter.getValue());
                if(nightSchedule.getAsBoolean() && schedule.operating24) {
                    this.schedule.operating24 = false;
                    // The checkbox is assigned further down, so this guards against the callback
                    // running before it exists.
                    if(TOperating24 != null)
                        TOperating24.setValueSilently(false);
                    VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 3, false);
                }
            }
        });
        addWidget(NFirstAfter, new Fragment(NFirstAfter));

        ScaledLabel lbl2 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.schedule.last_before"), Colors.text(), true, false, false);
        addWidget(lbl2, new Fragment(lbl2));
        // Mirrors the start-time box: the end time is saved, then the night-only check may clear
        // 24-hour operation.
        NLastBefore = new TimeBox(left, top, w, h, schedule.lastBefore, level, e -> {
            if(schedule != null) {
                this.schedule.lastBefore = NLastBefore.getValue();
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 10, NLastBefore.getValue());
                if(nightSchedule.getAsBoolean() && schedule.operating24) {
                    this.schedule.operating24 = false;
                    if(TOperating24 != null)
                        TOperating24.setValueSilently(false);
                    VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 3, false);
                }
            }
        });
        addWidget(NLastBefore, new Fragment(NLastBefore).spaceAfter(4));

        // Toggling only updates the flag; the visibility predicates of the night widgets re-read
        // it through getValue.
        TOperating24 = new CheckBox(left, top, w, Translation.get("ptm2.schedule.operating24"), schedule.operating24, e -> {
            if(schedule != null) {
                schedule.operating24 = TOperating24.getValue();
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 3, TOperating24.getValue());
            }
        });
        // Applies the same correction at build time, so a stored schedule that is night-only but
        // flagged as 24-hour is fixed as soon as the screen opens.
        if(nightSchedule.getAsBoolean() && schedule.operating24) {
            this.schedule.operating24 = false;
            TOperating24.setValueSilently(false);
            VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 3, false);
        }
        // Hidden while night-only, since the callbacks above keep the flag false in that state.
        addWidget(TOperating24, new Fragment(TOperating24).visibleIf(() -> !nightSchedule.getAsBoolean()));

        // Stored as each selected index followed by '#', so selections {0, 2} become "0#2#" and an
        // empty selection becomes an empty string.
        CBNightOption = new CheckComboBox(left, top, w, h, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
            if(schedule != null) {
                StringBuilder proper = new StringBuilder();
                for(int j : CBNightOption.getSelectedIndices())
                    proper.append(j).append("#");
                this.schedule.nightOpDays = new ArrayList<>(CBNightOption.getSelectedIndices());
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 16, proper.toString());
            }
        });
        CBNightOption.setSelectedIndices(this.schedule.nightOpDays);
        // Night-day options apply only to a non-night schedule that runs 24 hours.
        addWidget(CBNightOption, new Fragment(CBNightOption).visibleIf(() -> !nightSchedule.getAsBoolean() && TOperating24.getValue()));

        ScaledLabel lbl6 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.schedule.night"), Colors.text(), true, false, false);
        // The night label and interval appear only once at least one night day is picked.
        addWidget(lbl6, new Fragment(lbl6).visibleIf(() -> !nightSchedule.getAsBoolean() && TOperating24.getValue() && !CBNightOption.getSelectedIndices().isEmpty()));
        NNight = new IntNumericBox(left, top, w, h, schedule.nightInterval, 15, 1, 90, e -> {
            if(schedule != null) {
                this.schedule.nightInterval = NNight.getValueI();
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 7, NNight.getValueI());
            }
        });
        addWidget(NNight, new Fragment(NNight).visibleIf(() -> !nightSchedule.getAsBoolean() && TOperating24.getValue() && !CBNightOption.getSelectedIndices().isEmpty()));


        // Exists only to carry the page-break fragment; its callback does nothing, so the interval
        // groups start on a new page.
        SpaceHolder sp = new SpaceHolder(left, top, w, h, e -> {

        });
        addWidget(sp, new Fragment(sp).pageBreak());

        ScaledLabel lbl3 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.schedule.intervals"), Colors.text(), true, false, false);
        addWidget(lbl3, new Fragment(lbl3).spaceBefore(14));

        // Each day may belong to only one interval group; the other groups drop days taken here
        CBInterval1 = new CheckComboBox(left, top, w, h, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
            if(schedule != null) {
                // Copies of all three selections are taken before any box is changed, so the
                // filters below compare against the state at the moment of the click.
                Set<Integer> selected1 = new HashSet<>(CBInterval1.getSelectedIndices());
                Set<Integer> selected2 = new HashSet<>(CBInterval2.getSelectedIndices());
                Set<Integer> selected3 = new HashSet<>(CBInterval3.getSelectedIndices());

                StringBuilder proper = new StringBuilder();
                for(int j : selected1)
                    proper.append(j).append("#");
                this.schedule.activeDays1 = new ArrayList<>(selected1);
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 13, proper.toString());

                // For example, if group 1 now holds {0, 1}, group 2 holds {1, 2} and group 3 holds
                // {3}, group 2 drops day 1 and becomes {2}, while group 3 stays {3}.
                ArrayList<Integer> filtered2 = new ArrayList<>();
                for(Integer i : selected2)
                    if(!selected1.contains(i) && !selected3.contains(i))
                        filtered2.add(i);
                // The widget, the model and storage are all updated so the three views of each
                // group stay identical.
                CBInterval2.setSelectedIndices(filtered2);
                this.schedule.activeDays2 = new ArrayList<>(filtered2);

                proper = new StringBuilder();
                for(int j : filtered2)
                    proper.append(j).append("#");
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 14, proper.toString());

                // Filtered against the original group 2 selection, not against filtered2.
                ArrayList<Integer> filtered3 = new ArrayList<>();
                for(Integer i : selected3)
                    if(!selected1.contains(i) && !selected2.contains(i))
                        filtered3.add(i);
                CBInterval3.setSelectedIndices(filtered3);
                this.schedule.activeDays3 = new ArrayList<>(filtered3);

                proper = new StringBuilder();
                for(int j : filtered3)
                    proper.append(j).append("#");
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 15, proper.toString());
            }
        });
        // Seeds the box from the loaded schedule after construction, since the constructor takes
        // only the option list.
        CBInterval1.setSelectedIndices(schedule.activeDays1);
        addWidget(CBInterval1, new Fragment(CBInterval1).spaceAfter(0));

        // The interval field for a group appears only once that group has at least one day.
        NInterval1 = new IntNumericBox(left, top, w, h, schedule.interval1, 8, 1, 90, e -> {
            if(schedule != null) {
                this.schedule.interval1 = NInterval1.getValueI();
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 4, NInterval1.getValueI());
            }
        });
        addWidget(NInterval1, new Fragment(NInterval1).visibleIf(() -> !CBInterval1.getSelectedIndices().isEmpty()));

        // Same exclusion as group 1 with roles swapped: group 2 is saved as selected and groups 1
        // and 3 lose any days it or the other group holds.
        CBInterval2 = new CheckComboBox(left, top, w, h, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
            if(schedule != null) {
                Set<Integer> selected1 = new HashSet<>(CBInterval1.getSelectedIndices());
                Set<Integer> selected2 = new HashSet<>(CBInterval2.getSelectedIndices());
                Set<Integer> selected3 = new HashSet<>(CBInterval3.getSelectedIndices());

                StringBuilder proper = new StringBuilder();
                for(int j : selected2)
                    proper.append(j).append("#");
                this.schedule.activeDays2 = new ArrayList<>(selected2);
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 14, proper.toString());

                ArrayList<Integer> filtered1 = new ArrayList<>();
                for(Integer i : selected1)
                    if(!selected2.contains(i) && !selected3.contains(i))
                        filtered1.add(i);
                CBInterval1.setSelectedIndices(filtered1);
                this.schedule.activeDays1 = new ArrayList<>(filtered1);

                proper = new StringBuilder();
                for(int j : filtered1)
                    proper.append(j).append("#");
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 13, proper.toString());

                ArrayList<Integer> filtered3 = new ArrayList<>();
                for(Integer i : selected3)
                    if(!selected2.contains(i) && !selected1.contains(i))
                        filtered3.add(i);
                CBInterval3.setSelectedIndices(filtered3);
                this.schedule.activeDays3 = new ArrayList<>(filtered3);

                proper = new StringBuilder();
                for(int j : filtered3)
                    proper.append(j).append("#");
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 15, proper.toString());
            }
        });
        CBInterval2.setSelectedIndices(schedule.activeDays2);
        // Group 2 is offered only when group 1 is non-empty and leaves at least one of the seven
        // days free.
        addWidget(CBInterval2, new Fragment(CBInterval2).spaceAfter(0).visibleIf(() -> (CBInterval1.getSelectedIndices().size() < 7 && !CBInterval1.getSelectedIndices().isEmpty())));

        NInterval2 = new IntNumericBox(left, top, w, h, schedule.interval2, 10, 1, 90, e -> {
            if(schedule != null) {
                this.schedule.interval2 = NInterval2.getValueI();
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 5, NInterval2.getValueI());
            }
        });
        addWidget(NInterval2, new Fragment(NInterval2).visibleIf(() -> ((!CBInterval2.getSelectedIndices().isEmpty()) && CBInterval1.getSelectedIndices().size() < 7 && !CBInterval1.getSelectedIndices().isEmpty())));

        // Same exclusion again with group 3 as the source; groups 2 and 1 are filtered and saved
        // in that order.
        CBInterval3 = new CheckComboBox(left, top, w, h, Translation.getList("ptm2.schedule.interval_options"), 4, e -> {
            if(schedule != null) {
                Set<Integer> selected1 = new HashSet<>(CBInterval1.getSelectedIndices());
                Set<Integer> selected2 = new HashSet<>(CBInterval2.getSelectedIndices());
                Set<Integer> selected3 = new HashSet<>(CBInterval3.getSelectedIndices());

                StringBuilder proper = new StringBuilder();
                for(int j : selected3)
                    proper.append(j).append("#");
                this.schedule.activeDays3 = new ArrayList<>(selected3);
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 15, proper.toString());

                ArrayList<Integer> filtered2 = new ArrayList<>();
                for(Integer i : selected2)
                    if(!selected3.contains(i) && !selected1.contains(i))
                        filtered2.add(i);
                CBInterval2.setSelectedIndices(filtered2);
                this.schedule.activeDays2 = new ArrayList<>(filtered2);

                proper = new StringBuilder();
                for(int j : filtered2)
                    proper.append(j).append("#");
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 14, proper.toString());

                ArrayList<Integer> filtered1 = new ArrayList<>();
                for(Integer i : selected1)
                    if(!selected3.contains(i) && !selected2.contains(i))
                        filtered1.add(i);
                CBInterval1.setSelectedIndices(filtered1);
                this.schedule.activeDays1 = new ArrayList<>(filtered1);

                proper = new StringBuilder();
                for(int j : filtered1)
                    proper.append(j).append("#");
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 13, proper.toString());
            }
        });
        CBInterval3.setSelectedIndices(schedule.activeDays3);
        // Group 3 needs both earlier groups non-empty and fewer than seven days between them; for
        // example 5 days in group 1 and 2 in group 2 sum to 7 and hide it.
        addWidget(CBInterval3, new Fragment(CBInterval3).spaceAfter(0).visibleIf(() -> ((CBInterval1.getSelectedIndices().size() + CBInterval2.getSelectedIndices().size()) < 7 && !CBInterval1.getSelectedIndices().isEmpty() && !CBInterval2.getSelectedIndices().isEmpty())));

        NInterval3 = new IntNumericBox(left, top, w, h, schedule.interval3, 10, 1, 90, e -> {
            if(schedule != null) {
                this.schedule.interval3 = NInterval3.getValueI();
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 6, NInterval3.getValueI());
            }
        });
        // Repeats the group 3 conditions and also requires group 3 itself to have days.
        addWidget(NInterval3, new Fragment(NInterval3).visibleIf(() -> ((!CBInterval3.getSelectedIndices().isEmpty()) && (CBInterval1.getSelectedIndices().size() + CBInterval2.getSelectedIndices().size()) < 7 && !CBInterval1.getSelectedIndices().isEmpty() && !CBInterval2.getSelectedIndices().isEmpty())));

        ScaledLabel lbl4 = new ScaledLabel(left, top, w, th, Translation.get("ptm2.schedule.rush_hour"), Colors.text(), true, false, false);
        // Rush-hour settings are hidden for a night-only schedule.
        addWidget(lbl4, new Fragment(lbl4).visibleIf(() -> !nightSchedule.getAsBoolean()));
        NRushHour = new IntNumericBox(left, top, w, h, schedule.rushHourInterval, 4, 1, 90, e -> {
            if(schedule != null) {
                this.schedule.rushHourInterval = NRushHour.getValueI();
                VDStorageHandler.updateVal(level, VDMemoryIDs.SCHEDULE, scheduleID, 8, NRushHour.getValueI());
            }
        });
        addWidget(NRushHour, new Fragment(NRushHour).spaceAfter(4).visibleIf(() -> !nightSchedule.getAsBoolean()));

        // Sends the ids in the same order the constructor parsed them, so the receiving screen can
        // read them back the same way.
        BViewSchedule = new IconButton(left, top, h, "icon_stops_on", e -> {
            ModNetwork.sendToServer(new ScreenServerboundPacket(832, layout, type + "#" + companyID + "#" + lineID + "#" + scheduleID));
        });
        // Registered directly rather than through addWidget with a Fragment, so it is not placed
        // by the layout; render positions it by hand.
        method_25429(BViewSchedule);
        // Must run after every widget field is assigned, because it pairs each widget with a
        // schedule value.
        updateGetters();
        // Set last so that anything checking loaded sees a fully built screen.
        loaded = true;
    }

    @Override
    public void method_25394(class_332 ps, int mouseX, int mouseY, float partialTicks) {
        super.method_25394(ps, mouseX, mouseY, partialTicks);
        // Placed each frame immediately left of the close button and on the same row, so it
        // follows the close button if the layout moves.
        BViewSchedule.method_46421(BClose.method_46426() - BViewSchedule.method_25368());
        BViewSchedule.method_46419(BClose.method_46427());
        // Drawn after super so it appears on top of the rest of the screen.
        BViewSchedule.method_25394(ps, mouseX, mouseY, partialTicks);
    }

    @Override
    public void closeAction() {
        // Sends the same id string as the view button, except that the final segment is the
        // literal 1 rather than scheduleID.
        ModNetwork.sendToServer(new ScreenServerboundPacket(637, layout, type + "#" + companyID + "#" + lineID + "#1"));
    }

    @Override
    public void updateGetters() {
        // With no schedule loaded there is nothing to pair, so the existing list is left
        // unchanged.
        if(schedule == null)
            return;
        // Cleared first so repeated calls replace the pairs instead of accumulating duplicates.
        getters.clear();
        getters.add(Pair.of(NFirstAfter, schedule.firstAfter));
        getters.add(Pair.of(NLastBefore, schedule.lastBefore));
        getters.add(Pair.of(TOperating24, schedule.operating24));
        getters.add(Pair.of(NRushHour, schedule.rushHourInterval));
        getters.add(Pair.of(NNight, schedule.nightInterval));
        getters.add(Pair.of(CBNightOption, schedule.nightOpDays));
        getters.add(Pair.of(CBInterval1, schedule.activeDays1));
        getters.add(Pair.of(NInterval1, schedule.interval1));
        getters.add(Pair.of(CBInterval2, schedule.activeDays2));
        getters.add(Pair.of(NInterval2, schedule.interval2));
        getters.add(Pair.of(CBInterval3, schedule.activeDays3));
        getters.add(Pair.of(NInterval3, schedule.interval3));
    }
}
