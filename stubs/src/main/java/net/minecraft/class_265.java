package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Minecraft 1.21.1: util.shape.VoxelShape (class_265). Only what the mod calls.
 * A shape is a list of boxes in block coordinates (a full block is 0..1 on each axis). The boxes
 * may overlap after a union; simplify merges them into boxes that do not.
 */
public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }

    public List<class_238> method_1090() {
        return boxes;
    }

    public class_265 method_1096(double x, double y, double z) {
        if (boxes.isEmpty()) {
            return this;
        }
        List<class_238> moved = new ArrayList<>(boxes.size());
        for (class_238 box : boxes) {
            moved.add(box.method_989(x, y, z));
        }
        return new class_265(moved);
    }

    /** The same space as the fewest boxes the cell merge finds. */
    public class_265 method_1097() {
        return boxes.size() <= 1 ? this : class_259.method_1072(this, class_259.method_1073(), class_247.field_1366);
    }

    public double method_1091(class_2350.class_2351 axis) {
        double min = Double.POSITIVE_INFINITY;
        for (class_238 box : boxes) {
            min = Math.min(min, min(box, axis));
        }
        return min;
    }

    public double method_1105(class_2350.class_2351 axis) {
        double max = Double.NEGATIVE_INFINITY;
        for (class_238 box : boxes) {
            max = Math.max(max, max(box, axis));
        }
        return max;
    }

    public class_238 method_1107() {
        if (boxes.isEmpty()) {
            throw new UnsupportedOperationException("No bounds for empty shape.");
        }
        return new class_238(method_1091(class_2350.class_2351.field_11048), method_1091(class_2350.class_2351.field_11052),
                method_1091(class_2350.class_2351.field_11051), method_1105(class_2350.class_2351.field_11048),
                method_1105(class_2350.class_2351.field_11052), method_1105(class_2350.class_2351.field_11051));
    }

    static double min(class_238 box, class_2350.class_2351 axis) {
        return axis == class_2350.class_2351.field_11048 ? box.field_1323
                : axis == class_2350.class_2351.field_11052 ? box.field_1322 : box.field_1321;
    }

    static double max(class_238 box, class_2350.class_2351 axis) {
        return axis == class_2350.class_2351.field_11048 ? box.field_1320
                : axis == class_2350.class_2351.field_11052 ? box.field_1325 : box.field_1324;
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
