/*
 * Records an escalator block's type together with the moment it was created, and writes both as a
 * ts/tp key string.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.Objects;

public class VDEscalatorBlock extends VDDataEntry
{
    public long timestamp;
    public int type;

    public VDEscalatorBlock(int type)
    {
        super(VDMemoryIDs.ESCALATOR_BLOCK.getID());
        // Set once here and written out by toString under the ts key.
        this.timestamp = TimeHelper.now();
        this.type = type;
    }

    public static String getPrefix()
    {
        return "VD-" + VDMemoryIDs.ESCALATOR_BLOCK.getID();
    }

    @Override
    public String toString()
    {
        return getPrefix() + "[ts=" + timestamp + ",tp=" + type + "]";
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof VDEscalatorBlock that)) return false;
        // The creation timestamp is part of identity, so two blocks of the same type made at
        // different moments are not equal.
        return type == that.type && timestamp == that.timestamp;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(type, timestamp);
    }
}
