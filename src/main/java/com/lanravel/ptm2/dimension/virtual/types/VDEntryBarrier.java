/*
 * Holds a barrier entry's rotation, type, lowered flag and time of last change, and converts it to
 * and from a bracketed key=value string. toString writes the r8, tp, dn and ts keys that the
 * String constructor reads back one at a time, so both must use the same key names.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.Objects;

public class VDEntryBarrier extends VDDataEntry
{
    /**
     * Starts at -1, so an entry parsed from data without an r8 key keeps -1 rather than 0.
     */
    public int rot8 = -1;
    public int type = 0;
    public boolean down;
    public long lastChange;

    public VDEntryBarrier(int rot8, int type, boolean down)
    {
        super(VDMemoryIDs.ENTRY_BARRIER.getID());
        this.rot8 = rot8;
        this.type = type;
        this.down = down;
        // Stamped at creation. The String constructor takes this value from ts instead, or leaves
        // it 0 when ts is absent.
        this.lastChange = TimeHelper.now();
    }

    public static String getPrefix()
    {
        return "VD-" + VDMemoryIDs.ENTRY_BARRIER.getID();
    }

    @Override
    public String toString()
    {
        return getPrefix() + "[r8=" + rot8 + ",tp=" + type + ",dn=" + down + ",ts=" + lastChange + "]";
    }

    /**
     * * Converting back to object.
     * * * * * * * * * * * * * * * * * * * * * * * * * *
     * * Structure: VD-ID[rot8,type,down,timestamp]
     * *
     * * @param data - string with data of current Barrier type
     */

    public VDEntryBarrier(String data)
    {
        super(VDMemoryIDs.ENTRY_BARRIER.getID());
        // On null or empty data the problem is logged and the entry keeps its field defaults: rot8
        // -1, type 0, down false, lastChange 0.
        if (data == null || data.isEmpty())
        {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String rotValue = VDUtils.getValue(data, "r8");
        if (rotValue != null) this.rot8 = Converter.toInt(rotValue);

        String typeValue = VDUtils.getValue(data, "tp");
        if (typeValue != null) this.type = Converter.toInt(typeValue);

        String downValue = VDUtils.getValue(data, "dn");
        if (downValue != null) this.down = Converter.toBool(downValue);

        String timestampValue = VDUtils.getValue(data, "ts");
        if (timestampValue != null) this.lastChange = Converter.toLong(timestampValue);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof VDEntryBarrier that)) return false;
        // Only rotation and type count, so a barrier that was raised or lowered at another time
        // still equals the same barrier. hashCode uses the same two fields to stay consistent.
        return rot8 == that.rot8 && type == that.type;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(rot8, type);
    }
}
