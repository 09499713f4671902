/*
 * Holds one timetable record for a line and converts it to and from a flat key=value string.
 * toString writes every field under a short key, and the String constructor reads the same keys
 * back through VDUtils.getValue, keeping its defaults for any key that is absent. setProperty
 * replaces a single field, chosen by a numeric id, using the same text encodings. parseMonthList
 * and createDefaultActiveMonths serve both readers, so an empty or missing month list falls back
 * to the twelve values 0 through 11. Number lists are written as '#'-terminated items, and the
 * timeline as '|'-terminated entries.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.bezier.utility.Pair;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class VDSchedule extends VDDataEntry {
    public int lineID, type;
    public boolean operating24, holidaySunday;
    public int interval1, interval2, interval3, nightInterval, rushHourInterval;
    /**
     * Each list is serialized as numbers each followed by '#', for example [5, 6] becomes "5#6#"
     * and an empty list becomes "".
     */
    public java.util.List<Integer> activeMonths, activeDays1, activeDays2, activeDays3, nightOpDays;
    public String firstAfter, lastBefore, name;
    /**
     * Each element pairs a leading number with an ordered list of (time, routeID) pairs, and is
     * serialized as "n;time&route#time&route#|".
     */
    public java.util.List<Pair<Integer, java.util.List<Pair<Integer, Integer>>>> timeline;

    /**
     * Day lists here come from Arrays.asList, so they are fixed-size: set works, but add or remove
     * throw UnsupportedOperationException until setProperty or parsing replaces them. activeMonths
     * from List.of is fully immutable.
     */
    public VDSchedule(int lineID, int type) {
        super(VDMemoryIDs.SCHEDULE.getID());
        this.lineID = lineID;
        this.type = type;

        // Default timetable
        this.operating24 = false;
        // These interval defaults (5, 8, 12) differ from the String constructor's defaults (8, 10,
        // 12).
        this.interval1 = 5;
        this.interval2 = 8;
        this.interval3 = 12;
        activeDays1 = Arrays.asList(0, 1, 2, 3, 4); // Weekdays
        activeDays2 = Arrays.asList(5, 6); // Weekends
        activeDays3 = new ArrayList<>();
        this.nightInterval = 15;
        nightOpDays = Arrays.asList(4, 5);
        rushHourInterval = 4;
        firstAfter = "06:00";
        lastBefore = "23:59";
        this.holidaySunday = true;
        name = "";

        activeMonths = createDefaultActiveMonths();
        timeline = new ArrayList<>();
    }

    /**
     * toString starts with this prefix, so the serialized text names the kind of entry before the
     * bracketed fields.
     */
    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.SCHEDULE.getID();
    }

    @Override
    public String toString() {
        // Every number gets a trailing '#', so the parsers skip the empty piece after the last
        // separator.
        String options1 = "";

        for (int i : activeDays1) {
            options1 += i + "#";
        }

        String options2 = "";

        for (int i : activeDays2) {
            options2 += i + "#";
        }

        String options3 = "";

        for (int i : activeDays3) {
            options3 += i + "#";
        }

        String nightOptions = "";

        for (int i : nightOpDays) {
            nightOptions += i + "#";
        }

        String months = "";

        for (int i : activeMonths) {
            months += i + "#";
        }

        String timeline = "";

        // Example: an entry (3, [(600, 7), (615, 8)]) is written as "3;600&7#615&8#|".
        for (Pair<Integer, java.util.List<Pair<Integer, Integer>>> entry : this.timeline) {
            timeline += entry.getFirst() + ";";

            for (Pair<Integer, Integer> timeRoute : entry.getSecond()) {
                timeline += timeRoute.getFirst() + "&" + timeRoute.getSecond() + "#";
            }

            timeline += "|";
        }

        // Booleans are written as 1 or 0 and read back with Converter.toBool. A null name is
        // concatenated as the text "null", which the String constructor turns back into "".
        return getPrefix()
                + "["
                + "rt=" + lineID
                + ",typ=" + type
                + ",o24=" + (operating24 ? 1 : 0)
                + ",iv1=" + interval1
                + ",iv2=" + interval2
                + ",iv3=" + interval3
                + ",nt=" + nightInterval
                + ",rh=" + rushHourInterval
                + ",fa=" + firstAfter
                + ",lb=" + lastBefore
                + ",hs=" + (holidaySunday ? 1 : 0)
                + ",n=" + name
                + ",ivo1=" + options1
                + ",ivo2=" + options2
                + ",ivo3=" + options3
                + ",no=" + nightOptions
                + ",am=" + months
                + ",tl=" + timeline
                + "]";
    }

    /**
     * Parses text produced by toString. It first sets defaults in mutable ArrayLists, then
     * overwrites only the fields whose key is found, so a partial string still yields a complete
     * schedule.
     */
    public VDSchedule(String data) {
        super(VDMemoryIDs.SCHEDULE.getID());

        // Default timetable
        lineID = -1;
        type = -1;
        interval1 = 8;
        interval2 = 10;
        interval3 = 12;
        activeDays1 = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4)); // Weekdays
        activeDays2 = new ArrayList<>(Arrays.asList(5, 6)); // Weekends
        activeDays3 = new ArrayList<>();
        nightInterval = 15;
        nightOpDays = new ArrayList<>(Arrays.asList(4, 5));
        rushHourInterval = 4;
        firstAfter = "06:00";
        lastBefore = "23:59";
        holidaySunday = true;
        name = "";
        activeMonths = createDefaultActiveMonths();
        timeline = new ArrayList<>();

        // Null or empty input is logged with a stack trace, and the object keeps every default
        // instead of throwing.
        if (data == null || data.isEmpty()
        ) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String lineValue = VDUtils.getValue(data, "rt");

        if (lineValue != null
        ) {
            this.lineID = Converter.toInt(lineValue);
        }

        String typeValue = VDUtils.getValue(data, "typ");

        if (typeValue != null
        ) {
            type = Converter.toInt(typeValue);
        }

        String operatingValue = VDUtils.getValue(data, "o24");

        if (operatingValue != null
        ) {
            operating24 = Converter.toBool(operatingValue);
        }

        String interval1Value = VDUtils.getValue(data, "iv1");

        if (interval1Value != null
        ) {
            interval1 = Converter.toInt(interval1Value);
        }

        String interval2Value = VDUtils.getValue(data, "iv2");

        if (interval2Value != null
        ) {
            interval2 = Converter.toInt(interval2Value);
        }

        String interval3Value = VDUtils.getValue(data, "iv3");

        if (interval3Value != null
        ) {
            interval3 = Converter.toInt(interval3Value);
        }

        String nightIntervalValue = VDUtils.getValue(data, "nt");

        if (nightIntervalValue != null
        ) {
            this.nightInterval = Converter.toInt(nightIntervalValue);
        }

        String rushHourValue = VDUtils.getValue(data, "rh");

        if (rushHourValue != null
        ) {
            this.rushHourInterval = Converter.toInt(rushHourValue);
        }

        String firstAfterValue = VDUtils.getValue(data, "fa");

        if (firstAfterValue != null
        ) {
            firstAfter = firstAfterValue;
        }

        String lastBeforeValue = VDUtils.getValue(data, "lb");

        if (lastBeforeValue != null
        ) {
            this.lastBefore = lastBeforeValue;
        }

        String holidayValue = VDUtils.getValue(data, "hs");

        if (holidayValue != null
        ) {
            holidaySunday = Converter.toBool(holidayValue);
        }

        String nameValue = VDUtils.getValue(data, "n");

        if (nameValue != null
        ) {
            this.name = nameValue;

            // toString writes a null name as the literal "null", so it is mapped back to "". A
            // name that really is "null" is lost the same way.
            if (name.equals("null")) name = "";
        }

        String interval1OptionValue = VDUtils.getValue(data, "ivo1");

        if (interval1OptionValue != null
        ) {
            java.util.List<Integer> opts = new ArrayList<>();

            // An empty value such as "ivo3=" gives an empty list rather than the default days, so
            // a cleared day set survives a round trip.
            if (!interval1OptionValue.isEmpty()) {
                for (String part : Converter.split(interval1OptionValue, '#')) {
                    if (!part.isEmpty()) {
                        opts.add(Converter.toInt(part));
                    }
                }
            }

            activeDays1 = opts;
        }

        String interval2OptionValue = VDUtils.getValue(data, "ivo2");

        if (interval2OptionValue != null
        ) {
            java.util.List<Integer> opts = new ArrayList<>();

            if (!interval2OptionValue.isEmpty()) {
                for (String part : Converter.split(interval2OptionValue, '#')) {
                    if (!part.isEmpty()) {
                        opts.add(Converter.toInt(part));
                    }
                }
            }

            activeDays2 = opts;
        }

        String interval3OptionValue = VDUtils.getValue(data, "ivo3");

        if (interval3OptionValue != null
        ) {
            java.util.List<Integer> opts = new ArrayList<>();

            if (!interval3OptionValue.isEmpty()) {
                for (String part : Converter.split(interval3OptionValue, '#')) {
                    if (!part.isEmpty()) {
                        opts.add(Converter.toInt(part));
                    }
                }
            }

            activeDays3 = opts;
        }

        String nightOptionValue = VDUtils.getValue(data, "no");

        if (nightOptionValue != null
        ) {
            java.util.List<Integer> opts = new ArrayList<>();

            if (!nightOptionValue.isEmpty()) {
                for (String part : Converter.split(nightOptionValue, '#')) {
                    if (!part.isEmpty()) {
                        opts.add(Converter.toInt(part));
                    }
                }
            }

            nightOpDays = opts;
        }

        String activeMonthsValue = VDUtils.getValue(data, "am");

        // Unlike the day lists, a missing, empty or all-separator value gives all twelve months,
        // so an empty month list never survives a round trip.
        if (activeMonthsValue != null
        ) {
            activeMonths = parseMonthList(activeMonthsValue);
        } else {
            activeMonths = createDefaultActiveMonths();
        }

        String timelineValue = VDUtils.getValue(data, "tl");

        if (timelineValue != null
        ) {
            java.util.List<Pair<Integer, java.util.List<Pair<Integer, Integer>>>> timelineEntries = new ArrayList<>();
            // Example: "3;600&7#615&8#|" splits into the entry "3;600&7#615&8#", and any empty
            // piece after the final '|' is skipped below.
            String[] entryParts = Converter.split(timelineValue, '|');

            for (String entryPart : entryParts) {
                if (entryPart.isEmpty()) {
                    continue;
                }

                String[] entrySections = Converter.split(entryPart, ';');

                // An entry must have its leading number plus at least one ';' section; a lone
                // number is dropped.
                if (entrySections.length < 2) {
                    continue;
                }

                int vehID = Converter.toInt(entrySections[0]);
                java.util.List<Pair<Integer, Integer>> timeRouteList = new ArrayList<>();

                // Sections after the first are all read into the same pair list, so extra ';'
                // separators are tolerated.
                for (int i = 1; i < entrySections.length; i++) {
                    String timeRoutePart = entrySections[i];

                    if (timeRoutePart.isEmpty()) {
                        continue;
                    }

                    for (String timeRouteSection : Converter.split(timeRoutePart, '#')) {
                        if (timeRouteSection.isEmpty()) {
                            continue;
                        }

                        String[] tr = Converter.split(timeRouteSection, '&');

                        // Only pieces with exactly one '&' become a pair; anything else is skipped
                        // without a log.
                        if (tr.length == 2) {
                            int time = Converter.toInt(tr[0]);
                            int routeID = Converter.toInt(tr[1]);
                            timeRouteList.add(Pair.of(time, routeID));
                        }
                    }
                }

                timelineEntries.add(Pair.of(vehID, timeRouteList));
            }

            // The timeline is replaced only when the "tl" key exists; otherwise the empty default
            // list stays.
            timeline = timelineEntries;
        }
    }

    /**
     * The ids follow the same order as the keys in toString: 1 to 12 are the scalar fields from rt
     * to n, 13 to 16 are the three day lists and the night days, 17 is the month list and 18 is
     * the timeline. Any other id falls through the switch and changes nothing.
     */
    public void setProperty(int propertyID, String value) {
        switch (propertyID) {
            case 1:
                lineID = Converter.toInt(value);
                break;
            case 2:
                type = Converter.toInt(value);
                break;
            case 3:
                operating24 = Converter.toBool(value);
                break;
            case 4:
                interval1 = Converter.toInt(value);
                break;
            case 5:
                interval2 = Converter.toInt(value);
                break;
            case 6:
                interval3 = Converter.toInt(value);
                break;
            case 7:
                nightInterval = Converter.toInt(value);
                break;
            case 8:
                rushHourInterval = Converter.toInt(value);
                break;
            case 9:
                this.firstAfter = value;
                break;
            case 10:
                this.lastBefore = value;
                break;
            case 11:
                holidaySunday = Converter.toBool(value);
                break;
            case 12:
                // Unlike the String constructor, this stores the value as given, with no mapping
                // of "null" to "".
                this.name = value;
                break;
            case 13:
                // opts is declared in this case and reassigned in cases 14 to 16, because the
                // whole switch body is one scope. Null or empty input yields an empty list.
                java.util.List<Integer> opts = new ArrayList<>();

                if (value != null && !value.isEmpty()) {
                    for (String part : Converter.split(value, '#')) {
                        if (!part.isEmpty()) {
                            opts.add(Converter.toInt(part));
                        }
                    }
                }

                activeDays1 = opts;
                break;
            case 14:
                opts = new ArrayList<>();

                if (value != null && !value.isEmpty()) {
                    for (String part : Converter.split(value, '#')) {
                        if (!part.isEmpty()) {
                            opts.add(Converter.toInt(part));
                        }
                    }
                }

                activeDays2 = opts;
                break;
            case 15:
                opts = new ArrayList<>();

                if (value != null && !value.isEmpty()) {
                    for (String part : Converter.split(value, '#')) {
                        if (!part.isEmpty()) {
                            opts.add(Converter.toInt(part));
                        }
                    }
                }

                activeDays3 = opts;
                break;
            case 16:
                opts = new ArrayList<>();

                if (value != null && !value.isEmpty()) {
                    for (String part : Converter.split(value, '#')) {
                        if (!part.isEmpty()) {
                            opts.add(Converter.toInt(part));
                        }
                    }
                }

                nightOpDays = opts;
                break;
            case 17:
                // Null, empty or separator-only input resets to the twelve default months through
                // parseMonthList.
                activeMonths = parseMonthList(value);
                break;
            case 18:
                // A null value clears the timeline. Otherwise the text is parsed with the same
                // rules as the "tl" key in the String constructor.
                if (value == null) {
                    timeline = new ArrayList<>();
                    break;
                }

                java.util.List<Pair<Integer, java.util.List<Pair<Integer, Integer>>>> timelineEntries = new ArrayList<>();
                String[] entryParts = Converter.split(value, '|');

                for (String entryPart : entryParts) {
                    if (entryPart.isEmpty()) {
                        continue;
                    }

                    String[] entrySections = Converter.split(entryPart, ';');

                    if (entrySections.length < 2) {
                        continue;
                    }

                    int vehID = Converter.toInt(entrySections[0]);
                    java.util.List<Pair<Integer, Integer>> timeRouteList = new ArrayList<>();

                    for (int i = 1; i < entrySections.length; i++) {
                        String timeRoutePart = entrySections[i];

                        if (timeRoutePart.isEmpty()) {
                            continue;
                        }

                        for (String timeRouteSection : Converter.split(timeRoutePart, '#')) {
                            if (timeRouteSection.isEmpty()) {
                                continue;
                            }

                            String[] tr = Converter.split(timeRouteSection, '&');

                            if (tr.length == 2) {
                                int time = Converter.toInt(tr[0]);
                                int routeID = Converter.toInt(tr[1]);
                                timeRouteList.add(Pair.of(time, routeID));
                            }
                        }
                    }

                    timelineEntries.add(Pair.of(vehID, timeRouteList));
                }

                timeline = timelineEntries;
                break;
        }
    }

    /**
     * Splits '#'-separated numbers and ignores empty pieces. Example: "0#5#11#" gives [0, 5, 11],
     * while "" or "##" gives the default list.
     */
    private static java.util.List<Integer> parseMonthList(String data) {
        if (data == null || data.isEmpty()) {
            return createDefaultActiveMonths();
        }

        java.util.List<Integer> months = new ArrayList<>();

        for (String value : Converter.split(data, '#')) {
            if (!value.isEmpty()) {
                months.add(Converter.toInt(value));
            }
        }

        if (months.isEmpty()) {
            return createDefaultActiveMonths();
        }

        return months;
    }

    /**
     * Returns an immutable list of the twelve values 0 through 11. Callers replace the field
     * rather than modifying the list.
     */
    private static java.util.List<Integer> createDefaultActiveMonths() {
        return java.util.List.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
    }

    /**
     * Compares every field except timeline, so two schedules that differ only in their timeline
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof VDSchedule)) {
            return false;
        }

        VDSchedule that = (VDSchedule) o;
        // List fields compare by element order, so [5, 6] and [6, 5] differ.
        return this.lineID == that.lineID
                && this.type == that.type
                && this.operating24 == that.operating24
                && this.holidaySunday == that.holidaySunday
                && this.interval1 == that.interval1
                && this.interval2 == that.interval2
                && this.interval3 == that.interval3
                && this.nightInterval == that.nightInterval
                && this.rushHourInterval == that.rushHourInterval
                && Objects.equals(this.firstAfter, that.firstAfter)
                && Objects.equals(this.lastBefore, that.lastBefore)
                && Objects.equals(this.name, that.name)
                && Objects.equals(this.activeDays1, that.activeDays1)
                && Objects.equals(this.activeDays2, that.activeDays2)
                && Objects.equals(this.activeDays3, that.activeDays3)
                && Objects.equals(this.nightOpDays, that.nightOpDays)
                && Objects.equals(this.activeMonths, that.activeMonths);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, leaving out timeline, so equal objects keep
        // equal hashes.
        return Objects.hash(lineID, type, operating24, holidaySunday, interval1, interval2, interval3, nightInterval, rushHourInterval, firstAfter, lastBefore, name, activeDays1, activeDays2, activeDays3, nightOpDays, activeMonths);
    }
}
