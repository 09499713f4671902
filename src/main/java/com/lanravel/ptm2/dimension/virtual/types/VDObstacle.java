/*
 * Wraps a single ObstacleTypes value as a data entry and writes it as that value's ID under the t
 * key.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.ObstacleTypes;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;

import java.util.Objects;

public class VDObstacle extends VDDataEntry
{
    public ObstacleTypes type;

    public VDObstacle(ObstacleTypes type)
    {
        super(VDMemoryIDs.OBSTACLE.getID());

        this.type = type;
    }

    public static String getPrefix()
    {
        return "VD-" + VDMemoryIDs.OBSTACLE.getID();
    }

    @Override
    public String toString()
    {
        // A null type throws NullPointerException here, because getID is called on it directly.
        return getPrefix() + "[t=" + type.getID() + "]";
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof VDObstacle that)) return false;
        // Equality and hashCode rest on type alone, so two obstacles of the same type are equal
        // entries.
        return type == that.type;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(type);
    }
}
