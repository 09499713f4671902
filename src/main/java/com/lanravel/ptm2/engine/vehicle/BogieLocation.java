package com.lanravel.ptm2.engine.vehicle;

import java.util.Objects;

import net.minecraft.class_2338;

/**
 * The wheel set of a rail vehicle. It lands on the terrain like any wheel and keeps, for the
 * derailment check, the track it was last known to run on.
 */
public class BogieLocation extends WheelLocation {

    /**
     * Position under which the curved track the bogie runs on is stored, or null when unknown.
     */
    public class_2338 railCurveStart;
    /**
     * Position of the straight track the bogie runs on, or null when unknown.
     */
    public class_2338 railStraightPos;

    public BogieLocation(double forwardOffset) {
        super(forwardOffset);
        this.railCurveStart = null;
        this.railStraightPos = null;
    }

    /**
     * Puts the bogie at x, y, z facing yaw, whatever the section's position. The parent is moved so
     * that the bogie's own offset leads to exactly that point: getX, getY, getZ and getYaw then
     * return the values given, until the section places the bogie again.
     */
    public void setDirectLocation(double x, double y, double z, double yaw) {
        double rad = Math.toRadians(yaw);
        // Inverse of getX and getZ for a point with no right offset.
        updateLocation(x + forwardOffset * Math.sin(rad), y, z - forwardOffset * Math.cos(rad), yaw);
        setY(y);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BogieLocation p) {
            return super.equals(obj) && Objects.equals(p.railCurveStart, railCurveStart) &&
                    Objects.equals(p.railStraightPos, railStraightPos);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), railCurveStart, railStraightPos);
    }

    @Override
    public String toString() {
        return "Bogie(" + forwardOffset + ", " + wheelY + ')';
    }
}
