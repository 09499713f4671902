/*
 * Holds an immutable pair of doubles, x and z, that compares, hashes and prints by those two
 * values alone.
 */
package com.lanravel.ptm2.engine.computing;

import java.util.Objects;

/**
 * A point on the horizontal plane, x and z, with decimals.
 */
public class PrecisePoint {

    private final double x, z;

    public PrecisePoint(double x, double z) {
        this.x = x;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getZ() {
        return z;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PrecisePoint p) {
            // Exact comparison with ==: points apart by any rounding difference are unequal, and
            // an instance of a subclass with the same values counts as equal.
            return p.x == x && p.z == z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, z);
    }

    @Override
    public String toString() {
        return "PrecisePoint(" + x + ", " + z + ')';
    }
}
