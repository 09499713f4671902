/*
 * Defines the PTM3172m3 tram section, section 2 of 3, built the same way as PTM3172m2. The
 * constructor fixes the geometry. Two door controllers share a predicate that plays an open or
 * close clip only when a door's animationOpen flag changes, and that sets the inherited light
 * controllers from the main vehicle. Its seat and door z values and its floor ranges are
 * PTM3172m2's minus 0.3125. It is 0.5 shorter, has two fewer seats and sets no backConnection.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.vehicle.BogieLocation;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.FloorObject;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.engine.vehicle.ValidatorLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.tram.Tram;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM3172m3 extends Tram {
    private final AnimationController<?> door1_controller = new AnimationController<>(this,"door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this,"door2_controller", 1, this::predicate);
    /**
     * Start false, so the first clip played for each door is an open; the clip is replaced only on
     * a change.
     */
    private boolean lastD1, lastD2;
    public PTM3172m3(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.length = 12.25F;
        this.floorHeight = 1.05F;
        this.passengerSeatYOffset = -0.54;
        this.totalSections = 3;
        this.sectionID = 2;
        // Floor midpoints again match the doors: (1.4385 + 4.0385) / 2 = 2.7385 and (-4.7615 +
        // -2.1615) / 2 = -3.4615. Each is 0.3125 below PTM3172m2's.
        this.floors = new ArrayList<>(List.of(
                new FloorObject(1.4385, 4.0385, -0.955 , -0.655, 0.7375f),
                new FloorObject(1.4385, 4.0385, -1.6, -0.955, 0.4375f),
                new FloorObject(-4.7615, -2.1615, -0.955, -0.655, 0.7375f),
                new FloorObject(-4.7615, -2.1615, -1.6, -0.955, 0.4375f)
        ));
        this.wheels = new ArrayList<>(List.of(
                new BogieLocation(4),
                new BogieLocation(-3.5)
        ));
        // Seventeen seats, matching PTM3172m2's rows shifted by -0.3125, except that its last row
        // (two seats at -4.885) has no counterpart here. Each seat's z appears three times and
        // feeds floorHeightByPosition while the constructor runs.
        this.seats = new ArrayList<>(List.of(
                new SeatLocation(-1.18, 1.6375, 4.0025, 0, false, 0.0, floorHeightByPosition(0, 4.0025), 4.0025),
                new SeatLocation(1.145, 1.6375, 4.2025, 0, false, 0.0, floorHeightByPosition(0, 4.2025), 4.2025),
                new SeatLocation(-1.18, 1.6375, 3.0025, 0, false, 0.0, floorHeightByPosition(0, 3.0025), 3.0025),
                new SeatLocation(-1.18, 1.6375, 2.0025, 0, false, 0.0, floorHeightByPosition(0, 2.0025), 2.0025),
                new SeatLocation(-1.18, 1.6375, 1.0025, 0, false, 0.0, floorHeightByPosition(0, 1.0025), 1.0025),
                new SeatLocation(-0.58, 1.6375, 1.0025, 0, false, 0.0, floorHeightByPosition(0, 1.0025), 1.0025),
                new SeatLocation(1.145, 1.6375, 1.0025, 0, false, 0.0, floorHeightByPosition(0, 1.0025), 1.0025),
                new SeatLocation(-1.18, 1.6375, 0.0025, 0, false, 0.0, floorHeightByPosition(0, 0.0025), 0.0025),
                new SeatLocation(-0.58, 1.6375, 0.0025, 0, false, 0.0, floorHeightByPosition(0, 0.0025), 0.0025),
                new SeatLocation(1.145, 1.6375, 0.0025, 0, false, 0.0, floorHeightByPosition(0, 0.0025), 0.0025),
                new SeatLocation(-1.18, 1.6375, -0.9975, 0, false, 0.0, floorHeightByPosition(0, -0.9975), -0.9975),
                new SeatLocation(-0.58, 1.6375, -0.9975, 0, false, 0.0, floorHeightByPosition(0, -0.9975), -0.9975),
                new SeatLocation(1.145, 1.6375, -0.9975, 0, false, 0.0, floorHeightByPosition(0, -0.9975), -0.9975),
                new SeatLocation(-1.18, 1.6375, -1.9975, 0, false, 0.0, floorHeightByPosition(0, -1.9975), -1.9975),
                new SeatLocation(1.145, 1.6375, -1.9975, 0, false, 0.0, floorHeightByPosition(0, -1.9975), -1.9975),
                new SeatLocation(-1.18, 1.6375, -2.9975, 0, false, 0.0, floorHeightByPosition(0, -2.9975), -2.9975),
                new SeatLocation(-1.18, 1.6375, -4.0975, 0, false, 0.0, floorHeightByPosition(0, -4.0975), -4.0975)
        ));
        // The doors are 6.2 apart, as in PTM3172m2: 2.7385 - (-3.4615) = 6.2. Index 0 feeds
        // door1_controller and index 1 feeds door2_controller.
        this.doors = new ArrayList<>(List.of(
                new DoorLocation(1.4675, 0.4385, 2.7385, 90, true, false, 30, 52),
                new DoorLocation(1.4675, 0.4385, -3.4615, 90, true, false, 30, 52)
        ));
        // Same 0.9885 gap to each door as in PTM3172m2: 2.7385 - 1.75 and -3.4615 - (-4.45) both
        // give 0.9885.
        this.validators = new ArrayList<>(List.of(
                new ValidatorLocation(0.605, 2.2875, 1.75, 0, -1),
                new ValidatorLocation(0.605, 2.2875, -4.45, 0, -1)
        ));
        // 12.25 / 2 - 0.03 = 6.095, the same (length - 0.06) / 2 rule PTM3172m2 uses. Unlike
        // PTM3172m2, this section assigns no backConnection.
        this.frontEdgeDistance = this.length / 2.0f - 0.03F;
    }


    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        controllers.add(door1_controller);
        controllers.add(door2_controller);
    }

    private PlayState predicate(AnimationState<?> animationState) {
        // Returns STOP before touching any controller or lastD field, so door changes during that
        // time are picked up on the next allowed call.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;
        Vehicle main = getMainVehicle(this);
        // A short list or a null entry reads as a closed door.
        boolean d1 = !doors.isEmpty() && doors.get(0) != null && doors.get(0).animationOpen;
        boolean d2 = doors.size() > 1 && doors.get(1) != null && doors.get(1).animationOpen;
        if (d1 != lastD1) {
            // This section uses the door5_ and door6_ clip names under animationID().
            door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door5_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }
        if (d2 != lastD2) {
            door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door6_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }

        // Follows the main vehicle's ignition, lights, gear and braking on every call, and loops
        // "null" for any off state.
        front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.frontLights && main.ignition ? "front_lights" : "null")));
        reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.gear == -1 ? "reverse_lights" : "null")));
        break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.braking ? "stop_lights" : "null")));

        left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.leftIndicatorAnimationON() ? "left_signal" : "null")));
        right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.rightIndicatorAnimationON() ? "right_signal" : "null")));
        return PlayState.CONTINUE;
    }

    /**
     * Returns the same PTM_3172 item as PTM3172m2.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_3172.get());
    }
}
