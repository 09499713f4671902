/*
 * Describes a zone bounded by two corner points (sbX, sbZ) and (fbX, fbZ), plus a list of integer
 * IDs restricted in it, stored as a virtual-data entry under the RESTRICTION_ZONE memory ID.
 * toString and the String constructor share a key=value format with the keys sbX, sbZ, fbX, fbZ
 * and rt. setProperty changes one field by a numeric ID. isInside passes a point and the corners
 * to VDUtils.inZone.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VDRestrictionZone extends VDDataEntry {

    public int sbX;
    public int sbZ;

    public int fbX;
    public int fbZ;

    /**
     * Only the double-argument constructor creates an empty list. After the String constructor the
     * list stays null when data is null or empty or has no rt key. Case 5 of setProperty replaces
     * the whole list.
     */
    public List<Integer> restricted;

    public VDRestrictionZone(double sbX, double sbZ, double fbX, double fbZ) {
        super(VDMemoryIDs.RESTRICTION_ZONE.getID());

        // The int casts truncate toward zero, so -2.7 becomes -2 and 5.9 becomes 5.
        this.sbX = (int) sbX;
        this.sbZ = (int) sbZ;

        this.fbX = (int) fbX;
        this.fbZ = (int) fbZ;

        restricted = new ArrayList<>();
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.RESTRICTION_ZONE.getID();
    }

    @Override
    public String toString() {
        String restricted0 = "";
        // Each ID is followed by '#', so [3, 7] becomes "3#7#" and an empty list becomes an empty
        // rt value.
        for (int i : restricted) {
            restricted0 += (i + "#");
        }

        return getPrefix() + "[sbX=" + sbX + ",sbZ=" + sbZ + ",fbX=" + fbX + ",fbZ=" + fbZ + ",rt=" + restricted0 + "]";
    }

    public VDRestrictionZone(String data) {
        super(VDMemoryIDs.RESTRICTION_ZONE.getID());
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String sbXValue = VDUtils.getValue(data, "sbX");
        if (sbXValue != null) {
            sbX = Converter.toInt(sbXValue);
        }

        String sbZValue = VDUtils.getValue(data, "sbZ");
        if (sbZValue != null) {
            sbZ = Converter.toInt(sbZValue);
        }

        String fbXValue = VDUtils.getValue(data, "fbX");
        if (fbXValue != null) {
            fbX = Converter.toInt(fbXValue);
        }

        String fbZValue = VDUtils.getValue(data, "fbZ");
        if (fbZValue != null) {
            fbZ = Converter.toInt(fbZValue);
        }

        String restrictedValue = VDUtils.getValue(data, "rt");
        if (restrictedValue != null) {
            // Splits the rt text on '#', the same separator that toString writes.
            restricted = Converter.toIntList(restrictedValue, '#');
        }
    }

    /**
     * IDs 1 to 4 set sbX, sbZ, fbX and fbZ, and ID 5 replaces the restricted list. Any other ID
     * leaves the zone unchanged. Values are converted with Converter, the same way the String
     * constructor does it.
     */
    public void setProperty(int propertyID, String value) {
        switch (propertyID) {
            case 1:
                this.sbX = Converter.toInt(value);
                break;
            case 2:
                this.sbZ = Converter.toInt(value);
                break;
            case 3:
                this.fbX = Converter.toInt(value);
                break;
            case 4:
                this.fbZ = Converter.toInt(value);
                break;
            case 5:
                this.restricted = Converter.toIntList(value, '#');
                break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof VDRestrictionZone))
            return false;
        VDRestrictionZone that = (VDRestrictionZone) o;
        // Objects.equals compares the lists element by element in order, and it also treats two
        // null lists as equal.
        return sbX == that.sbX && sbZ == that.sbZ && fbX == that.fbX
                && fbZ == that.fbZ && Objects.equals(restricted, that.restricted);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sbX, sbZ, fbX, fbZ, restricted);
    }

    public boolean isInside(double x, double z) {
        // The point is passed as doubles, while the corners are the truncated int values.
        return VDUtils.inZone(x, z, sbX, sbZ, fbX, fbZ);
    }

}
