/*
 * Holds one parking space's rotation, size, occupied flag and vehicle UUID, and converts it to and
 * from a "VD-<id>[r=..,o=..,s=..,v=..]" record. The String constructor looks each key up by name
 * with VDUtils.getValue, so the order in which keys are read does not matter.
 */
package com.lanravel.ptm2.dimension.virtual.types;

import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDDataEntry;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.computing.Converter;

import java.util.Objects;

public class VDParkingSpace extends VDDataEntry {
    // PS
    public int rot8;
    public int size;
    public boolean occupied;
    /**
     * Starts empty rather than null, so toString writes "v=" for a space with no vehicle.
     */
    public String vehicleUUID = "";
    public static String getPrefix() {
        return "VD-" + VDMemoryIDs.PARKING_SPACE.getID();
    }

    public VDParkingSpace(int rot8, int size, boolean occupied) {
        super(VDMemoryIDs.PARKING_SPACE.getID());
        this.rot8 = rot8;
        this.size = size;
        this.occupied = occupied;
    }

    @Override
    public String toString() {
        return getPrefix() + '['
                + "r=" + rot8 + ','
                + "o=" + (occupied ? 1 : 0) + ','
                + "s=" + size + ','
                + "v=" + vehicleUUID +
                "]";
    }

    public VDParkingSpace(String s) {
        super(VDMemoryIDs.PARKING_SPACE.getID());
        // A null or empty record is only logged. A missing key leaves its field at the default: 0,
        // false or "".
        if(s != null && !s.isEmpty()) {
            String value;
            value = VDUtils.getValue(s, "o");
            if(value != null) {
                this.occupied = Converter.toBool(value);
            }

            value = VDUtils.getValue(s, "r");
            if(value != null) {
                this.rot8 = Converter.toInt(value);
            }

            value = VDUtils.getValue(s, "s");
            if(value != null) {
                this.size = Converter.toInt(value);
            }

            value = VDUtils.getValue(s, "v");
            if(value != null) {
                this.vehicleUUID = value;
            }
        } else {
            PTMLogger.stackTrace("Data \"" + s + "\" is null or empty");
        }
    }

    /**
     * The width is fixed at 3 and the length at 5; neither size nor rot8 changes them.
     */
    public int getWidth() {
        return 3;
    }

    public int getLength() {
        return 5;
    }

    /**
     * equals and hashCode use the same four fields, so equal spaces hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VDParkingSpace that)) return false;
        return occupied == that.occupied &&
                rot8 == that.rot8 &&
                size == that.size &&
                Objects.equals(vehicleUUID, that.vehicleUUID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(occupied, rot8, size, vehicleUUID);
    }
}
