/*
 * Offsets an entity's position along the direction it faces by sorting its yaw into one of eight
 * compass headings. Each method reads the entity's block or exact position and its yaw through
 * PTMEntity, and shifts the yaw by 360 once when it is negative or at least 360. It then adds or
 * subtracts the forward and right distances depending on which 20-degree band around a multiple of
 * 45 the yaw falls in. A yaw outside every band leaves the position unchanged. The int methods
 * work on block coordinates, and getXs and getZs work on exact doubles.
 */
package com.lanravel.ptm2.engine.base;

import net.minecraft.class_1297;

public class PTMCoords {
    private PTMCoords() {}

    /**
     * X moves only for headings with an east-west part: the bands around 90, 45 and 135 subtract
     * forward, and the bands around 270, 225 and 315 add it. Headings near 0 or 180 keep X, so yaw
     * 92 with forward 3 and block X 10 gives 7.
     */
    public static int getX(int forward, class_1297 entity) {
        int x = PTMEntity.getbX(entity);

        double rot = PTMEntity.getYaw(entity);
        // Only one shift is applied, so a yaw of 730 stays above 360 and matches none of the bands
        // below.
        if (rot >= 360) {
            rot -= 360;
        } else if (rot < 0) {
            rot += 360;
        }
        if (rot >= 80 && rot <= 100) {
            x -= forward;
        } else if (rot >= 260 && rot <= 280) {
            x += forward;
        } else if (rot >= 35 && rot <= 55) {
            x -= forward;
        } else if (rot >= 125 && rot <= 145) {
            x -= forward;
        } else if (rot >= 215 && rot <= 235) {
            x += forward;
        } else if (rot >= 305 && rot <= 325) {
            x += forward;
        }

        return x;
    }

    /**
     * Z counterpart: the bands around 0, 45 and 315 add forward, the bands around 180, 135 and 225
     * subtract it, and 90 or 270 leave Z alone. Yaw 180 with forward 2 and block Z 5 gives 3.
     */
    public static int getZ(int forward, class_1297 entity) {
        int z = PTMEntity.getbZ(entity);

        double rot = PTMEntity.getYaw(entity);
        if (rot >= 360) {
            rot -= 360;
        } else if (rot < 0) {
            rot += 360;
        }
        if (rot >= 170 && rot <= 190) {
            z -= forward;
        } else if (rot >= -10 && rot <= 10) {
            z += forward;
        } else if (rot >= 35 && rot <= 55) {
            z += forward;
        } else if (rot >= 125 && rot <= 145) {
            z -= forward;
        } else if (rot >= 215 && rot <= 235) {
            z -= forward;
        } else if (rot >= 305 && rot <= 325) {
            z += forward;
        }

        return z;
    }

    /**
     * Applies a forward and a sideways offset together on X, and the diagonal bands combine both;
     * yaw 45, forward 3, right 2 and block X 10 give 10 - 3 - 2 = 5.
     */
    public static int getX(int forward, int right, class_1297 entity) {
        int x = PTMEntity.getbX(entity);

        double rot = PTMEntity.getYaw(entity);
        if (rot >= 360) {
            rot -= 360;
        } else if (rot < 0) {
            rot += 360;
        }

        if (rot >= -10 && rot <= 10) {
            x -= right;
        } else if (rot >= 35 && rot <= 55) {
            x -= forward;
            x -= right;
        } else if (rot >= 80 && rot <= 100) {
            x -= forward;
        } else if (rot >= 125 && rot <= 145) {
            x -= forward;
            x += right;
        } else if (rot >= 170 && rot <= 190) {
            x += right;
        } else if (rot >= 215 && rot <= 235) {
            x += forward;
            x += right;
        } else if (rot >= 260 && rot <= 280) {
            x += forward;
        } else if (rot >= 305 && rot <= 325) {
            x += forward;
            x -= right;
        }

        return x;
    }

    /**
     * Uses the same bands as the two-offset getX, so calling both with equal arguments yields one
     * point; yaw 45, forward 3, right 2 and block Z 10 give 10 + 3 - 2 = 11.
     */
    public static int getZ(int forward, int right, class_1297 entity) {
        int z = PTMEntity.getbZ(entity);

        double rot = PTMEntity.getYaw(entity);
        if (rot >= 360) {
            rot -= 360;
        } else if (rot < 0) {
            rot += 360;
        }

        if (rot >= -10 && rot <= 10) {
            z += forward;
        } else if (rot >= 35 && rot <= 55) {
            z += forward;
            z -= right;
        } else if (rot >= 80 && rot <= 100) {
            z -= right;
        } else if (rot >= 125 && rot <= 145) {
            z -= forward;
            z -= right;
        } else if (rot >= 170 && rot <= 190) {
            z -= forward;
        } else if (rot >= 215 && rot <= 235) {
            z -= forward;
            z += right;
        } else if (rot >= 260 && rot <= 280) {
            z += right;
        } else if (rot >= 305 && rot <= 325) {
            z += forward;
            z += right;
        }

        return z;
    }

    /**
     * Same banding as the one-offset getX but applied to the exact double X, so fractional
     * distances such as 0.5 are kept.
     */
    public static double getXs(double forward, class_1297 entity) {
        double x = PTMEntity.getX(entity);

        double rot = PTMEntity.getYaw(entity);
        if (rot >= 360) {
            rot -= 360;
        } else if (rot < 0) {
            rot += 360;
        }
        if (rot >= 80 && rot <= 100) {
            x -= forward;
        } else if (rot >= 260 && rot <= 280) {
            x += forward;
        } else if (rot >= 35 && rot <= 55) {
            x -= forward;
        } else if (rot >= 125 && rot <= 145) {
            x -= forward;
        } else if (rot >= 215 && rot <= 235) {
            x += forward;
        } else if (rot >= 305 && rot <= 325) {
            x += forward;
        }

        return x;
    }

    /**
     * Double counterpart of the one-offset getZ, starting from the exact Z instead of the block Z.
     */
    public static double getZs(double forward, class_1297 entity) {
        double z = PTMEntity.getZ(entity);

        double rot = PTMEntity.getYaw(entity);
        if (rot >= 360) {
            rot -= 360;
        } else if (rot < 0) {
            rot += 360;
        }
        if (rot >= 170 && rot <= 190) {
            z -= forward;
        } else if (rot >= -10 && rot <= 10) {
            z += forward;
        } else if (rot >= 35 && rot <= 55) {
            z += forward;
        } else if (rot >= 125 && rot <= 145) {
            z -= forward;
        } else if (rot >= 215 && rot <= 235) {
            z -= forward;
        } else if (rot >= 305 && rot <= 325) {
            z += forward;
        }

        return z;
    }
}
