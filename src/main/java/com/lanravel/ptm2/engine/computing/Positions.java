/*
 * Computes offset positions for class_2338 and class_243 values relative to a facing, and tests on
 * which side of one position another lies. A facing comes in one of three forms. It can be a
 * class_2350, either passed to the position's own offset methods or matched against four of its
 * constants. It can be a float yaw in degrees, turned into the forward vector (-sin, cos). Or it
 * can be an integer rotation 0-7, handled by hand-written x/z tables in which each relative
 * direction equals the front offset of a shifted rotation: left is rotation-2, right rotation+2
 * and back rotation+4, all mod 8. The rotation and yaw helpers keep y as given except for
 * universal's up argument, and unmatched inputs give back the input position, class_243.field_1353
 * or false rather than throwing. No state is kept, so calls can be made in any order.
 */
package com.lanravel.ptm2.engine.computing;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;

public class Positions {
    /**
     * Private constructor: every member is static, so the class is never instantiated.
     */
    private Positions() {}


// Some traditional functions

    public static class_2338 above(class_2338 pos, int distance) {
        // Thin wrapper over the position's own method_10086. The helpers down to back add no logic
        // beyond choosing which method and distance to pass; the one-argument overloads either fix
        // distance at 1 or call the position's distance-free variant.
        return pos.method_10086(distance);
    }

    public static class_2338 above(class_2338 pos) {
        return pos.method_10084();
    }

    public static class_2338 below(class_2338 pos, int distance) {
        return pos.method_10087(distance);
    }

    public static class_2338 below(class_2338 pos) {
        return pos.method_10074();
    }

    public static class_2338 left(class_2338 pos, class_2350 direction, int distance) {
        // Left and right differ only in the transform applied to direction first (method_10160
        // here, method_10170 in right). The result then goes to method_10079 with the given
        // distance.
        class_2350 dir = direction.method_10160();
        return pos.method_10079(dir, distance);
    }

    public static class_2338 left(class_2338 pos, class_2350 direction) {
        class_2350 dir = direction.method_10160();
        return pos.method_10079(dir, 1);
    }

    public static class_2338 right(class_2338 pos, class_2350 direction, int distance) {
        class_2350 dir = direction.method_10170();
        return pos.method_10079(dir, distance);
    }

    public static class_2338 right(class_2338 pos, class_2350 direction) {
        class_2350 dir = direction.method_10170();
        return pos.method_10079(dir, 1);
    }

    /**
     * Turns the yaw in degrees into a forward vector (-sin, cos) scaled by distance, so yaw 0
     * points along +z and yaw 90 along -x, matching rotations 0 and 2 in the tables below.
     */
    public static class_2338 front(class_2338 pos, float yaw, float distance) {
        double rad = Math.toRadians(yaw);
        double dx = -Math.sin(rad) * distance;
        double dz = Math.cos(rad) * distance;
        // Each coordinate is rounded after the offset is added, and y is kept. Example: pos (10,
        // 64, 10), yaw 90, distance 3 gives dx = -3 and dz about 1.8e-16, so the result is (7, 64,
        // 10). Math.round rounds halves upward, so an x of 7.5 becomes 8 while -7.5 becomes -7.
        return new class_2338(
                (int) Math.round(pos.method_10263() + dx),
                pos.method_10264(),
                (int) Math.round(pos.method_10260() + dz)
        );
    }

    public static class_2338 front(class_2338 pos, class_2350 direction, int distance) {
        // front passes direction straight to method_10079, while back below first applies
        // method_10153 to it.
        return pos.method_10079(direction, distance);
    }

    public static class_2338 front(class_2338 pos, class_2350 direction) {
        return pos.method_10079(direction, 1);
    }

    public static class_2338 back(class_2338 pos, class_2350 direction, int distance) {
        return pos.method_10079(direction.method_10153(), distance);
    }

    public static class_2338 back(class_2338 pos, class_2350 direction) {
        return pos.method_10079(direction.method_10153(), 1);
    }


//    Positions according to the 8-step "rotation" system:
//    0 = facing +z, 2 = facing -x, 4 = facing -z, 6 = facing +x, odd values are the diagonals between them.

    public static class_2338 left(class_2338 pos, int rotation, int distance) {
        // Left for rotation r is the forward offset of rotation r-2 mod 8: rotation 0 gives +x,
        // and diagonal rotation 1 gives (+x, +z). Diagonal results move distance on both axes, so
        // their straight-line length is distance times √2. Any rotation outside 0-7, including
        // negatives and 8, falls through and returns pos unchanged.
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (rotation == 0) {
            return new class_2338(x + distance, y, z);
        } else if (rotation == 1) {
            return new class_2338(x + distance, y, z + distance);
        } else if (rotation == 2) {
            return new class_2338(x, y, z + distance);
        } else if (rotation == 3) {
            return new class_2338(x - distance, y, z + distance);
        } else if (rotation == 4) {
            return new class_2338(x - distance, y, z);
        } else if (rotation == 5) {
            return new class_2338(x - distance, y, z - distance);
        } else if (rotation == 6) {
            return new class_2338(x, y, z - distance);
        } else if (rotation == 7) {
            return new class_2338(x + distance, y, z - distance);
        }

        return pos;
    }

    public static class_2338 left(class_2338 pos, int rotation) {
        // One-step overload, with the same fallback to pos for unknown rotations.
        return left(pos, rotation, 1);
    }

    public static class_2338 right(class_2338 pos, int rotation, int distance) {
        // Mirror of left: each entry is the forward offset of rotation r+2 mod 8, so left and
        // right with the same arguments land on opposite sides of pos. Example: rotation 3, pos
        // (0, 0, 0), distance 2 gives (2, 0, -2).
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (rotation == 0) {
            return new class_2338(x - distance, y, z);
        } else if (rotation == 1) {
            return new class_2338(x - distance, y, z - distance);
        } else if (rotation == 2) {
            return new class_2338(x, y, z - distance);
        } else if (rotation == 3) {
            return new class_2338(x + distance, y, z - distance);
        } else if (rotation == 4) {
            return new class_2338(x + distance, y, z);
        } else if (rotation == 5) {
            return new class_2338(x + distance, y, z + distance);
        } else if (rotation == 6) {
            return new class_2338(x, y, z + distance);
        } else if (rotation == 7) {
            return new class_2338(x - distance, y, z + distance);
        }

        return pos;
    }

    public static class_2338 right(class_2338 pos, int rotation) {
        return right(pos, rotation, 1);
    }

    public static class_2338 front(class_2338 pos, int rotation, int distance) {
        // The base table the other rotation helpers can be read against. Each odd rotation moves
        // along both neighbouring axes at once; rotation 1, for example, moves -x and +z together.
        // The class_243 overload further down repeats this table with double coordinates.
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (rotation == 0) {
            return new class_2338(x, y, z + distance);
        } else if (rotation == 1) {
            return new class_2338(x - distance, y, z + distance);
        } else if (rotation == 2) {
            return new class_2338(x - distance, y, z);
        } else if (rotation == 3) {
            return new class_2338(x - distance, y, z - distance);
        } else if (rotation == 4) {
            return new class_2338(x, y, z - distance);
        } else if (rotation == 5) {
            return new class_2338(x + distance, y, z - distance);
        } else if (rotation == 6) {
            return new class_2338(x + distance, y, z);
        } else if (rotation == 7) {
            return new class_2338(x + distance, y, z + distance);
        }

        return pos;
    }

    public static class_2338 front(class_2338 pos, int rotation) {
        return front(pos, rotation, 1);
    }

    public static class_2338 back(class_2338 pos, int rotation, int distance) {
        // Each entry is front of rotation r+4 mod 8. Because distance is only added or subtracted,
        // a negative distance gives the front cell instead.
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (rotation == 0) {
            return new class_2338(x, y, z - distance);
        } else if (rotation == 1) {
            return new class_2338(x + distance, y, z - distance);
        } else if (rotation == 2) {
            return new class_2338(x + distance, y, z);
        } else if (rotation == 3) {
            return new class_2338(x + distance, y, z + distance);
        } else if (rotation == 4) {
            return new class_2338(x, y, z + distance);
        } else if (rotation == 5) {
            return new class_2338(x - distance, y, z + distance);
        } else if (rotation == 6) {
            return new class_2338(x - distance, y, z);
        } else if (rotation == 7) {
            return new class_2338(x - distance, y, z - distance);
        }

        return pos;
    }

    public static class_2338 back(class_2338 pos, int rotation) {
        return back(pos, rotation, 1);
    }

    public static class_2338 leftFront(class_2338 pos, int rotation, int distance) {
        // leftFront(r) equals front(r-1 mod 8), not the sum of left and front. For cardinal
        // rotations it is a diagonal step (rotation 0 gives (+d, +d)), while for diagonal
        // rotations it is a single-axis step (rotation 1 gives (0, +d)).
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (rotation == 0) {
            return new class_2338(x + distance, y, z + distance);
        } else if (rotation == 1) {
            return new class_2338(x, y, z + distance);
        } else if (rotation == 2) {
            return new class_2338(x - distance, y, z + distance);
        } else if (rotation == 3) {
            return new class_2338(x - distance, y, z);
        } else if (rotation == 4) {
            return new class_2338(x - distance, y, z - distance);
        } else if (rotation == 5) {
            return new class_2338(x, y, z - distance);
        } else if (rotation == 6) {
            return new class_2338(x + distance, y, z - distance);
        } else if (rotation == 7) {
            return new class_2338(x + distance, y, z);
        }

        return pos;
    }

    public static class_2338 leftFront(class_2338 pos, int rotation) {
        return leftFront(pos, rotation, 1);
    }

    public static class_2338 rightFront(class_2338 pos, int rotation, int distance) {
        // rightFront(r) equals front(r+1 mod 8). For example, rotation 7 gives (x, z + distance),
        // the same cell as front(pos, 0, distance).
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (rotation == 0) {
            return new class_2338(x - distance, y, z + distance);
        } else if (rotation == 1) {
            return new class_2338(x - distance, y, z);
        } else if (rotation == 2) {
            return new class_2338(x - distance, y, z - distance);
        } else if (rotation == 3) {
            return new class_2338(x, y, z - distance);
        } else if (rotation == 4) {
            return new class_2338(x + distance, y, z - distance);
        } else if (rotation == 5) {
            return new class_2338(x + distance, y, z);
        } else if (rotation == 6) {
            return new class_2338(x + distance, y, z + distance);
        } else if (rotation == 7) {
            return new class_2338(x, y, z + distance);
        }

        return pos;
    }

    public static class_2338 rightFront(class_2338 pos, int rotation) {
        return rightFront(pos, rotation, 1);
    }

    public static class_2338 leftBack(class_2338 pos, int rotation, int distance) {
        // leftBack(r) equals front(r+5 mod 8): rotation 0 gives (+d, -d) and rotation 1 gives (+d,
        // 0).
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (rotation == 0) {
            return new class_2338(x + distance, y, z - distance);
        } else if (rotation == 1) {
            return new class_2338(x + distance, y, z);
        } else if (rotation == 2) {
            return new class_2338(x + distance, y, z + distance);
        } else if (rotation == 3) {
            return new class_2338(x, y, z + distance);
        } else if (rotation == 4) {
            return new class_2338(x - distance, y, z + distance);
        } else if (rotation == 5) {
            return new class_2338(x - distance, y, z);
        } else if (rotation == 6) {
            return new class_2338(x - distance, y, z - distance);
        } else if (rotation == 7) {
            return new class_2338(x, y, z - distance);
        }

        return pos;
    }

    public static class_2338 leftBack(class_2338 pos, int rotation) {
        return leftBack(pos, rotation, 1);
    }

    public static class_2338 rightBack(class_2338 pos, int rotation, int distance) {
        // rightBack(r) equals front(r+3 mod 8): rotation 0 gives (-d, -d) and rotation 7 gives
        // (-d, 0).
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (rotation == 0) {
            return new class_2338(x - distance, y, z - distance);
        } else if (rotation == 1) {
            return new class_2338(x, y, z - distance);
        } else if (rotation == 2) {
            return new class_2338(x + distance, y, z - distance);
        } else if (rotation == 3) {
            return new class_2338(x + distance, y, z);
        } else if (rotation == 4) {
            return new class_2338(x + distance, y, z + distance);
        } else if (rotation == 5) {
            return new class_2338(x, y, z + distance);
        } else if (rotation == 6) {
            return new class_2338(x - distance, y, z + distance);
        } else if (rotation == 7) {
            return new class_2338(x - distance, y, z);
        }

        return pos;
    }

    public static class_2338 rightBack(class_2338 pos, int rotation) {
        return rightBack(pos, rotation, 1);
    }

    /**
     * Combines a right, an up and a forward step in one move. Forward uses the front table's unit
     * offset for the rotation and right uses the right table's, and the two are added, so diagonal
     * rotations shift each axis by a sum of both arguments. Example: pos (0, 0, 0), right 2, up 1,
     * forward 3, rotation 1 gives (-2-3, 1, -2+3) = (-5, 1, 1).
     */
    public static class_2338 universal(class_2338 pos, int right, int up, int forward, int rotation) {
        int x = pos.method_10263();
        // up is added before the rotation is matched. An unknown rotation still returns the
        // original pos, so up is dropped in that case too.
        int y = pos.method_10264() + up;
        int z = pos.method_10260();

        if (rotation == 0) {
            return new class_2338(x - right, y, z + forward);
        } else if (rotation == 1) {
            return new class_2338(x - right - forward, y, z - right + forward);
        } else if (rotation == 2) {
            return new class_2338(x - forward, y, z - right);
        } else if (rotation == 3) {
            return new class_2338(x + right - forward, y, z - right - forward);
        } else if (rotation == 4) {
            return new class_2338(x + right, y, z - forward);
        } else if (rotation == 5) {
            return new class_2338(x + right + forward, y, z + right - forward);
        } else if (rotation == 6) {
            return new class_2338(x + forward, y, z + right);
        } else if (rotation == 7) {
            return new class_2338(x - right + forward, y, z + right + forward);
        }

        return pos;
    }

    /**
     * Only four class_2350 constants are matched; any other value returns pos, again without up.
     * Example: field_11039 from (0, 0, 0) with right 1 and forward 2 gives (2, up, -1).
     */
    public static class_2338 universal(class_2338 pos, int right, int up, int forward, class_2350 direction) {
        int x = pos.method_10263();
        int y = pos.method_10264() + up;
        int z = pos.method_10260();

        if (direction == class_2350.field_11043) {
            return new class_2338(x + right, y, z + forward);
        } else if (direction == class_2350.field_11039) {
            return new class_2338(x + forward, y, z - right);
        } else if (direction == class_2350.field_11035) {
            return new class_2338(x - right, y, z - forward);
        } else if (direction == class_2350.field_11034) {
            return new class_2338(x - forward, y, z + right);
        }

        return pos;
    }

    /**
     * Uses the same offsets as the plain int overload. When equalAdjustment is true, each diagonal
     * result gets an extra correction; cardinal rotations ignore the flag.
     */
    public static class_2338 universal(class_2338 pos, int right, int up, int forward, int rotation, boolean equalAdjustment) {
        int x = pos.method_10263();
        int y = pos.method_10264() + up;
        int z = pos.method_10260();

        if (rotation == 0) {
            return new class_2338(x - right, y, z + forward);
        } else if (rotation == 1) {
            class_2338 p = new class_2338(x - right - forward, y, z - right + forward);
            if (equalAdjustment) {
                // On rotation 1 the point goes through method_10067 and then one step back along
                // rotation 1, which the back table makes (+1 x, -1 z).
                p = p.method_10067(); p = back(p, rotation);
            }
            return p;
        } else if (rotation == 2) {
            return new class_2338(x - forward, y, z - right);
        } else if (rotation == 3) {
            class_2338 p = new class_2338(x + right - forward, y, z - right - forward);
            if (equalAdjustment) {
                // Rotations 3 and 7 get only a single method_10078 or method_10067 call, with no
                // back step, unlike rotations 1 and 5.
                p = p.method_10078();
            }
            return p;
        } else if (rotation == 4) {
            return new class_2338(x + right, y, z - forward);
        } else if (rotation == 5) {
            class_2338 p = new class_2338(x + right + forward, y, z + right - forward);
            if (equalAdjustment) {
                // Rotation 5 applies method_10078 and then one step back along rotation 5, which
                // the back table makes (-1 x, +1 z).
                p = p.method_10078(); p = back(p, rotation);
            }
            return p;
        } else if (rotation == 6) {
            return new class_2338(x + forward, y, z + right);
        } else if (rotation == 7) {
            class_2338 p = new class_2338(x - right + forward, y, z + right + forward);
            if (equalAdjustment) {
                p = p.method_10067();
            }
            return p;
        }

        return pos;
    }

    /**
     * Double-precision copy of the int rotation universal, so fractional offsets survive. Example:
     * pos (0.5, 64, 0.5), right 0.5, up 0, forward 1, rotation 6 gives (1.5, 64, 1.0). An unknown
     * rotation returns the same pos, ignoring up.
     */
    public static class_243 universal(class_243 pos, double right, double up, double forward, int rotation) {
        double x = pos.method_10216();
        double y = pos.method_10214() + up;
        double z = pos.method_10215();

        if (rotation == 0) {
            return new class_243(x - right, y, z + forward);
        } else if (rotation == 1) {
            return new class_243(x - right - forward, y, z - right + forward);
        } else if (rotation == 2) {
            return new class_243(x - forward, y, z - right);
        } else if (rotation == 3) {
            return new class_243(x + right - forward, y, z - right - forward);
        } else if (rotation == 4) {
            return new class_243(x + right, y, z - forward);
        } else if (rotation == 5) {
            return new class_243(x + right + forward, y, z + right - forward);
        } else if (rotation == 6) {
            return new class_243(x + forward, y, z + right);
        } else if (rotation == 7) {
            return new class_243(x - right + forward, y, z + right + forward);
        }

        return pos;
    }

    /**
     * For a diagonal rotation, returns one of the two cells that share an edge with both pos and
     * front(pos, rotation); filling that cell turns a diagonal step into an edge-connected path,
     * and flipped picks the other cell. Example: rotation 1 steps to (-1, +1); unflipped gives
     * (x-1, z) and flipped gives (x, z+1). Even rotations and anything outside 1, 3, 5 and 7
     * return pos.
     */
    public static class_2338 diagonalFill(class_2338 pos, int rotation, boolean flipped) {
        int x = pos.method_10263();
        int y = pos.method_10264();
        int z = pos.method_10260();

        if (!flipped) {
            if (rotation == 1) {
                return new class_2338(x - 1, y, z);
            } else if (rotation == 5) {
                return new class_2338(x + 1, y, z);
            } else if (rotation == 3) {
                return new class_2338(x, y, z - 1);
            } else if (rotation == 7) {
                return new class_2338(x, y, z + 1);
            }
        } else {
            if (rotation == 1) {
                return new class_2338(x, y, z + 1);
            } else if (rotation == 5) {
                return new class_2338(x, y, z - 1);
            } else if (rotation == 3) {
                return new class_2338(x - 1, y, z);
            } else if (rotation == 7) {
                return new class_2338(x + 1, y, z);
            }
        }

        return pos;
    }

    /**
     * The result keeps the integer x, y and z of pos with no half-block offset and moves only
     * along one axis. Only the four constants marked North, South, East and West are matched;
     * anything else returns class_243.field_1353, not pos. Example: field_11034 from (2, 5, 7)
     * with distance 1.5 gives (3.5, 5, 7).
     */
    public static class_243 front(class_2338 pos, class_2350 direction, double distance) {
        if (direction == class_2350.field_11043) { // North
            return new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260() - distance);
        } else if (direction == class_2350.field_11035) { // South
            return new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260() + distance);
        } else if (direction == class_2350.field_11034) { // East
            return new class_243(pos.method_10263() + distance, pos.method_10264(), pos.method_10260());
        } else if (direction == class_2350.field_11039) { // West
            return new class_243(pos.method_10263() - distance, pos.method_10264(), pos.method_10260());
        }
        return class_243.field_1353;
    }

    /**
     * class_243 version of the int front table. The offsets are whole numbers because distance is
     * an int, and diagonals still move the full distance on both axes.
     */
    public static class_243 front(class_243 pos, int rotation, int distance) {
        double x = pos.method_10216();
        double y = pos.method_10214();
        double z = pos.method_10215();

        if (rotation == 0) {
            return new class_243(x, y, z + distance);
        } else if (rotation == 1) {
            return new class_243(x - distance, y, z + distance);
        } else if (rotation == 2) {
            return new class_243(x - distance, y, z);
        } else if (rotation == 3) {
            return new class_243(x - distance, y, z - distance);
        } else if (rotation == 4) {
            return new class_243(x, y, z - distance);
        } else if (rotation == 5) {
            return new class_243(x + distance, y, z - distance);
        } else if (rotation == 6) {
            return new class_243(x + distance, y, z);
        } else if (rotation == 7) {
            return new class_243(x + distance, y, z + distance);
        }
        return pos;
    }

    /**
     * Same layout as the class_243 front helper above, with every sign reversed. Example:
     * field_11043 from (0, 0, 0) with distance 2 gives (0, 0, 2). Unmatched directions give
     * class_243.field_1353.
     */
    public static class_243 back(class_2338 pos, class_2350 direction, double distance) {
        if (direction == class_2350.field_11043) { // North
            return new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260() + distance);
        } else if (direction == class_2350.field_11035) { // South
            return new class_243(pos.method_10263(), pos.method_10264(), pos.method_10260() - distance);
        } else if (direction == class_2350.field_11034) { // East
            return new class_243(pos.method_10263() - distance, pos.method_10264(), pos.method_10260());
        } else if (direction == class_2350.field_11039) { // West
            return new class_243(pos.method_10263() + distance, pos.method_10264(), pos.method_10260());
        }
        return class_243.field_1353;
    }


// Conditions

    public static boolean isFrontOf(class_2338 pos, class_2338 target, int rotation) {
        // True when target lies strictly ahead of pos along the rotation's forward axis; y is
        // never compared. Diagonal rotations test a quadrant, not a half-plane, so both axes must
        // be strictly ahead. Example for rotation 1 (forward -x, +z) with pos (0, 0, 0): target
        // (-2, 0, 5) is in front, but (0, 0, 5) is not, because x is not strictly smaller. Unknown
        // rotations return false.
        if (rotation == 0) {
            return pos.method_10260() < target.method_10260();
        } else if (rotation == 4) {
            return pos.method_10260() > target.method_10260();
        } else if (rotation == 2) {
            return pos.method_10263() > target.method_10263();
        } else if (rotation == 6) {
            return pos.method_10263() < target.method_10263();
        } else if (rotation == 1) {
            return pos.method_10260() < target.method_10260() && pos.method_10263() > target.method_10263();
        } else if (rotation == 3) {
            return pos.method_10260() > target.method_10260() && pos.method_10263() > target.method_10263();
        } else if (rotation == 5) {
            return pos.method_10260() > target.method_10260() && pos.method_10263() < target.method_10263();
        } else if (rotation == 7) {
            return pos.method_10260() < target.method_10260() && pos.method_10263() < target.method_10263();
        }
        return false;
    }

    /**
     * Uses the opposite strict comparisons to isFrontOf, so a target level with pos on a tested
     * axis is neither in front nor behind.
     */
    public static boolean isBehindOf(class_2338 pos, class_2338 target, int rotation) {
        if (rotation == 0) {
            return pos.method_10260() > target.method_10260();
        } else if (rotation == 4) {
            return pos.method_10260() < target.method_10260();
        } else if (rotation == 2) {
            return pos.method_10263() < target.method_10263();
        } else if (rotation == 6) {
            return pos.method_10263() > target.method_10263();
        } else if (rotation == 1) {
            return pos.method_10260() > target.method_10260() && pos.method_10263() < target.method_10263();
        } else if (rotation == 3) {
            return pos.method_10260() < target.method_10260() && pos.method_10263() < target.method_10263();
        } else if (rotation == 5) {
            return pos.method_10260() < target.method_10260() && pos.method_10263() > target.method_10263();
        } else if (rotation == 7) {
            return pos.method_10260() > target.method_10260() && pos.method_10263() > target.method_10263();
        }
        return false;
    }

    /**
     * Uses the same sides as the left table: for rotation 0 target.x must exceed pos.x, and for
     * rotation 2 target.z must exceed pos.z. Diagonal rotations need both axes strictly inside the
     * left quadrant; rotation 1, for example, needs larger x and larger z.
     */
    public static boolean isLeftOf(class_2338 pos, class_2338 target, int rotation) {
        if (rotation == 0) {
            return target.method_10263() > pos.method_10263();
        } else if (rotation == 4) {
            return target.method_10263() < pos.method_10263();
        } else if (rotation == 2) {
            return target.method_10260() > pos.method_10260();
        } else if (rotation == 6) {
            return target.method_10260() < pos.method_10260();
        } else if (rotation == 1) {
            return target.method_10260() > pos.method_10260() && target.method_10263() > pos.method_10263();
        } else if (rotation == 3) {
            return target.method_10260() > pos.method_10260() && target.method_10263() < pos.method_10263();
        } else if (rotation == 5) {
            return target.method_10260() < pos.method_10260() && target.method_10263() < pos.method_10263();
        } else if (rotation == 7) {
            return target.method_10260() < pos.method_10260() && target.method_10263() > pos.method_10263();
        }
        return false;
    }

    /**
     * Strict mirror of isLeftOf. A target exactly on the forward line through pos, or on a
     * diagonal quadrant's boundary, is on neither side.
     */
    public static boolean isRightOf(class_2338 pos, class_2338 target, int rotation) {
        if (rotation == 0) {
            return target.method_10263() < pos.method_10263();
        } else if (rotation == 4) {
            return target.method_10263() > pos.method_10263();
        } else if (rotation == 2) {
            return target.method_10260() < pos.method_10260();
        } else if (rotation == 6) {
            return target.method_10260() > pos.method_10260();
        } else if (rotation == 1) {
            return target.method_10260() < pos.method_10260() && target.method_10263() < pos.method_10263();
        } else if (rotation == 3) {
            return target.method_10260() < pos.method_10260() && target.method_10263() > pos.method_10263();
        } else if (rotation == 5) {
            return target.method_10260() > pos.method_10260() && target.method_10263() > pos.method_10263();
        } else if (rotation == 7) {
            return target.method_10260() > pos.method_10260() && target.method_10263() < pos.method_10263();
        }
        return false;
    }

    /**
     * True when target lies on the line through pos at right angles to the facing, the line the
     * left and right tables move along. Cardinal rotations compare one coordinate. Rotations 1 and
     * 5 need equal x and z differences, since their left step is (+1, +1) or (-1, -1); rotations 3
     * and 7 need opposite differences. Example: rotation 1, pos (0, 0, 0): target (3, 9, 3)
     * matches, since y is ignored, while (3, 0, -3) does not.
     */
    public static boolean isOnTheSameHorizontalLine(class_2338 pos, class_2338 target, int rotation) {
        if (rotation == 0 || rotation == 4) {
            return pos.method_10260() == target.method_10260();
        } else if (rotation == 2 || rotation == 6) {
            return pos.method_10263() == target.method_10263();
        } else if (rotation == 1 || rotation == 5) {
            return (target.method_10263() - pos.method_10263()) == (target.method_10260() - pos.method_10260());
        } else if (rotation == 3 || rotation == 7) {
            return (target.method_10263() - pos.method_10263()) == (pos.method_10260() - target.method_10260());
        }
        return false;
    }


    /**
     * Gives a unit vector for each rotation with the front table's signs. The cardinal vectors are
     * built at length 1, while the diagonals, whose raw length is √2, pass through method_1029.
     * Unknown rotations return class_243.field_1353.
     */
    public static class_243 directionVec(int rotation) {
        if (rotation == 0) {
            return new class_243(0, 0, 1);
        } else if (rotation == 1) {
            return new class_243(-1, 0, 1).method_1029();
        } else if (rotation == 2) {
            return new class_243(-1, 0, 0);
        } else if (rotation == 3) {
            return new class_243(-1, 0, -1).method_1029();
        } else if (rotation == 4) {
            return new class_243(0, 0, -1);
        } else if (rotation == 5) {
            return new class_243(1, 0, -1).method_1029();
        } else if (rotation == 6) {
            return new class_243(1, 0, 0);
        } else if (rotation == 7) {
            return new class_243(1, 0, 1).method_1029();
        }
        return class_243.field_1353;
    }



    /**
     * Uses the same yaw convention as the yaw-based front: forward is (-sin, cos), so yaw 0 faces
     * +z. The 2D cross product of p2 - p1 with forward is positive when p2 lies to the left. At
     * yaw 0 it reduces to vx, so a larger x counts as left, matching rotation 0 in the left table;
     * y is ignored.
     */
    public static boolean isLeftOf(class_243 p1, class_243 p2, float yRot) {
        double rad = Math.toRadians(yRot);
        double dx = -Math.sin(rad);
        double dz = Math.cos(rad);

        double vx = p2.method_10216() - p1.method_10216();
        double vz = p2.method_10215() - p1.method_10215();

        double cross = vx * dz - vz * dx;
        // The 1.0E-6 margin makes points on, or extremely close to, the forward line through p1
        // count as neither left nor right. The margin is absolute, while the cross product grows
        // with the distance between the points.
        return cross > 1.0E-6;
    }

    /**
     * Same computation as isLeftOf with the sign test reversed. At yaw 90, forward is about (-1,
     * 0) and the cross product reduces to vz, so a p2 with smaller z than p1 is on the right.
     */
    public static boolean isRightOf(class_243 p1, class_243 p2, float yRot) {
        double rad = Math.toRadians(yRot);
        double dx = -Math.sin(rad);
        double dz = Math.cos(rad);

        double vx = p2.method_10216() - p1.method_10216();
        double vz = p2.method_10215() - p1.method_10215();

        double cross = vx * dz - vz * dx;
        return cross < -1.0E-6;
    }
}
