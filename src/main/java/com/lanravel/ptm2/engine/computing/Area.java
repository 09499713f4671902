package com.lanravel.ptm2.engine.computing;

import java.util.Objects;

/**
 * A rectangle between two corners, (x1, z1) and (x2, z2), on a map or on a screen where z runs
 * down. The corners are kept as given.
 */
public class Area {

    public final double x1, z1, x2, z2;

    public Area(double x1, double z1, double x2, double z2) {
        this.x1 = x1;
        this.z1 = z1;
        this.x2 = x2;
        this.z2 = z2;
    }

    /**
     * Edges count as inside, and the corners may be given in either order.
     */
    public boolean isInside(double x, double z) {
        return x >= Math.min(x1, x2) && x <= Math.max(x1, x2) && z >= Math.min(z1, z2) && z <= Math.max(z1, z2);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Area a) {
            return a.x1 == x1 && a.z1 == z1 && a.x2 == x2 && a.z2 == z2;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x1, z1, x2, z2);
    }

    @Override
    public String toString() {
        return "Area(" + x1 + ", " + z1 + ", " + x2 + ", " + z2 + ')';
    }
}
