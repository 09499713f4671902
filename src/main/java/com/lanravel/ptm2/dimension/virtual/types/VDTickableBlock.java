/*
 * Holds the state of one block of a given VDMemoryIDs type: a subtype number, an on flag and a
 * last update time. It converts that state to and from a bracketed key=value text form. Unlike the
 * station and taxi entries, its prefix and map id come from the instance's type. So toString
 * writes t, s, o and u after a prefix built from that type, and the String constructor reads those
 * keys back before setting the map id.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDTickableBlock extends VDDataEntry {
    public VDMemoryIDs type;
    public int subtype;
    public boolean on;
    public long lastUpdateTime;

    public VDTickableBlock(VDMemoryIDs type, int subtype, boolean on, long lastUpdateTime) {
        super(type.getID());
        this.type = type;
        this.subtype = subtype;
        this.on = on;
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * This is an instance method, not static, because the prefix depends on this block's type.
     */
    public String getPrefix() {
        return "VD-" + type.getID();
    }

    @Override
    public String toString() {
        return getPrefix()
                + '['
                + "t=" + type.getID()
                + ",s=" + subtype
                + ",o=" + (on ? 1 : 0)
                + ",u=" + lastUpdateTime
                + ']';
    }

    /**
     * The map id is passed as -1 because the type is known only after parsing, which must follow
     * the super call; setMapID sets the real id at the end.
     */
    public VDTickableBlock(String data) {
        super(-1);

        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");

            // Null or empty input yields an INVALID placeholder with -1 for subtype and update
            // time.
            type = VDMemoryIDs.INVALID;
            subtype = -1;
            on = false;
            lastUpdateTime = -1;
        } else {
            String typeStr = VDUtils.getValue(data, "t");
            if (typeStr != null) type = VDMemoryIDs.fromID(typeStr);

            String subtypeStr = VDUtils.getValue(data, "s");
            // Keys absent from the text leave subtype at 0, on at false and lastUpdateTime at 0.
            if (subtypeStr != null) subtype = Converter.toInt(subtypeStr);

            String onStr = VDUtils.getValue(data, "o");
            if (onStr != null) on = Converter.toBool(onStr);

            String lastUpdateTimeStr = VDUtils.getValue(data, "u");
            if (lastUpdateTimeStr != null) lastUpdateTime = Converter.toLong(lastUpdateTimeStr);
        }

        // This covers text with no t key or a null result from fromID, so setMapID below always
        // gets a type.
        if (type == null) type = VDMemoryIDs.INVALID;
        setMapID(type.getID());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDTickableBlock that)) return false;
        // Types are compared with ==, so equality needs the same VDMemoryIDs instance.
        return type == that.type && on == that.on && lastUpdateTime == that.lastUpdateTime && subtype == that.subtype;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, subtype, on, lastUpdateTime);
    }
}
