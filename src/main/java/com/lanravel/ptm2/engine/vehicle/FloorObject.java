package com.lanravel.ptm2.engine.vehicle;

import java.util.Objects;

/**
 * A walkable floor area of a vehicle section, in the section's own axes: forwardStart to
 * forwardEnd along the length, leftMin to leftMax across it, with the floor at floorHeight above
 * the section's position. Bounds are taken as given, so a start above its end makes an area no
 * point lies in.
 */
public class FloorObject {

    public final double forwardStart, forwardEnd;
    public final double leftMin, leftMax;
    public final float floorHeight;

    public FloorObject(double forwardStart, double forwardEnd, double leftMin, double leftMax, float floorHeight) {
        this.forwardStart = forwardStart;
        this.forwardEnd = forwardEnd;
        this.leftMin = leftMin;
        this.leftMax = leftMax;
        this.floorHeight = floorHeight;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FloorObject p) {
            return p.forwardStart == forwardStart && p.forwardEnd == forwardEnd && p.leftMin == leftMin &&
                    p.leftMax == leftMax && p.floorHeight == floorHeight;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(forwardStart, forwardEnd, leftMin, leftMax, floorHeight);
    }

    @Override
    public String toString() {
        return "Floor(" + forwardStart + ".." + forwardEnd + ", " + leftMin + ".." + leftMax + ", " + floorHeight + ')';
    }
}
