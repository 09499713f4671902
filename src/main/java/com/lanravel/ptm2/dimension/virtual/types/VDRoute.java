/*
 * Holds one route of a line as a virtual-data entry under the ROUTE memory ID. It stores a line
 * ID, popularity, a service-route flag, a letter, and string arrays of stops, drive times and
 * route points. toString and the String constructor share a key=value format (ln, pop, sr, nm,
 * stp, rp, dt), and setProperty changes one field by a numeric ID. getDisplayName and
 * getDestination turn stops into station names by reading platform entries and then their station
 * entries through VDStorageHandler for a given class_1937 value. The drive-time triad methods
 * convert between the string array and lists of Triad.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Triad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.class_1937;

public class VDRoute extends VDDataEntry {

    // Available properties
    public int lineID;
    public int popularity;
    public boolean serviceRoute;
    public String letter;
    public String[] stops;
    public String[] driveTimes;
    public String[] routePoints;

    /**
     * Starts every array empty and serviceRoute false, unlike the String constructor, which leaves
     * missing arrays null.
     */
    public VDRoute(int lineID, int popularity, String letter) {
        super(VDMemoryIDs.ROUTE.getID());

        this.lineID = lineID;
        this.popularity = popularity;
        this.letter = letter;

        this.stops = new String[0];
        this.routePoints = new String[0];

        this.driveTimes = new String[0];
        this.serviceRoute = false;
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.ROUTE.getID();
    }

    @Override
    public String toString() {
        // Arrays are written with Converter.toStr and read back with Converter.toStrArray. A null
        // letter is written as the text "null" by string concatenation.
        return getPrefix() +
                // Basic stuff
                "[ln=" + lineID + ",pop=" + popularity + ",sr=" + (serviceRoute ? "1" : "0") + // Flag value to convert
                                                                                                // bool -> int
                ",nm=" + letter +
                // Dynamic values
                ",stp=" + Converter.toStr(this.stops) + ",rp=" + Converter.toStr(this.routePoints) + ",dt="
                + Converter.toStr(this.driveTimes) +
                "]";
    }

    /**
     * Each key is optional: a missing key leaves its field at the Java default, which is 0, false,
     * or null for letter and the arrays. Null or empty data leaves every field that way after
     * logging.
     */
    public VDRoute(String data) {
        super(VDMemoryIDs.ROUTE.getID());

        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String lineIDValue = VDUtils.getValue(data, "ln");
        if (lineIDValue != null) {
            this.lineID = Converter.toInt(lineIDValue);
        }

        String popularityValue = VDUtils.getValue(data, "pop");
        if (popularityValue != null) {
            this.popularity = Converter.toInt(popularityValue);
        }

        String stopsValue = VDUtils.getValue(data, "stp");
        if (stopsValue != null) {
            this.stops = Converter.toStrArray(stopsValue);
        }

        String routePointsValue = VDUtils.getValue(data, "rp");
        if (routePointsValue != null) {
            this.routePoints = Converter.toStrArray(routePointsValue);
        }

        String driveTimesValue = VDUtils.getValue(data, "dt");
        if (driveTimesValue != null) {
            this.driveTimes = Converter.toStrArray(driveTimesValue);
        }

        // Read flag fields
        String serviceRouteValue = VDUtils.getValue(data, "sr");
        if (serviceRouteValue != null) {
            this.serviceRoute = Converter.toBool(serviceRouteValue);
        }

        // Read string fields
        String letterValue = VDUtils.getValue(data, "nm");
        if (letterValue != null) {
            this.letter = letterValue;
            // Maps the text "null", which toString writes for a null letter, to an empty string
            // instead of back to null.
            if (this.letter.equals("null"))
                this.letter = "";
        }
    }

    /**
     * The IDs follow neither field order nor toString order: 1 lineID, 2 popularity, 3 letter, 4
     * stops, 5 serviceRoute, 6 routePoints, 7 driveTimes. Any other ID changes nothing.
     */
    public void setProperty(int propertyID, String value) {
        switch (propertyID) {
            case 1:
                this.lineID = Converter.toInt(value);
                break;
            case 2:
                this.popularity = Converter.toInt(value);
                break;
            case 3:
                this.letter = value;
                break;
            case 4:
                this.stops = Converter.toStrArray(value);
                break;
            case 5:
                this.serviceRoute = Converter.toBool(value);
                break;
            case 6:
                this.routePoints = Converter.toStrArray(value);
                break;
            case 7:
                this.driveTimes = Converter.toStrArray(value);
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof VDRoute))
            return false;
        VDRoute vdRoute = (VDRoute) o;
        return lineID == vdRoute.lineID &&
                popularity == vdRoute.popularity &&
                serviceRoute == vdRoute.serviceRoute &&
                Objects.equals(letter, vdRoute.letter) &&
                Arrays.equals(stops, vdRoute.stops) &&
                Arrays.equals(routePoints, vdRoute.routePoints) &&
                Arrays.equals(driveTimes, vdRoute.driveTimes);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the array contents, matching the Arrays.equals checks in equals.
        // Passing the arrays directly would hash them by identity instead.
        return Objects.hash(
                lineID,
                popularity,
                letter,
                Arrays.hashCode(stops),
                Arrays.hashCode(routePoints),
                serviceRoute,
                Arrays.hashCode(driveTimes));
    }

    /**
     * Builds "first station - last station" from the first and last IDs that VDUtils.parseStops
     * returns for stops. Each platform ID is looked up as a PLATFORM entry, its stationID as a
     * STATION entry, and that station's name is used. For platform IDs 4 and 9 whose stations are
     * named Alpha and Beta, the result is "Alpha - Beta". Fewer than two IDs return "" without
     * logging. A negative end ID or a missing or empty entry logs an error and returns "".
     */
    public String getDisplayName(class_1937 level) {
        final List<Integer> platformIDs = VDUtils.parseStops(this.stops);

        if (platformIDs.size() < 2) {
            return "";
        }

        // Only the two ends are read; the stops in between are never looked up.
        final int firstPlatformID = platformIDs.get(0), lastPlatformID = platformIDs.get(platformIDs.size() - 1);

        if (firstPlatformID < 0 || lastPlatformID < 0) {
            PTMLogger
                    .error("Route has invalid platforms (1), cannot get display name: lineID=" + this.lineID + ", route="
                            +
                            this.letter + ", stops=" + platformIDs.size());
            return "";
        }

        final String stopData1 = VDStorageHandler.get(level, firstPlatformID, VDMemoryIDs.PLATFORM),
                stopData2 = VDStorageHandler.get(level, lastPlatformID, VDMemoryIDs.PLATFORM);

        if (stopData1 == null || stopData1.isEmpty() || stopData2 == null || stopData2.isEmpty()) {
            PTMLogger
                    .error("Route has invalid platforms (2), cannot get display name: lineID=" + this.lineID + ", route="
                            +
                            this.letter + ", stops=" + platformIDs.size());
            return "";
        }

        final String stopParentData1 = VDStorageHandler.get(level, new VDPlatform(stopData1).stationID,
                VDMemoryIDs.STATION),
                stopParentData2 = VDStorageHandler.get(level, new VDPlatform(stopData2).stationID, VDMemoryIDs.STATION);

        if (stopParentData1 == null || stopParentData1.isEmpty() || stopParentData2 == null
                || stopParentData2.isEmpty()) {
            PTMLogger.error("Route has invalid stops, cannot get display name");
            return "";
        }

        final String stopName1 = new VDStation(stopParentData1).name, stopName2 = new VDStation(stopParentData2).name;

        return stopName1 + " - " + stopName2;
    }

    /**
     * Follows the same platform-to-station chain as getDisplayName, but only for the last ID.
     * Here, having fewer than two IDs is also logged before "" is returned.
     */
    public String getDestination(class_1937 level) {
        final List<Integer> platformIDs = VDUtils.parseStops(this.stops);

        if (platformIDs.size() < 2) {
            PTMLogger.error("Route has less than 2 stops, cannot get destination");
            return "";
        }

        final int finalPlatformID = platformIDs.get(platformIDs.size() - 1);

        if (finalPlatformID < 0) {
            PTMLogger.error("Route has invalid last platform, cannot get destination");
            return "";
        }

        final String stopData = VDStorageHandler.get(level, finalPlatformID, VDMemoryIDs.PLATFORM);

        if (stopData == null || stopData.isEmpty()) {
            PTMLogger.error("Route has invalid last platform data, cannot get destination");
            return "";
        }

        final String stationData = VDStorageHandler.get(level, new VDPlatform(stopData).stationID, VDMemoryIDs.STATION);

        if (stationData == null || stationData.isEmpty()) {
            PTMLogger.error("Route has invalid station data, cannot get destination");
            return "";
        }

        return new VDStation(stationData).name;
    }

    public int getStopsCount() {
        // Counts the stored stops entries, with a null array counting as zero.
        return this.stops == null ? 0 : this.stops.length;
    }

    /**
     * Skips entries that are null, empty, contain neither ';' nor ',', or have fewer than three
     * parts, so the result can be shorter than driveTimes. Parts after the third are ignored.
     */
    public List<Triad<Integer, Integer, Integer>> getDriveTimeTriads() {
        final List<Triad<Integer, Integer, Integer>> driveTimes = new ArrayList<>();
        if (this.driveTimes == null) {
            return driveTimes;
        }

        for (String s : this.driveTimes) {
            if (s == null || s.isEmpty() || !(s.contains(";") || s.contains(","))) {
                continue;
            }

            // An entry is split on ';' whenever it contains one, and on ',' only otherwise.
            final String[] split = s.contains(";") ? Converter.split(s, ';') : Converter.split(s, ',');

            if (split.length < 3) {
                continue;
            }

            // The parts keep their order: "12;3;45" yields Triad.of(12, 3, 45).
            driveTimes.add(Triad.of(
                    Converter.toInt(split[0]),
                    Converter.toInt(split[1]),
                    Converter.toInt(split[2])));
        }

        return driveTimes;
    }

    /**
     * Writes each triad as first;second;third, so (12, 3, 45) becomes "12;3;45", the form
     * getDriveTimeTriads reads first. A null or empty list stores an empty array, not null.
     */
    public void setDriveTimeTriads(List<Triad<Integer, Integer, Integer>> driveTimes) {
        if (driveTimes == null || driveTimes.isEmpty()) {
            this.driveTimes = new String[0];
            return;
        }

        final String[] array = new String[driveTimes.size()];

        for (int i = 0; i < driveTimes.size(); i++) {
            final Triad<Integer, Integer, Integer> triad = driveTimes.get(i);
            array[i] = triad.getFirst() + ";" + triad.getSecond() + ";" + triad.getThird();
        }

        this.driveTimes = array;
    }

}
