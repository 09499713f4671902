/*
 * Computes a seat's world point and a separate drop point from a stored parent pose plus per-seat
 * offsets, and carries occupied and standing flags. updateLocation records the parent position,
 * yaw and pitch, and keeps the previous yaw so getParentYawDelta can report the turn between the
 * last two updates. Every getter works from that stored pose, so the seat must be updated before
 * its coordinates are read. The seat point rotates its height and forward offsets through the
 * pitch. The drop point only shears its forward offset by the pitch tangent and uses no pitch in
 * Y.
 */
package com.lanravel.ptm2.engine.vehicle;

import java.util.Objects;

import net.minecraft.class_3532;

public class SeatLocation extends ObjectLocation {

    protected double rightDropOffset, heightDropOffset, forwardDropOffset;
    protected boolean standing;
    protected boolean occupied;
    protected float parentPitch;
    /**
     * Parent yaw as it was before the most recent update, paired with parentYaw in
     * getParentYawDelta.
     */
    protected float prevParentYaw;

    public SeatLocation(double rightOffset, double heightOffset, double forwardOffset, float yawOffset, boolean standing,
                        double rightDropOffset, double heightDropOffset, double forwardDropOffset) {
        super(rightOffset, heightOffset, forwardOffset, yawOffset);
        this.standing = standing;
        this.rightDropOffset = rightDropOffset;
        this.heightDropOffset = heightDropOffset;
        this.forwardDropOffset = forwardDropOffset;
        this.occupied = false;
        this.parentPitch = 0;
        this.prevParentYaw = 0;
    }

    @Override
    public void updateLocation(double parentX, double parentY, double parentZ, double parentYaw, double parentPitch) {
        // Must be read before super overwrites parentYaw; read afterwards it would equal the new
        // yaw and the delta would always be 0.
        prevParentYaw = this.parentYaw;
        super.updateLocation(parentX, parentY, parentZ, parentYaw);
        this.parentPitch = (float) parentPitch;
    }

    public float getParentYawDelta() {
        // Current minus previous parent yaw, passed through class_3532.method_15393 before it is
        // returned.
        return class_3532.method_15393(parentYaw - prevParentYaw);
    }

    @Override
    public void updateLocation(double parentX, double parentY, double parentZ, double parentYaw) {
        updateLocation(parentX, parentY, parentZ, parentYaw, 0);
    }

    @Override
    public double getX() {
        double newX = parentX, yaw = Math.toRadians(parentYaw), pitch = Math.toRadians(parentPitch);
        // Rotates the height/forward pair by pitch to get its horizontal part; at pitch 90 this
        // becomes -heightOffset.
        double forward = forwardOffset * Math.cos(pitch) - heightOffset * Math.sin(pitch);
        double right = mirrored ? -rightOffset : rightOffset;
        // Yaw rotation of (right, forward) into X/Z: at yaw 0 the seat sits at parentX - right,
        // parentZ + forward; at yaw 90 it sits at parentX - forward, parentZ - right.
        newX += (-right * Math.cos(yaw)) - (forward * Math.sin(yaw));
        return newX;
    }

    @Override
    public double getZ() {
        double newZ = parentZ, yaw = Math.toRadians(parentYaw), pitch = Math.toRadians(parentPitch);
        double forward = forwardOffset * Math.cos(pitch) - heightOffset * Math.sin(pitch);
        double right = mirrored ? -rightOffset : rightOffset;
        newZ += (-right * Math.sin(yaw)) + (forward * Math.cos(yaw));
        return newZ;
    }

    public double getDropX() {
        double newX = parentX, yaw = Math.toRadians(parentYaw), pitch = Math.tan(Math.toRadians(parentPitch));
        // The forward offset is sheared by the pitch tangent rather than rotated. With pitch 45,
        // heightDropOffset 1 and forwardDropOffset 2, forward becomes 1.
        double forward = forwardDropOffset - heightDropOffset * pitch;
        double right = mirrored ? -rightDropOffset : rightDropOffset;
        newX += (-right * Math.cos(yaw)) - (forward * Math.sin(yaw));
        return newX;
    }

    public double getDropY() {
        // Pitch is ignored, so the drop height stays parentY + heightDropOffset however the parent
        // tilts.
        return parentY + heightDropOffset;
    }

    public double getDropZ() {
        double newZ = parentZ, yaw = Math.toRadians(parentYaw), pitch = Math.tan(Math.toRadians(parentPitch));
        double forward = forwardDropOffset - heightDropOffset * pitch;
        double right = mirrored ? -rightDropOffset : rightDropOffset;
        newZ += (-right * Math.sin(yaw)) + (forward * Math.cos(yaw));
        return newZ;
    }

    @Override
    public double getY() {
        double pitch = Math.toRadians(parentPitch);
        // Vertical part of the pitch rotation: parentY + heightOffset at pitch 0, and parentY +
        // forwardOffset at pitch 90.
        return parentY + heightOffset * Math.cos(pitch) + forwardOffset * Math.sin(pitch);
    }

    public boolean isOccupied() {
        return occupied;
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
    }

    public void setData(double rightOffset, double heightOffset, double forwardOffset, float yawOffset, boolean standing,
                        double rightDropOffset, double heightDropOffset, double forwardDropOffset) {
        // Replaces offsets and flags only; occupied, the stored pose and mirrored keep their
        // current values.
        this.setOffsets(rightOffset, heightOffset, forwardOffset, yawOffset);
        this.standing = standing;
        this.rightDropOffset = rightDropOffset;
        this.heightDropOffset = heightDropOffset;
        this.forwardDropOffset = forwardDropOffset;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares offsets, flags and drop offsets but not the parent pose or pitch, so seats at
        // different places can be equal; hashCode uses the same fields.
        if (obj instanceof SeatLocation p) {
            return p.rightOffset == rightOffset && p.heightOffset == heightOffset && p.forwardOffset == forwardOffset &&
                    p.yawOffset == yawOffset && p.standing == standing && p.occupied == occupied &&
                    p.rightDropOffset == rightDropOffset && p.heightDropOffset == heightDropOffset && p.forwardDropOffset == forwardDropOffset;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return Objects.hash(rightOffset, heightOffset, forwardOffset, yawOffset, standing, occupied, rightDropOffset, heightDropOffset, forwardDropOffset);
    }

    @Override
    public String toString() {
        return "Seat(" + rightOffset + ", " + heightOffset + ", " + forwardOffset + ", " + yawOffset + ", " + standing + ", " +
                occupied + ", " + rightDropOffset + ", " + heightDropOffset + ", " + forwardDropOffset + ')';
    }
}
