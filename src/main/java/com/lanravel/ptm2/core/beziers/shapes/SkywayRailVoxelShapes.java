/*
 * Builds the voxel shapes for one kind of rail piece, each an 8-pixel-wide band from x 4 to 12
 * resting on the block floor. The plain variants are half a block tall (y 0 to 8), and the Full
 * variants fill the block height.
 */
package com.lanravel.ptm2.core.beziers.shapes;

import net.minecraft.class_2248;
import net.minecraft.class_265;

public class SkywayRailVoxelShapes {
    private SkywayRailVoxelShapes() {}

    public static class_265 orthogonal() {
        return class_2248.method_9541(4, 0, 0, 12, 8, 16);
    }

    public static class_265 orthogonalFull() {
        // This is twice the height of orthogonal(), 16 pixels against 8, on the same x and z
        // footprint.
        return class_2248.method_9541(4, 0, 0, 12, 16, 16);
    }

    public static class_265 ascending() {
        // The sloped box is 24 pixels tall and overhangs one pixel past each z face, so it reaches
        // into the block above.
        class_265 shape = class_2248.method_9541(4, 0, -1, 12, 24, 17);
        return shape.method_1097();
    }

    public static class_265 diagonal() {
        class_265 shape = class_2248.method_9541(4, 0, -4, 12, 8, 20);
        return shape.method_1097();
    }

    public static class_265 diagonalFull() {
        class_265 shape = class_2248.method_9541(4, 0, -4, 12, 16, 20);
        return shape.method_1097();
    }
}
