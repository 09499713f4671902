package com.lanravel.ptm2.engine.computing;

import com.lanravel.ptm2.engine.base.PTMBlock;

import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2680;

/**
 * The 8-step rotation used across the mod: 0 faces +z, 2 faces -x, 4 faces -z and 6 faces +x, odd
 * values are the diagonals between. One step is 45 degrees of entity yaw, so rotation r and yaw
 * 45 * r point the same way.
 */
public class Rotation8 {
    /**
     * Static helpers only; no instances.
     */
    private Rotation8() {}

    /**
     * The nearest rotation to a yaw in degrees; halfway values round up, and any yaw wraps, so
     * -45 gives 7 and 400 gives 1.
     */
    public static int get(double yaw) {
        return Math.floorMod((int) Math.floor(yaw / 45.0 + 0.5), 8);
    }

    public static int get(float yaw) {
        return get((double) yaw);
    }

    public static int get(int yaw) {
        return get((double) yaw);
    }

    /**
     * The rotation a block state stands in: its ROTATION when it has one, else the way its
     * horizontal FACING points (south 0, west 2, north 4, east 6), else 0.
     */
    public static int get(class_2680 state) {
        if (state == null) return 0;
        if (state.method_28498(PTMBlock.ROTATION)) {
            return Math.floorMod(state.method_11654(PTMBlock.ROTATION), 8);
        }
        if (state.method_28498(class_2383.field_11177)) {
            return get(toDeg(state.method_11654(class_2383.field_11177)));
        }
        return 0;
    }

    /**
     * The yaw of a rotation in degrees, 0 to 315.
     */
    public static float deg(int rotation) {
        return Math.floorMod(rotation, 8) * 45f;
    }

    public static float deg(class_2680 state) {
        return deg(get(state));
    }

    /**
     * The yaw that faces a horizontal direction: south 0, west 90, north 180, east 270. Up and
     * down give 0.
     */
    public static float toDeg(class_2350 direction) {
        if (direction == class_2350.field_11039) return 90f;
        if (direction == class_2350.field_11043) return 180f;
        if (direction == class_2350.field_11034) return 270f;
        return 0f;
    }

    public static boolean diagonal(int rotation) {
        return Math.floorMod(rotation, 2) == 1;
    }

    public static boolean diagonal(class_2680 state) {
        return diagonal(get(state));
    }

    public static int opposite(int rotation) {
        return Math.floorMod(rotation + 4, 8);
    }

    /**
     * Steps between two rotations the short way round, 0 to 4: 1 and 7 are 2 apart.
     */
    public static int difference(int a, int b) {
        int d = Math.floorMod(a - b, 8);
        return Math.min(d, 8 - d);
    }

    /**
     * The quarter turn, 0, 90, 180 or 270, that a block model takes for the state's rotation. The
     * diagonal models are built turned by -45 degrees, so a diagonal rotation takes the next
     * quarter: rotation 1 (45 degrees) gives 90, rotation 7 gives 0.
     */
    public static int rotInDegrees(class_2680 state) {
        int rotation = get(state);
        return (90 * ((rotation + 1) / 2)) % 360;
    }
}
