/*
 * Holds a rectangular emergency station with a type, current and maximum capacity, a name and an
 * integer onCall value. It converts to and from bracketed key=value text: toString writes the keys
 * and the String constructor reads them back. setProperty updates one field by numeric ID, and
 * isInside and the centre getters work from the four bounds.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDEmergencyStation extends VDDataEntry {
    /**
     * maxCapacity starts at 20 on every construction path, because the initialiser runs after
     * super but before the rest of either constructor body. Key "c1" or property 0x07 overrides
     * it.
     */
    public int sbX, sbZ, fbX, fbZ, type, currentCapacity, maxCapacity = 20, onCall;
    public String name;

    /**
     * The (int) cast truncates toward zero. The name stays null, and type, currentCapacity and
     * onCall stay 0.
     */
    public VDEmergencyStation(double sbX, double sbZ, double fbX, double fbZ) {
        super(VDMemoryIDs.EMERGENCY_STATION.getID());
        this.sbX = (int) sbX;
        this.sbZ = (int) sbZ;
        this.fbX = (int) fbX;
        this.fbZ = (int) fbZ;
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.EMERGENCY_STATION.getID();
    }

    @Override
    public String toString() {
        // A null name prints as "nm=null", which the String constructor reads back as an empty
        // name.
        return getPrefix() + "[" +
                "sbX=" + sbX + "," +
                "sbZ=" + sbZ + "," +
                "fbX=" + fbX + "," +
                "fbZ=" + fbZ + "," +
                "t=" + type + "," +
                "c0=" + currentCapacity + "," +
                "c1=" + maxCapacity + "," +
                "nm=" + name + "," +
                "oc=" + onCall + "" +
                "]";
    }

    public VDEmergencyStation(String data) {
        super(VDMemoryIDs.EMERGENCY_STATION.getID());
        // Null or empty input is only logged. The bounds and counts stay 0, the name stays null
        // and maxCapacity stays 20.
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        // A null lookup leaves its field at the default, so when "c1" yields null, maxCapacity
        // remains 20.
        String s0 = VDUtils.getValue(data, "sbX");
        if (s0 != null) this.sbX = Converter.toInt(s0);
        String s1 = VDUtils.getValue(data, "sbZ");
        if (s1 != null) this.sbZ = Converter.toInt(s1);
        String s2 = VDUtils.getValue(data, "fbX");
        if (s2 != null) this.fbX = Converter.toInt(s2);
        String s3 = VDUtils.getValue(data, "fbZ");
        if (s3 != null) this.fbZ = Converter.toInt(s3);
        String s4 = VDUtils.getValue(data, "t");
        if (s4 != null) this.type = Converter.toInt(s4);
        String s5 = VDUtils.getValue(data, "c0");
        if (s5 != null) this.currentCapacity = Converter.toInt(s5);
        String s6 = VDUtils.getValue(data, "c1");
        if (s6 != null) this.maxCapacity = Converter.toInt(s6);
        String s7 = VDUtils.getValue(data, "nm");
        if (s7 != null) {
            this.name = s7;
            if (this.name.equals("null")) {
                this.name = "";
            }
        }
        String s8 = VDUtils.getValue(data, "oc");
        if (s8 != null) this.onCall = Converter.toInt(s8);
    }

    public void setProperty(int ID, String value) {
        // IDs 0x01 to 0x09 follow toString's field order, and other IDs change nothing. The name
        // is stored as given, without the "null" replacement.
        switch (ID) {
            case 0x01 -> this.sbX = Converter.toInt(value);
            case 0x02 -> this.sbZ = Converter.toInt(value);
            case 0x03 -> this.fbX = Converter.toInt(value);
            case 0x04 -> this.fbZ = Converter.toInt(value);
            case 0x05 -> this.type = Converter.toInt(value);
            case 0x06 -> this.currentCapacity = Converter.toInt(value);
            case 0x07 -> this.maxCapacity = Converter.toInt(value);
            case 0x08 -> this.name = value;
            case 0x09 -> this.onCall = Converter.toInt(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDEmergencyStation)) return false;
        VDEmergencyStation that = (VDEmergencyStation) o;
        // Every field declared here takes part. hashCode hashes the same set, so changing a field
        // of a station stored in a hash-based collection changes its hash.
        return sbX == that.sbX &&
                sbZ == that.sbZ &&
                fbX == that.fbX &&
                fbZ == that.fbZ &&
                type == that.type &&
                currentCapacity == that.currentCapacity &&
                maxCapacity == that.maxCapacity &&
                onCall == that.onCall &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sbX, sbZ, fbX, fbZ, type, currentCapacity, maxCapacity, name, onCall);
    }

    public boolean isInside(double x, double z) {
        return VDUtils.inZone(x, z, sbX, sbZ, fbX, fbZ);
    }

    public int getCenterX() {
        // Integer division truncates toward zero, so bounds -5 and 2 give -3 / 2 = -1.
        return (sbX + fbX) / 2;
    }

    public int getCenterZ() {
        return (sbZ + fbZ) / 2;
    }
}
