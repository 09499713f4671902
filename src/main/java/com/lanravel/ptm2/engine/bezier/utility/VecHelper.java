package com.lanravel.ptm2.engine.bezier.utility;

import net.minecraft.class_2382;
import net.minecraft.class_243;

/**
 * Vector sums the bezier code needs and class_243 lacks.
 */
public class VecHelper {
    private VecHelper() {
    }

    /**
     * The middle of the block at pos, e.g. (3, 64, -2) gives (3.5, 64.5, -1.5).
     */
    public static class_243 getCenterOf(class_2382 pos) {
        return new class_243(pos.method_10263() + .5, pos.method_10264() + .5, pos.method_10260() + .5);
    }

    /**
     * The point at t (0..1) on the cubic curve from start to end, pulled by the control points c1
     * (near start) and c2 (near end). t = 0 gives start and t = 1 gives end.
     */
    public static class_243 bezier(class_243 start, class_243 end, class_243 c1, class_243 c2, float t) {
        return bezier(start, end, c1, c2, (double) t);
    }

    public static class_243 bezier(class_243 start, class_243 end, class_243 c1, class_243 c2, double t) {
        double u = 1 - t;
        double a = u * u * u;
        double b = 3 * u * u * t;
        double c = 3 * u * t * t;
        double d = t * t * t;
        return new class_243(
                a * start.field_1352 + b * c1.field_1352 + c * c2.field_1352 + d * end.field_1352,
                a * start.field_1351 + b * c1.field_1351 + c * c2.field_1351 + d * end.field_1351,
                a * start.field_1350 + b * c1.field_1350 + c * c2.field_1350 + d * end.field_1350);
    }

    /**
     * The direction of the same curve at t, not normalised; its length is the speed at which t
     * moves along the curve.
     */
    public static class_243 bezierDerivative(class_243 start, class_243 end, class_243 c1, class_243 c2, double t) {
        double u = 1 - t;
        double a = 3 * u * u;
        double b = 6 * u * t;
        double c = 3 * t * t;
        return new class_243(
                a * (c1.field_1352 - start.field_1352) + b * (c2.field_1352 - c1.field_1352) + c * (end.field_1352 - c2.field_1352),
                a * (c1.field_1351 - start.field_1351) + b * (c2.field_1351 - c1.field_1351) + c * (end.field_1351 - c2.field_1351),
                a * (c1.field_1350 - start.field_1350) + b * (c2.field_1350 - c1.field_1350) + c * (end.field_1350 - c2.field_1350));
    }

    /**
     * Squared distance between the ray (origin, unit direction, up to maxLength) and the segment
     * a..b, found by sampling the segment. Also fills out[0] with the ray distance of the nearest
     * point when out is given.
     */
    public static double raySegmentDistanceSqr(class_243 origin, class_243 direction, double maxLength, class_243 a, class_243 b, double[] out) {
        double best = Double.MAX_VALUE;
        double bestAlong = 0;
        int steps = 8;
        for (int i = 0; i <= steps; i++) {
            class_243 p = a.method_1019(b.method_1020(a).method_1021(i / (double) steps));
            double along = Math.max(0, Math.min(maxLength, p.method_1020(origin).method_1026(direction)));
            class_243 onRay = origin.method_1019(direction.method_1021(along));
            double distanceSqr = onRay.method_1025(p);
            if (distanceSqr < best) {
                best = distanceSqr;
                bestAlong = along;
            }
        }
        if (out != null && out.length > 0)
            out[0] = bestAlong;
        return best;
    }
}
