/*
 * Stores each line as one two-stop route, stop 11 to stop 12, plus one schedule. It then compares
 * the departure lists that ScheduleUtils.getScheduleFor returns for a stop and a day index, and
 * checks how day and month labels are shortened. Each call to line takes a new line number from a
 * shared counter, so tests on the shared host never see each other's routes or schedules. The
 * schedule helper gives a Monday-to-Friday timetable with no rush-hour interval, which the tests
 * then change field by field.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDSchedule;
import com.lanravel.ptm2.engine.computing.Triad;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.host.Host;
import standin.host.HostLauncher;

/**
 * The timetables ScheduleUtils builds from the stored schedules and routes of a line. Days run
 * from 0 (Monday) to 6 (Sunday).
 */
class ScheduleUtilsTest {
    private static final List<String> DAYS = List.of("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun");
    private static final List<String> MONTHS = List.of("Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec");

    @TempDir
    static Path runDir;
    static Host host;
    static class_1937 level;
    /**
     * Next free line number; line() post-increments it, so line IDs start at 100 and never repeat
     * within a run.
     */
    static int nextLine = 100;

    @BeforeAll
    static void start() throws Exception {
        host = HostLauncher.start("--tick-ms", "0", "--run-dir", runDir.toString());
        host.tick(1);
        level = host.world();
    }

    @AfterAll
    static void stop() {
        host.stop();
    }

    @Test
    void workdayDeparturesReachTheNextStopAfterTheDriveTimeOfTheirHour() {
        VDSchedule every30 = schedule("06:00", "08:00", 30);
        int line = line(every30, 120);
        // Two minutes at 06:00; from 07:00 the rush hour makes them 2.76, so three.
        assertEquals(List.of("06:00", "06:30", "07:00", "07:30", "08:00"), ScheduleUtils.getScheduleFor(level, line, 11, 0));
        // Stop 12's list is stop 11's list with each departure shifted by that hour's drive time,
        // which is how the drive time shows up in a timetable.
        assertEquals(List.of("06:02", "06:32", "07:03", "07:33", "08:03"), ScheduleUtils.getScheduleFor(level, line, 12, 0));
        // Day 5 is Saturday, outside the helper's days 0 to 4.
        assertEquals(List.of(), ScheduleUtils.getScheduleFor(level, line, 11, 5), "no service at the weekend");
        // Day 7 lies past Sunday's 6 and gives an empty list, not an exception.
        assertEquals(List.of(), ScheduleUtils.getScheduleFor(level, line, 11, 7));

        VDSchedule rush = schedule("06:00", "08:00", 30);
        // From 07:00 the 20-minute rush-hour step replaces the 30-minute one, giving 07:00, 07:20,
        // 07:40 and 08:00, while the 06:00 hour keeps its 30-minute step.
        rush.rushHourInterval = 20;
        assertEquals(List.of("06:00", "06:30", "07:00", "07:20", "07:40", "08:00"), ScheduleUtils.getScheduleFor(level, line(rush, 60), 11, 0));

        VDSchedule offSeason = schedule("06:00", "08:00", 30);
        // The month is made zero-based to match activeMonths; adding 6 modulo 12 picks the month
        // half a year away, so April (3) gives October (9) and never the current month.
        int month = TimeHelper.dateTime(level).getMonthValue() - 1;
        offSeason.activeMonths = List.of((month + 6) % 12);
        assertEquals(List.of(), ScheduleUtils.getScheduleFor(level, line(offSeason, 60), 11, 0));
    }

    @Test
    void serviceRunsPastMidnightIntoTheNextDay() {
        // The last departure before the first one lies after midnight.
        int late = line(schedule("23:00", "01:00", 60), 60);
        // On Monday (0) only the 23:00 departure falls on that day; the 00:00 and 01:00 runs are
        // counted on the next day.
        assertEquals(List.of("23:00"), ScheduleUtils.getScheduleFor(level, late, 11, 0));
        // Tuesday lists Monday's after-midnight runs first and then its own 23:00 start, in order
        // of time.
        assertEquals(List.of("00:00", "01:00", "23:00"), ScheduleUtils.getScheduleFor(level, late, 11, 1));

        // Around the clock, Friday's night service runs every half hour until Saturday's 06:00.
        VDSchedule allNight = schedule("06:00", "22:00", 60);
        allNight.operating24 = true;
        allNight.nightInterval = 30;
        // Night service is set for Friday (4) only, so the night runs fall into Saturday morning.
        allNight.nightOpDays = List.of(4);
        int night = line(allNight, 60);
        List<String> saturday = new ArrayList<>();
        // The expected Saturday list covers minutes 0, 30, … 330, that is twelve entries from
        // 00:00 to 05:30, all before 06:00.
        for (int minute = 0; minute < 360; minute += 30) saturday.add(TimeHelper.formatTime(minute));
        assertEquals(saturday, ScheduleUtils.getScheduleFor(level, night, 11, 5));
        // Sunday (6) follows a Saturday with no day service and no night day, so nothing runs.
        assertEquals(List.of(), ScheduleUtils.getScheduleFor(level, night, 11, 6), "no night after a day without service");
    }

    @Test
    void dayAndMonthLabelsShortenRuns() {
        // The days are sorted first; 0, 1 and 2 form a run of three shown as "Mon - Wed", while 5
        // stands alone.
        assertEquals("Mon - Wed, Sat", ScheduleUtils.getDaysString(List.of(2, 0, 1, 5), DAYS));
        // Day 9 has no label and is dropped; a run of two, Mon and Tue, is listed with commas, not
        // joined by a dash.
        assertEquals("Mon, Tue, Sat", ScheduleUtils.getDaysString(List.of(0, 1, 5, 9), DAYS));
        // All of 0 to 4, in any order, collapse into the workdays label.
        assertEquals(Translation.get("ptm2.schedule.workdays"), ScheduleUtils.getDaysString(List.of(4, 3, 2, 1, 0), DAYS));
        // 11, 0 and 1 wrap over the year end into the winter label, and 5, 6 and 7 give the summer
        // label.
        assertEquals(Translation.get("ptm2.schedule.winter") + ", " + Translation.get("ptm2.schedule.summer"),
                ScheduleUtils.getMonthsString(List.of(11, 0, 1, 5, 6, 7), MONTHS));
        // With May in the list, each month is named on its own, and December sorts last.
        assertEquals("Jan, Feb, May, Dec", ScheduleUtils.getMonthsString(List.of(0, 1, 4, 11), MONTHS));
    }

    /**
     * A workday schedule (Monday to Friday) without rush hours.
     */
    private static VDSchedule schedule(String first, String last, int interval) {
        VDSchedule schedule = new VDSchedule(0, VehicleTypes.BUS.getID());
        schedule.activeDays1 = List.of(0, 1, 2, 3, 4);
        // No second day set, so only days 0 to 4 run.
        schedule.activeDays2 = List.of();
        schedule.interval1 = interval;
        // A zero rush-hour interval keeps the interval1 step all day.
        schedule.rushHourInterval = 0;
        schedule.firstAfter = first;
        schedule.lastBefore = last;
        return schedule;
    }

    /**
     * Stores a new line's route from stop 11 to stop 12 with its drive time, and the schedule.
     */
    private static int line(VDSchedule schedule, int driveSeconds) {
        int line = nextLine++;
        VDRoute route = new VDRoute(line, 5, "A");
        route.stops = new String[]{"11", "12"};
        // A single triad from stop 11 to stop 12 holds the drive time in seconds, and stop 12's
        // timetable is derived from it.
        route.setDriveTimeTriads(List.of(Triad.of(11, 12, driveSeconds)));
        VDStorageHandler.add(level, VDStorageHandler.nextID(level, VDMemoryIDs.ROUTE), route.toString());
        // The line ID is set before toString, so the stored schedule record carries this line.
        schedule.lineID = line;
        VDStorageHandler.add(level, VDStorageHandler.nextID(level, VDMemoryIDs.SCHEDULE), schedule.toString());
        return line;
    }
}
