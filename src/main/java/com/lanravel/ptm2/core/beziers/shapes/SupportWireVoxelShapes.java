/*
 * Builds the voxel shapes for one kind of low support wire, each a thin box near the block floor,
 * in pixel units where 16 spans a block. The plain and Full pairs differ by at most one pixel.
 */
package com.lanravel.ptm2.core.beziers.shapes;

import net.minecraft.class_2248;
import net.minecraft.class_265;

public class SupportWireVoxelShapes {
    private SupportWireVoxelShapes() {}

    public static class_265 orthogonal() {
        // The box dips one pixel below the block floor (y -1) and rises to y 2. orthogonalFull()
        // builds exactly the same box.
        return class_2248.method_9541(6, -1, 0, 10, 2, 16);
    }

    public static class_265 orthogonalFull() {
        return class_2248.method_9541(6, -1, 0, 10, 2, 16);
    }

    public static class_265 ascending() {
        // The sloped box runs from y -4 to 10, covering 14 pixels of height, and overhangs z by
        // one pixel at each end.
        class_265 shape = class_2248.method_9541(7, -4, -1, 9, 10, 17);
        return shape.method_1097();
    }

    public static class_265 diagonal() {
        class_265 shape = class_2248.method_9541(7, 0, -4, 9, 1, 20);
        return shape.method_1097();
    }

    public static class_265 diagonalFull() {
        class_265 shape = class_2248.method_9541(7, 0, -4, 9, 2, 20);
        return shape.method_1097();
    }
}
