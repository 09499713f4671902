package com.lanravel.ptm2.engine.computing;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One point of a bezier curve, rail or lane, in world coordinates.
 */
public class BezierPoint {

    private static final Pattern NUMBER = Pattern.compile("-?\\d+(?:\\.\\d+)?(?:[eE][-+]?\\d+)?");

    private final double x, y, z;

    public BezierPoint(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Reads a point written in an older form, such as "P(1.0;64.0;2.5)": the first three numbers
     * in the text are x, y and z. Missing numbers are 0, so text without any gives the origin.
     */
    public BezierPoint(String str) {
        double[] v = new double[3];
        if (str != null) {
            Matcher m = NUMBER.matcher(str);
            for (int i = 0; i < 3 && m.find(); i++) {
                v[i] = Converter.toDouble(m.group());
            }
        }
        this.x = v[0];
        this.y = v[1];
        this.z = v[2];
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

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BezierPoint p) {
            return p.x == x && p.y == y && p.z == z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z);
    }

    /**
     * The form the String constructor reads back.
     */
    @Override
    public String toString() {
        return "P(" + x + ";" + y + ";" + z + ')';
    }
}
