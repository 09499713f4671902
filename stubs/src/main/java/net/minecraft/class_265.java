package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21.1: util.shape.VoxelShape (class_265). Only what the mod calls.
 * A shape is the union of boxes (in block units, 0 to 1 for a full block); class_259 makes them.
 */
public class class_265 {
    private final List<class_238> boxes;

    protected class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    /**
     * The boxes whose union is the shape.
     */
    public List<class_238> method_1090() {
        return this.boxes;
    }

    public boolean method_1110() {
        return this.boxes.isEmpty();
    }

    public class_265 method_1096(double arg0, double arg1, double arg2) {
        List<class_238> moved = new ArrayList<>(this.boxes.size());
        for (class_238 box : this.boxes) {
            moved.add(new class_238(box.field_1323 + arg0, box.field_1322 + arg1, box.field_1321 + arg2,
                    box.field_1320 + arg0, box.field_1325 + arg1, box.field_1324 + arg2));
        }
        return new class_265(moved);
    }

    public class_265 method_1097() {
        return this;
    }

    /**
     * The highest coordinate of the shape along the axis; negative infinity for an empty shape.
     */
    public double method_1105(class_2350.class_2351 arg0) {
        double max = Double.NEGATIVE_INFINITY;
        for (class_238 box : this.boxes) {
            max = Math.max(max, switch (arg0) {
                case field_11048 -> box.field_1320;
                case field_11052 -> box.field_1325;
                case field_11051 -> box.field_1324;
            });
        }
        return max;
    }

    /**
     * The box around the whole shape; an empty shape has none and throws.
     */
    public class_238 method_1107() {
        if (this.boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        double minX = Double.POSITIVE_INFINITY, minY = Double.POSITIVE_INFINITY, minZ = Double.POSITIVE_INFINITY;
        double maxX = Double.NEGATIVE_INFINITY, maxY = Double.NEGATIVE_INFINITY, maxZ = Double.NEGATIVE_INFINITY;
        for (class_238 box : this.boxes) {
            minX = Math.min(minX, box.field_1323);
            minY = Math.min(minY, box.field_1322);
            minZ = Math.min(minZ, box.field_1321);
            maxX = Math.max(maxX, box.field_1320);
            maxY = Math.max(maxY, box.field_1325);
            maxZ = Math.max(maxZ, box.field_1324);
        }
        return new class_238(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public String toString() {
        return "VoxelShape" + this.boxes;
    }
}
