/*
 * Holds one station as a rectangle between the corners (sbX,sbZ) and (fbX,fbZ), plus a name and
 * four flags. It converts the station to and from a bracketed key=value text form. toString writes
 * that text, and the String constructor reads it back by scanning tokens and switching on keys
 * packed into ints. setProperty instead updates one field by numeric id. equals and hashCode cover
 * all nine fields, and isInside and the center getters work from the corners.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDStation extends VDDataEntry {
    public int sbX;
    public int sbZ;
    public int fbX;
    public int fbZ;
    public String name;
    public boolean closed;
    public boolean big;
    public boolean publicStation;
    public boolean overground;
    /**
     * Coordinates are cast to int, which truncates toward zero, so -3.7 becomes -3 and 3.7 becomes
     * 3; publicStation starts true while the other flags stay false.
     */
    public VDStation(double sX, double sZ, double fX, double fZ, boolean overground) {
        super(VDMemoryIDs.STATION.getID());
        this.sbX = (int) sX;
        this.sbZ = (int) sZ;
        this.fbX = (int) fX;
        this.fbZ = (int) fZ;
        this.overground = overground;
        this.publicStation = true;
    }

    public static String getPrefix(){
        return "VD-" + VDMemoryIDs.STATION.getID();
    }

    @Override
    public String toString() {
        // Booleans are written as 1 or 0, and a null name is written as the text null, which the
        // String constructor turns back into an empty name.
        return getPrefix()
                + '['
                + "sbX=" + sbX
                + ",sbZ=" + sbZ
                + ",fbX=" + fbX
                + ",fbZ=" + fbZ
                + ",n=" + name
                + ",c=" + (closed ? 1 : 0)
                + ",b=" + (big ? 1 : 0)
                + ",p=" + (publicStation ? 1 : 0)
                + ",o=" + (overground ? 1 : 0)
                + ']';
    }

    /**
     * Fields absent from the text keep their defaults: coordinates 0, name null, publicStation
     * true and the other flags false. Null, empty or bracketless input returns early with those
     * defaults.
     */
    public VDStation(String data){
        super(VDMemoryIDs.STATION.getID());
        publicStation = true;

        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        int startIndex = data.indexOf('[');
        int endIndex = data.indexOf(']');

        // Only the first '[' and the first ']' bound the token list; text outside them is ignored.
        if (startIndex < 0 || endIndex <= startIndex) return;

        int tokenStart = startIndex + 1;

        // Looping up to and including endIndex lets the closing bracket end the last token, the
        // same way a comma ends the others.
        for (int i = tokenStart; i <= endIndex; i++) {
            if (i == endIndex || data.charAt(i) == ',') {
                int equalsIndex = -1;
                for (int j = tokenStart; j < i; j++) {
                    if (data.charAt(j) == '=') {
                        equalsIndex = j;
                        break;
                    }
                }

                // Tokens without '=' or with an empty key before it are skipped.
                if (equalsIndex > tokenStart) {
                    // Pack the key's characters into an int, one byte per character
                    int key = 0;
                    for (int j = tokenStart; j < equalsIndex; j++) {
                        key = (key << 8) | data.charAt(j);
                    }

                    int valueStart = equalsIndex + 1;

                    // A one-letter key packs to just its character code, while longer keys shift
                    // earlier characters left, so sbX packs to (0x73<<16)|(0x62<<8)|0x58 =
                    // 7561816; keys with no matching case are ignored.
                    switch (key) {
                        case 0x6E: name = data.substring(valueStart, i); break;
                        // A flag is true only when its value begins with '1'; an empty value gives
                        // false.
                        case 0x6F: overground = (valueStart < i && data.charAt(valueStart) == '1'); break;
                        case 0x70: publicStation = (valueStart < i && data.charAt(valueStart) == '1'); break;
                        case 0x62: big = (valueStart < i && data.charAt(valueStart) == '1'); break;
                        case 0x63: closed = (valueStart < i && data.charAt(valueStart) == '1'); break;
                        case 7561816: sbX = Converter.toInt(data, valueStart, i); break;
                        case 7561818: sbZ = Converter.toInt(data, valueStart, i); break;
                        case 6709848: fbX = Converter.toInt(data, valueStart, i); break;
                        case 6709850: fbZ = Converter.toInt(data, valueStart, i); break;
                    }

                    if (key == 0x6E && name.equals("null")) name = "";
                }
                // The next token begins just after the separator that ended this one.
                tokenStart = i + 1;
            }
        }
    }

    /**
     * Ids 1 through 9 each set one field, converting the text with Converter; any other id leaves
     * the station unchanged.
     */
    public void setProperty(int id, String value) {
        switch (id) {
            case 1: sbX = Converter.toInt(value); break;
            case 2: sbZ = Converter.toInt(value); break;
            case 3: fbX = Converter.toInt(value); break;
            case 4: fbZ = Converter.toInt(value); break;
            case 5: name = value; break;
            case 6: closed = Converter.toBool(value); break;
            case 7: big = Converter.toBool(value); break;
            case 8: overground = Converter.toBool(value); break;
            case 9: publicStation = Converter.toBool(value); break;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDStation vdStation)) return false;
        return sbX == vdStation.sbX && sbZ == vdStation.sbZ && fbX == vdStation.fbX && fbZ == vdStation.fbZ && closed == vdStation.closed && big == vdStation.big && publicStation == vdStation.publicStation && overground == vdStation.overground && Objects.equals(name, vdStation.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sbX, sbZ, fbX, fbZ, name, closed, big, publicStation, overground);
    }

    public boolean isInside(double x, double z) {
        return VDUtils.inZone(x, z, sbX, sbZ, fbX, fbZ);
    }

    public int getCenterX() {
        // Integer division truncates toward zero, so corners 1 and 4 give 2, and corners -1 and -4
        // give -2.
        return (sbX + fbX) / 2;
    }
    
    public int getCenterZ() {
        return (sbZ + fbZ) / 2;
    }
}
