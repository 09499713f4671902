package com.lanravel.ptm2.engine.vehicle;

import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.engine.util.TimeHelper;

import java.util.Objects;

/**
 * A door of a vehicle section: its place, placed like a seat, and its status. The door runs its
 * own timings, in ticks of 50 ms of TimeHelper.now(): a REQUESTED door starts opening, a MOVING
 * door ends OPEN or CLOSED once its transition time has passed, and a door opened by a button
 * closes again when buttonCloseTicks run out. animationOpen tells which way the leaves stand or
 * move: true while opening or open, false while closing or closed.
 */
public class DoorLocation extends ObjectLocation {

    private static final long TICK_MILLIS = 50L;
    /**
     * Ticks a door opened by its button stays open once fully open.
     */
    private static final int BUTTON_HOLD_TICKS = 200;
    /**
     * A door whose status was set within this time is being fed from outside, as the client copy
     * is every tick from the synced data. It follows what it is told and runs no timings, so it
     * never moves ahead of the copy that does.
     */
    private static final long FED_MILLIS = 2 * TICK_MILLIS;

    protected final boolean passengerDoor;
    protected final boolean driverDoor;
    public final int openingTransitionTicks;
    public final int closingTransitionTicks;

    public boolean animationOpen;
    /**
     * Ticks left before a door opened by its button closes by itself, counted from the moment it
     * starts opening. 0 means no count runs.
     */
    public int buttonCloseTicks;

    protected DoorStatus status;
    protected float parentPitch;
    private boolean buttonOpened;
    private long statusSince;
    private long lastSet;
    private long lastStep;

    /**
     * passengerDoor is false for doors people do not pass, such as a car's trunk. The two tick
     * counts are the lengths of the opening and the closing motion.
     */
    public DoorLocation(double rightOffset, double heightOffset, double forwardOffset, float yawOffset,
                        boolean passengerDoor, boolean driverDoor, int openingTransitionTicks, int closingTransitionTicks) {
        super(rightOffset, heightOffset, forwardOffset, yawOffset);
        this.passengerDoor = passengerDoor;
        this.driverDoor = driverDoor;
        this.openingTransitionTicks = openingTransitionTicks;
        this.closingTransitionTicks = closingTransitionTicks;
        this.status = DoorStatus.CLOSED;
        this.animationOpen = false;
        this.buttonCloseTicks = 0;
        this.buttonOpened = false;
        this.parentPitch = 0;
        long now = TimeHelper.now();
        this.statusSince = now;
        this.lastSet = now - FED_MILLIS;
        this.lastStep = now;
    }

    public DoorStatus getStatus() {
        step();
        return status;
    }

    public boolean isOpenLike() {
        return getStatus().isOpenLike();
    }

    /**
     * Sets the status as it is, with no motion: OPEN and CLOSED take effect at once. MOVING, told
     * without a direction, moves away from where the door stood: an open door closes and any
     * other opens. Setting the status it already has changes nothing but marks the door as fed.
     */
    public void setStatus(DoorStatus status) {
        long now = TimeHelper.now();
        lastSet = now;
        if (status == null || status == this.status) return;

        if (status == DoorStatus.MOVING) {
            animationOpen = this.status != DoorStatus.OPEN;
        } else {
            animationOpen = status == DoorStatus.OPEN;
        }
        if (status != DoorStatus.OPEN && status != DoorStatus.MOVING) {
            buttonOpened = false;
        }
        this.status = status;
        statusSince = now;
    }

    /**
     * Starts moving the door toward OPEN or CLOSED. Returns true when a motion starts, false when
     * the door already stands or moves that way. A request to close drops a running button count.
     * Any other status is set at once, and true tells that it changed.
     */
    public boolean requestDoorStatus(DoorStatus target) {
        step();
        if (target == DoorStatus.OPEN) {
            if (status == DoorStatus.OPEN || (status == DoorStatus.MOVING && animationOpen)) return false;
            startMoving(true);
            return true;
        }
        if (target == DoorStatus.CLOSED) {
            if (!status.isOpenLike() || (status == DoorStatus.MOVING && !animationOpen)) return false;
            buttonOpened = false;
            buttonCloseTicks = 0;
            startMoving(false);
            return true;
        }
        if (target == null || target == status) return false;
        setStatus(target);
        return true;
    }

    private void startMoving(boolean open) {
        status = DoorStatus.MOVING;
        animationOpen = open;
        statusSince = TimeHelper.now();
    }

    /**
     * Runs the timings for the whole ticks passed since the last run. The rest of a tick is kept
     * for the next run.
     */
    private void step() {
        long now = TimeHelper.now();
        long ticks = (now - lastStep) / TICK_MILLIS;
        lastStep += ticks * TICK_MILLIS;
        if (now - lastSet < FED_MILLIS) return;

        if (status == DoorStatus.REQUESTED) {
            // A pressed button opens the door, and the count covers the opening plus the hold.
            buttonOpened = true;
            buttonCloseTicks = Math.max(buttonCloseTicks, openingTransitionTicks + BUTTON_HOLD_TICKS);
            startMoving(true);
        } else if (status == DoorStatus.MOVING) {
            long length = (animationOpen ? openingTransitionTicks : closingTransitionTicks) * TICK_MILLIS;
            if (now - statusSince >= length) {
                status = animationOpen ? DoorStatus.OPEN : DoorStatus.CLOSED;
                statusSince = now;
                if (status == DoorStatus.CLOSED) buttonOpened = false;
            }
        }

        if (buttonCloseTicks > 0 && ticks > 0) {
            buttonCloseTicks = (int) Math.max(0, buttonCloseTicks - ticks);
        }
        if (buttonOpened && buttonCloseTicks == 0 && status == DoorStatus.OPEN) {
            buttonOpened = false;
            startMoving(false);
        }
    }

    @Override
    public void updateLocation(double parentX, double parentY, double parentZ, double parentYaw, double parentPitch) {
        super.updateLocation(parentX, parentY, parentZ, parentYaw);
        this.parentPitch = (float) parentPitch;
    }

    @Override
    public void updateLocation(double parentX, double parentY, double parentZ, double parentYaw) {
        updateLocation(parentX, parentY, parentZ, parentYaw, 0);
    }

    @Override
    public double getX() {
        // Turned by pitch and yaw as a seat is.
        double yaw = Math.toRadians(parentYaw), pitch = Math.toRadians(parentPitch);
        double forward = forwardOffset * Math.cos(pitch) - heightOffset * Math.sin(pitch);
        double right = mirrored ? -rightOffset : rightOffset;
        return parentX - right * Math.cos(yaw) - forward * Math.sin(yaw);
    }

    @Override
    public double getY() {
        double pitch = Math.toRadians(parentPitch);
        return parentY + heightOffset * Math.cos(pitch) + forwardOffset * Math.sin(pitch);
    }

    @Override
    public double getZ() {
        double yaw = Math.toRadians(parentYaw), pitch = Math.toRadians(parentPitch);
        double forward = forwardOffset * Math.cos(pitch) - heightOffset * Math.sin(pitch);
        double right = mirrored ? -rightOffset : rightOffset;
        return parentZ - right * Math.sin(yaw) + forward * Math.cos(yaw);
    }

    @Override
    public boolean equals(Object obj) {
        // The layout alone counts; status and timings do not.
        if (obj instanceof DoorLocation p) {
            return p.rightOffset == rightOffset && p.heightOffset == heightOffset && p.forwardOffset == forwardOffset &&
                    p.yawOffset == yawOffset && p.passengerDoor == passengerDoor && p.driverDoor == driverDoor &&
                    p.openingTransitionTicks == openingTransitionTicks && p.closingTransitionTicks == closingTransitionTicks;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(rightOffset, heightOffset, forwardOffset, yawOffset, passengerDoor, driverDoor,
                openingTransitionTicks, closingTransitionTicks);
    }

    @Override
    public String toString() {
        return "Door(" + rightOffset + ", " + heightOffset + ", " + forwardOffset + ", " + yawOffset + ", " + passengerDoor + ", " +
                driverDoor + ", " + openingTransitionTicks + ", " + closingTransitionTicks + ", " + status + ')';
    }

    /**
     * A single shared instance that stands for "no door". Its status changes for every holder.
     */
    public static DoorLocation emptyDoor = new DoorLocation(0, 0, 0, 0, false, false, 0, 0);
}
