/*
 * Describes a platform area between two corner blocks with a name, station ID, several flags, a
 * popularity value and a passenger movement mode, and converts it to and from a
 * "VD-<id>[key=value,...]" record. The String constructor scans the text itself: it splits the
 * bracketed part at commas, packs each key into an int and dispatches on that int, so it reads
 * exactly the keys toString writes. setProperty changes one field by index 1 to 15 in the toString
 * key order. The center and length helpers derive positions from the corners.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

import net.minecraft.class_2338;
import net.minecraft.class_243;

public class VDPlatform extends VDDataEntry {
    // PLATFORM
    public static final int
            PASSENGER_MOVEMENT_NORMAL = 0,
            PASSENGER_MOVEMENT_BOARD_ONLY = 1,
            PASSENGER_MOVEMENT_EXIT_ONLY = 2,
            PASSENGER_MOVEMENT_EXIT_ALL = 3,
            PASSENGER_MOVEMENT_STAFF_ONLY = 4;
    public int sbX, sbZ, fbX, fbZ;
    public String name;
    public int stationID;
    public boolean overground;
    public boolean closed, moreOnWorkdays, moreOnWeekends, moreOnMornings, moreOnEvenings, rushHour;
    public int popularity;
    public int passengerMovement;

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.PLATFORM.getID();
    }

    public VDPlatform(double startBlockX, double startBlockZ, double finishBlockX, double finishBlockZ, boolean overground) {
        super(VDMemoryIDs.PLATFORM.getID());
        this.sbX = (int)startBlockX;
        this.sbZ = (int)startBlockZ;
        this.fbX = (int)finishBlockX;
        this.fbZ = (int)finishBlockZ;
        this.overground = overground;
        // Platforms built from coordinates start at popularity 5, but a parsed record without a
        // "pop" key keeps the Java default 0.
        this.popularity = 5;
    }

    @Override
    public String toString() {
        return getPrefix() + '['
                + "sbX=" + sbX + ','
                + "sbZ=" + sbZ + ','
                + "fbX=" + fbX + ','
                + "fbZ=" + fbZ + ','
                + "n=" + name + ','
                + "sID=" + stationID + ','
                + "o=" + (overground ? 1 : 0) + ','
                + "c=" + (closed ? 1 : 0) + ','
                + "mW=" + (moreOnWorkdays ? 1 : 0) + ','
                + "mS=" + (moreOnWeekends ? 1 : 0) + ','
                + "mM=" + (moreOnMornings ? 1 : 0) + ','
                + "mE=" + (moreOnEvenings ? 1 : 0) + ','
                + "rh=" + (rushHour ? 1 : 0) + ','
                + "pop=" + popularity + ','
                + "pm=" + passengerMovement +
                "]";
    }

    public VDPlatform(String s) {
        super(VDMemoryIDs.PLATFORM.getID());
        if(s != null && !s.isEmpty()) {
            // Only the text between the first '[' and the first ']' is read, so names must not
            // contain ',' or ']'. Without both brackets in this order the platform keeps its
            // defaults.
            int begin = s.indexOf('[');
            int end = s.indexOf(']');
            if(begin >= 0 && end > begin) {
                int start = begin + 1;
                // l runs up to and including end, so the last pair, which has no trailing comma,
                // is still handled when l reaches the ']'.
                for(int l = start; l <= end; ++l) {
                    if(l == end || s.charAt(l) == ',') {
                        int valueL = -1;
                        // Only the first '=' splits key from value, so a value may itself contain
                        // '='. A segment with no '=' or with an empty key is skipped.
                        for(int i = start; i < l; ++i) {
                            if(s.charAt(i) == '=') {
                                valueL = i;
                                break;
                            }
                        }
                        if(valueL > start) {
                            // Property name packed into an int, one char per byte
                            int key = 0;
                            // Each char is shifted in one byte at a time, so "sbX" becomes
                            // ('s'<<16)|('b'<<8)|'X'. Keys of up to four characters fit in the
                            // int.
                            for(int i = start; i < valueL; ++i) {
                                key = key << 8;
                                key = key | s.charAt(i);
                            }
                            int valueStart = valueL + 1;

                            switch (key) {
                                // A boolean key is true only when the first char of its value is
                                // '1', and an empty value such as "c=" gives false. Unknown keys
                                // match no case and are ignored.
                                case 'c' -> this.closed = valueStart < l && s.charAt(valueStart) == '1';
                                case 'n' -> {
                                    // The name is the raw text up to the comma, with no trimming.
                                    // "null", which toString writes for a null name, maps back to
                                    // "".
                                    this.name = s.substring(valueStart, l);
                                    if(this.name.equals("null"))
                                        this.name = "";
                                }
                                case 'o' -> this.overground = valueStart < l && s.charAt(valueStart) == '1';
                                case ('m' << 8) | 'E' -> this.moreOnEvenings = valueStart < l && s.charAt(valueStart) == '1';
                                case ('m' << 8) | 'M' -> this.moreOnMornings = valueStart < l && s.charAt(valueStart) == '1';
                                case ('m' << 8) | 'S' -> this.moreOnWeekends = valueStart < l && s.charAt(valueStart) == '1';
                                case ('m' << 8) | 'W' -> this.moreOnWorkdays = valueStart < l && s.charAt(valueStart) == '1';
                                case ('p' << 8) | 'm' -> this.passengerMovement = Converter.toInt(s, valueStart, l);
                                case ('r' << 8) | 'h' -> this.rushHour = valueStart < l && s.charAt(valueStart) == '1';
                                case ('f' << 16) | ('b' << 8) | 'X' -> this.fbX = Converter.toInt(s, valueStart, l);
                                case ('f' << 16) | ('b' << 8) | 'Z' -> this.fbZ = Converter.toInt(s, valueStart, l);
                                case ('p' << 16) | ('o' << 8) | 'p' -> this.popularity = Converter.toInt(s, valueStart, l);
                                case ('s' << 16) | ('I' << 8) | 'D' -> this.stationID = Converter.toInt(s, valueStart, l);
                                case ('s' << 16) | ('b' << 8) | 'X' -> this.sbX = Converter.toInt(s, valueStart, l);
                                case ('s' << 16) | ('b' << 8) | 'Z' -> this.sbZ = Converter.toInt(s, valueStart, l);
                            }
                        }
                        // The next pair starts just past the comma, or past end on the last pass,
                        // which ends the loop.
                        start = l + 1;
                    }
                }
            }
        } else {
            PTMLogger.stackTrace("Data \"" + s + "\" is null or empty");
        }
    }

    /**
     * Indexes 1 to 15 follow the toString key order, and other indexes do nothing.
     */
    public void setProperty(int ID, String v) {
        switch (ID) {
            case 1 -> this.sbX = Converter.toInt(v);
            case 2 -> this.sbZ = Converter.toInt(v);
            case 3 -> this.fbX = Converter.toInt(v);
            case 4 -> this.fbZ = Converter.toInt(v);
            case 5 -> this.name = v;
            case 6 -> this.stationID = Converter.toInt(v);
            case 7 -> this.overground = Converter.toBool(v);
            case 8 -> this.closed = Converter.toBool(v);
            case 9 -> this.moreOnWorkdays = Converter.toBool(v);
            case 10 -> this.moreOnWeekends = Converter.toBool(v);
            case 11 -> this.moreOnMornings = Converter.toBool(v);
            case 12 -> this.moreOnEvenings = Converter.toBool(v);
            case 13 -> this.rushHour = Converter.toBool(v);
            case 14 -> this.popularity = Converter.toInt(v);
            case 15 -> this.passengerMovement = Converter.toInt(v);
        }
    }

    public boolean isInside(double x, double z) {
        return VDUtils.inZone(x, z, sbX, sbZ, fbX, fbZ);
    }

    /**
     * Equality covers every field declared here, and hashCode hashes the same fields, so equal
     * platforms hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDPlatform that)) return false;
        return  sbX == that.sbX &&
                sbZ == that.sbZ &&
                fbX == that.fbX &&
                fbZ == that.fbZ &&
                stationID == that.stationID &&
                overground == that.overground &&
                closed == that.closed &&
                moreOnWorkdays == that.moreOnWorkdays &&
                moreOnWeekends == that.moreOnWeekends &&
                moreOnMornings == that.moreOnMornings &&
                moreOnEvenings == that.moreOnEvenings &&
                rushHour == that.rushHour &&
                popularity == that.popularity &&
                passengerMovement == that.passengerMovement &&
                Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                sbX, sbZ, fbX, fbZ, name,
                stationID, overground, closed,
                moreOnWorkdays, moreOnWeekends,
                moreOnMornings, moreOnEvenings,
                rushHour, popularity, passengerMovement
        );
    }

    public int getCenterX() {
        return (sbX + fbX) / 2;
    }

    public int getCenterZ() {
        return (sbZ + fbZ) / 2;
    }

    /**
     * Places the center at Y 0 as a class_243; getCenterPos does the same with whole numbers as a
     * class_2338.
     */
    public class_243 getCenter() {
        return new class_243(getCenterX(), 0.0, getCenterZ());
    }

    public class_2338 getCenterPos() {
        return new class_2338(getCenterX(), 0, getCenterZ());
    }

    /**
     * The larger extent along one axis, measured as a plain difference: sb (0,0) and fb (10,3)
     * give max(10,3) = 10.
     */
    public int getLength() {
        return Math.max(Math.abs(this.fbX - this.sbX), Math.abs(this.fbZ - this.sbZ));
    }
}
