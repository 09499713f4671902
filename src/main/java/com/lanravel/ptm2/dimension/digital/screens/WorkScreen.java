/*
 * Shows a read-only summary of the player's work record, including salary, experience, hours,
 * passengers, emergencies, lines and last shift, as a column of labels. The data comes from the
 * worker linked to the player. When there is none, the player's own name and zero values are
 * shown. The last shift time is formatted with the world's date and time settings.
 */
package com.lanravel.ptm2.dimension.digital.screens;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.digital.OpSystemUtil;
import com.lanravel.ptm2.dimension.digital.menus.WorkMenu;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDWorker;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.screen.AdaptableScreen;
import com.lanravel.ptm2.engine.screen.Fragment;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

public class WorkScreen extends AdaptableScreen<WorkMenu>
{
    public WorkScreen(WorkMenu menu, class_1661 inv, class_2561 text)
    {
        super(menu, inv, OpSystemUtil.getLayout(text), text);
        columns = new ArrayList<>();
        columns.add(1);
    }

    @Override public void method_25426()
    {
        super.method_25426();
        int left = 0, top = 0, th = 10, w = 120;
        // getWorker returns a pair whose second element is cast to VDWorker. Every field below
        // falls back to a zero value when it is null.
        VDWorker worker = (VDWorker) VDUtils.getWorker(entity).getSecond();
        // With no worker record, the entity's display name is shown instead.
        String playerName = worker != null ? worker.name : entity.method_5477().getString();
        int salary = worker != null ? worker.salaryEarned : 0;
        double workHours = worker != null ? worker.workHours : 0;
        int experience = worker != null ? worker.experience : 0;
        int passengers = worker != null ? worker.passengersTransported : 0;
        int emergencies = worker != null ? worker.responededEmergencies : 0;
        long lastShift = worker != null ? worker.lastShiftTime : 0L;

        int lines = 0;
        if(worker != null)
        {
            for(Map.Entry<Integer, String> route : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet())
            {
                VDRoute r = new VDRoute(route.getValue());
            }
        }
        // Combines the world's date pattern with a 24-hour or 12-hour time pattern. For example,
        // with 24-hour time off, 14:05 is shown as 02:05 plus the AM/PM marker.
        String dateFormat = PTM.DATA.get(level).DATE_FORMAT + " " + (PTM.DATA.get(level).TIME_FORMAT24 ? "HH:mm" : "hh:mm a");
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // Uses the world's time zone so the shown time matches the in-game clock settings, not the
        // JVM default.
        sdf.setTimeZone(TimeHelper.timeZone(level));
        // A last shift time of 0 means no shift has been recorded, so a translated "none" text is
        // shown instead of the 1970 epoch date.
        String lastShiftStr = lastShift == 0 ? Translation.get("ptm2.work.last_shift.none") : sdf.format(new Date(lastShift));

        ScaledLabel lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.desktop.work"), Colors.heading(), true, false, false);
        addWidget(lbl, new Fragment(lbl).spaceAfter(4));

        lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.work.player") + ": " + playerName, Colors.text(), true, false, false);
        addWidget(lbl, new Fragment(lbl).spaceAfter(4));

        lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.work.money_earned") + ": " + salary, Colors.text(), true, false, false);
        addWidget(lbl, new Fragment(lbl));

        lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.work.experience") + ": " + experience, Colors.text(), true, false, false);
        addWidget(lbl, new Fragment(lbl));

        lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.work.hours") + ": " + workHours, Colors.text(), true, false, false);
        addWidget(lbl, new Fragment(lbl));

        lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.work.passengers_transported") + ": " + passengers, Colors.text(), true, false, false);
        addWidget(lbl, new Fragment(lbl));

        lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.work.emergencies_responded") + ": " + emergencies, Colors.text(), true, false, false);
        addWidget(lbl, new Fragment(lbl));

        lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.work.lines_driven") + ": " + lines, Colors.text(), true, false, false);
        addWidget(lbl, new Fragment(lbl));

        lbl = new ScaledLabel(left, top, w, th, Translation.get("ptm2.work.last_shift") + ": " + lastShiftStr, Colors.text(), true, false, false);
        addWidget(lbl, new Fragment(lbl).spaceAfter(4));
        // Set only after every label is added.
        loaded = true;
    }

    @Override protected void method_37432()
    {
        super.method_37432();
        // The "in development" error is set again on every tick.
        setError(Translation.get("ptm2.error.in_dev"));
    }
}
