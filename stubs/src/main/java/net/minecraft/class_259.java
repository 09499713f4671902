package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for Minecraft 1.21.1: util.shape.VoxelShapes (class_259). Only what the mod calls,
 * and the cuboids that the blocks' shapes are made of.
 */
public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D)));

    private class_259() {
    }

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1077() {
        return FULL_CUBE;
    }

    /**
     * The shape of one box; a box with no volume gives the empty shape.
     */
    public static class_265 method_1081(double arg0, double arg1, double arg2, double arg3, double arg4, double arg5) {
        if (arg3 - arg0 < 1.0E-7D || arg4 - arg1 < 1.0E-7D || arg5 - arg2 < 1.0E-7D) {
            return EMPTY;
        }
        return new class_265(List.of(new class_238(arg0, arg1, arg2, arg3, arg4, arg5)));
    }

    public static class_265 method_1084(class_265 arg0, class_265 arg1) {
        List<class_238> boxes = new ArrayList<>(arg0.method_1090());
        boxes.addAll(arg1.method_1090());
        return new class_265(boxes);
    }

    public static class_265 method_17786(class_265 arg0, class_265... arg1) {
        List<class_238> boxes = new ArrayList<>(arg0.method_1090());
        for (class_265 shape : arg1) {
            boxes.addAll(shape.method_1090());
        }
        return new class_265(boxes);
    }

    /**
     * The space where the function of (in the first shape, in the second shape) holds, within the
     * bounds of the two shapes. The space is cut into cells at every box face of either shape;
     * each cell is wholly in or out of each shape, and the cells that the function keeps are
     * joined along z into boxes.
     */
    public static class_265 method_1072(class_265 arg0, class_265 arg1, class_247 arg2) {
        if (arg2.apply(false, false)) {
            throw new IllegalArgumentException("A function true outside both shapes gives no bounded shape");
        }
        List<class_238> first = arg0.method_1090();
        List<class_238> second = arg1.method_1090();
        double[] xs = cuts(first, second, 0);
        double[] ys = cuts(first, second, 1);
        double[] zs = cuts(first, second, 2);
        List<class_238> result = new ArrayList<>();
        for (int i = 0; i + 1 < xs.length; i++) {
            for (int j = 0; j + 1 < ys.length; j++) {
                double start = Double.NaN;
                for (int k = 0; k + 1 < zs.length; k++) {
                    double cx = (xs[i] + xs[i + 1]) / 2.0D, cy = (ys[j] + ys[j + 1]) / 2.0D, cz = (zs[k] + zs[k + 1]) / 2.0D;
                    boolean keep = arg2.apply(contains(first, cx, cy, cz), contains(second, cx, cy, cz));
                    if (keep && Double.isNaN(start)) {
                        start = zs[k];
                    }
                    if (!keep && !Double.isNaN(start)) {
                        result.add(new class_238(xs[i], ys[j], start, xs[i + 1], ys[j + 1], zs[k]));
                        start = Double.NaN;
                    }
                }
                if (!Double.isNaN(start)) {
                    result.add(new class_238(xs[i], ys[j], start, xs[i + 1], ys[j + 1], zs[zs.length - 1]));
                }
            }
        }
        return result.isEmpty() ? EMPTY : new class_265(result);
    }

    private static double[] cuts(List<class_238> first, List<class_238> second, int axis) {
        TreeSet<Double> cuts = new TreeSet<>();
        for (List<class_238> boxes : List.of(first, second)) {
            for (class_238 box : boxes) {
                cuts.add(axis == 0 ? box.field_1323 : axis == 1 ? box.field_1322 : box.field_1321);
                cuts.add(axis == 0 ? box.field_1320 : axis == 1 ? box.field_1325 : box.field_1324);
            }
        }
        return cuts.stream().mapToDouble(Double::doubleValue).toArray();
    }

    private static boolean contains(List<class_238> boxes, double x, double y, double z) {
        for (class_238 box : boxes) {
            if (x >= box.field_1323 && x < box.field_1320 && y >= box.field_1322 && y < box.field_1325
                    && z >= box.field_1321 && z < box.field_1324) {
                return true;
            }
        }
        return false;
    }
}
