package com.lanravel.ptm2.engine.vehicle;

import java.util.Objects;

/**
 * A point fixed to a vehicle section, given by offsets to the right, up and forward of the
 * section's position and a yaw relative to the section's yaw. updateLocation hands it the
 * section's position and yaw; getX, getY, getZ and getYaw then give the point in the world.
 * At yaw 0 forward is +z and right is -x; at yaw 90 forward is -x and right is -z.
 */
public class ObjectLocation {

    protected double rightOffset, heightOffset, forwardOffset;
    protected float yawOffset;
    protected double parentX, parentY, parentZ;
    protected float parentYaw;
    /**
     * A mirrored location takes its right offset and its yaw offset with the opposite sign, as the
     * model drawn mirrored for left-hand traffic does.
     */
    protected boolean mirrored;
    protected boolean updated;

    /**
     * Until the first updateLocation the parent sits at the origin with yaw 0, and isUpdated is
     * false.
     */
    public ObjectLocation(double rightOffset, double heightOffset, double forwardOffset, float yawOffset) {
        this.rightOffset = rightOffset;
        this.heightOffset = heightOffset;
        this.forwardOffset = forwardOffset;
        this.yawOffset = yawOffset;
        this.mirrored = false;
        this.updated = false;
    }

    public void setOffsets(double rightOffset, double heightOffset, double forwardOffset, float yawOffset) {
        this.rightOffset = rightOffset;
        this.heightOffset = heightOffset;
        this.forwardOffset = forwardOffset;
        this.yawOffset = yawOffset;
    }

    /**
     * Stores the parent's position and yaw. The yaw is kept as a float.
     */
    public void updateLocation(double parentX, double parentY, double parentZ, double parentYaw) {
        this.parentX = parentX;
        this.parentY = parentY;
        this.parentZ = parentZ;
        this.parentYaw = (float) parentYaw;
        this.updated = true;
    }

    /**
     * A plain location ignores the pitch. Subclasses that tilt with the section override this.
     */
    public void updateLocation(double parentX, double parentY, double parentZ, double parentYaw, double parentPitch) {
        updateLocation(parentX, parentY, parentZ, parentYaw);
    }

    /**
     * False until a parent position has been given, so callers can skip points that still sit
     * at the origin.
     */
    public boolean isUpdated() {
        return updated;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public double getX() {
        double yaw = Math.toRadians(parentYaw);
        double right = mirrored ? -rightOffset : rightOffset;
        return parentX - right * Math.cos(yaw) - forwardOffset * Math.sin(yaw);
    }

    public double getY() {
        return parentY + heightOffset;
    }

    public double getZ() {
        double yaw = Math.toRadians(parentYaw);
        double right = mirrored ? -rightOffset : rightOffset;
        return parentZ - right * Math.sin(yaw) + forwardOffset * Math.cos(yaw);
    }

    /**
     * The parent's yaw plus the yaw offset, not wrapped: yaw 350 with offset 90 gives 440.
     */
    public float getYaw() {
        return parentYaw + (mirrored ? -yawOffset : yawOffset);
    }

    public double getRightOffset() {
        return rightOffset;
    }

    public double getHeightOffset() {
        return heightOffset;
    }

    public double getForwardOffset() {
        return forwardOffset;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the offsets count, so the same point of two sections compares equal wherever the
        // sections stand.
        if (obj instanceof ObjectLocation p && p.getClass() == getClass()) {
            return p.rightOffset == rightOffset && p.heightOffset == heightOffset && p.forwardOffset == forwardOffset &&
                    p.yawOffset == yawOffset;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rightOffset, heightOffset, forwardOffset, yawOffset);
    }

    @Override
    public String toString() {
        return "Location(" + rightOffset + ", " + heightOffset + ", " + forwardOffset + ", " + yawOffset + ')';
    }
}
