/*
 * Holds a bicycle lane entry: its creation time plus slab and top-layer flags. toString writes it
 * as VD-<id>[ts=...,sb=true|false,tl=true|false], and the String constructor reads each key back
 * through VDUtils.getValue.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.Objects;

public class VDBicycleLane extends VDDataEntry {
    public long timestamp;
    public boolean slab = true;
    public boolean topLayer = true;
    /**
     * The timestamp is taken from TimeHelper.now(), so two lanes with the same flags made at
     * different times are not equal.
     */
    public VDBicycleLane(boolean slab, boolean topLayer) {
        super(VDMemoryIDs.BICYCLE_LANE_BLOCK.getID());
        this.timestamp = TimeHelper.now();
        this.slab = slab;
        this.topLayer = topLayer;
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.BICYCLE_LANE_BLOCK.getID();
    }

    @Override
    public String toString() {
        // Flags are written as true/false here, not as 1/0, and are read back with
        // Converter.toBool.
        return getPrefix() + "[ts=" + this.timestamp + ",sb=" + this.slab + ",tl=" + this.topLayer + "]";
    }

    /**
     * Null or empty data is logged and leaves timestamp 0 with both flags true; a key missing from
     * the text also keeps its default.
     */
    public VDBicycleLane(String data) {
        super(VDMemoryIDs.BICYCLE_LANE_BLOCK.getID());
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }
        String value = VDUtils.getValue(data, "ts");
        if (value != null) {
            this.timestamp = Converter.toLong(value);
        }
        value = VDUtils.getValue(data, "sb");
        if (value != null) {
            this.slab = Converter.toBool(value);
        }
        value = VDUtils.getValue(data, "tl");
        if (value != null) {
            this.topLayer = Converter.toBool(value);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDBicycleLane lane)) return false;
        return this.timestamp == lane.timestamp
               && this.slab == lane.slab
               && this.topLayer == lane.topLayer;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.timestamp, this.slab, this.topLayer);
    }
}
