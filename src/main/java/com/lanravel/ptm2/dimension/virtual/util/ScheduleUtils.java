package com.lanravel.ptm2.dimension.virtual.util;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.physical.TransportManager;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRoute;
import com.lanravel.ptm2.dimension.virtual.types.VDSchedule;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.BezierPoint;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Triad;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.util.Translation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/**
 * Timetables of the transport lines and driving times between stops.
 * <p>
 * A line's simplified schedule gives, for each of up to three groups of weekdays, the interval
 * between departures from the first stop of every route, from "first departure after" until "last
 * departure before"; a last departure earlier than the first runs past midnight. On workdays the
 * rush hours use the rush-hour interval when it is shorter, and a schedule running 24/7 adds night
 * departures at the night interval after the chosen days. A departure reaches each further stop of
 * its route after the route's stored drive time, adjusted for how busy the roads are at that hour.
 * Days are numbered 0 (Monday) to 6 (Sunday), times are minutes of the world's clock.
 */
public class ScheduleUtils {
    private static final int MINUTES_PER_DAY = 1440;
    /**
     * Vehicles drive below the limit on average: they start, brake and wait at junctions.
     */
    private static final double AVERAGE_SPEED_FACTOR = 0.75;
    /**
     * Curves are driven at 20 km/h at most, as the lanes give them.
     */
    private static final int CURVE_SPEED = 20;
    /**
     * Without a road path the straight distance is lengthened by this much for the detours.
     */
    private static final double DETOUR_FACTOR = 1.3;
    /**
     * Stored drive times are measured at this busyness (state 3, an ordinary day).
     */
    private static final int REFERENCE_BUSYNESS = 3;

    private ScheduleUtils() {}

    // ───────────── Driving times ─────────────

    /**
     * Seconds to drive from one position to another along the road or track network. Without a
     * path the straight distance with detours is used.
     */
    public static int drivingTime(class_1937 level, class_2338 from, class_2338 to, VehicleTypes type, int worldBusynessState) {
        if (from == null || to == null) return 0;
        RoadPath path = VDUtils.createTransportPath(level, from, to, type);
        List<RoadPath> paths = new ArrayList<>();
        paths.add(path);
        int seconds = drivingTime(level, paths, type, worldBusynessState);
        if (seconds > 0 || from.equals(to)) return seconds;

        double distance = Math.sqrt(from.method_10262(to)) * DETOUR_FACTOR;
        return seconds(distance, defaultSpeed(level, type), worldBusynessState);
    }

    /**
     * Seconds between two stops. The drive time a route stores for this pair is used when there is
     * one, since it was measured along the route's own path; otherwise the path between the
     * platform centres is measured.
     */
    public static int drivingTime(class_1937 level, VDPlatform from, VDPlatform to, VehicleTypes type, int worldBusynessState) {
        if (from == null || to == null) return 0;

        int fromID = platformID(level, from);
        int toID = platformID(level, to);
        if (fromID != -1 && toID != -1) {
            for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
                if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
                for (Triad<Integer, Integer, Integer> driveTime : new VDRoute(entry.getValue()).getDriveTimeTriads()) {
                    if (driveTime.getFirst() == fromID && driveTime.getSecond() == toID && driveTime.getThird() > 0) {
                        return (int) Math.round(driveTime.getThird() * busynessFactor(worldBusynessState));
                    }
                }
            }
        }

        return drivingTime(level, from.getCenterPos(), to.getCenterPos(), type, worldBusynessState);
    }

    /**
     * Seconds to drive the lanes of the given paths one after another, each lane at its speed
     * limit (curves at 20 km/h at most).
     */
    public static int drivingTime(class_1937 level, List<RoadPath> paths, VehicleTypes type, int worldBusynessState) {
        if (paths == null || paths.isEmpty()) return 0;

        int defaultSpeed = defaultSpeed(level, type);
        double seconds = 0;
        for (RoadPath path : paths) {
            if (path == null) continue;
            for (Pair<VDTrafficLane, Integer> step : path.getPaths()) {
                VDTrafficLane lane = step.getFirst();
                if (lane == null || lane.getStart() == null || lane.getEnd() == null) continue;
                int speed = lane.speedLimit > 0 ? lane.speedLimit : defaultSpeed;
                if (lane.isCurve()) speed = Math.min(speed, CURVE_SPEED);
                seconds += laneLength(lane) / metersPerSecond(speed);
            }
        }

        return (int) Math.ceil(seconds * busynessFactor(worldBusynessState));
    }

    private static int seconds(double distance, int speed, int worldBusynessState) {
        return (int) Math.ceil(distance / metersPerSecond(speed) * busynessFactor(worldBusynessState));
    }

    /**
     * Blocks are metres, and speeds are km/h.
     */
    private static double metersPerSecond(int speed) {
        return Math.max(speed, 1) / 3.6 * AVERAGE_SPEED_FACTOR;
    }

    /**
     * Curved lanes are measured along their points, straight ones between their ends.
     */
    private static double laneLength(VDTrafficLane lane) {
        if (lane.elements == null || lane.elements.size() < 2) return lane.getStart().method_1022(lane.getEnd());

        double length = 0;
        BezierPoint previous = null;
        for (BezierPoint point : lane.elements) {
            if (previous != null) {
                double dx = point.getX() - previous.getX();
                double dy = point.getY() - previous.getY();
                double dz = point.getZ() - previous.getZ();
                length += Math.sqrt(dx * dx + dy * dy + dz * dz);
            }
            previous = point;
        }
        return length;
    }

    /**
     * The speed on lanes without a limit: trains run at the world speed, metros at the underground
     * speed, everything else at the city speed.
     */
    private static int defaultSpeed(class_1937 level, VehicleTypes type) {
        if (type == VehicleTypes.RAILWAY_TRAIN) return PTM.DATA.get(level).WORLD_DRIVING_SPEED;
        if (type == VehicleTypes.METRO_TRAIN) return PTM.DATA.get(level).UNDERGROUND_DRIVING_SPEED;
        return PTM.DATA.get(level).CITY_DRIVING_SPEED;
    }

    /**
     * How much longer driving takes at this busyness than on an ordinary day. The steps are the
     * ones TransportManager applies to the stored drive times.
     */
    private static double busynessFactor(int worldBusynessState) {
        return TransportManager.busynessModifier(worldBusynessState) / TransportManager.busynessModifier(REFERENCE_BUSYNESS);
    }

    /**
     * The storage ID of the platform, found by its area and station, or -1.
     */
    private static int platformID(class_1937 level, VDPlatform platform) {
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.PLATFORM).entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            VDPlatform stored = new VDPlatform(entry.getValue());
            if (stored.sbX == platform.sbX && stored.sbZ == platform.sbZ && stored.fbX == platform.fbX
                    && stored.fbZ == platform.fbZ && stored.stationID == platform.stationID) {
                return entry.getKey();
            }
        }
        return -1;
    }

    // ───────────── Timetables ─────────────

    /**
     * The groups of weekdays of the line's schedule, keyed 1 to 3 as the schedule's day groups.
     * Groups without days are left out. With several schedules the first one found is used, as the
     * line editor does.
     */
    public static HashMap<Integer, List<Integer>> scheduleDayOptions(class_1937 level, int lineID) {
        HashMap<Integer, List<Integer>> options = new HashMap<>();
        for (VDSchedule schedule : schedulesOf(level, lineID, false)) {
            putDays(options, 1, schedule.activeDays1);
            putDays(options, 2, schedule.activeDays2);
            putDays(options, 3, schedule.activeDays3);
            break;
        }
        return options;
    }

    private static void putDays(HashMap<Integer, List<Integer>> options, int group, List<Integer> days) {
        if (days == null || days.isEmpty()) return;
        options.put(group, new ArrayList<>(new TreeSet<>(days)));
    }

    /**
     * Departure times ("HH:mm", in order) of the line at the platform on the given day, over all
     * of the line's routes that stop there. Service trips are left out.
     */
    public static List<String> getScheduleFor(class_1937 level, int lineID, int platformID, int day) {
        TreeSet<Integer> minutes = new TreeSet<>();
        if (day < 0 || day > 6) return new ArrayList<>();

        for (Map.Entry<Integer, VDRoute> route : routesOf(level, lineID).entrySet()) {
            List<Integer> stops = Converter.toIntList(route.getValue().stops);
            for (int stopIndex = 0; stopIndex < stops.size(); stopIndex++) {
                if (stops.get(stopIndex) != platformID) continue;
                for (int minute : timesAtStop(level, lineID, route.getValue(), stops, stopIndex, day, false)) minutes.add(minute);
            }
        }

        List<String> times = new ArrayList<>();
        for (int minute : minutes) times.add(TimeHelper.formatTime(minute));
        return times;
    }

    /**
     * Every stop of every departure of the line on the given day, as (route ID, (platform ID,
     * "HH:mm")). When the day is today and a holiday, schedules that treat holidays as Sundays run
     * their Sunday service.
     */
    public static List<Pair<Integer, Pair<Integer, String>>> getSimpleScheduleEntriesFor(class_1937 level, int lineID, int dayIndex) {
        List<Pair<Integer, Pair<Integer, String>>> entries = new ArrayList<>();
        if (dayIndex < 0 || dayIndex > 6) return entries;

        for (Map.Entry<Integer, VDRoute> route : routesOf(level, lineID).entrySet()) {
            List<Integer> stops = Converter.toIntList(route.getValue().stops);
            for (int stopIndex = 0; stopIndex < stops.size(); stopIndex++) {
                TreeSet<Integer> minutes = new TreeSet<>(timesAtStop(level, lineID, route.getValue(), stops, stopIndex, dayIndex, true));
                for (int minute : minutes) {
                    entries.add(Pair.of(route.getKey(), Pair.of(stops.get(stopIndex), TimeHelper.formatTime(minute))));
                }
            }
        }
        return entries;
    }

    /**
     * Minutes of the given day at which departures of the route reach the stop at stopIndex. A
     * departure may have started the day before, late in the evening or in the night service.
     */
    private static List<Integer> timesAtStop(class_1937 level, int lineID, VDRoute route, List<Integer> stops, int stopIndex, int day, boolean holidays) {
        List<Integer> times = new ArrayList<>();
        for (VDSchedule schedule : schedulesOf(level, lineID, true)) {
            // The departures of the day before that run past midnight are counted as well.
            for (int serviceDay = -1; serviceDay <= 0; serviceDay++) {
                int weekday = Math.floorMod(day + serviceDay, 7);
                int scheduleDay = holidays && serviceDay == 0 ? holidayDay(level, schedule, weekday) : weekday;
                for (int departure : departures(schedule, scheduleDay)) {
                    int arrival = departure + travelMinutes(route, stops, stopIndex, weekday, departure);
                    // Minutes relative to the start of the service day; the ones of the asked day
                    // lie from 0 to 1439 after shifting by the service day.
                    int minute = arrival + serviceDay * MINUTES_PER_DAY;
                    if (minute >= 0 && minute < MINUTES_PER_DAY) times.add(minute);
                }
            }
        }
        return times;
    }

    /**
     * Departure minutes from a route's first stop on a day, counted from that day's midnight; the
     * ones past midnight are 1440 and more.
     */
    private static List<Integer> departures(VDSchedule schedule, int day) {
        List<Integer> departures = new ArrayList<>();
        int interval = dayInterval(schedule, day);
        int first = TimeHelper.parseTime(schedule.firstAfter);
        int last = TimeHelper.parseTime(schedule.lastBefore);
        if (interval <= 0 || first < 0 || last < 0) return departures;
        // A last departure before the first one lies on the next day.
        if (last <= first) last += MINUTES_PER_DAY;

        boolean workday = day <= 4;
        for (int minute = first; minute <= last; ) {
            departures.add(minute);
            int step = interval;
            if (workday && schedule.rushHourInterval > 0
                    && TimeHelper.worldBusynessState(day + 1 + minute / MINUTES_PER_DAY, (minute % MINUTES_PER_DAY) / 60) == 5) {
                step = Math.min(step, schedule.rushHourInterval);
            }
            minute += step;
        }

        // Around the clock, the night between the last and the next first departure is served at
        // the night interval after the chosen days.
        if (schedule.operating24 && schedule.nightInterval > 0 && schedule.nightOpDays != null && schedule.nightOpDays.contains(day)) {
            int nightEnd = first + MINUTES_PER_DAY;
            int lastDeparture = departures.isEmpty() ? last : departures.get(departures.size() - 1);
            for (int minute = lastDeparture + schedule.nightInterval; minute < nightEnd; minute += schedule.nightInterval) {
                departures.add(minute);
            }
        }
        return departures;
    }

    /**
     * The interval of the day group that holds the day, or 0 when the schedule has no service
     * that day.
     */
    private static int dayInterval(VDSchedule schedule, int day) {
        if (schedule.activeDays1 != null && schedule.activeDays1.contains(day)) return schedule.interval1;
        if (schedule.activeDays2 != null && schedule.activeDays2.contains(day)) return schedule.interval2;
        if (schedule.activeDays3 != null && schedule.activeDays3.contains(day)) return schedule.interval3;
        return 0;
    }

    /**
     * Sunday (6) instead of today when today is a holiday and the schedule treats holidays so.
     */
    private static int holidayDay(class_1937 level, VDSchedule schedule, int day) {
        if (!schedule.holidaySunday) return day;
        int today = Math.floorMod(TimeHelper.weekday(level) - 1, 7);
        // A weekday that still counts as weekend is a holiday.
        if (day == today && today <= 4 && TimeHelper.isWeekend(level)) return 6;
        return day;
    }

    /**
     * Minutes from the first stop to the stop at stopIndex, for a departure at the given minute.
     * Each leg takes as long as TransportManager schedules its vehicles for it.
     */
    private static int travelMinutes(VDRoute route, List<Integer> stops, int stopIndex, int day, int departure) {
        int minute = departure;
        for (int i = 1; i <= stopIndex; i++) {
            minute += TransportManager.scheduledTravelMinutes(route, day, minute, stops.get(i - 1), stops.get(i));
        }
        return minute - departure;
    }

    /**
     * The line's schedules; with activeOnly, only those running in the world's current month.
     */
    private static List<VDSchedule> schedulesOf(class_1937 level, int lineID, boolean activeOnly) {
        List<VDSchedule> schedules = new ArrayList<>();
        int month = TimeHelper.dateTime(level).getMonthValue() - 1;
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.SCHEDULE).entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            VDSchedule schedule = new VDSchedule(entry.getValue());
            if (schedule.lineID != lineID) continue;
            if (activeOnly && schedule.activeMonths != null && !schedule.activeMonths.contains(month)) continue;
            schedules.add(schedule);
        }
        return schedules;
    }

    /**
     * The line's public routes with at least two stops, by route ID.
     */
    private static Map<Integer, VDRoute> routesOf(class_1937 level, int lineID) {
        Map<Integer, VDRoute> routes = new HashMap<>();
        for (Map.Entry<Integer, String> entry : VDStorageHandler.getAll(level, VDMemoryIDs.ROUTE).entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            VDRoute route = new VDRoute(entry.getValue());
            if (route.lineID != lineID || route.serviceRoute || route.getStopsCount() < 2) continue;
            routes.put(entry.getKey(), route);
        }
        return routes;
    }

    // ───────────── Labels ─────────────

    /**
     * A short label of the days: "Every day", "Workdays", "Weekends", or the names with runs of
     * three or more days shortened to "first - last", such as "Monday - Wednesday, Saturday".
     */
    public static String getDaysString(Collection<Integer> days, List<String> values) {
        TreeSet<Integer> set = valid(days, values);
        if (set.isEmpty()) return "";
        if (set.size() == 7) return Translation.get("ptm2.schedule.every_day");
        if (set.equals(new TreeSet<>(List.of(0, 1, 2, 3, 4)))) return Translation.get("ptm2.schedule.workdays");
        if (set.equals(new TreeSet<>(List.of(5, 6)))) return Translation.get("ptm2.editor.weekends");
        return runs(set, values);
    }

    /**
     * A short label of the months: "All year", the seasons the months make up, or the names with
     * runs shortened as for days. Winter is December to February.
     */
    public static String getMonthsString(Collection<Integer> months, List<String> values) {
        TreeSet<Integer> set = valid(months, values);
        if (set.isEmpty()) return "";
        if (set.size() == 12) return Translation.get("ptm2.schedule.all_year");

        List<String> seasons = new ArrayList<>();
        TreeSet<Integer> rest = new TreeSet<>(set);
        season(rest, seasons, List.of(11, 0, 1), "ptm2.schedule.winter");
        season(rest, seasons, List.of(2, 3, 4), "ptm2.schedule.spring");
        season(rest, seasons, List.of(5, 6, 7), "ptm2.schedule.summer");
        season(rest, seasons, List.of(8, 9, 10), "ptm2.schedule.autumn");
        // Seasons name the months only when they cover them all.
        if (rest.isEmpty()) return String.join(", ", seasons);
        return runs(set, values);
    }

    private static void season(TreeSet<Integer> rest, List<String> seasons, List<Integer> months, String key) {
        if (rest.containsAll(months)) {
            rest.removeAll(months);
            seasons.add(Translation.get(key));
        }
    }

    private static TreeSet<Integer> valid(Collection<Integer> indexes, List<String> values) {
        TreeSet<Integer> set = new TreeSet<>();
        if (indexes == null || values == null) return set;
        for (Integer index : indexes) {
            if (index != null && index >= 0 && index < values.size()) set.add(index);
        }
        return set;
    }

    private static String runs(TreeSet<Integer> set, List<String> values) {
        List<String> parts = new ArrayList<>();
        List<Integer> ordered = new ArrayList<>(set);
        int i = 0;
        while (i < ordered.size()) {
            int j = i;
            while (j + 1 < ordered.size() && ordered.get(j + 1) == ordered.get(j) + 1) j++;
            if (j - i >= 2) {
                parts.add(values.get(ordered.get(i)) + " - " + values.get(ordered.get(j)));
            } else {
                for (int k = i; k <= j; k++) parts.add(values.get(ordered.get(k)));
            }
            i = j + 1;
        }
        return String.join(", ", parts);
    }
}
