/*
 * Describes a traffic congestion zone as a rectangle in x and z with corners (sbX, sbZ) and (fbX,
 * fbZ), plus a congestion value, a day type, and start and end times kept as text. toString writes
 * VD-<id>[sbX=..,sbZ=..,fbX=..,fbZ=..,cg=..,st=..,ft=..,dt=..]. The String constructor reads each
 * key back through VDUtils.getValue, and setProperty updates the same fields by index in that
 * order. isInside and the center getters work from the corner fields.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDCongestionZone extends VDDataEntry {
    public int sbX;
    public int sbZ;

    public int fbX;
    public int fbZ;
    public int congestion;
    public int dayType;
    public String startTime;
    public String endTime;
    /**
     * Corners are cut to int by a cast, which truncates toward zero: -3.7 becomes -3 and 3.7
     * becomes 3. Congestion and day type start at 0, and the times at 06:30 and 21:00.
     */
    public VDCongestionZone(double sbX, double sbZ, double fbX, double fbZ) {
        super(VDMemoryIDs.TRAFFIC_CONGESTION.getID());
        this.sbX = (int)sbX;
        this.sbZ = (int)sbZ;
        this.fbX = (int)fbX;
        this.fbZ = (int)fbZ;
        this.startTime = "06:30";
        this.endTime = "21:00";
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.TRAFFIC_CONGESTION.getID();
    }

    @Override
    public String toString() {
        return getPrefix() + "[sbX=" + this.sbX + ",sbZ=" + this.sbZ + ",fbX=" + this.fbX + ",fbZ=" + this.fbZ + ",cg=" + this.congestion + ",st=" + this.startTime + ",ft=" + this.endTime + ",dt=" + this.dayType + "]";
    }

    /**
     * Null or empty data is logged and leaves numbers at 0 and both times null, since only the
     * other constructor sets the 06:30 and 21:00 times; the same holds for any key absent from the
     * text.
     */
    public VDCongestionZone(String data) {
        super(VDMemoryIDs.TRAFFIC_CONGESTION.getID());
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }
        String value = VDUtils.getValue(data, "sbX");
        if (value != null) {
            this.sbX = Converter.toInt(value);
        }
        value = VDUtils.getValue(data, "sbZ");
        if (value != null) {
            this.sbZ = Converter.toInt(value);
        }
        value = VDUtils.getValue(data, "fbX");
        if (value != null) {
            this.fbX = Converter.toInt(value);
        }
        value = VDUtils.getValue(data, "fbZ");
        if (value != null) {
            this.fbZ = Converter.toInt(value);
        }
        value = VDUtils.getValue(data, "cg");
        if (value != null) {
            this.congestion = Converter.toInt(value);
        }
        value = VDUtils.getValue(data, "st");
        if (value != null) {
            this.startTime = value;
        }
        // The end time is read from key ft, matching what toString writes.
        value = VDUtils.getValue(data, "ft");
        if (value != null) {
            this.endTime = value;
        }
        value = VDUtils.getValue(data, "dt");
        if (value != null) {
            this.dayType = Converter.toInt(value);
        }
    }

    /**
     * Indexes 1 to 8 follow the toString order: sbX, sbZ, fbX, fbZ, cg, st, ft, dt; any other
     * index changes nothing. Times are stored as given, and numbers are parsed with
     * Converter.toInt.
     */
    public void setProperty(int index, String data) {
        switch (index) {
            case 1 -> {
                this.sbX = Converter.toInt(data);
            }
            case 2 -> {
                this.sbZ = Converter.toInt(data);
            }
            case 3 -> {
                this.fbX = Converter.toInt(data);
            }
            case 4 -> {
                this.fbZ = Converter.toInt(data);
            }
            case 5 -> {
                this.congestion = Converter.toInt(data);
            }
            case 6 -> {
                this.startTime = data;
            }
            case 7 -> {
                this.endTime = data;
            }
            case 8 -> {
                this.dayType = Converter.toInt(data);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDCongestionZone that)) return false;
        return this.sbX == that.sbX
               && this.sbZ == that.sbZ
               && this.fbX == that.fbX
               && this.fbZ == that.fbZ
               && this.congestion == that.congestion
               && this.dayType == that.dayType
               && Objects.equals(this.startTime, that.startTime)
               && Objects.equals(this.endTime, that.endTime);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.sbX, this.sbZ, this.fbX, this.fbZ, this.congestion, this.dayType, this.startTime, this.endTime);
    }

    public boolean isInside(double x, double z) {
        return VDUtils.inZone(x, z, this.sbX, this.sbZ, this.fbX, this.fbZ);
    }

    /**
     * Integer division truncates toward zero, so corners 1 and 4 give 2, and corners -1 and -4
     * give -2.
     */
    public int getCenterX() {
        return (this.sbX + this.fbX) / 2;
    }

    public int getCenterZ() {
        return (this.sbZ + this.fbZ) / 2;
    }
}
