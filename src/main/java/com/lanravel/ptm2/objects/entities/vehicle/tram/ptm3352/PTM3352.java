/*
 * Defines a one-section tram entity. Its constructor fixes the body length, floor regions, bogies,
 * seats, doors and validators. A shared animation predicate turns door, lighting, pantograph and
 * validator state into named animations each time it runs. Lighting, wiper, pantograph and
 * validator animations follow the main vehicle from getMainVehicle, while door and door-button
 * animations follow this car's own four doors. The door list order, index 0 to 3, ties together
 * the door controllers, the button controllers and the dashboard indicators, so reordering the
 * list moves all three.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3352;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.dimension.physical.DashboardUIHandler;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.graphics.Colors;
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
import net.minecraft.class_332;

public class PTM3352 extends Tram {
    /**
     * There is one controller per door and one per door button, matched to doors.get(0) through
     * doors.get(3). All ten controllers declared here use the same predicate.
     */
    private final AnimationController<?> door1_controller;
    private final AnimationController<?> door2_controller;
    private final AnimationController<?> door3_controller;
    private final AnimationController<?> door4_controller;
    private final AnimationController<?> door1_button_controller;
    private final AnimationController<?> door2_button_controller;
    private final AnimationController<?> door3_button_controller;
    private final AnimationController<?> door4_button_controller;
    private final AnimationController<?> pantograph_controller;
    private final AnimationController<?> validators_controller;
    /**
     * These hold the last animationOpen value seen for each door, so the open or close animation
     * is set only when that value flips. They all start false, so a door first seen closed starts
     * no close animation, while a door first seen open starts its open animation.
     */
    private boolean lastD1, lastD2, lastD3, lastD4;

    public PTM3352(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        this.door1_controller = new AnimationController<>(this, "door1_controller",1, this::predicate);
        this.door2_controller = new AnimationController<>(this, "door2_controller",1, this::predicate);
        this.door3_controller = new AnimationController<>(this, "door3_controller",1, this::predicate);
        this.door4_controller = new AnimationController<>(this, "door4_controller",1, this::predicate);
        this.door1_button_controller = new AnimationController<>(this, "door1_button_controller",1, this::predicate);
        this.door2_button_controller = new AnimationController<>(this, "door2_button_controller",1, this::predicate);
        this.door3_button_controller = new AnimationController<>(this, "door3_button_controller",1, this::predicate);
        this.door4_button_controller = new AnimationController<>(this, "door4_button_controller",1, this::predicate);
        this.pantograph_controller = new AnimationController<>(this, "pantograph_controller",1, this::predicate);
        this.validators_controller = new AnimationController<>(this, "validators_controller",1, this::predicate);

        this.length = 18.96f;
        this.floorHeight = 0.5f;
        this.passengerSeatYOffset = -0.5;

        // Declares a vehicle of one section, with this car as section 0.
        this.totalSections = 1;
        this.sectionID = 0;

        this.hasDoorButtons = true;
        this.hasBattery = true;
        this.batteryConsumptionMultiplier = 1.2F;
        // maxFuel is read after the superclass constructor has run, so the tram starts at 90% of
        // whatever value that constructor set. For example, a maxFuel of 100 gives a fuel of 90.
        this.fuel = maxFuel * 0.9F;

        // There are thirteen floor regions. The first four pass 1.1f as their last argument and
        // the other nine pass 0.8f.
        this.floors = new ArrayList<>(List.of(
                new FloorObject(2.96,6.84,0.43,1.48,1.1f),
                new FloorObject(2.96,6.91,-1.48,-0.43,1.1f),
                new FloorObject(-6.84,-2.89,-1.48,-0.43,1.1f),
                new FloorObject(-6.76,-2.89,0.43,1.48,1.1f),
                new FloorObject(5.84,6.54,-0.43,-0.23,0.8f),
                new FloorObject(3.44,4.14,0.23,0.43,0.8f),
                new FloorObject(-6.36,-5.66,0.23,0.43,0.8f),
                new FloorObject(-3.96,-3.26,-0.43,-0.23,0.8f),
                new FloorObject(-7.16,-6.76,0.43,1.48,0.8f),
                new FloorObject(6.84,7.24,0.43,1.48,0.8f),
                new FloorObject(8.09,9.49,-0.6,0.6,0.8f),
                new FloorObject(8.09,9.01,-1.1,-0.6,0.8f),
                new FloorObject(8.09,9.01,0.6,1.1,0.8f)
        ));
        // Two bogie positions sit 4.94 ahead of and 4.86 behind the origin, so they are not
        // symmetric.
        this.wheels = new ArrayList<>(List.of(
                new BogieLocation(4.94),
                new BogieLocation(-4.86)
        ));
        // There are thirty-three seats, each passing floorHeightByPosition(0, p) and then p for a
        // position p along the body. This list is built after floors is assigned, so any floor
        // lookup that call makes sees this car's regions; keep the lists in this order.
        this.seats = new ArrayList<>(List.of(
                new SeatLocation(-0.02, 1.2, 8.8, 0f, false, 0, floorHeightByPosition(0, 8.1), 8.1),
                new SeatLocation(-1.09, 1.6, 6.48, 90f, false, 0, floorHeightByPosition(0, 6.48), 6.48),
                new SeatLocation(1.09, 1.6, 6.48, -90f, false, 0, floorHeightByPosition(0, 6.48), 6.48),
                new SeatLocation(-1.17, 1.6, 5.35, 0f, false, 0,floorHeightByPosition(0, 5.35), 5.35),
                new SeatLocation(-0.63, 1.6, 5.35, 0f, false, 0, floorHeightByPosition(0, 5.35), 5.35),
                new SeatLocation(0.63, 1.6, 5.35, 0f, false, 0, floorHeightByPosition(0, 5.35), 5.35),
                new SeatLocation(1.17, 1.6, 5.35, 0f, false, 0, floorHeightByPosition(0, 5.35), 5.35),
                new SeatLocation(-1.17, 1.6, 4.35, 0f, false, 0, floorHeightByPosition(0, 4.35), 4.35),
                new SeatLocation(-0.63, 1.6, 4.35, 0f, false, 0, floorHeightByPosition(0, 4.35), 4.35),
                new SeatLocation(0.63, 1.6,4.35, 0f, false, 0, floorHeightByPosition(0, 4.35), 4.35),
                new SeatLocation(1.17, 1.6,4.35, 0f, false, 0, floorHeightByPosition(0, 4.35), 4.35),
                new SeatLocation(-1.17, 1.6, 3.35, 0f, false, 0, floorHeightByPosition(0, 3.35), 3.35),
                new SeatLocation(-0.63, 1.6, 3.35, 0f, false, 0, floorHeightByPosition(0, 3.35), 3.35),
                new SeatLocation(0.63, 1.6,3.35, 0f, false, 0, floorHeightByPosition(0, 3.35), 3.35),
                new SeatLocation(1.17, 1.6,3.35, 0f, false, 0, floorHeightByPosition(0, 3.35), 3.35),
                new SeatLocation(-1.17, 1.0,1.25, 0f, false, 0, floorHeightByPosition(0, 1.25), 1.25),
                new SeatLocation(1.09, 1.0,0.33, -90f, false, 0, floorHeightByPosition(0, 0.33), 0.33),
                new SeatLocation(-1.17, 1.0,0.25, 0f, false, 0, floorHeightByPosition(0, 0.25), 0.25),
                new SeatLocation(1.09, 1.0,-0.27, -90f, false, 0, floorHeightByPosition(0, -0.27), -0.27),
                new SeatLocation(-1.09, 1.6,-3.32, 90f, false, 0, floorHeightByPosition(0, -3.32), -3.32),
                new SeatLocation(1.09, 1.6,-3.32, -90f, false, 0, floorHeightByPosition(0, -3.32), -3.32),
                new SeatLocation(-1.17, 1.6,-4.45, 0f, false, 0,floorHeightByPosition(0, -4.45), -4.45),
                new SeatLocation(-0.63, 1.6,-4.45, 0f, false, 0, floorHeightByPosition(0, -4.45), -4.45),
                new SeatLocation(0.63, 1.6,-4.45, 0f, false, 0, floorHeightByPosition(0, -4.45), -4.45),
                new SeatLocation(1.17, 1.6,-4.45, 0f, false, 0, floorHeightByPosition(0, -4.45), -4.45),
                new SeatLocation(-1.17, 1.6,-5.45, 0f, false, 0, floorHeightByPosition(0, -5.45), -5.45),
                new SeatLocation(-0.63, 1.6,-5.45, 0f, false, 0, floorHeightByPosition(0, -5.45), -5.45),
                new SeatLocation(0.63, 1.6,-5.45, 0f, false, 0, floorHeightByPosition(0, -5.45), -5.45),
                new SeatLocation(1.17, 1.6,-5.45, 0f, false, 0, floorHeightByPosition(0, -5.45), -5.45),
                new SeatLocation(-1.17, 1.6,-6.45, 0f, false, 0, floorHeightByPosition(0, -6.45), -6.45),
                new SeatLocation(-0.63, 1.6,-6.45, 0f, false, 0, floorHeightByPosition(0, -6.45), -6.45),
                new SeatLocation(0.63, 1.6,-6.45, 0f, false, 0, floorHeightByPosition(0, -6.45), -6.45),
                new SeatLocation(1.17, 1.6,-6.45, 0f, false, 0, floorHeightByPosition(0, -6.45), -6.45)
        ));
        // The four doors share x, y and yaw and differ only along the body, from 7.54 at index 0
        // to -7.46 at index 3. The predicate and renderDashboardWidgets address the doors by these
        // indices.
        this.doors = new ArrayList<>(List.of(
                new DoorLocation(1.45,1.84,7.54, 90f, true, false, 57, 91),
                new DoorLocation(1.45,1.84,1.84, 90f, true, false, 57, 91),
                new DoorLocation(1.45,1.84,-1.76, 90f, true, false, 57, 91),
                new DoorLocation(1.45,1.84,-7.46, 90f, true, false, 57, 91)
        ));

        // There are four validators, one near each door position, all with yaw 0 and a last
        // argument of -1.
        this.validators = new ArrayList<>(List.of(
                new ValidatorLocation(0.47,1.75,7.04, 0f, -1),
                new ValidatorLocation(0.48,1.75,2.84, 0f, -1),
                new ValidatorLocation(0.47,1.75,-2.76, 0f, -1),
                new ValidatorLocation(0.48,1.75,-6.96, 0f, -1)
        ));
    }

    /**
     * Superclass controllers are registered first, then the ten created in the constructor. Those
     * ten only run once they are added here.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        controllers.add(door1_controller);
        controllers.add(door2_controller);
        controllers.add(door3_controller);
        controllers.add(door4_controller);
        controllers.add(door1_button_controller);
        controllers.add(door2_button_controller);
        controllers.add(door3_button_controller);
        controllers.add(door4_button_controller);
        controllers.add(pantograph_controller);
        controllers.add(validators_controller);
    }

    /**
     * All ten controllers share this predicate, so each evaluation updates every controller,
     * including the inherited light, indicator and wiper controllers, not only the one that called
     * it. Returning CONTINUE keeps the calling controller playing.
     */
    private PlayState predicate(AnimationState<?> animationState) {
        // When the performance check declines this entity, nothing is updated and lastD1 to lastD4
        // keep their old values. A door change made in the meantime is therefore still caught once
        // animations resume.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;
        // Lights, indicators, pantograph, validators and wipers follow this main vehicle. Door and
        // button animations use this car's own doors instead.
        Vehicle main = this.getMainVehicle(this);

        // Door animations are set only when animationOpen changes, and they play with
        // thenPlayAndHold, so the last frame of the open or close animation stays in place. For
        // door 1, a change to true sets animationID() + ".door1_open".
        boolean d1 = this.doors.get(0).animationOpen;
        if (d1 != lastD1) {
            this.door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(this.animationID() + ".door1_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }
        boolean d2 = this.doors.get(1).animationOpen;
        if (d2 != lastD2) {
            this.door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(this.animationID() + ".door2_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }
        boolean d3 = this.doors.get(2).animationOpen;
        if (d3 != lastD3) {
            this.door3_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(this.animationID() + ".door3_" + (d3 ? "open" : "close")));
            lastD3 = d3;
        }
        boolean d4 = this.doors.get(3).animationOpen;
        if (d4 != lastD4) {
            this.door4_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(this.animationID() + ".door4_" + (d4 ? "open" : "close")));
            lastD4 = d4;
        }

        // Each button animation is reset on every call. REQUESTED gives doorN_requested,
        // BUTTON_ALLOWED or OPEN gives doorN_allowed, MOVING gives doorN_opening when
        // animationOpen is true and doorN_forbidden when it is false, and any other status gives
        // the animation named null. For example, door 1 MOVING with animationOpen false loops
        // animationID() + ".door1_forbidden".
        this.door1_button_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." +
                (this.doors.get(0).getStatus() == DoorStatus.REQUESTED ? "door1_requested" :
                        ((this.doors.get(0).getStatus() != DoorStatus.BUTTON_ALLOWED && this.doors.get(0).getStatus() != DoorStatus.OPEN) ?
                                (this.doors.get(0).getStatus() == DoorStatus.MOVING ? "door1_" + (this.doors.get(0).animationOpen ? "opening" : "forbidden") : "null") : "door1_allowed"))));
        this.door2_button_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." +
                (this.doors.get(1).getStatus() == DoorStatus.REQUESTED ? "door2_requested" :
                        ((this.doors.get(1).getStatus() != DoorStatus.BUTTON_ALLOWED && this.doors.get(1).getStatus() != DoorStatus.OPEN) ?
                                (this.doors.get(1).getStatus() == DoorStatus.MOVING ? "door2_" + (this.doors.get(1).animationOpen ? "opening" : "forbidden") : "null") : "door2_allowed"))));
        this.door3_button_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." +
                (this.doors.get(2).getStatus() == DoorStatus.REQUESTED ? "door3_requested" :
                        ((this.doors.get(2).getStatus() != DoorStatus.BUTTON_ALLOWED && this.doors.get(2).getStatus() != DoorStatus.OPEN) ?
                                (this.doors.get(2).getStatus() == DoorStatus.MOVING ? "door3_" + (this.doors.get(2).animationOpen ? "opening" : "forbidden") : "null") : "door3_allowed"))));
        this.door4_button_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." +
                (this.doors.get(3).getStatus() == DoorStatus.REQUESTED ? "door4_requested" :
                        ((this.doors.get(3).getStatus() != DoorStatus.BUTTON_ALLOWED && this.doors.get(3).getStatus() != DoorStatus.OPEN) ?
                                (this.doors.get(3).getStatus() == DoorStatus.MOVING ? "door4_" + (this.doors.get(3).animationOpen ? "opening" : "forbidden") : "null") : "door4_allowed"))));

        // Each of these loops the animation named null when its condition fails. Front lights,
        // stop lights and wipers also need ignition on the main vehicle.
        this.front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.frontLights && main.ignition? "front_lights" : "null")));
        this.break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.ignition && main.braking ? "stop_lights" : "null")));
        this.left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.leftIndicatorAnimationON() ? "left_signal" : "null")));
        this.right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.rightIndicatorAnimationON() ? "right_signal" : "null")));
        // Unlike the looping animations around it, this uses thenPlayAndHold, so the pantograph
        // keeps its raised or lowered pose after the animation ends.
        this.pantograph_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(this.animationID() + "." + (main.pantographUp ? "pantograph_up" : "pantograph_down")));
        this.validators_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.ignition ? "validators_on" : "null")));
        this.wipers_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.wipers && main.ignition ? "wipers" : "null")));

        return PlayState.CONTINUE;
    }
    /**
     * Returns a new class_1799 built from the PTM_3352 entry in ModItems on every call.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_3352.get());
    }
    @Override
    public int engineSoundsCount() {
        return 33;
    }
    @Override
    public int engineBaseSoundsCount() {
        return 4;
    }
    /**
     * sy is raised by 3 before any drawing, so every element lands 3 units above the passed y.
     */
    @Override
    public void renderDashboardWidgets(class_332 ps, int sx, int sy, int fx, int fy) {
        sy -= 3;
        int w = 4, h = 12;

        DashboardUIHandler.vehicleBlit(ps, sx, sy, 0.0F, 685.0F, this);

        // Door indicators run right to left, from index 0 at sx + 102 to index 3 at sx + 41,
        // matching the front-to-back door order. The end doors, 0 and 3, pass true and the middle
        // two pass false. Every indicator is a 4 by 12 box coloured by its door's status.
        DashboardUIHandler.door(ps, sx + 102, sy + 16, w, h, true, Colors.tramDoor(this.doors.get(0).getStatus()));
        DashboardUIHandler.door(ps, sx + 78, sy + 16, w, h, false, Colors.tramDoor(this.doors.get(1).getStatus()));
        DashboardUIHandler.door(ps, sx + 62, sy + 16, w, h, false, Colors.tramDoor(this.doors.get(2).getStatus()));
        DashboardUIHandler.door(ps, sx + 41, sy + 16, w, h, true, Colors.tramDoor(this.doors.get(3).getStatus()));

        // This reads this car's own pantographUp, while the predicate's pantograph animation reads
        // the main vehicle's flag.
        DashboardUIHandler.newPantograph(ps, sx + 44, sy + 6, this.pantographUp);
        DashboardUIHandler.powerHandleIndicator(ps, sx + 1, sy, this);
    }
}
