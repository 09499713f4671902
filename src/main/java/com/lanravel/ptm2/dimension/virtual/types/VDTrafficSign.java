/*
 * Holds a traffic sign's type, end flag and rotation and converts them to and from a
 * 'VD-<id>[t=..,e=..,r=..]' text entry. The type is written as its ID and read back through
 * SignTypes.fromStr, and equals and hashCode compare all three fields.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.SignTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDTrafficSign extends VDDataEntry
{
    public SignTypes type;
    public boolean end;
    public int rot8;


    /**
     * Sets every field; the memory ID comes from VDMemoryIDs.TRAFFIC_SIGN.
     */
    public VDTrafficSign(SignTypes type, boolean end, int rot8)
    {
        super(VDMemoryIDs.TRAFFIC_SIGN.getID());

        this.type = type;
        this.end = end;
        this.rot8 = rot8;
    }

    public static String getPrefix() {return "VD-" + VDMemoryIDs.TRAFFIC_SIGN.getID();}

    @Override
    public String toString()
    {
        StringBuilder s = new StringBuilder(getPrefix());
        s.append("[");

        s.append("t=").append(type.getID()).append(",");
        // end is appended as 'true' or 'false', which the string constructor hands to
        // Converter.toBool.
        s.append("e=").append(this.end).append(",");
        s.append("r=").append(this.rot8);

        s.append("]");

        return s.toString();
    }

    /**
     * Missing keys leave type null, end false and rot8 0; null or empty input is only logged with
     * a stack trace.
     */
    public VDTrafficSign(String value)
    {
        super(VDMemoryIDs.TRAFFIC_SIGN.getID());

        if (value == null || value.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + value + "\" is null or empty");
            return;
        }

        String t = VDUtils.getValue(value, "t");
        if (t != null) this.type = SignTypes.fromStr(t);

        String e = VDUtils.getValue(value, "e");
        if (e != null) this.end = Converter.toBool(e);

        String r = VDUtils.getValue(value, "r");
        if (r != null) this.rot8 = Converter.toInt(r);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDTrafficSign)) return false;
        VDTrafficSign that = (VDTrafficSign) o;
        return type == that.type && end == that.end &&  rot8 == that.rot8;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.type, this.end, this.rot8);
    }
}
