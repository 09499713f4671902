package com.lanravel.ptm2.engine.util;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.data.WorldSavedData;
import com.lanravel.ptm2.engine.base.PTMWorld;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.WeakHashMap;

import net.minecraft.class_1928;
import net.minecraft.class_1937;

/**
 * Real time and the world's clock. With REAL_DAYLIGHT the world's clock is the real time in the
 * world's time zone, and setWorldTimeToMatchRealTime keeps the sun where the real one stands at
 * the world's latitude and longitude. Without it the clock follows the Minecraft day: tick 0 is
 * 06:00, one day of 24000 ticks is 24 hours, so a clock minute lasts 833 ms. The date is always the
 * real date in the world's time zone.
 */
public class TimeHelper {
    /**
     * Static helpers only; no instances.
     */
    private TimeHelper() {}

    private static final int TICKS_PER_DAY = 24000;
    private static final int MINUTES_PER_DAY = 1440;
    /**
     * Minecraft's clock runs 72 times as fast as real time: 24 hours in 20 minutes.
     */
    private static final int GAME_SPEED = 72;
    /**
     * A world clock that moved more than this many world milliseconds away from where its own
     * pace would have taken it has been changed.
     */
    private static final long TIME_JUMP_MILLIS = 60_000L;

    private static final Map<class_1937, long[]> LAST_CLOCK_READING = Collections.synchronizedMap(new WeakHashMap<>());


// Real time

    /**
     * Milliseconds since the epoch.
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    public static long seconds(double seconds) {
        return (long) (seconds * 1000.0);
    }

    public static long seconds(float seconds) {
        return (long) (seconds * 1000.0);
    }

    public static long seconds(int seconds) {
        return seconds * 1000L;
    }

    public static long minutes(double minutes) {
        return (long) (minutes * 60_000.0);
    }

    /**
     * Sleeps the calling thread. An interrupt ends the wait early and is kept on the thread.
     */
    public static void wait(int millis) {
        if (millis <= 0) return;
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The next whole real minute, in epoch milliseconds; a time already on a whole minute is
     * kept.
     */
    public static long nextWholeMinute() {
        long now = now();
        return Math.floorDiv(now + 59_999L, 60_000L) * 60_000L;
    }


// Time zones

    /**
     * The labels offered for the world's time zone, "UTC-12" to "UTC+14", with "UTC" for no
     * offset.
     */
    public static List<String> timeZones() {
        List<String> zones = new ArrayList<>();
        for (int offset = -12; offset <= 14; offset++) {
            zones.add(label(offset));
        }
        return zones;
    }

    private static String label(int offsetHours) {
        if (offsetHours == 0) return "UTC";
        return "UTC" + (offsetHours > 0 ? "+" : "") + offsetHours;
    }

    /**
     * The world's zone. TIME_ZONE holds a label such as "UTC+2" or a region such as
     * "Europe/Prague"; anything unreadable, or a level without data, is UTC.
     */
    public static ZoneId zoneId(class_1937 level) {
        String zone = level == null ? null : data(level).TIME_ZONE;
        if (zone == null || zone.isBlank()) return ZoneOffset.UTC;
        try {
            return ZoneId.of(zone.trim());
        } catch (Exception e) {
            return ZoneOffset.UTC;
        }
    }

    public static TimeZone timeZone(class_1937 level) {
        return TimeZone.getTimeZone(zoneId(level));
    }

    /**
     * The label of timeZones that stands for the world's zone now. A zone whose offset is no whole
     * hour, or lies outside that list, is given as stored.
     */
    public static String timeZoneLabel(class_1937 level) {
        ZoneId zone = zoneId(level);
        int offsetSeconds = zone.getRules().getOffset(java.time.Instant.now()).getTotalSeconds();
        if (offsetSeconds % 3600 == 0) {
            int hours = offsetSeconds / 3600;
            if (hours >= -12 && hours <= 14) return label(hours);
        }
        String stored = data(level).TIME_ZONE;
        return stored == null ? "UTC" : stored;
    }


// The world's clock

    /**
     * The world's date and time: real time in the world's zone with REAL_DAYLIGHT, otherwise the
     * real date with the time of the Minecraft day.
     */
    public static LocalDateTime dateTime(class_1937 level) {
        LocalDateTime real = LocalDateTime.now(zoneId(level));
        if (level == null || data(level).REAL_DAYLIGHT) return real;
        return LocalDateTime.of(real.toLocalDate(), gameTime(level));
    }

    /**
     * The time of the Minecraft day, to the second: tick 0 gives 06:00:00 and tick 1000 gives
     * 07:00:00.
     */
    private static LocalTime gameTime(class_1937 level) {
        long ticks = Math.floorMod((long) PTMWorld.getTime(level), (long) TICKS_PER_DAY);
        long secondOfDay = (ticks * 86400L / TICKS_PER_DAY + 6 * 3600L) % 86400L;
        return LocalTime.ofSecondOfDay(secondOfDay);
    }

    public static int hour(class_1937 level) {
        return dateTime(level).getHour();
    }

    public static int minute(class_1937 level) {
        return dateTime(level).getMinute();
    }

    public static int second(class_1937 level) {
        return dateTime(level).getSecond();
    }

    /**
     * The world's time as hours and minutes in one number: 14:05 gives 1405.
     */
    public static int currentTime(class_1937 level) {
        LocalDateTime time = dateTime(level);
        return time.getHour() * 100 + time.getMinute();
    }

    /**
     * Real milliseconds passed since the world's clock last showed a whole minute. In the
     * Minecraft clock this is under 834.
     */
    public static long millisIntoCurrentGameMinute(class_1937 level) {
        if (level == null || data(level).REAL_DAYLIGHT) {
            LocalDateTime time = dateTime(level);
            return time.getSecond() * 1000L + time.getNano() / 1_000_000L;
        }
        long ticks = Math.floorMod((long) PTMWorld.getTime(level), (long) TICKS_PER_DAY);
        // One tick is 3600 ms of the Minecraft clock.
        long gameMillis = (ticks * 3600L) % 60_000L;
        return gameMillis / GAME_SPEED;
    }

    /**
     * Digits of the world's time HH:MM:SS for a six-cell clock, from the tens of the hour to the
     * units of the second.
     */
    public static int clockPos1(class_1937 level) {
        return hour(level) / 10;
    }

    public static int clockPos2(class_1937 level) {
        return hour(level) % 10;
    }

    public static int clockPos3(class_1937 level) {
        return minute(level) / 10;
    }

    public static int clockPos4(class_1937 level) {
        return minute(level) % 10;
    }

    public static int clockPos5(class_1937 level) {
        return second(level) / 10;
    }

    public static int clockPos6(class_1937 level) {
        return second(level) % 10;
    }

    /**
     * 1 for Monday up to 7 for Sunday.
     */
    public static int weekday(class_1937 level) {
        return dateTime(level).getDayOfWeek().getValue();
    }

    /**
     * Saturdays, Sundays and the world's holidays.
     */
    public static boolean isWeekend(class_1937 level) {
        LocalDate date = dateTime(level).toLocalDate();
        DayOfWeek day = date.getDayOfWeek();
        return day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY || isHoliday(level, date);
    }

    public static boolean isWorkday(class_1937 level) {
        return !isWeekend(level);
    }

    /**
     * A holiday recurs every year on its day and month, so the default 01.01.2011 is every New
     * Year's Day. Unset holidays hold Long.MIN_VALUE.
     */
    private static boolean isHoliday(class_1937 level, LocalDate date) {
        WorldSavedData data = data(level);
        long[] holidays = {data.HOLIDAY1, data.HOLIDAY2, data.HOLIDAY3, data.HOLIDAY4, data.HOLIDAY5,
                data.HOLIDAY6, data.HOLIDAY7, data.HOLIDAY8, data.HOLIDAY9, data.HOLIDAY10};
        for (long holiday : holidays) {
            if (holiday == Long.MIN_VALUE) continue;
            // Holidays are read as dates in UTC, see Converter.toLong(String, String).
            LocalDate day = java.time.Instant.ofEpochMilli(holiday).atZone(ZoneOffset.UTC).toLocalDate();
            if (day.getMonth() == date.getMonth() && day.getDayOfMonth() == date.getDayOfMonth()) return true;
        }
        return false;
    }

    /**
     * dayType 0 is workdays, 1 weekends and holidays, 2 every day; any other value no day.
     */
    public static boolean isValidDay(int dayType, class_1937 level) {
        return switch (dayType) {
            case 0 -> isWorkday(level);
            case 1 -> isWeekend(level);
            case 2 -> true;
            default -> false;
        };
    }

    /**
     * From 05:00 to 09:59.
     */
    public static boolean isMorning(class_1937 level) {
        int hour = hour(level);
        return hour >= 5 && hour < 10;
    }

    /**
     * From 16:00 to 20:59.
     */
    public static boolean isEvening(class_1937 level) {
        int hour = hour(level);
        return hour >= 16 && hour < 21;
    }

    /**
     * The busiest hours of a workday, those of state 5 in worldBusynessState.
     */
    public static boolean isRushHour(class_1937 level) {
        return worldBusynessState(level) == 5;
    }

    /**
     * How busy the world is now, from 0 (night) to 5 (rush hour). Holidays count as weekend days.
     */
    public static int worldBusynessState(class_1937 level) {
        return busyness(isWeekend(level), hour(level));
    }

    /**
     * How busy the world is on day 1 (Monday) to 7 (Sunday) at the given hour, from 0 to 5.
     */
    public static int worldBusynessState(int day, int hour) {
        int d = Math.floorMod(day - 1, 7) + 1;
        return busyness(d >= 6, Math.floorMod(hour, 24));
    }

    private static int busyness(boolean weekend, int hour) {
        if (weekend) {
            if (hour < 6) return 0;
            if (hour < 8) return 1;
            if (hour < 10) return 2;
            if (hour < 18) return 3;
            if (hour < 21) return 2;
            if (hour < 23) return 1;
            return 0;
        }
        if (hour < 5) return 0;
        if (hour < 6) return 1;
        if (hour < 7) return 3;
        if (hour < 9) return 5;
        if (hour < 12) return 3;
        if (hour < 14) return 4;
        if (hour < 16) return 3;
        if (hour < 19) return 5;
        if (hour < 21) return 3;
        if (hour < 23) return 2;
        return 1;
    }

    /**
     * Whether street lamps are lit, with the times as hours and minutes in one number (1900 is
     * 19:00). A window that crosses midnight, such as 1900 to 600, is lit from the first time on
     * and until the second; equal times are never lit.
     */
    public static boolean streetLightsOn(class_1937 level, int onTime, int offTime) {
        return inWindow(currentTime(level), onTime, offTime);
    }

    /**
     * Whether the world's time lies from start to end, both "HH:mm" and both included. A window
     * that crosses midnight wraps; equal or unreadable times never match.
     */
    public static boolean isWithinTime(String start, String end, class_1937 level) {
        int from = parseTime(start), to = parseTime(end);
        if (from < 0 || to < 0) return false;
        LocalDateTime time = dateTime(level);
        return inWindow(time.getHour() * 60 + time.getMinute(), from, to);
    }

    private static boolean inWindow(int now, int from, int to) {
        if (to > from) return now >= from && now <= to;
        if (to < from) return now >= from || now <= to;
        return false;
    }

    /**
     * Minutes since midnight of "HH:mm", or of "hh:mm AM"/"hh:mm PM": "07:45" gives 465 and
     * "07:45 PM" gives 1185. Anything else gives -1.
     */
    public static int parseTime(String time) {
        if (time == null) return -1;
        String s = time.trim().toUpperCase();
        boolean am = s.endsWith("AM"), pm = s.endsWith("PM");
        if (am || pm) s = s.substring(0, s.length() - 2).trim();
        int colon = s.indexOf(':');
        if (colon <= 0 || colon == s.length() - 1) return -1;
        int hour, minute;
        try {
            hour = Integer.parseInt(s.substring(0, colon).trim());
            minute = Integer.parseInt(s.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
        if (minute < 0 || minute > 59) return -1;
        if (am || pm) {
            if (hour < 1 || hour > 12) return -1;
            hour = hour % 12 + (pm ? 12 : 0);
        } else if (hour < 0 || hour > 23) {
            return -1;
        }
        return hour * 60 + minute;
    }

    /**
     * "HH:mm" of a minute of the day; other values are taken modulo one day, so 1450 gives
     * "00:10".
     */
    public static String formatTime(int minuteOfDay) {
        int m = Math.floorMod(minuteOfDay, MINUTES_PER_DAY);
        return String.format("%02d:%02d", m / 60, m % 60);
    }


// Keeping the world's time

    /**
     * The clock stands still when the Minecraft day does not advance and real daylight is off.
     */
    public static boolean isTimeStopped(class_1937 level) {
        return !data(level).REAL_DAYLIGHT && !PTMWorld.getGameRule(level, class_1928.field_19396);
    }

    /**
     * True once each time the world's clock jumped, say by a command or a new time zone, rather
     * than running at its pace. The first reading of a level counts as no jump.
     */
    public static boolean timeHasChanged(class_1937 level) {
        long real = now();
        long world = dateTime(level).toInstant(ZoneOffset.UTC).toEpochMilli();
        long[] last = LAST_CLOCK_READING.put(level, new long[]{world, real});
        if (last == null) return false;
        long pace = data(level).REAL_DAYLIGHT ? 1 : isTimeStopped(level) ? 0 : GAME_SPEED;
        long expected = last[0] + (real - last[1]) * pace;
        long drift = world - expected;
        if (pace == GAME_SPEED) {
            // The Minecraft clock wraps at midnight while the real date stays.
            drift = Math.floorMod(drift + 43_200_000L, 86_400_000L) - 43_200_000L;
        }
        return Math.abs(drift) > TIME_JUMP_MILLIS;
    }

    /**
     * With REAL_DAYLIGHT, moves the sun of a server level to where the real sun stands at the
     * world's latitude and longitude: sunrise is tick 0, solar noon 6000, sunset 12000 and solar
     * midnight 18000, evenly between. The day count only grows. Without REAL_DAYLIGHT, or on the
     * client, nothing changes.
     */
    public static void setWorldTimeToMatchRealTime(class_1937 level) {
        if (level == null || level.method_8608() || !data(level).REAL_DAYLIGHT) return;
        WorldSavedData data = data(level);
        ZonedDateTime now = ZonedDateTime.now(zoneId(level));
        int dayTicks = sunTicks(now, data.LATITUDE, data.LONGITUDE);

        long current = PTMWorld.getTime(level);
        long day = Math.floorDiv(current, (long) TICKS_PER_DAY);
        long target = day * TICKS_PER_DAY + dayTicks;
        // Past sunrise the Minecraft day rolls over, so the new time is a day later.
        if (target < current - TICKS_PER_DAY / 2) target += TICKS_PER_DAY;
        if (Math.abs(target - current) > 1) PTMWorld.setTime((int) target, level);
    }

    /**
     * The tick of the Minecraft day that shows the sun as it stands at the given time and place.
     * Where the sun does not rise or does not set, the day is split evenly around solar noon.
     */
    private static int sunTicks(ZonedDateTime time, double latitude, double longitude) {
        double[] sun = sunriseSunset(time.toLocalDate(), latitude, longitude);
        // Hours since midnight UTC of the same day.
        ZonedDateTime utc = time.withZoneSameInstant(ZoneOffset.UTC);
        double hour = utc.getHour() + utc.getMinute() / 60.0 + utc.getSecond() / 3600.0;
        double dayShift = ChronoUnit.DAYS.between(time.toLocalDate(), utc.toLocalDate());
        hour += dayShift * 24.0;

        double noon = sun[0], halfDay = sun[1];
        double rise = noon - halfDay, set = noon + halfDay;
        double ticks;
        if (hour >= rise && hour <= set) {
            ticks = halfDay <= 0 ? 6000 : (hour - rise) / (set - rise) * 12000.0;
        } else {
            double night = 24.0 - 2 * halfDay;
            double sinceSet = Math.floorMod((long) Math.floor((hour - set) * 3600.0), 86400L) / 3600.0;
            ticks = night <= 0 ? 18000 : 12000.0 + Math.min(sinceSet / night, 1.0) * 12000.0;
        }
        return (int) Math.floorMod(Math.round(ticks), (long) TICKS_PER_DAY);
    }

    /**
     * Solar noon in hours UTC and half the length of daylight in hours, by the usual sunrise
     * equation. A polar day gives a half length of 12 and a polar night one of 0.
     */
    private static double[] sunriseSunset(LocalDate date, double latitude, double longitude) {
        double n = date.getDayOfYear();
        double gamma = 2 * Math.PI / 365.0 * (n - 1);
        // Equation of time in minutes and declination in radians.
        double eqTime = 229.18 * (0.000075 + 0.001868 * Math.cos(gamma) - 0.032077 * Math.sin(gamma)
                - 0.014615 * Math.cos(2 * gamma) - 0.040849 * Math.sin(2 * gamma));
        double decl = 0.006918 - 0.399912 * Math.cos(gamma) + 0.070257 * Math.sin(gamma)
                - 0.006758 * Math.cos(2 * gamma) + 0.000907 * Math.sin(2 * gamma)
                - 0.002697 * Math.cos(3 * gamma) + 0.00148 * Math.sin(3 * gamma);
        double lat = Math.toRadians(Math.max(-90, Math.min(90, latitude)));
        double noon = (720.0 - 4.0 * longitude - eqTime) / 60.0;
        double cosHa = (Math.cos(Math.toRadians(90.833)) - Math.sin(lat) * Math.sin(decl)) / (Math.cos(lat) * Math.cos(decl));
        double halfDay;
        if (cosHa <= -1) halfDay = 12;
        else if (cosHa >= 1) halfDay = 0;
        else halfDay = Math.toDegrees(Math.acos(cosHa)) / 15.0;
        return new double[]{noon, halfDay};
    }

    private static WorldSavedData data(class_1937 level) {
        return PTM.DATA.get(level);
    }
}
