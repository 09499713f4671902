package com.lanravel.ptm2.engine.computing;

import java.util.Objects;

/**
 * A point with a heading, such as a spawn place: x, y, z and the yaw in degrees to face there.
 */
public class DirectionalPos {

    private final double x, y, z;
    private final float rotation;

    public DirectionalPos(double x, double y, double z, float rotation) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.rotation = rotation;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getRotation() {
        return rotation;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DirectionalPos p) {
            return p.x == x && p.y == y && p.z == z && p.rotation == rotation;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z, rotation);
    }

    @Override
    public String toString() {
        return "DirectionalPos(" + x + ", " + y + ", " + z + ", " + rotation + ')';
    }
}
