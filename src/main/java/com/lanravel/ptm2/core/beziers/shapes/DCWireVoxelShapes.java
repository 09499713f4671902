/*
 * Builds the voxel shapes for one kind of wire piece, each a single thin box near the top of the
 * block, in pixel units where 16 spans a block. The plain and Full pairs differ by at most one
 * pixel of height.
 */
package com.lanravel.ptm2.core.beziers.shapes;

import net.minecraft.class_2248;
import net.minecraft.class_265;

public class DCWireVoxelShapes {
    private DCWireVoxelShapes() {}

    public static class_265 orthogonal() {
        return class_2248.method_9541(6, 13, 0, 10, 16, 16);
    }

    /**
     * This builds the same box as orthogonal(): x 6 to 10, y 13 to 16, and the whole block length
     * on z.
     */
    public static class_265 orthogonalFull() {
        return class_2248.method_9541(6, 13, 0, 10, 16, 16);
    }

    public static class_265 ascending() {
        // The sloped box starts lower, at y 6, and reaches y 24, so it covers the climb into the
        // block above.
        class_265 shape = class_2248.method_9541(7, 6, -1, 9, 24, 17);
        return shape.method_1097();
    }

    public static class_265 diagonal() {
        class_265 shape = class_2248.method_9541(7, 14, -4, 9, 15, 20);
        return shape.method_1097();
    }

    public static class_265 diagonalFull() {
        // The only difference from diagonal() is the top at y 16 instead of 15. The z range of -4
        // to 20 reaches four pixels past each block face.
        class_265 shape = class_2248.method_9541(7, 14, -4, 9, 16, 20);
        return shape.method_1097();
    }
}
