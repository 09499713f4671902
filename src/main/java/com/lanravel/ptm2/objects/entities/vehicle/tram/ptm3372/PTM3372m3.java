/*
 * Defines one section of a three-section tram: sectionID 2 out of totalSections 3. The constructor
 * fills the floor, bogie, seat, door and validator lists inherited from Tram. The seven
 * controllers registered here all share the predicate method, so each time it runs it sets the
 * animations on every controller at once. Door movement comes from this section's own doors list.
 * Brake lights, indicators and validators follow the vehicle returned by getMainVehicle. The lastD
 * fields remember the door state seen on the previous run, so a door's open or close animation
 * only restarts when that door's state flips.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.DoorStatus;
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

public class PTM3372m3 extends Tram {

    /**
     * Controllers door1 to door3 play the model's door4 to door6 animations, and the three button
     * controllers do the same for the button lights. Because every controller is given
     * this::predicate, any of them can refresh the others.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    private final AnimationController<?> door3_controller = new AnimationController<>(this, "door3_controller", 1, this::predicate);
    private final AnimationController<?> door4_button_controller = new AnimationController<>(this, "door4_button_controller", 1, this::predicate);
    private final AnimationController<?> door5_button_controller = new AnimationController<>(this, "door5_button_controller", 1, this::predicate);
    private final AnimationController<?> door6_button_controller = new AnimationController<>(this, "door6_button_controller", 1, this::predicate);
    
    private final AnimationController<?> validators_controller = new AnimationController<>(this, "validators_controller", 1, this::predicate);

    /**
     * These start false. A door that is already closed on the first run triggers nothing, while a
     * door that is open triggers its open animation once.
     */
    private boolean lastD1, lastD2, lastD3;

    public PTM3372m3(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        // Inherited geometry fields. frontEdgeDistance, set below, is 6.6, which is about half of
        // this 13.23 length (13.23 / 2 = 6.615).
        this.length = 13.23F;
        this.floorHeight = 0.5F;
        this.passengerSeatYOffset = -0.5;
        this.totalSections = 3;
        this.sectionID = 2;
        this.hasDoorButtons = true;

        // Copied into an ArrayList because List.of is immutable. It is assigned before the seat
        // list, whose entries call floorHeightByPosition while they are built.
        this.floors = new ArrayList<>(List.of(
                new FloorObject(-3.950, -0.080, 0.430, 1.480, 1.1f),
                new FloorObject(-4.030, -0.080, -1.480, -0.430, 1.1f),
                new FloorObject(-3.550, -2.850, 0.230, 0.430, 0.8f),
                new FloorObject(-1.150, -0.450, -0.430, -0.230, 0.8f),
                new FloorObject(-4.350, -3.950, 0.430, 1.480, 0.8f)
        ));

        // Two bogies placed symmetrically, 9.0 apart along the section.
        this.wheels = new ArrayList<>(List.of(
            new BogieLocation(+4.5),
            new BogieLocation(-4.5)            
        ));

        // There are 18 seats, and each one passes its z value twice. The four front seats sit at y
        // 1.0 and the rest at y 1.6. The three rear rows are 1.0 apart (-1.64, -2.64, -3.64), with
        // four seats each at x ±1.17 and ±0.63.
        this.seats = new ArrayList<>(List.of(
                new SeatLocation(-1.170000, 1.000000, 4.060000, 0f, false, 0, floorHeightByPosition(0, 4.060000), 4.060000),
                new SeatLocation(1.090000, 1.000000, 3.150000, -90f, false, 0, floorHeightByPosition(0, 3.150000), 3.150000),
                new SeatLocation(-1.170000, 1.000000, 3.060000, 0f, false, 0, floorHeightByPosition(0, 3.060000), 3.060000),
                new SeatLocation(1.090000, 1.000000, 2.550000, -90f, false, 0, floorHeightByPosition(0, 2.550000), 2.550000),
                new SeatLocation(1.090000, 1.600000, -0.500000, -90f, false, 0, floorHeightByPosition(0, -0.500000), -0.500000),
                new SeatLocation(-1.090000, 1.600000, -0.500000, 90f, false, 0, floorHeightByPosition(0, -0.500000), -0.500000),
                new SeatLocation(1.170000, 1.600000, -1.640000, 0f, false, 0, floorHeightByPosition(0, -1.640000), -1.640000),
                new SeatLocation(0.630000, 1.600000, -1.640000, 0f, false, 0, floorHeightByPosition(0, -1.640000), -1.640000),
                new SeatLocation(-0.630000, 1.600000, -1.640000, 0f, false, 0, floorHeightByPosition(0, -1.640000), -1.640000),
                new SeatLocation(-1.170000, 1.600000, -1.640000, 0f, false, 0, floorHeightByPosition(0, -1.640000), -1.640000),
                new SeatLocation(1.170000, 1.600000, -2.640000, 0f, false, 0, floorHeightByPosition(0, -2.640000), -2.640000),
                new SeatLocation(0.630000, 1.600000, -2.640000, 0f, false, 0, floorHeightByPosition(0, -2.640000), -2.640000),
                new SeatLocation(-0.630000, 1.600000, -2.640000, 0f, false, 0, floorHeightByPosition(0, -2.640000), -2.640000),
                new SeatLocation(-1.170000, 1.600000, -2.640000, 0f, false, 0, floorHeightByPosition(0, -2.640000), -2.640000),
                new SeatLocation(1.170000, 1.600000, -3.640000, 0f, false, 0, floorHeightByPosition(0, -3.640000), -3.640000),
                new SeatLocation(0.630000, 1.600000, -3.640000, 0f, false, 0, floorHeightByPosition(0, -3.640000), -3.640000),
                new SeatLocation(-0.630000, 1.600000, -3.640000, 0f, false, 0, floorHeightByPosition(0, -3.640000), -3.640000),
                new SeatLocation(-1.170000, 1.600000, -3.640000, 0f, false, 0, floorHeightByPosition(0, -3.640000), -3.640000)
        ));

        // List order is fixed by predicate: indices 0, 1 and 2 drive the door4, door5 and door6
        // animations. Reordering these entries swaps which model door moves.
        this.doors = new ArrayList<>(List.of(
            new DoorLocation(1.450000, 1.840000, 4.650000, 90f, true, false, 57, 91),
            new DoorLocation(1.450000, 1.840000, 1.050000, 90f, true, false, 57, 91),
            new DoorLocation(1.450000, 1.840000, -4.650000, 90f, true, false, 57, 91)      
        ));

        this.validators = new ArrayList<>(List.of(
            new ValidatorLocation(0.470000, 1.750000, 3.620000, 0, -1),
            new ValidatorLocation(0.470000, 1.750000, 0.020000, 0, -1),
            new ValidatorLocation(0.470000, 1.750000, -4.130000, 0, -1)
        ));

        this.frontEdgeDistance = 6.6;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The super call comes first so Tram's own controllers are registered. The brake-light and
        // indicator controllers set in predicate are not declared in this class; they are
        // inherited from Tram.
        super.registerControllers(controllers);
        controllers.add(door1_controller);
        controllers.add(door2_controller);
        controllers.add(door3_controller);

        controllers.add(door4_button_controller);
        controllers.add(door5_button_controller);
        controllers.add(door6_button_controller);

        controllers.add(validators_controller);
    }

    private PlayState predicate(AnimationState<?> animationState) {
        // Returning early leaves the lastD fields untouched. A door that changed state meanwhile
        // is therefore still caught on the next run where animations play, because the comparison
        // is against the last value actually applied.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;
        // Light and validator animations read ignition, braking and indicator state from this main
        // vehicle, not from this section.
        Vehicle main = getMainVehicle(this);
        boolean d1 = doors.get(0).animationOpen; // id 0 -> 4
        if (d1 != lastD1) {
            // thenPlayAndHold keeps the final frame. It is set only on a change, so an open door
            // is not replayed from the start on every run. The name is built as animationID() +
            // ".door4_open" or ".door4_close".
            door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door4_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }

        boolean d2 = doors.get(1).animationOpen; // id 1 -> 5
        if (d2 != lastD2) {
            door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door5_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }

        boolean d3 = doors.get(2).animationOpen; // id 2 -> 6
        if (d3 != lastD3) {
            door3_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door6_" + (d3 ? "open" : "close")));
            lastD3 = d3;
        }

        // Unlike the doors, the button animation is reset on every run. Status mapping: REQUESTED
        // gives requested; BUTTON_ALLOWED or OPEN gives allowed; MOVING gives opening if
        // animationOpen is true and forbidden otherwise; any other status gives the "null"
        // animation. For example, MOVING with animationOpen false yields "door4_forbidden".
        door4_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (
                doors.get(0).getStatus() == DoorStatus.REQUESTED ? "door4_requested" : (doors.get(0).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(0).getStatus() == DoorStatus.OPEN) ? "door4_allowed" :
                (doors.get(0).getStatus() == DoorStatus.MOVING ? ("door4_" + (doors.get(0).animationOpen ? "opening" : "forbidden")) : "null"))));

        // Same mapping as above, for doors index 1 with the door5 prefix.
        door5_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (
                doors.get(1).getStatus() == DoorStatus.REQUESTED ? "door5_requested" : (doors.get(1).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(1).getStatus() == DoorStatus.OPEN) ? "door5_allowed" :
                (doors.get(1).getStatus() == DoorStatus.MOVING ? ("door5_" + (doors.get(1).animationOpen ? "opening" : "forbidden")) : "null"))));

        // Same mapping as above, for doors index 2 with the door6 prefix.
        door6_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (
                doors.get(2).getStatus() == DoorStatus.REQUESTED ? "door6_requested" : (doors.get(2).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(2).getStatus() == DoorStatus.OPEN) ? "door6_allowed" :
                (doors.get(2).getStatus() == DoorStatus.MOVING ? ("door6_" + (doors.get(2).animationOpen ? "opening" : "forbidden")) : "null"))));

        // Both ignition and braking on the main vehicle must be true; otherwise the "null"
        // animation loops.
        break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + ((main.ignition && main.braking) ? "stop_lights" : "null")));

        // Each indicator follows the main vehicle's indicator-animation flag independently.
        left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.leftIndicatorAnimationON() ? "left_signal" : "null")));
        right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.rightIndicatorAnimationON() ? "right_signal" : "null")));


        // The rear validators light only while the main vehicle's ignition is on.
        validators_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition ? "validators_rear_on" : "null")));

        return PlayState.CONTINUE;
    }

    /**
     * Builds a new class_1799 from ModItems.PTM_3372 on every call. That item is not specific to
     * this section.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_3372.get());
    }
}
