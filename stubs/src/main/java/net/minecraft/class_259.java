package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for Minecraft 1.21.1: util.shape.VoxelShapes (class_259). Only what the mod calls.
 * Makes and combines shapes. A combination splits space at every box edge of both shapes into
 * cells, keeps the cells the function keeps, and merges neighbouring kept cells into boxes.
 */
public final class class_259 {
    private static final double EPSILON = 1.0E-7;
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL_CUBE = new class_265(List.of(new class_238(0.0, 0.0, 0.0, 1.0, 1.0, 1.0)));

    private class_259() {
    }

    public static class_265 method_1073() {
        return EMPTY;
    }

    public static class_265 method_1077() {
        return FULL_CUBE;
    }

    public static class_265 method_1081(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        if (maxX - minX < EPSILON || maxY - minY < EPSILON || maxZ - minZ < EPSILON) {
            return EMPTY;
        }
        return new class_265(List.of(new class_238(minX, minY, minZ, maxX, maxY, maxZ)));
    }

    public static class_265 method_1078(class_238 box) {
        return method_1081(box.field_1323, box.field_1322, box.field_1321, box.field_1320, box.field_1325, box.field_1324);
    }

    /** Both shapes' space; the boxes are kept as they are. */
    public static class_265 method_1084(class_265 first, class_265 second) {
        if (first.method_1110()) {
            return second;
        }
        if (second.method_1110()) {
            return first;
        }
        List<class_238> boxes = new ArrayList<>(first.method_1090());
        boxes.addAll(second.method_1090());
        return new class_265(boxes);
    }

    public static class_265 method_17786(class_265 first, class_265... others) {
        class_265 result = first;
        for (class_265 other : others) {
            result = method_1084(result, other);
        }
        return result;
    }

    public static class_265 method_1072(class_265 first, class_265 second, class_247 function) {
        if (function.apply(false, false)) {
            throw new IllegalArgumentException("The function keeps the space outside both shapes");
        }
        double[] xs = edges(first, second, class_2350.class_2351.field_11048);
        double[] ys = edges(first, second, class_2350.class_2351.field_11052);
        double[] zs = edges(first, second, class_2350.class_2351.field_11051);
        int nx = xs.length - 1;
        int ny = ys.length - 1;
        int nz = zs.length - 1;
        if (nx <= 0 || ny <= 0 || nz <= 0) {
            return EMPTY;
        }
        boolean[][][] kept = new boolean[nx][ny][nz];
        for (int i = 0; i < nx; i++) {
            double cx = (xs[i] + xs[i + 1]) / 2.0;
            for (int j = 0; j < ny; j++) {
                double cy = (ys[j] + ys[j + 1]) / 2.0;
                for (int k = 0; k < nz; k++) {
                    double cz = (zs[k] + zs[k + 1]) / 2.0;
                    kept[i][j][k] = function.apply(contains(first, cx, cy, cz), contains(second, cx, cy, cz));
                }
            }
        }
        return new class_265(merge(kept, xs, ys, zs));
    }

    private static double[] edges(class_265 first, class_265 second, class_2350.class_2351 axis) {
        TreeSet<Double> values = new TreeSet<>();
        for (class_265 shape : new class_265[]{first, second}) {
            for (class_238 box : shape.method_1090()) {
                values.add(class_265.min(box, axis));
                values.add(class_265.max(box, axis));
            }
        }
        double[] result = new double[values.size()];
        int i = 0;
        for (double v : values) {
            result[i++] = v;
        }
        return result;
    }

    private static boolean contains(class_265 shape, double x, double y, double z) {
        for (class_238 box : shape.method_1090()) {
            if (x > box.field_1323 && x < box.field_1320 && y > box.field_1322 && y < box.field_1325
                    && z > box.field_1321 && z < box.field_1324) {
                return true;
            }
        }
        return false;
    }

    /** Grows each kept cell along x, then y, then z while the grown block stays kept and unused. */
    private static List<class_238> merge(boolean[][][] kept, double[] xs, double[] ys, double[] zs) {
        int nx = kept.length;
        int ny = kept[0].length;
        int nz = kept[0][0].length;
        boolean[][][] used = new boolean[nx][ny][nz];
        List<class_238> boxes = new ArrayList<>();
        for (int k = 0; k < nz; k++) {
            for (int j = 0; j < ny; j++) {
                for (int i = 0; i < nx; i++) {
                    if (!kept[i][j][k] || used[i][j][k]) {
                        continue;
                    }
                    int i2 = i;
                    while (i2 + 1 < nx && kept[i2 + 1][j][k] && !used[i2 + 1][j][k]) {
                        i2++;
                    }
                    int j2 = j;
                    while (j2 + 1 < ny && free(kept, used, i, i2, j2 + 1, j2 + 1, k, k)) {
                        j2++;
                    }
                    int k2 = k;
                    while (k2 + 1 < nz && free(kept, used, i, i2, j, j2, k2 + 1, k2 + 1)) {
                        k2++;
                    }
                    for (int a = i; a <= i2; a++) {
                        for (int b = j; b <= j2; b++) {
                            for (int c = k; c <= k2; c++) {
                                used[a][b][c] = true;
                            }
                        }
                    }
                    boxes.add(new class_238(xs[i], ys[j], zs[k], xs[i2 + 1], ys[j2 + 1], zs[k2 + 1]));
                }
            }
        }
        return boxes;
    }

    private static boolean free(boolean[][][] kept, boolean[][][] used, int i1, int i2, int j1, int j2, int k1, int k2) {
        for (int a = i1; a <= i2; a++) {
            for (int b = j1; b <= j2; b++) {
                for (int c = k1; c <= k2; c++) {
                    if (!kept[a][b][c] || used[a][b][c]) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
