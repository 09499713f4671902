package com.lanravel.ptm2.engine.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_243;

/**
 * Small numeric helpers: clamping, interpolation, rounding and random picks.
 */
public class Maths {
    /**
     * Static helpers only; no instances.
     */
    private Maths() {}

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Both bounds included: isBetween(22, 22, 67) is true.
     */
    public static boolean isBetween(int value, int min, int max) {
        return value >= min && value <= max;
    }

    /**
     * From a at delta 0 to b at delta 1; delta is not clamped.
     */
    public static float lerp(float delta, float a, float b) {
        return a + delta * (b - a);
    }

    public static double lerp(double delta, double a, double b) {
        return a + delta * (b - a);
    }

    /**
     * Interpolates angles in degrees the short way round: from 350 to 10 passes 0, not 180.
     */
    public static float rotLerp(float delta, float a, float b) {
        float diff = (b - a) % 360f;
        if (diff >= 180f) diff -= 360f;
        if (diff < -180f) diff += 360f;
        return a + delta * diff;
    }

    /**
     * Rounds half up to the given number of decimal places: round(2.25, 1) gives 2.3. NaN and the
     * infinities are returned as they are.
     */
    public static double round(double value, int places) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return value;
        return BigDecimal.valueOf(value).setScale(Math.max(0, places), RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Straight-line distance between two points.
     */
    public static double simpleDistance(class_243 a, class_243 b) {
        double dx = a.field_1352 - b.field_1352, dy = a.field_1351 - b.field_1351, dz = a.field_1350 - b.field_1350;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * The angle of a slope in degrees, rising height over horizontal length: 1 in 2 gives about
     * 26.6 and 1 in 1 gives 45. No length with a height is a wall, 90.
     */
    public static double hillSteepness(int height, int length) {
        if (height == 0) return 0;
        return Math.toDegrees(Math.atan2(Math.abs(height), Math.abs(length)));
    }

    /**
     * True with the given chance in percent: chance(30) holds about 3 times in 10, chance(0)
     * never and chance(100) always.
     */
    public static boolean chance(int percent) {
        return ThreadLocalRandom.current().nextInt(100) < percent;
    }

    /**
     * A whole number from min to max, both included. Swapped bounds are put in order.
     */
    public static int rndInt(int min, int max) {
        int lo = Math.min(min, max), hi = Math.max(min, max);
        return lo + ThreadLocalRandom.current().nextInt(hi - lo + 1);
    }

    /**
     * A number from min up to, not including, max. Equal bounds give min.
     */
    public static double rndDouble(double min, double max) {
        if (min == max) return min;
        double lo = Math.min(min, max), hi = Math.max(min, max);
        return ThreadLocalRandom.current().nextDouble(lo, hi);
    }
}
