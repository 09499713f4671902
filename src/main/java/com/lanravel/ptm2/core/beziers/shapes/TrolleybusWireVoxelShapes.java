/*
 * Builds the voxel shapes for one kind of overhead wire piece, each 12 pixels wide (x 2 to 14) and
 * placed at the top of the block. The plain variants are one pixel thick (y 14 to 15), and the
 * Full variants are two (y 14 to 16).
 */
package com.lanravel.ptm2.core.beziers.shapes;

import net.minecraft.class_2248;
import net.minecraft.class_265;

public class TrolleybusWireVoxelShapes {
    private TrolleybusWireVoxelShapes() {}

    public static class_265 orthogonal() {
        return class_2248.method_9541(2, 14, 0, 14, 15, 16);
    }

    public static class_265 orthogonalFull() {
        // This adds the pixel between y 15 and 16, so the box reaches the block ceiling; the x and
        // z extents match orthogonal().
        return class_2248.method_9541(2, 14, 0, 14, 16, 16);
    }

    public static class_265 ascending() {
        // The sloped box spans y 6 to 24, from below the wire height into the block above, and
        // overhangs z by one pixel at each face.
        class_265 shape = class_2248.method_9541(2, 6, -1, 14, 24, 17);
        return shape.method_1097();
    }

    public static class_265 diagonal() {
        class_265 shape = class_2248.method_9541(2, 14, -4, 14, 15, 20);
        return shape.method_1097();
    }

    public static class_265 diagonalFull() {
        class_265 shape = class_2248.method_9541(2, 14, -4, 14, 16, 20);
        return shape.method_1097();
    }
}
