/*
 * Defines the PTM3172m2 tram section and marks it as section 1 of 3. The constructor fixes its
 * geometry: length, floors, bogies, seats, doors, validators, and the front and back coupling
 * distances. Two door controllers share one predicate. On each call it starts an open or close
 * clip only when a door's animationOpen flag has changed since the previous call. It then sets the
 * inherited light and indicator controllers from the vehicle returned by getMainVehicle.
 * method_31480 returns a stack of the shared PTM_3172 item.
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
import com.lanravel.ptm2.engine.vehicle.ObjectLocation;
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

public class PTM3172m2 extends Tram {
    /**
     * Both door controllers are built with the same predicate, so everything predicate does,
     * including the light updates, can be triggered from either one.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    /**
     * Last door states seen by predicate. Both start false, so closed doors on the first call
     * start no clip, and the first clip ever played is an open.
     */
    private boolean lastD1, lastD2;

    public PTM3172m2(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
        this.length = 12.75F;
        this.floorHeight = 1.05F;
        this.passengerSeatYOffset = -0.54;
        this.totalSections = 3;
        this.sectionID = 1;
        // The first two values of each floor pair have their midpoints at the two door positions:
        // (1.751 + 4.351) / 2 = 3.051 and (-4.449 + -1.849) / 2 = -3.149. Within a pair, only the
        // middle range and the last value differ (0.7375 against 0.4375).
        this.floors = new ArrayList<>(List.of(
                new FloorObject(1.751, 4.351, -0.955, -0.655, 0.7375f),
                new FloorObject(1.751, 4.351, -1.6, -0.955, 0.4375f),
                new FloorObject(-4.449, -1.849, -0.955, -0.655, 0.7375f),
                new FloorObject(-4.449, -1.849, -1.6, -0.955, 0.4375f)
        ));
        this.wheels = new ArrayList<>(List.of(
                new BogieLocation(4),
                new BogieLocation(-3.5)
        ));
        // Nineteen seats. Each passes its z as both the third and last argument and takes its
        // floor height from floorHeightByPosition(0, z). That height is evaluated here, using only
        // the fields already set above, so moving a seat means changing z in all three places.
        this.seats = new ArrayList<>(List.of(
                new SeatLocation(-1.18, 1.6375, 4.315, 0, false, 0.0, floorHeightByPosition(0, 4.315), 4.315),
                new SeatLocation(1.145, 1.6375, 4.515, 0, false, 0.0, floorHeightByPosition(0, 4.515), 4.515),
                new SeatLocation(-1.18, 1.6375, 3.315, 0, false, 0.0, floorHeightByPosition(0, 3.315), 3.315),
                new SeatLocation(-1.18, 1.6375, 2.315, 0, false, 0.0, floorHeightByPosition(0, 2.315), 2.315),
                new SeatLocation(-1.18, 1.6375, 1.315, 0, false, 0.0, floorHeightByPosition(0, 1.315), 1.315),
                new SeatLocation(-0.58, 1.6375, 1.315, 0, false, 0.0, floorHeightByPosition(0, 1.315), 1.315),
                new SeatLocation(1.145, 1.6375, 1.315, 0, false, 0.0, floorHeightByPosition(0, 1.315), 1.315),
                new SeatLocation(-1.18, 1.6375, 0.315, 0, false, 0.0, floorHeightByPosition(0, 0.315), 0.315),
                new SeatLocation(-0.58, 1.6375, 0.315, 0, false, 0.0, floorHeightByPosition(0, 0.315), 0.315),
                new SeatLocation(1.145, 1.6375, 0.315, 0, false, 0.0, floorHeightByPosition(0, 0.315), 0.315),
                new SeatLocation(-1.18, 1.6375, -0.685, 0, false, 0.0, floorHeightByPosition(0, -0.685), -0.685),
                new SeatLocation(-0.58, 1.6375, -0.685, 0, false, 0.0, floorHeightByPosition(0, -0.685), -0.685),
                new SeatLocation(1.145, 1.6375, -0.685, 0, false, 0.0, floorHeightByPosition(0, -0.685), -0.685),
                new SeatLocation(-1.18, 1.6375, -1.685, 0, false, 0.0, floorHeightByPosition(0, -1.685), -1.685),
                new SeatLocation(1.145, 1.6375, -1.685, 0, false, 0.0, floorHeightByPosition(0, -1.685), -1.685),
                new SeatLocation(-1.18, 1.6375, -2.685, 0, false, 0.0, floorHeightByPosition(0, -2.685), -2.685),
                new SeatLocation(-1.18, 1.6375, -3.785, 0, false, 0.0, floorHeightByPosition(0, -3.785), -3.785),
                new SeatLocation(-1.18, 1.6375, -4.885, 0, false, 0.0, floorHeightByPosition(0, -4.885), -4.885),
                new SeatLocation(1.145, 1.6375, -4.885, 0, false, 0.0, floorHeightByPosition(0, -4.885), -4.885)
        ));
        // predicate reads index 0 for door1_controller and index 1 for door2_controller, so
        // reordering this list swaps which clip each door triggers.
        this.doors = new ArrayList<>(List.of(
                new DoorLocation(1.4675, 0.4385, 3.051, 90, true, false, 30, 52),
                new DoorLocation(1.4675, 0.4385, -3.149, 90, true, false, 30, 52)
        ));
        // Each validator's z is 0.9885 less than its door's: 3.051 - 2.0625 and -3.149 - (-4.1375)
        // both give 0.9885.
        this.validators = new ArrayList<>(List.of(
                new ValidatorLocation(0.605, 2.2875, 2.0625, 0, -1),
                new ValidatorLocation(0.605, 2.2875, -4.1375, 0, -1)
        ));
        // With length 12.75, the front edge and the back connection both sit (12.75 - 0.06) / 2 =
        // 6.345 from the centre, the back one on the negative side.
        this.frontEdgeDistance = (this.length - 0.06F) / 2.0F;
        this.backConnection = new ObjectLocation(0, 0, -(this.length - 0.06F) / 2.0F, 0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        controllers.add(door1_controller);
        controllers.add(door2_controller);
    }

    private PlayState predicate(AnimationState<?> animationState) {
        // STOP is returned before any controller or lastD field is touched, so a door change
        // during that time is still picked up on the next allowed call.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;
        Vehicle main = getMainVehicle(this);

        // A short list or a null entry reads as a closed door, so neither flag can throw.
        boolean d1 = !doors.isEmpty() && doors.get(0) != null && doors.get(0).animationOpen;
        boolean d2 = doors.size() > 1 && doors.get(1) != null && doors.get(1).animationOpen;
        // The clip is replaced only when the flag flips, so a clip already playing is not
        // restarted on each call.
        if (d1 != lastD1) {
            // This section uses the door3_ and door4_ clips under animationID(); PTM3172m3 uses
            // door5_ and door6_.
            door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door3_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }
        if (d2 != lastD2) {
            door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door4_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }

        // Lights and indicators follow the main vehicle, not this section, and are set on every
        // call. Any off state loops the clip named "null". Reverse lights need ignition on and
        // gear -1.
        front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.frontLights && main.ignition ? "front_lights" : "null")));
        reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.gear == -1 ? "reverse_lights" : "null")));
        break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.braking ? "stop_lights" : "null")));

        left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.leftIndicatorAnimationON() ? "left_signal" : "null")));
        right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.rightIndicatorAnimationON() ? "right_signal" : "null")));

        return PlayState.CONTINUE;
    }

    /**
     * Returns the same PTM_3172 item as PTM3172m3.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_3172.get());
    }
}
