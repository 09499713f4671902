/*
 * Positions a point on a parent from offsets and a stored parent pose and pitch, and carries an
 * integer state. Pitch is applied as a shear through its tangent rather than as a rotation. The
 * forward offset raises Y by forward·tan(pitch), and the height offset pulls the horizontal
 * forward distance back by height·tan(pitch).
 */
package com.lanravel.ptm2.engine.vehicle;

import java.util.Objects;

public class ValidatorLocation extends ObjectLocation {

    protected int state;
    protected float parentPitch;

    public ValidatorLocation(double rightOffset, double heightOffset, double forwardOffset, float yawOffset, int state) {
        super(rightOffset, heightOffset, forwardOffset, yawOffset);
        this.state = state;
        this.parentPitch = 0;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public void updateLocation(double parentX, double parentY, double parentZ, double parentYaw, double parentPitch) {
        // Pitch is kept here because the base update takes only position and yaw; the
        // four-argument overload passes 0.
        super.updateLocation(parentX, parentY, parentZ, parentYaw);
        this.parentPitch = (float) parentPitch;
    }

    @Override
    public void updateLocation(double parentX, double parentY, double parentZ, double parentYaw) {
        updateLocation(parentX, parentY, parentZ, parentYaw, 0);
    }

    @Override
    public double getX() {
        double newX = parentX, yaw = Math.toRadians(parentYaw), pitch = Math.tan(Math.toRadians(parentPitch));
        // Example: pitch 45, heightOffset 1, forwardOffset 2 gives forward 1 here and parentY + 3
        // in getY.
        double forward = forwardOffset - heightOffset * pitch;
        double right = mirrored ? -rightOffset : rightOffset;
        newX += (-right * Math.cos(yaw)) - (forward * Math.sin(yaw));
        return newX;
    }

    @Override
    public double getZ() {
        double newZ = parentZ, yaw = Math.toRadians(parentYaw), pitch = Math.tan(Math.toRadians(parentPitch));
        double forward = forwardOffset - heightOffset * pitch;
        double right = mirrored ? -rightOffset : rightOffset;
        newZ += (-right * Math.sin(yaw)) + (forward * Math.cos(yaw));
        return newZ;
    }

    @Override
    public double getY() {
        double y = parentY + heightOffset;
        y += forwardOffset * Math.tan(Math.toRadians(parentPitch));
        return y;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality includes the parent position, yaw and state but not parentPitch; hashCode
        // hashes the same fields.
        if (obj instanceof ValidatorLocation) {
            ValidatorLocation p = (ValidatorLocation) obj;
            return p.rightOffset == rightOffset && p.heightOffset == heightOffset && p.forwardOffset == forwardOffset &&
                    p.yawOffset == yawOffset && p.parentX == parentX && p.parentY == parentY &&
                    p.parentZ == parentZ && p.parentYaw == parentYaw && p.state == state;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rightOffset, heightOffset, forwardOffset, yawOffset, parentX, parentY, parentZ, parentYaw, state);
    }

    @Override
    public String toString() {
        return "Validator(" + rightOffset + ", " + heightOffset + ", " + forwardOffset + ", " + yawOffset + ", " + state + ')';
    }

    /**
     * A single shared instance with zero offsets and state -1, so a setState call on it is seen by
     * every reader of this field.
     */
    public static ValidatorLocation emptyValidator = new ValidatorLocation(0, 0, 0, 0, -1);

}
