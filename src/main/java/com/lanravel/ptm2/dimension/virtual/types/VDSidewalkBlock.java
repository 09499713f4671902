/*
 * Records one sidewalk block with a creation time and two flags, and writes it as "ts", "sb" and
 * "tl" keys that the String constructor reads back. Keys absent from the text keep the field
 * defaults: timestamp 0 and both flags true.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.Objects;

public class VDSidewalkBlock extends VDDataEntry {
    public long timestamp;
    public boolean slab = true, topLayer = true;

    /**
     * The timestamp comes from TimeHelper.now at creation, so two blocks built at different
     * moments with the same flags are not equal.
     */
    public VDSidewalkBlock(boolean slab, boolean topLayer) {
        super(VDMemoryIDs.SIDEWALK_BLOCK.getID());
        this.timestamp = TimeHelper.now();
        this.slab = slab;
        this.topLayer = topLayer;
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.SIDEWALK_BLOCK.getID();
    }

    @Override
    public String toString() {
        // Booleans are written as "true" or "false" by concatenation, not as 1 or 0, and are read
        // back with Converter.toBool.
        return getPrefix()
                + "["
                + "ts=" + timestamp
                + ",sb=" + slab
                + ",tl=" + topLayer
                + "]";
    }

    public VDSidewalkBlock(String data) {
        super(VDMemoryIDs.SIDEWALK_BLOCK.getID());

        // On null or empty input the stack trace is logged and the block keeps timestamp 0 with
        // both flags true from the field initializers.
        if (data == null || data.isEmpty()
        ) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String timestampValue = VDUtils.getValue(data, "ts");

        if (timestampValue != null
        ) {
            this.timestamp = Converter.toLong(timestampValue);
        }

        String slabValue = VDUtils.getValue(data, "sb");

        if (slabValue != null
        ) {
            this.slab = Converter.toBool(slabValue);
        }

        String topLayerValue = VDUtils.getValue(data, "tl");

        if (topLayerValue != null
        ) {
            this.topLayer = Converter.toBool(topLayerValue);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof VDSidewalkBlock)) {
            return false;
        }

        VDSidewalkBlock roadBlock = (VDSidewalkBlock) o;
        // The timestamp takes part in equality, so only blocks restored from the same serialized
        // time compare equal.
        return this.timestamp == roadBlock.timestamp
                && this.slab == roadBlock.slab
                && this.topLayer == roadBlock.topLayer;
    }

    @Override
    public int hashCode() {
        return Objects.hash(timestamp, slab, topLayer);
    }
}
