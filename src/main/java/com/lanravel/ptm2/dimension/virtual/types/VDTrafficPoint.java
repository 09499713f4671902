/*
 * Holds a traffic point's rotation, placement value, transport and both-ways flags and a list of
 * connection points, and converts them to and from a bracketed text entry. Each connection is
 * written as '#x;y;z' from the three fields of its class_243. The string constructor splits that
 * list back into new class_243 objects and drops malformed and repeated entries. equals and
 * hashCode include the connection list, so its order counts.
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

import net.minecraft.class_243;

public class VDTrafficPoint extends VDDataEntry
{
    public int rot8;
    public int placementInfo;
    public boolean transport;
    public boolean bothWays;
    public List<class_243> connections = new ArrayList<>();

    /**
     * bothWays starts false and connections starts as a new empty list.
     */
    public VDTrafficPoint(int rot8, int placementInfo, boolean transport)
    {
        super(VDMemoryIDs.TRAFFIC_POINT.getID());

        this.rot8 = rot8;
        this.placementInfo = placementInfo;
        this.transport = transport;
        this.bothWays = false;

        this.connections = new ArrayList<>();
    }

    public static String getPrefix() {return "VD-" + VDMemoryIDs.TRAFFIC_POINT.getID();}



    @Override
    public String toString()
    {
        String s = getPrefix()
                + "[r8=" + this.rot8
                + ",tr=" + this.transport
                + ",bw=" + this.bothWays
                + ",pi=" + this.placementInfo
                + ",con=";

        // A null or empty connection list ends the entry right after 'con='.
        if (this.connections == null || this.connections.isEmpty()) return s + "]";

        List<class_243> snap = new ArrayList<>(this.connections);
        for (class_243 vec3 : snap)
        {
            // Writes field_1352, field_1351 and field_1350 in that order, separated by ';', as in
            // '#1.0;64.0;-3.5'.
            s += "#" + vec3.field_1352 + ";" + vec3.field_1351 + ";" + vec3.field_1350;
        }

        return s + "]";
    }

    public VDTrafficPoint(String value)
    {
        super(VDMemoryIDs.TRAFFIC_POINT.getID());

        // Null or empty input is only logged, and the fields keep their defaults.
        if (value == null || value.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + value + "\" is null or empty");
            return;
        }

        this.connections = new ArrayList<>();

        String r8 = VDUtils.getValue(value, "r8");
        if (r8 != null) this.rot8 = Converter.toInt(r8);

        String pi = VDUtils.getValue(value, "pi");
        if (pi != null) this.placementInfo = Converter.toInt(pi);

        String tr = VDUtils.getValue(value, "tr");
        if (tr != null) this.transport = Converter.toBool(tr);

        String bw = VDUtils.getValue(value, "bw");
        if (bw != null) this.bothWays = Converter.toBool(bw);

        String con = VDUtils.getValue(value, "con");
        if (con != null)
        {
            // '#1.0;2.0;3.0#4.0;5.0;6.0' gives two pieces of three parts each. Empty pieces are
            // skipped, and a piece without exactly three parts is dropped.
            String[] split = Converter.split(con, '#');
            for (String s : split)
            {
                if (s.isEmpty()) continue;
                String[] split1 = Converter.split(s, ';');
                if (split1.length == 3)
                {
                    // Passes the three parts to the constructor in the order toString writes them.
                    class_243 vec = new class_243(Converter.toDouble(split1[0]), Converter.toDouble(split1[1]), Converter.toDouble(split1[2]));
                    // contains uses class_243.equals, so a repeated point is stored once.
                    if (!this.connections.contains(vec))
                    {
                        this.connections.add(vec);
                    }
                }
            }
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof VDTrafficPoint)) return false;
        VDTrafficPoint that = (VDTrafficPoint) o;
        // Compares connections with List.equals, so the same points in another order make the two
        // points unequal.
        return rot8 == that.rot8 && placementInfo == that.placementInfo && Objects.equals(connections, that.connections)
                && that.transport == this.transport && that.bothWays == this.bothWays;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.rot8, this.placementInfo, this.transport, this.bothWays, this.connections);
    }
}
