/*
 * Stores a speed sign's speed, an end flag and rot8, and writes them as "s", "e" and "r" keys that
 * the String constructor parses back. Any key missing from the text leaves that field at Java's
 * default: 0 for the ints and false for end.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDSpeedSign extends VDDataEntry {
    public int speed;
    public boolean end;
    public int rot8;

    public VDSpeedSign(int speed, boolean end, int rot8) {
        super(VDMemoryIDs.SPEED_SIGN.getID());
        this.speed = speed;
        this.end = end;
        this.rot8 = rot8;
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.SPEED_SIGN.getID();
    }

    @Override
    public String toString() {
        // end is written as "true" or "false" by plain concatenation and read back with
        // Converter.toBool.
        return getPrefix()
                + "["
                + "s=" + speed
                + ",e=" + end
                + ",r=" + rot8
                + "]";
    }

    /**
     * On null or empty input the stack trace is logged and the sign keeps speed 0, end false and
     * rot8 0.
     */
    public VDSpeedSign( String data) {
        super(VDMemoryIDs.SPEED_SIGN.getID());

        if (data == null || data.isEmpty()
        ) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String speedValue = VDUtils.getValue(data, "s");

        if (speedValue != null
        ) {
            this.speed = Converter.toInt(speedValue);
        }

        String endValue = VDUtils.getValue(data, "e");

        if (endValue != null
        ) {
            this.end = Converter.toBool(endValue);
        }

        String rotValue = VDUtils.getValue(data, "r");

        if (rotValue != null
        ) {
            this.rot8 = Converter.toInt(rotValue);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof VDSpeedSign)) {
            return false;
        }

        VDSpeedSign that = (VDSpeedSign) o;
        // All three fields must match, and hashCode uses the same three, so equal signs hash
        // alike.
        return this.speed == that.speed
                && this.end == that.end
                && this.rot8 == that.rot8;
    }

    @Override
    public int hashCode() {
        return Objects.hash(speed, end, rot8);
    }
}
