/*
 * Holds a rectangular zone with an integer type and a name, and converts it to and from bracketed
 * key=value text. toString writes the keys and the String constructor reads them back. Both
 * constructors register the entry under the CUSTOM_ZONE memory ID. setProperty edits one field by
 * numeric ID, and isInside and the centre getters work from the four bounds.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDCustomZone extends VDDataEntry {
    /**
     * The four bounds are the two X edges and the two Z edges that VDUtils.inZone receives and
     * that the centre getters average.
     */
    public int sbX, sbZ, fbX, fbZ, type;
    public String name;

    /**
     * Each double is cast with (int), which truncates toward zero, so 10.9 becomes 10 and -3.7
     * becomes -3.
     */
    public VDCustomZone(double sbX, double sbZ, double fbX, double fbZ) {
        super(VDMemoryIDs.CUSTOM_ZONE.getID());
        this.sbX = (int) sbX;
        this.sbZ = (int) sbZ;
        this.fbX = (int) fbX;
        this.fbZ = (int) fbZ;
        this.type = 0;
        this.name = "";
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.CUSTOM_ZONE.getID();
    }

    @Override
    public String toString() {
        return getPrefix() + "[" +
                "sbX=" + sbX + "," +
                "sbZ=" + sbZ + "," +
                "fbX=" + fbX + "," +
                "fbZ=" + fbZ + "," +
                "tp=" + type + "," +
                "nm=" + name + "" +
                "]";
    }

    public VDCustomZone(String data) {
        super(VDMemoryIDs.CUSTOM_ZONE.getID());
        // Null or empty input is only logged. The bounds and type stay 0 and the name stays null,
        // unlike the coordinate constructor, which sets the name to "".
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        // Each key is looked up on its own, and a null result leaves that field untouched, so text
        // that names only some keys fills only those fields.
        String s0 = VDUtils.getValue(data, "sbX");
        if (s0 != null) this.sbX = Converter.toInt(s0);
        String s1 = VDUtils.getValue(data, "sbZ");
        if (s1 != null) this.sbZ = Converter.toInt(s1);
        String s2 = VDUtils.getValue(data, "fbX");
        if (s2 != null) this.fbX = Converter.toInt(s2);
        String s3 = VDUtils.getValue(data, "fbZ");
        if (s3 != null) this.fbZ = Converter.toInt(s3);
        String s4 = VDUtils.getValue(data, "tp");
        if (s4 != null) this.type = Converter.toInt(s4);
        String s5 = VDUtils.getValue(data, "nm");
        if (s5 != null) this.name = s5;
    }

    public void setProperty(int ID, String value) {
        // IDs 0x01 to 0x06 follow the field order that toString writes, and any other ID matches
        // no case and changes nothing.
        switch (ID) {
            case 0x01 -> this.sbX = Converter.toInt(value);
            case 0x02 -> this.sbZ = Converter.toInt(value);
            case 0x03 -> this.fbX = Converter.toInt(value);
            case 0x04 -> this.fbZ = Converter.toInt(value);
            case 0x05 -> this.type = Converter.toInt(value);
            case 0x06 -> this.name = value;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDCustomZone)) return false;
        VDCustomZone district = (VDCustomZone) o;
        return sbX == district.sbX &&
                sbZ == district.sbZ &&
                fbX == district.fbX &&
                fbZ == district.fbZ &&
                type == district.type &&
                Objects.equals(name, district.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sbX, sbZ, fbX, fbZ, type, name);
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
