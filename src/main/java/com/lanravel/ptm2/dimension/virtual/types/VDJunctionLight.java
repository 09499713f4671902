/*
 * Stores a junction light's type, state and rotation, plus the class_2338 position of its linked
 * bezier, and converts it to and from a t/s/x/y/z/r8 key string. setProperty changes a single
 * field by ID and logs any ID it does not know.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

import net.minecraft.class_2338;

public class VDJunctionLight extends VDDataEntry
{
    public int type = 0, state = 0, rot8 = 0;
    /**
     * This default is kept when parsed data lacks any of the x, y or z keys.
     */
    public class_2338 linkedBezierPos = class_2338.field_10980;

    public VDJunctionLight(int type, int state, class_2338 linkedBezierPos, int rot8)
    {
        super(VDMemoryIDs.JUNCTION_LIGHT.getID());
        this.type = type;
        this.state = state;
        this.linkedBezierPos = linkedBezierPos;
        this.rot8 = rot8;
    }

    public static String getPrefix()
    {
        return "VD-" + VDMemoryIDs.JUNCTION_LIGHT.getID();
    }

    @Override
    public String toString()
    {
        // The position is flattened into separate x, y and z keys, read through method_10263,
        // method_10264 and method_10260 in that order.
        return getPrefix() + "[t=" + type + ",s=" + state + ",x=" + linkedBezierPos.method_10263() + ",y=" + linkedBezierPos.method_10264() + ",z=" + linkedBezierPos.method_10260() + ",r8=" + rot8 + "]";
    }

    /**
     * * Converting back to object.
     * * * * * * * * * * * * * * * * * * * * * * * * * *
     * * Structure: VD-ID[type,state,x,y,z,rot8]
     * *
     * * @param data - string with data of current Junction Light
     */

    public VDJunctionLight(String data)
    {
        super(VDMemoryIDs.JUNCTION_LIGHT.getID());
        // On null or empty data the problem is logged, and the light keeps type, state and rot8 at
        // 0 with the default position.
        if (data == null || data.isEmpty())
        {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String typeValue = VDUtils.getValue(data, "t");
        if (typeValue != null) this.type = Converter.toInt(typeValue);

        String stateValue = VDUtils.getValue(data, "s");
        if (stateValue != null) this.state = Converter.toInt(stateValue);

        String xValue = VDUtils.getValue(data, "x");
        String yValue = VDUtils.getValue(data, "y");
        String zValue = VDUtils.getValue(data, "z");
        // The position is replaced only when all three coordinates are present. If even one key is
        // missing, the whole default position stays.
        if (xValue != null && yValue != null && zValue != null)
        {
            this.linkedBezierPos = new class_2338(Converter.toInt(xValue), Converter.toInt(yValue), Converter.toInt(zValue));
        }

        String rotValue = VDUtils.getValue(data, "r8");
        if (rotValue != null) this.rot8 = Converter.toInt(rotValue);
    }

    public void setProperty(int propertyID, String value)
    {
        // IDs map as 1 state, 2 position, 3 rotation and 4 type. Any other ID is logged with a
        // stack trace and changes nothing.
        switch (propertyID)
        {
            case 1 -> state = Converter.toInt(value);
            case 2 ->
            {
                // The value must split into exactly three parts, read as x, y and z. Any other
                // count leaves the position unchanged.
                String[] values = Converter.toStrArray(value);

                if (values.length == 3)
                {
                    this.linkedBezierPos = new class_2338(Converter.toInt(values[0]), Converter.toInt(values[1]), Converter.toInt(values[2]));
                }
            }
            case 3 -> rot8 = Converter.toInt(value);
            case 4 -> type = Converter.toInt(value);
            default -> PTMLogger.stackTrace("Unknown property ID " + propertyID + " for VDJunctionLight");
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof VDJunctionLight that)) return false;
        // All four fields take part, so once a light's state changes it no longer equals its
        // earlier copy, unlike the barrier entry.
        return type == that.type && state == that.state && rot8 == that.rot8 && Objects.equals(linkedBezierPos, that.linkedBezierPos);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(type, state, linkedBezierPos, rot8);
    }
}
