/*
 * Stores a rectangular parking zone between two corner blocks, with current and maximum capacity,
 * an overground flag, a master ID and three integer lists: child IDs, active days and active
 * times. toString writes each list as '#'-joined numbers under the keys idcn, ad and at. The
 * String constructor reads all eleven keys back with VDUtils.getValue, so a record made by
 * toString rebuilds an equal zone. setProperty changes one field by index 1 to 11, in the same
 * order as the record keys.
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

public class VDParkingZone extends VDDataEntry {
    public int sbX, sbZ, fbX, fbZ;
    /**
     * Neither parsing nor setProperty checks these against each other or against zero.
     */
    public int currentCapacity, maxCapacity;
    public boolean overground;
    public int masterID;
    /**
     * These start as mutable ArrayLists, but the coordinate constructor replaces activeDays and
     * activeTimes.
     */
    public List<Integer> childrenIDs = new ArrayList<>();
    public List<Integer> activeDays = new ArrayList<>();
    public List<Integer> activeTimes = new ArrayList<>();

    public static String getPrefix() { return "VD-" + VDMemoryIDs.PARKING_ZONE.getID(); }

    public VDParkingZone(double startBlockX, double startBlockZ, double finishBlockX, double finishBlockZ, boolean overground) {
        super(VDMemoryIDs.PARKING_ZONE.getID());
        // Casting truncates toward zero, so 7.9 becomes 7 and -7.9 becomes -7.
        this.sbX = (int)startBlockX;
        this.sbZ = (int)startBlockZ;
        this.fbX = (int)finishBlockX;
        this.fbZ = (int)finishBlockZ;
        this.overground = overground;
        // List.of gives immutable lists, so after this constructor activeDays and activeTimes must
        // be replaced, not added to. Parsing and setProperty always install mutable ArrayLists.
        // The defaults here are seven days, 0 to 6, and a single time value of 3.
        this.activeDays = List.of(
                0,
                1,
                2,
                3,
                4,
                5,
                6
        );
        this.activeTimes = List.of(
                3
        );
    }

    @Override
    public String toString() {
        String cn = "";
        // Each list goes through the same join: [0,1,2] becomes "0#1#2" once the trailing '#' is
        // cut. An empty list leaves the key with no value, as in "at=".
        for(int i : childrenIDs) cn += i + "#";
        if(!cn.isEmpty()) cn = cn.substring(0, cn.length() - 1);
        String ad = "";
        for(int i : activeDays) ad += i + "#";
        if(!ad.isEmpty()) ad = ad.substring(0, ad.length() - 1);
        String at = "";
        for(int i : activeTimes) at += i + "#";
        if(!at.isEmpty()) at = at.substring(0, at.length() - 1);
        return getPrefix() + '['
                + "sbX=" + sbX + ','
                + "sbZ=" + sbZ + ','
                + "fbX=" + fbX + ','
                + "fbZ=" + fbZ + ','
                + "c0=" + currentCapacity + ','
                + "c1=" + maxCapacity + ','
                + "o=" + (overground ? 1 : 0) + ','
                + "idm=" + masterID + ','
                + "idcn=" + cn + ','
                + "ad=" + ad + ','
                + "at=" + at +
                "]";
    }

    public VDParkingZone(String s) {
        super(VDMemoryIDs.PARKING_ZONE.getID());
        // Null or empty input is only logged and every field keeps its Java default. The three
        // lists therefore stay as empty ArrayLists here, not the seven-day default of the other
        // constructor.
        if(s != null && !s.isEmpty()) {
            String value;
            value = VDUtils.getValue(s, "sbX");
            if(value != null) {
                this.sbX = Converter.toInt(value);
            }

            value = VDUtils.getValue(s, "sbZ");
            if(value != null) {
                this.sbZ = Converter.toInt(value);
            }

            value = VDUtils.getValue(s, "fbX");
            if(value != null) {
                this.fbX = Converter.toInt(value);
            }

            value = VDUtils.getValue(s, "fbZ");
            if(value != null) {
                this.fbZ = Converter.toInt(value);
            }

            value = VDUtils.getValue(s, "c0");
            if(value != null) {
                this.currentCapacity = Converter.toInt(value);
            }

            value = VDUtils.getValue(s, "c1");
            if(value != null) {
                this.maxCapacity = Converter.toInt(value);
            }

            value = VDUtils.getValue(s, "o");
            if(value != null) {
                this.overground = Converter.toBool(value);
            }

            value = VDUtils.getValue(s, "idm");
            if(value != null) {
                this.masterID = Converter.toInt(value);
            }

            value = VDUtils.getValue(s, "idcn");
            if(value != null) {
                List<Integer> l = new ArrayList<>();
                for(String v : Converter.split(value, '#')) {
                    // Skipping blank pieces keeps an empty value such as "ad=" from reaching
                    // Converter.toInt, and it yields an empty list.
                    if(v.trim().isEmpty()) continue;
                    l.add(Converter.toInt(v));
                }
                // Each list is built locally and then swapped in with one assignment under the
                // instance's lock. Code that locks the instance sees the old list or the new one,
                // never a partial one.
                synchronized(this) {
                    this.childrenIDs = l;
                }
            }

            value = VDUtils.getValue(s, "ad");
            if(value != null) {
                List<Integer> l = new ArrayList<>();
                for(String v : Converter.split(value, '#')) {
                    if(v.trim().isEmpty()) continue;
                    l.add(Converter.toInt(v));
                }
                synchronized(this) {
                    this.activeDays = l;
                }
            }

            value = VDUtils.getValue(s, "at");
            if(value != null) {
                List<Integer> l = new ArrayList<>();
                for(String v : Converter.split(value, '#')) {
                    if(v.trim().isEmpty()) continue;
                    l.add(Converter.toInt(v));
                }
                synchronized(this) {
                    this.activeTimes = l;
                }
            }
        } else {
            PTMLogger.stackTrace("Data \"" + s + "\" is null or empty");
        }
    }

    /**
     * Index order: 1-4 corners, 5 current capacity, 6 max capacity, 7 overground, 8 master ID, 9
     * child IDs, 10 active days, 11 active times. Indexes 9 to 11 take '#'-joined numbers such as
     * "1#3#5", and any other index is ignored.
     */
    public void setProperty(int ID, String v) {
        switch (ID) {
            case 1 -> this.sbX = Converter.toInt(v);
            case 2 -> this.sbZ = Converter.toInt(v);
            case 3 -> this.fbX = Converter.toInt(v);
            case 4 -> this.fbZ = Converter.toInt(v);
            case 5 -> this.currentCapacity = Converter.toInt(v);
            case 6 -> this.maxCapacity = Converter.toInt(v);
            case 7 -> this.overground = Converter.toBool(v);
            case 8 -> this.masterID = Converter.toInt(v);
            case 9 -> {
                List<Integer> l = new ArrayList<>();
                for(String sv : Converter.split(v, '#')) {
                    if(sv.trim().isEmpty()) continue;
                    l.add(Converter.toInt(sv));
                }
                synchronized(this) {
                    this.childrenIDs = l;
                }
            }
            case 10 -> {
                List<Integer> l = new ArrayList<>();
                for(String sv : Converter.split(v, '#')) {
                    if(sv.trim().isEmpty()) continue;
                    l.add(Converter.toInt(sv));
                }
                synchronized(this) {
                    this.activeDays = l;
                }
            }
            case 11 -> {
                List<Integer> l = new ArrayList<>();
                for(String sv : Converter.split(v, '#')) {
                    if(sv.trim().isEmpty()) continue;
                    l.add(Converter.toInt(sv));
                }
                synchronized(this) {
                    this.activeTimes = l;
                }
            }
        }
    }

    /**
     * Delegates to VDUtils.inZone with the stored int corners, while the tested point keeps its
     * fractional part.
     */
    public boolean isInside(double x, double z) {
        return VDUtils.inZone(x, z, sbX, sbZ, fbX, fbZ);
    }

    /**
     * Lists compare element by element in order, whatever their implementation. The immutable
     * defaults therefore equal an ArrayList holding 0 to 6 in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDParkingZone that)) return false;
        return sbX == that.sbX &&
                sbZ == that.sbZ &&
                fbX == that.fbX &&
                fbZ == that.fbZ &&
                currentCapacity == that.currentCapacity &&
                maxCapacity == that.maxCapacity &&
                overground == that.overground &&
                masterID == that.masterID &&
                Objects.equals(childrenIDs, that.childrenIDs) &&
                Objects.equals(activeDays, that.activeDays) &&
                Objects.equals(activeTimes, that.activeTimes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sbX, sbZ, fbX, fbZ, currentCapacity, maxCapacity, overground, masterID, childrenIDs, activeDays, activeTimes);
    }

    /**
     * Truncating integer average: sbX 0 and fbX 9 give 4.
     */
    public int getCenterX() {
        return (sbX + fbX) / 2;
    }

    public int getCenterZ() {
        return (sbZ + fbZ) / 2;
    }
}
