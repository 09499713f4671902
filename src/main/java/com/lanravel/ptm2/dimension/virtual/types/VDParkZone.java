/*
 * Stores one rectangular zone on the X/Z plane, given by two corner blocks, together with a name,
 * a square flag, a master ID and a list of child IDs, and turns it to and from a text record.
 * toString writes "VD-<id>[key=value,...]" with the child IDs joined by '#'. The String
 * constructor reads the same keys back through VDUtils.getValue, so a record built by toString
 * rebuilds an equal zone. setProperty changes a single field by a numeric index that follows the
 * same key order.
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

public class VDParkZone extends VDDataEntry {
    // PARKZONE
    public int sbX, sbZ, fbX, fbZ;
    public String name;
    public boolean square;
    public int masterID;
    /**
     * Child IDs are kept in insertion order, and both equality and the '#'-joined text depend on
     * that order.
     */
    public List<Integer> childrenIDs = new ArrayList<>();
    public static String getPrefix() { return "VD-" + VDMemoryIDs.PARK.getID(); }

    public VDParkZone(double startBlockX, double startBlockZ, double finishBlockX, double finishBlockZ) {
        super(VDMemoryIDs.PARK.getID());
        // The cast truncates toward zero, so -2.7 becomes -2 and 2.7 becomes 2.
        this.sbX = (int)startBlockX;
        this.sbZ = (int)startBlockZ;
        this.fbX = (int)finishBlockX;
        this.fbZ = (int)finishBlockZ;
    }

    @Override
    public String toString() {
        String cn = "";
        // IDs [4, 9, 12] build "4#9#12#", and the trailing '#' is then cut to give "4#9#12". An
        // empty list writes "idcn=" with nothing after it.
        for(int i : childrenIDs) cn += i + "#";
        if(!cn.isEmpty()) cn = cn.substring(0, cn.length() - 1);
        // A null name is written as "nm=null", and the parsing constructor maps that text back to
        // an empty name.
        return getPrefix() + '['
                + "sbX=" + sbX + ','
                + "sbZ=" + sbZ + ','
                + "fbX=" + fbX + ','
                + "fbZ=" + fbZ + ','
                + "nm=" + name + ','
                + "sq=" + (square ? 1 : 0) + ','
                + "idm=" + masterID + ','
                + "idcn=" + cn +
                "]";
    }

    public VDParkZone(String s) {
        super(VDMemoryIDs.PARK.getID());
        // A null or empty record only logs a stack trace and leaves every field at its Java
        // default. Any key missing from a non-empty record likewise keeps its default.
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

            value = VDUtils.getValue(s, "nm");
            if(value != null) {
                this.name = value;
                // "null" is the text toString writes for a null name, so it is read back as an
                // empty name rather than as the literal word.
                if(this.name.equals("null"))
                    this.name = "";
            }

            value = VDUtils.getValue(s, "sq");
            if(value != null) {
                this.square = Converter.toBool(value);
            }

            value = VDUtils.getValue(s, "idm");
            if(value != null) {
                this.masterID = Converter.toInt(value);
            }

            value = VDUtils.getValue(s, "idcn");
            if(value != null) {
                List<Integer> l = new ArrayList<>();
                for(String v : Converter.split(value, '#')) {
                    // Blank pieces are skipped, so an empty "idcn=" gives an empty list instead of
                    // passing an empty number to Converter.toInt.
                    if(v.trim().isEmpty()) continue;
                    l.add(Converter.toInt(v));
                }
                // The list is filled locally and swapped in with one assignment under the
                // instance's lock. Code that locks the instance therefore sees either the old list
                // or the new one, never a half-built list.
                synchronized(this) {
                    this.childrenIDs = l;
                }
            }
        } else {
            PTMLogger.stackTrace("Data \"" + s + "\" is null or empty");
        }
    }

    /**
     * Indexes 1 to 8 match the toString key order (sbX, sbZ, fbX, fbZ, nm, sq, idm, idcn), and any
     * other index does nothing. Index 5 stores the text exactly as given.
     */
    public void setProperty(int ID, String v) {
        switch (ID) {
            case 1 -> this.sbX = Converter.toInt(v);
            case 2 -> this.sbZ = Converter.toInt(v);
            case 3 -> this.fbX = Converter.toInt(v);
            case 4 -> this.fbZ = Converter.toInt(v);
            case 5 -> this.name = v;
            case 6 -> this.square = Converter.toBool(v);
            case 7 -> this.masterID = Converter.toInt(v);
            case 8 -> {
                List<Integer> l = new ArrayList<>();
                for(String sv : Converter.split(v, '#')) {
                    if(sv.trim().isEmpty()) continue;
                    l.add(Converter.toInt(sv));
                }
                synchronized(this) {
                    this.childrenIDs = l;
                }
            }
        }
    }

    public boolean isInside(double x, double z) {
        return VDUtils.inZone(x, z, sbX, sbZ, fbX, fbZ);
    }

    /**
     * Compares every field declared here. childrenIDs is compared element by element in order, so
     * [1,2] and [2,1] differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDParkZone that)) return false;
        return sbX == that.sbX &&
                sbZ == that.sbZ &&
                fbX == that.fbX &&
                fbZ == that.fbZ &&
                square == that.square &&
                masterID == that.masterID &&
                Objects.equals(name, that.name) &&
                Objects.equals(childrenIDs, that.childrenIDs);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sbX, sbZ, fbX, fbZ, name, square, masterID, childrenIDs);
    }

    /**
     * Integer division truncates toward zero: corners 10 and 15 give 12, and corners -3 and 0 give
     * -1.
     */
    public int getCenterX() {
        return (sbX + fbX) / 2;
    }

    public int getCenterZ() {
        return (sbZ + fbZ) / 2;
    }
}
