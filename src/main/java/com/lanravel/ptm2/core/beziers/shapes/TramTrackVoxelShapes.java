/*
 * Builds the voxel shapes for tram track pieces, which reach well beyond one block; the straight
 * box alone spans 40 pixels across x, from -12 to 28. The sloped and diagonal shapes are assembled
 * from many boxes. Each starts from a base piece, adds copies shifted in 2-pixel steps, and merges
 * boxes at 12- and 8-pixel offsets through class_259 calls. Only diagonal() passes its result
 * through method_1097.
 */
package com.lanravel.ptm2.core.beziers.shapes;

import net.minecraft.class_2248;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;

public class TramTrackVoxelShapes {
    private TramTrackVoxelShapes() {}

    public static class_265 orthogonal() {
        return class_2248.method_9541(-12, -4, 0, 28, 2, 16);
    }

    public static class_265 longOrthogonalX() {
        // This box spans 22.6 pixels across x (-3.3 to 19.3) and 40 along z, 12 pixels past each
        // block face. longOrthogonalZ() swaps the two axes.
        return class_2248.method_9541(-3.3, -4, -12, 19.3, 2, 28);
    }

    public static class_265 longOrthogonalZ() {
        return class_2248.method_9541(-12, -4, -3.3, 28, 2, 19.3);
    }

    public static class_265 ascending() {
        class_265 shape = class_2248.method_9541(-12, 0, -4, 28, 2, 4);
        class_265[] shapes = new class_265[6];
        for (int i = 0; i < 6; ++i) {
            // off runs 2, 4, up to 12, so each step box sits 2 pixels higher and 2 pixels further
            // along z than the last. The final one, i = 5, covers y 12 to 14 and z 8 to 16.
            int off = (i + 1) * 2;
            shapes[i] = class_2248.method_9541(-12, off, off - 4, 28, 2 + off, 4 + off);
        }
        int off = 12;
        // The base slab is combined with a box covering x 12 to 28 and one covering x -12 to 4,
        // using class_247.field_16886. This happens before all six steps are joined in one
        // method_17786 call.
        shape = class_259.method_1072(shape, class_2248.method_9541(off, 0, -4, 16 + off, 2, 4), class_247.field_16886);
        shape = class_259.method_1072(shape, class_2248.method_9541(-off, 0, -4, 16 - off, 2, 4), class_247.field_16886);
        return class_259.method_17786(shape, shapes);
    }

    public static class_265 diagonal() {
        class_265 shape = class_2248.method_9541(0, -4, 0, 16, 2, 16);
        class_265[] shapes = new class_265[12];
        for (int i = 0; i < 6; ++i) {
            // Each pass adds two copies of the base square, moved the same amount in both
            // directions along the x = z diagonal. For example, i = 0 gives x and z 2 to 18 and -2
            // to 14, so six passes fill all 12 slots.
            int off = (i + 1) * 2;
            shapes[i * 2] = class_2248.method_9541(off, -4, off, 16 + off, 2, 16 + off);
            shapes[i * 2 + 1] = class_2248.method_9541(-off, -4, -off, 16 - off, 2, 16 - off);
        }
        shape = class_259.method_17786(shape, shapes);
        int off = 12;
        shape = class_259.method_1072(shape, class_2248.method_9541(off, -4, off, 16 + off, 2, 16 + off), class_247.field_16886);
        shape = class_259.method_1072(shape, class_2248.method_9541(-off, -4, -off, 16 - off, 2, 16 - off), class_247.field_16886);
        // The ±12 copies are merged with field_16886 first, and then the ±8 copies are joined by
        // union. The two steps run in that order on the already-combined shape.
        off = 8;
        shape = class_259.method_1084(shape, class_2248.method_9541(off, -4, off, 16 + off, 2, 16 + off));
        shape = class_259.method_1084(shape, class_2248.method_9541(-off, -4, -off, 16 - off, 2, 16 - off));
        return shape.method_1097();
    }
}
