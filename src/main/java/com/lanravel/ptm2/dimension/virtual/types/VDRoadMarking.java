/*
 * Records a road marking as a virtual-data entry under the ROAD_MARKING memory ID. It holds a
 * RoadMarkingTypes type, an int rotation, a temporary flag and a creation timestamp. toString
 * writes these under the keys t, r, ts and tmp, and the String constructor reads the same keys
 * back. extractType pulls only the type out of such a string.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.RoadMarkingTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.Objects;

/**
 * Virtual Data for Road Markings.
 */
public class VDRoadMarking extends VDDataEntry {

    public RoadMarkingTypes type;
    public int rotation;
    public boolean temporary;
    /**
     * Set from TimeHelper.now() by the typed constructor and restored from ts when parsed, so a
     * parsed copy keeps the original creation time.
     */
    public long timestamp;

    public VDRoadMarking(RoadMarkingTypes type, int rotation, boolean temporary) {
        super(VDMemoryIDs.ROAD_MARKING.getID());

        this.type = type;
        this.rotation = rotation;
        this.temporary = temporary;
        this.timestamp = TimeHelper.now();
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.ROAD_MARKING.getID();
    }

    @Override
    public String toString() {
        return getPrefix() + "[t=" + type.getID() + ",r=" + rotation + ",ts=" + timestamp + ",tmp=" + temporary + "]";
    }

    public VDRoadMarking(String data) {
        super(VDMemoryIDs.ROAD_MARKING.getID());
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        // type stays null when data is null or empty or has no t key.
        String tValue = VDUtils.getValue(data, "t");
        if (tValue != null) {
            type = RoadMarkingTypes.fromStr(tValue);
        }

        String rValue = VDUtils.getValue(data, "r");
        if (rValue != null) {
            rotation = Converter.toInt(rValue);
        }

        String tsValue = VDUtils.getValue(data, "ts");
        if (tsValue != null) {
            timestamp = Converter.toLong(tsValue);
        }

        String tmpValue = VDUtils.getValue(data, "tmp");
        if (tmpValue != null) {
            temporary = Converter.toBool(tmpValue);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof VDRoadMarking))
            return false;
        VDRoadMarking that = (VDRoadMarking) o;
        // timestamp is part of the comparison, so two markings with the same type, rotation and
        // flag that were made at different times are not equal.
        return type == that.type && timestamp == that.timestamp && rotation == that.rotation
                && temporary == that.temporary;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, rotation, temporary, timestamp);
    }

    /**
     * Finds the first "t=" in value and takes the run of digits right after it, without reading
     * any other key. For "[t=12,r=90" the loop stops at the comma and "12" goes to fromStr. The
     * keys ts and tmp do not match, because the character after their t is not '='. null is
     * returned for null or empty input, for no "t=", or for no digit after it, as in "t=-1".
     */
    public static RoadMarkingTypes extractType(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        final int start = value.indexOf("t=");
        if (start == -1) {
            return null;
        }
        int end = start + 2;
        while (end < value.length()) {
            final char c = value.charAt(end);
            if (c < '0' || c > '9') {
                break;
            }
            end++;
        }
        if (end == start + 2) {
            return null;
        }
        return RoadMarkingTypes.fromStr(value.substring(start + 2, end));
    }

}
