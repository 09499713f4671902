/*
 * Builds the voxel shapes for one kind of wire piece: straight, sloped and diagonal.
 * class_2248.method_9541 takes pixel coordinates, where 16 spans one block.
 */
package com.lanravel.ptm2.core.beziers.shapes;

import net.minecraft.class_2248;
import net.minecraft.class_265;

public class ACWireVoxelShapes {
    private ACWireVoxelShapes() {}

    public static class_265 orthogonal() {
        return class_2248.method_9541(6, -2, 0, 10, 16, 16);
    }

    public static class_265 ascending() {
        // The sloped box rises from y -2 to 24, which is half a block above the top. It also
        // overhangs one pixel past each face on z, from -1 to 17.
        class_265 shape = class_2248.method_9541(7, -2, -1, 9, 24, 17);
        return shape.method_1097();
    }

    public static class_265 diagonal() {
        class_265 shape = class_2248.method_9541(7, -2, -4, 9, 16, 20);
        return shape.method_1097();
    }
}
