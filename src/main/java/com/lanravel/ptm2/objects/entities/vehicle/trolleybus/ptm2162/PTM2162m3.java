/*
 * Defines the second section of the articulated PTM2162 trolleybus, section 1 of 2. The
 * constructor fills the inherited geometry lists for floors, seats, wheels, doors and validators.
 * Two door controllers are registered next to the inherited ones, and both use predicate.
 * predicate turns changes in this section's own doors, together with the main vehicle's light,
 * brake, gear, wiper and indicator state, into animation names prefixed by animationID().
 */
package com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.FloorObject;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.engine.vehicle.ValidatorLocation;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.Trolleybus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM2162m3 extends Trolleybus {
    public PTM2162m3(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);

        length = 9.5f;
        floorHeight = 1.1f;

        passengerSeatYOffset = -0.6;
        totalSections = 2;
        sectionID = 1;

        // Matches the -3.2 offset the renderer passes to alignTrolleyPoles.
        trolleyPoleForwardOffset = -3.2;

        // floors is assigned before any of the floorHeightByPosition calls below.
        floors = new ArrayList<>(List.of(
            new FloorObject(-3.36, -2.88, -1.48, 1.49, 1.7f),

            new FloorObject(-2.88, -2.38, -1.48, 1.49, 1.4f),
            new FloorObject(-2.19, -0.57, -1.48, -0.48, 0.5f),
            new FloorObject(-2.19, -0.57, -0.48, -0.18, 0.8f),

            new FloorObject(-0.58, 0.92, -1.49, -0.53, 1.3f),
            new FloorObject(-0.58, 0.92, 0.53, 1.49, 1.3f),

            new FloorObject(3.12, 4.72, -1.48, -0.48, 0.5f),
            new FloorObject(3.12, 4.72, -0.48, -0.18, 0.8f)
        ));

        List<SeatLocation> seats = new ArrayList<>();
        // Each seat passes its own third coordinate to floorHeightByPosition, with 0 as the first
        // argument, and repeats that coordinate as its last argument. There are 13 seats, one of
        // them turned by 180.
        seats.add(new SeatLocation(-1.17, 1.5, 2.52, 0f, false, 0, floorHeightByPosition(0, 2.52), 2.52));
        seats.add(new SeatLocation(1.17, 1.5, 2.17, 0f, false, 0, floorHeightByPosition(0, 2.17), 2.17));
        seats.add(new SeatLocation(0.57, 1.5, 2.17, 0f, false, 0, floorHeightByPosition(0, 2.17), 2.17));
        seats.add(new SeatLocation(-1.17, 1.5, 1.57, 0f, false, 0, floorHeightByPosition(0, 1.57), 1.57));
        seats.add(new SeatLocation(1.17, 1.5, 1.17, 0f, false, 0, floorHeightByPosition(0, 1.17), 1.17));
        seats.add(new SeatLocation(0.57, 1.5, 1.17, 0f, false, 0, floorHeightByPosition(0, 1.17), 1.17));

        seats.add(new SeatLocation(-1.17, 1.7, 0.57, 0f, false, 0, floorHeightByPosition(0, 0.57), 0.57));
        seats.add(new SeatLocation(1.17, 1.7, -0.03, 0f, false, 0, floorHeightByPosition(0, -0.03), -0.03));

        seats.add(new SeatLocation(-1.17, 1.7, -0.16, 180f, false, 0, floorHeightByPosition(0, -0.16), -0.16));

        seats.add(new SeatLocation(-1.17, 1.9, -2.98, 0f, false, 0, floorHeightByPosition(0, -2.98), -2.98));
        seats.add(new SeatLocation(-0.57, 1.9, -2.98, 0f, false, 0, floorHeightByPosition(0, -2.98), -2.98));
        seats.add(new SeatLocation(0.03, 1.9, -2.98, 0f, false, 0, floorHeightByPosition(0, -2.98), -2.98));
        seats.add(new SeatLocation(0.63, 1.9, -2.98, 0f, false, 0, floorHeightByPosition(0, -2.98), -2.98));

        List<WheelLocation> wheels = new ArrayList<>(List.of(
            new WheelLocation(4.0),
            new WheelLocation(-3.5)
        ));

        // Both doors sit at half of width, the inherited value already in place once super(type,
        // world) has returned.
        List<DoorLocation> doors = new ArrayList<>(List.of(
            new DoorLocation(width / 2.0f, 0.5, 3.92, 90.0f, true, false, 46, 93),
            new DoorLocation(width / 2.0f, 0.5, -1.38, 90.0f, true, false, 46, 93)
        ));

        List<ValidatorLocation> validators = new ArrayList<>(List.of(
            new ValidatorLocation(0.55, 2.18, 4.71, 90f, -1),
            new ValidatorLocation(0.55, 2.18, -0.59, 90f, -1)
        ));

        // Assigns the local lists to the inherited fields.
        this.seats = seats;
        this.wheels = wheels;
        this.doors = doors;
        this.validators = validators;

        frontEdgeDistance = 5.98;
    }

    /**
     * These are field initializers, so both controllers exist once the super constructor has
     * returned, and both use the same predicate.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // super runs first, so the inherited controllers are registered before the two door
        // controllers.
        super.registerControllers(controllers);

        controllers.add(door1_controller);
        controllers.add(door2_controller);
    }

    /**
     * These hold the last door state predicate saw. Both start false, so a door that starts closed
     * plays nothing, and its first opening plays, for example, "ptm2162.door3_open".
     */
    private boolean lastD1;
    private boolean lastD2;

    private PlayState predicate(AnimationState<?> animationState) {
        // If the performance manager turns animations off for this entity, the controller stops
        // and none of the updates below happen.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;

        Vehicle main = getMainVehicle(this);
        // The guards accept an empty or short door list; a missing door counts as closed.
        boolean d1 = !doors.isEmpty() && doors.get(0) != null && doors.get(0).animationOpen;
        boolean d2 = doors.size() > 1 && doors.get(1) != null && doors.get(1).animationOpen;

        // The hold animation is set only when the state changes, so it is not restarted on every
        // call while a door stays open or closed.
        if (d1 != lastD1) {
            door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door3_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }

        if (d2 != lastD2) {
            door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door4_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }

        // The lights are set on every call from the main vehicle, not this section, and switch to
        // the "null" animation when off. With ignition on and gear -1, for example, the reverse
        // controller gets "ptm2162.reverse_lights".
        front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.frontLights && main.ignition ? "front_lights" : "null")));
        reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.gear == -1 ? "reverse_lights" : "null")));
        break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.braking ? "stop_lights" : "null")));
        wipers_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.wipers ? "wipers" : "null")));
        left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.leftIndicatorAnimationON() ? "left_signal" : "null")));
        right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.rightIndicatorAnimationON() ? "right_signal" : "null")));

        return PlayState.CONTINUE;
    }

    @Override
    public String animationID() {
        // Prefix for every animation name that predicate builds.
        return "ptm2162";
    }

    @Override
    public class_1799 method_31480() {
        // Returns a new stack of the PTM_2162 item on each call.
        return new class_1799(ModItems.PTM_2162.get());
    }
}
