/*
 * Holds a traffic marker's type, direction, rotation and sign flag and converts them to and from a
 * 'VD-<id>[t=..,r=..,d=..,s=..]' text entry. The enums are written as their IDs and read back
 * through their fromStr methods, and equals and hashCode compare all four fields.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.TrafficMarkerDirections;
import com.lanravel.ptm2.core.properties.TrafficMarkerTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDTrafficMarker extends VDDataEntry
{
    public TrafficMarkerTypes type;
    public TrafficMarkerDirections direction;
    public int rot8;
    public boolean sign;


    /**
     * Sets every field; the memory ID comes from VDMemoryIDs.TRAFFIC_MARKER.
     */
    public VDTrafficMarker(TrafficMarkerTypes type, int rot8, TrafficMarkerDirections direction, boolean sign)
    {
        super(VDMemoryIDs.TRAFFIC_MARKER.getID());

        this.type = type;
        this.rot8 = rot8;
        this.direction = direction;
        this.sign = sign;
    }

    public static String getPrefix() {return "VD-" + VDMemoryIDs.TRAFFIC_MARKER.getID();}

    @Override
    public String toString()
    {

        StringBuilder s = new StringBuilder(getPrefix());
        s.append("[");

        // Keys are written in the order t, r, d, s, with the enums as their IDs.
        s.append("t=").append(type.getID()).append(",");
        s.append("r=").append(this.rot8).append(",");
        s.append("d=").append(this.direction.getID()).append(",");
        // sign is appended as Java's 'true' or 'false' and read back through Converter.toBool.
        s.append("s=").append(this.sign);

        s.append("]");

        return s.toString();
    }

    /**
     * Keys missing from the text leave type and direction null, rot8 0 and sign false; null or
     * empty input is only logged with a stack trace.
     */
    public VDTrafficMarker(String value)
    {
        super(VDMemoryIDs.TRAFFIC_MARKER.getID());

        if (value == null || value.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + value + "\" is null or empty");
            return;
        }

        String t = VDUtils.getValue(value, "t");
        if (t != null) this.type = TrafficMarkerTypes.fromStr(t);

        String r = VDUtils.getValue(value, "r");
        if (r != null) this.rot8 = Converter.toInt(r);

        String d = VDUtils.getValue(value, "d");
        if (d != null) this.direction = TrafficMarkerDirections.fromStr(d);

        String s = VDUtils.getValue(value, "s");
        if (s != null) this.sign = Converter.toBool(s);
    }

    @Override
    public boolean equals(
            Object o) {
        if (this == o) return true;
        if (!(o instanceof VDTrafficMarker)) return false;
        VDTrafficMarker that = (VDTrafficMarker) o;
        return type == that.type && direction == that.direction &&  rot8 == that.rot8 && sign == that.sign;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.type, this.direction, this.rot8,  this.sign);
    }
}
