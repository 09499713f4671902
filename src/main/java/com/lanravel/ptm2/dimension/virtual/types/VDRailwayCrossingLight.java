/*
 * Holds one railway crossing light as a virtual-data entry under the RAILWAY_CROSSING_LIGHT memory
 * ID. The entry has a TrafficLightColors state and a rotation value named rot8. toString writes
 * both as s1 and r8 keys after the getPrefix text, and the String constructor reads the same keys
 * back through VDUtils.getValue. equals and hashCode use only these two fields.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.TrafficLightColors;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDRailwayCrossingLight extends VDDataEntry {

    /**
     * OFF and -1 remain after the String constructor when data is null or empty, or when the s1 or
     * r8 key is missing.
     */
    public TrafficLightColors state = TrafficLightColors.OFF;
    public int rot8 = -1;

    public VDRailwayCrossingLight(TrafficLightColors state, int rot8) {
        super(VDMemoryIDs.RAILWAY_CROSSING_LIGHT.getID());

        this.state = state;
        this.rot8 = rot8;
    }

    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.RAILWAY_CROSSING_LIGHT.getID();
    }

    @Override
    public String toString() {
        return getPrefix() + "[s1=" + state.getID() + ",r8=" + rot8 + "]";
    }

    public VDRailwayCrossingLight(String data) {
        super(VDMemoryIDs.RAILWAY_CROSSING_LIGHT.getID());

        // Logs a stack trace instead of throwing, so the entry is still built and keeps the field
        // defaults.
        if (data == null || data.isEmpty()) {
            PTMLogger.stackTrace("Data \"" + data + "\" is null or empty");
            return;
        }

        String s1 = VDUtils.getValue(data, "s1");
        String r8 = VDUtils.getValue(data, "r8");

        if (s1 != null) {
            String val = s1;

            // Blinking names are tested before plain ones because "blinking_green" also contains
            // "green"; with the order swapped, "blinking_yellow" would resolve to YELLOW. A value
            // that matches no name, such as the numeric ID that toString writes, passes through
            // unchanged.
            if (val.contains("blinking_green")) {
                val = TrafficLightColors.BLINKING_GREEN.method_15434();
            } else if (val.contains("blinking_yellow")) {
                val = TrafficLightColors.BLINKING_YELLOW.method_15434();
            } else if (val.contains("green")) {
                val = TrafficLightColors.GREEN.method_15434();
            } else if (val.contains("yellow")) {
                val = TrafficLightColors.YELLOW.method_15434();
            } else if (val.contains("red")) {
                val = TrafficLightColors.RED.method_15434();
            } else if (val.contains("off")) {
                val = TrafficLightColors.OFF.method_15434();
            }

            // Both paths end here: a matched name has been replaced by its constant's method_15434
            // value, then the text is converted to an int and mapped back to a constant with
            // fromID.
            state = TrafficLightColors.fromID(Converter.toInt(val));
        }

        if (r8 != null) {
            rot8 = Converter.toInt(r8);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof VDRailwayCrossingLight))
            return false;
        VDRailwayCrossingLight that = (VDRailwayCrossingLight) o;
        return state == that.state && rot8 == that.rot8;
    }

    @Override
    public int hashCode() {
        return Objects.hash(state, rot8);
    }

}
