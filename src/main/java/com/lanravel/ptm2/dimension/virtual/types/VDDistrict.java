/*
 * Holds a rectangular district with a city ID, use and district types, a name, a master ID, child
 * IDs, lights-on and lights-off times, and pedestrian, traffic and emergency-service integers. It
 * converts to and from bracketed key=value text: toString writes the keys and the String
 * constructor reads them back, also accepting "cid" for the city ID. setProperty updates one field
 * by numeric ID, and isInside and the centre getters use the four bounds.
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

public class VDDistrict extends VDDataEntry {
    public int sbX, sbZ, fbX, fbZ, useType, districtType, cityID, pedestrians, traffic, emergencyServices;
    public String name, lightsOnTime, lightsOffTime;
    public int masterID;
    /**
     * The list is only ever replaced as a whole: each parser builds a new list and assigns it
     * while synchronized on this district.
     */
    public List<Integer> childrenIDs = new ArrayList<>();

    /**
     * Only the bounds are set, truncated toward zero by the (int) cast. The name and both light
     * times stay null, and the other ints stay 0.
     */
    public VDDistrict(double sbX, double sbZ, double fbX, double fbZ) {
        super(VDMemoryIDs.DISTRICT.getID());
        this.sbX = (int) sbX;
        this.sbZ = (int) sbZ;
        this.fbX = (int) fbX;
        this.fbZ = (int) fbZ;
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.DISTRICT.getID();
    }

    @Override
    public String toString() {
        // Children are joined with '#' and the last separator is dropped, so [4, 7] gives "4#7".
        // An empty list writes "idcn=" with no value.
        String tempChildrenIDs = "";
        for (int id : childrenIDs) {
            tempChildrenIDs += id + "#";
        }
        if (!tempChildrenIDs.isEmpty()) {
            tempChildrenIDs = tempChildrenIDs.substring(0, tempChildrenIDs.length() - 1);
        }

        // Null strings are concatenated as the text "null". The String constructor maps that back
        // to "" for the name and to "1900" and "0600" for the two light times.
        return getPrefix() + "[" +
                "sbX=" + sbX + "," +
                "sbZ=" + sbZ + "," +
                "fbX=" + fbX + "," +
                "fbZ=" + fbZ + "," +
                "idc=" + cityID + "," +
                "ut=" + useType + "," +
                "dt=" + districtType + "," +
                "nm=" + name + "," +
                "idm=" + masterID + "," +
                "idcn=" + tempChildrenIDs + "," +
                "sls=" + lightsOnTime + "," +
                "slf=" + lightsOffTime + "," +
                "ped=" + pedestrians + "," +
                "tra=" + traffic + "," +
                "ems=" + emergencyServices + "" +
                "]";
    }

    public VDDistrict(String data) {
        super(VDMemoryIDs.DISTRICT.getID());
        // Null or empty input is only logged, which leaves zero numbers, null strings and an empty
        // child list.
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        // Each key is looked up on its own, and a null result leaves the field at its default, so
        // text missing some keys still loads the rest.
        String s0 = VDUtils.getValue(data, "sbX");
        if (s0 != null) sbX = Converter.toInt(s0);
        String s1 = VDUtils.getValue(data, "sbZ");
        if (s1 != null) sbZ = Converter.toInt(s1);
        String s2 = VDUtils.getValue(data, "fbX");
        if (s2 != null) fbX = Converter.toInt(s2);
        String s3 = VDUtils.getValue(data, "fbZ");
        if (s3 != null) fbZ = Converter.toInt(s3);
        String s13 = VDUtils.getValue(data, "idc");
        if (s13 == null) {
            // fall back to the "cid" key when "idc" is missing
            s13 = VDUtils.getValue(data, "cid");
        }
        // This runs after the fallback, so a value under either key sets cityID. When both lookups
        // return null, cityID stays 0.
        if (s13 != null) cityID = Converter.toInt(s13);
        String s5 = VDUtils.getValue(data, "ut");
        if (s5 != null) useType = Converter.toInt(s5);
        String s6 = VDUtils.getValue(data, "dt");
        if (s6 != null) districtType = Converter.toInt(s6);
        String s7 = VDUtils.getValue(data, "nm");
        if (s7 != null) {
            name = s7;
            if (name.equals("null")) {
                name = "";
            }
        }
        String s9 = VDUtils.getValue(data, "idm");
        if (s9 != null) masterID = Converter.toInt(s9);
        String s10 = VDUtils.getValue(data, "idcn");
        if (s10 != null) {
            // The list is filled completely before the locked assignment. Any blank piece between
            // '#' separators is skipped rather than converted, so an empty value yields an empty
            // list.
            List<Integer> temp = new ArrayList<>();
            String[] sep = Converter.split(s10, '#');
            for (String st : sep) {
                if (!st.trim().isEmpty()) {
                    temp.add(Converter.toInt(st));
                }
            }
            synchronized (this) {
                childrenIDs = temp;
            }
        }
        String s11 = VDUtils.getValue(data, "sls");
        if (s11 != null) {
            // Only the literal "null" is replaced. Any other text is stored as is, with no check
            // of its format.
            lightsOnTime = s11;
            if (lightsOnTime.equals("null")) {
                lightsOnTime = "1900";
            }
        }
        String s12 = VDUtils.getValue(data, "slf");
        if (s12 != null) {
            lightsOffTime = s12;
            if (lightsOffTime.equals("null")) {
                lightsOffTime = "0600";
            }
        }
        String s15 = VDUtils.getValue(data, "ped");
        if (s15 != null) pedestrians = Converter.toInt(s15);
        String s16 = VDUtils.getValue(data, "tra");
        if (s16 != null) traffic = Converter.toInt(s16);
        String s17 = VDUtils.getValue(data, "ems");
        if (s17 != null) emergencyServices = Converter.toInt(s17);
    }

    public void setProperty(int ID, String value) {
        // The IDs do not follow toString's order: for example, cityID is 0x07 here though it is
        // written right after the bounds, and 0x0d to 0x0f set the pedestrian, traffic and
        // emergency-service values. Other IDs change nothing.
        switch (ID) {
            case 0x01 -> this.sbX = Converter.toInt(value);
            case 0x02 -> this.sbZ = Converter.toInt(value);
            case 0x03 -> this.fbX = Converter.toInt(value);
            case 0x04 -> this.fbZ = Converter.toInt(value);
            case 0x05 -> this.useType = Converter.toInt(value);
            case 0x06 -> this.districtType = Converter.toInt(value);
            case 0x07 -> this.cityID = Converter.toInt(value);
            // Unlike the String constructor, this stores the name and both light times exactly as
            // given, with no "null" replacement.
            case 0x08 -> this.name = value;
            case 0x09 -> this.lightsOnTime = value;
            case 0x0a -> this.lightsOffTime = value;
            case 0x0b -> this.masterID = Converter.toInt(value);
            case 0x0c -> {
                List<Integer> temp = new ArrayList<>();
                String[] sep = Converter.split(value, '#');
                for (String st : sep) {
                    if (!st.trim().isEmpty()) {
                        temp.add(Converter.toInt(st));
                    }
                }
                synchronized (this) {
                    childrenIDs = temp;
                }
            }
            case 0x0d -> this.pedestrians = Converter.toInt(value);
            case 0x0e -> this.traffic = Converter.toInt(value);
            case 0x0f -> this.emergencyServices = Converter.toInt(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDDistrict)) return false;
        VDDistrict district = (VDDistrict) o;
        // Compares every field declared here, and child lists must match in both content and
        // order.
        return sbX == district.sbX &&
                sbZ == district.sbZ &&
                fbX == district.fbX &&
                fbZ == district.fbZ &&
                useType == district.useType &&
                districtType == district.districtType &&
                cityID == district.cityID &&
                masterID == district.masterID &&
                Objects.equals(name, district.name) &&
                Objects.equals(lightsOnTime, district.lightsOnTime) &&
                Objects.equals(lightsOffTime, district.lightsOffTime) &&
                Objects.equals(childrenIDs, district.childrenIDs) &&
                pedestrians == district.pedestrians &&
                traffic == district.traffic &&
                emergencyServices == district.emergencyServices;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so mutating a district held in a hash-based collection
        // changes its hash.
        return Objects.hash(sbX, sbZ, fbX, fbZ, useType, districtType, cityID, name, lightsOnTime, lightsOffTime,
                masterID, childrenIDs, pedestrians, traffic, emergencyServices);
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
