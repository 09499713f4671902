/*
 * Defines a one-section trolleybus entity whose constructor lays out its floor zones, seats,
 * doors, wheels and validators as lists stored on inherited fields. Six animation controllers
 * share one predicate. It replays a door's open or close animation only when that door's open flag
 * changes, and resets the button and light animations on every call from door status and the main
 * vehicle's state. The remaining overrides fix the sound counts and volumes, the item this entity
 * yields, and the door and pole widgets drawn on the dashboard.
 */
package com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2352;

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
import net.minecraft.class_332;

public class PTM2352 extends Trolleybus {

    /**
     * Every list is built and assigned here, so any code that reads seats, doors, wheels or
     * validators depends on this constructor having finished.
     */
    public PTM2352(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);

        // This must come before the seat list is built, because every SeatLocation takes
        // this.floorHeight; moving it lower would give the seats the inherited value instead of
        // 0.5.
        this.floorHeight = 0.5f;
        this.passengerSeatYOffset = -0.6;
        // A single section with ID 0, so this body is the whole vehicle and not one part of an
        // articulated set.
        this.totalSections = 1;
        this.sectionID = 0;

        this.hasDoorButtons = true;
        this.doorButtonHeightOffset = 1.2625;

        this.hasBattery = true;
        this.trolleyPoleForwardOffset = -6.2;

        // There are eleven floor zones: five with positive first coordinates and six with negative
        // ones, each at height 1.3F or 0.9F. List.of is wrapped in an ArrayList so the stored list
        // can still be changed.
        this.floors = new ArrayList<>(List.of(
            new FloorObject(3.25, 4.75, 0.38, 1.48, 1.3F),
            new FloorObject(3.25, 4.66, -1.48, -0.38, 1.3F),
            new FloorObject(1.35, 3.25, 0.38, 1.48, 0.9F),
            new FloorObject(1.38, 3.25, -1.48, -0.38, 0.9F),
            new FloorObject(4.66,5.05,-1.48,-0.38, 0.9F),

            new FloorObject(-3.96, -2.55, 0.38, 1.48, 1.3F),
            new FloorObject(-3.96, -2.55, -1.48, -0.38, 1.3F),
            new FloorObject(-4.35, -3.96, 0.38, 1.48, 0.9F),
            new FloorObject(-4.35, -3.96, -1.48, -0.38, 0.9F),
            new FloorObject(-2.55, -1.35, 0.38, 1.48, 0.9F),
            new FloorObject(-2.55,-0.65, -1.48,-0.38, 0.9F)
        ));

        // There are thirty-one seats, and seat 1, marked Driver, is the first element. The yaw
        // values 0, 180, 90 and -90 turn each seat to face forward, backward or sideways.
        List<SeatLocation> seats = new ArrayList<>();

        seats.add(new SeatLocation(-0.84, 1.0, 5.46, 0.0F, false, 0.8, this.floorHeight, 5.6));    // 1 Driver
        seats.add(new SeatLocation(1.17, 1.5, 4.33, 0.0F, false, 0.0, this.floorHeight, 5.2));    // 2
        seats.add(new SeatLocation(0.62, 1.5, 4.33, 0.0F, false, 0.0, this.floorHeight, 4.9));    // 3

        seats.add(new SeatLocation(-1.17, 1.5, 3.57, 180.0F, false, 0.0, this.floorHeight, 2.6)); // 4
        seats.add(new SeatLocation(-0.62, 1.5, 3.57, 180.0F, false, 0.0, this.floorHeight, 2.9)); // 5
        seats.add(new SeatLocation(1.22, 1.5, 3.57, 180.0F, false, 0.0, this.floorHeight, 2.6));  // 6
        seats.add(new SeatLocation(0.67, 1.5, 3.57, 180.0F, false, 0.0, this.floorHeight, 2.9));  // 7

        seats.add(new SeatLocation(-1.17, 1.3, 2.64, 180.0F, false, 0.0, this.floorHeight, 1.9)); // 8
        seats.add(new SeatLocation(-0.62, 1.3, 2.64, 180.0F, false, 0.0, this.floorHeight, 1.5)); // 9
        seats.add(new SeatLocation(1.22, 1.3, 2.64, 180.0F, false, 0.0, this.floorHeight, 1.9));  // 10
        seats.add(new SeatLocation(0.67, 1.3, 2.64, 180.0F, false, 0.0, this.floorHeight, 1.5));  // 11

        seats.add(new SeatLocation(-1.09, 1.3, 1.74, 90.0F, false, 0.0, this.floorHeight, 1.8));   // 12
        seats.add(new SeatLocation(1.09, 1.3, 1.71, -90.0F, false, 0.0, this.floorHeight, 1.8));   // 13

        // ---------- BACK SEATS ----------

        seats.add(new SeatLocation(1.17, 1.3, -1.17, 0F, false, 0.0, this.floorHeight, -1.1));  // 14
        seats.add(new SeatLocation(0.62, 1.3, -1.17, 0F, false, 0.0, this.floorHeight, -0.8));  // 15

        seats.add(new SeatLocation(-1.22, 1.3, -1.92, 0F, false, 0.0, this.floorHeight, -1.8)); // 16
        seats.add(new SeatLocation(-0.67, 1.3, -1.92, 0F, false, 0.0, this.floorHeight, -1.8)); // 17

        seats.add(new SeatLocation(1.17, 1.3, -2.0, 0F, false, 0.0, this.floorHeight, -1.8));  // 18
        seats.add(new SeatLocation(0.62, 1.3, -2.0, 0F, false, 0.0, this.floorHeight, -1.8));  // 19

        seats.add(new SeatLocation(-1.22, 1.5, -2.87, 0F, false, 0.0, this.floorHeight, -2.8));  // 20
        seats.add(new SeatLocation(-0.67, 1.5, -2.87, 0F, false, 0.0, this.floorHeight, -2.8)); // 21

        seats.add(new SeatLocation(1.17, 1.5, -2.87, 0F, false, 0.0, this.floorHeight, -2.8));  // 22
        seats.add(new SeatLocation(0.62, 1.5, -2.87, 0F, false, 0.0, this.floorHeight, -2.8));  // 23

        seats.add(new SeatLocation(-1.17, 1.5, -3.63, 180F, false, 0.0, this.floorHeight, -4.1));  // 24
        seats.add(new SeatLocation(-0.62, 1.5, -3.63, 180F, false, 0.0, this.floorHeight, -4.1));  // 25
        seats.add(new SeatLocation(1.22, 1.5, -3.63, 180F, false, 0.0, this.floorHeight, -4.1));   // 26
        seats.add(new SeatLocation(0.67, 1.5, -3.63, 180F, false, 0.0, this.floorHeight, -4.1));   // 27

        seats.add(new SeatLocation(-1.22, 1.0, -5.07, 0F, false, 0.0, this.floorHeight, -4.8)); // 28
        seats.add(new SeatLocation(-0.67, 1.0, -5.07, 0F, false, 0.0, this.floorHeight, -5.0));  // 29

        seats.add(new SeatLocation(-1.22, 1.0, -5.97, 0F, false, 0.0, this.floorHeight, -5.6));  // 30
        seats.add(new SeatLocation(-0.67, 1.0, -5.97, 0F, false, 0.0, this.floorHeight, -5.9));   // 31

        // Door order matters: the predicate and the dashboard read doors by index 0, 1 and 2. All
        // three use this.width / 2.0F, so width must already be set by the superclass constructor.
        // Only door 1 has its sixth argument set to true.
        List<DoorLocation> doors = new ArrayList<>(List.of(
            new DoorLocation(this.width / 2.0F, 0.5, 5.55, 90F, true, true, 38, 58),  // 1
            new DoorLocation(this.width / 2.0F, 0.5, 0.35, 90F, true, false, 44, 84), // 2
            new DoorLocation(this.width / 2.0F, 0.5, -5.35, 90F, true, false, 44, 84) // 3
        ));

        // Only two wheel positions are given, one at 4.0 and one at -3.5 along the body.
        List<WheelLocation> wheels = new ArrayList<>(List.of(
            new WheelLocation(4.0),
            new WheelLocation(-3.5)
        ));

        List<ValidatorLocation> validators = new ArrayList<>(List.of(
            new ValidatorLocation(-0.35, 1.95, 4.53, 90F, -1),
            new ValidatorLocation(0.35, 1.95, 1.40, -90F, -1),
            new ValidatorLocation(0.35, 1.95, -4.30, -90F, -1)
        ));

        // The local lists replace the inherited fields only after they are complete, so no partly
        // filled list is ever stored.
        this.seats = seats;
        this.doors = doors;
        this.wheels = wheels;
        this.validators = validators;
    }

    /**
     * All six controllers call the same predicate, and each call updates every door, button and
     * light controller, not only the one that asked.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    private final AnimationController<?> door3_controller = new AnimationController<>(this, "door3_controller", 1, this::predicate);
    private final AnimationController<?> door1_button_controller = new AnimationController<>(this, "door1_button_controller", 1, this::predicate);
    private final AnimationController<?> door2_button_controller = new AnimationController<>(this, "door2_button_controller", 1, this::predicate);
    private final AnimationController<?> door3_button_controller = new AnimationController<>(this, "door3_button_controller", 1, this::predicate);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The superclass registers its own controllers first, including the light controllers that
        // the predicate drives. After that, the three door and three button controllers are added.
        super.registerControllers(controllers);

        controllers.add(door1_controller);
        controllers.add(door2_controller);
        controllers.add(door3_controller);
        controllers.add(door1_button_controller);
        controllers.add(door2_button_controller);
        controllers.add(door3_button_controller);
    }

    /**
     * These hold the last open flag seen for each door. Because they start as false, a door that
     * is closed on the first call gets no animation until it first opens.
     */
    private boolean lastD1 = false;
    private boolean lastD2 = false;
    private boolean lastD3 = false;

    /**
     * Returns STOP when animations are turned off for this entity, and CONTINUE otherwise once
     * every controller has been updated.
     */
    private PlayState predicate(AnimationState<?> animationState) {
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;

        // If there is no main vehicle, this body reads its own light and ignition state.
        Vehicle main = getMainVehicle(this);
        if (main == null) {
            main = this;
        }

        // These index checks let d1 to d3 fall back to false when a door entry is missing or null.
        boolean d1 = !this.doors.isEmpty() && this.doors.get(0) != null && this.doors.get(0).animationOpen;
        boolean d2 = this.doors.size() > 1 && this.doors.get(1) != null && this.doors.get(1).animationOpen;
        boolean d3 = this.doors.size() > 2 && this.doors.get(2) != null && this.doors.get(2).animationOpen;

        // The animation is reset only when the flag changes, so thenPlayAndHold is not restarted
        // on every call. For example, door 2 going from closed to open sets
        // "<animationID>.door2_open" once and holds it until the flag flips back.
        if (d1 != lastD1) {
            this.door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door1_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }
        if (d2 != lastD2) {
            this.door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door2_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }
        if (d3 != lastD3) {
            this.door3_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door3_" + (d3 ? "open" : "close")));
            lastD3 = d3;
        }

        // The button animation is chosen from the door status. REQUESTED gives "door1_requested".
        // BUTTON_ALLOWED or OPEN gives "door1_allowed". MOVING gives "door1_opening" while
        // animationOpen is true and "door1_forbidden" while it is false. Any other status gives
        // "null". This is set on every call, not only on change.
        this.door1_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (doors.get(0).getStatus() == DoorStatus.REQUESTED ? "door1_requested" : (doors.get(0).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(0).getStatus() == DoorStatus.OPEN ? "door1_allowed" : (doors.get(0).getStatus() == DoorStatus.MOVING ? "door1_" + (doors.get(0).animationOpen ? "opening" : "forbidden") : "null")))));
        this.door2_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (doors.get(1).getStatus() == DoorStatus.REQUESTED ? "door2_requested" : (doors.get(1).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(1).getStatus() == DoorStatus.OPEN ? "door2_allowed" : (doors.get(1).getStatus() == DoorStatus.MOVING ? "door2_" + (doors.get(1).animationOpen ? "opening" : "forbidden") : "null")))));
        this.door3_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (doors.get(2).getStatus() == DoorStatus.REQUESTED ? "door3_requested" : (doors.get(2).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(2).getStatus() == DoorStatus.OPEN ? "door3_allowed" : (doors.get(2).getStatus() == DoorStatus.MOVING ? "door3_" + (doors.get(2).animationOpen ? "opening" : "forbidden") : "null")))));

        // The lights read the main vehicle, or this one if there is none, so the whole vehicle
        // shows one state. Front, reverse and brake lights also need ignition on, and reverse
        // needs gear -1. Wipers and indicators ignore the ignition.
        this.front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.frontLights && main.ignition ? "front_lights" : "null")));
        this.reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.gear == -1 ? "reverse_lights" : "null")));
        this.break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.braking ? "stop_lights" : "null")));
        this.wipers_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.wipers ? "wipers" : "null")));
        this.left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.leftIndicatorAnimationON() ? "left_signal" : "null")));
        this.right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.rightIndicatorAnimationON() ? "right_signal" : "null")));

        return PlayState.CONTINUE;
    }

    /**
     * Returns a new class_1799 built from the registered PTM_2352 item.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_2352.get());
    }

    /**
     * There are 4 base engine sounds and 28 engine sounds in total.
     */
    @Override
    public int engineBaseSoundsCount() {
        return 4;
    }

    @Override
    public int engineSoundsCount() {
        return 28;
    }

    @Override
    public float doorSoundVolume() {
        return 0.4F;
    }

    @Override
    public float engineSoundVolumeInside() {
        return 3F;
    }

    @Override
    public float engineSoundVolumeOutside() {
        return 3F;
    }

    /**
     * Draws the vehicle image and then the widgets on top of it, all placed relative to startX and
     * startY.
     */
    @Override
    public void renderDashboardWidgets(class_332 graphics, int startX, int startY, int fx, int fy) {
        int w = 5;
        int h = 15;

        DashboardUIHandler.vehicleBlit(graphics, startX, startY, 0.0F, 1080.0F, this);

        // The three door markers are placed right to left at x offsets 101, 70 and 39, matching
        // door indices 0, 1 and 2. Each is coloured from its door's current status, and only the
        // first passes true.
        DashboardUIHandler.door(graphics, startX + 101, startY + 14, w, h, true, Colors.door(this.doors.get(0).getStatus()));
        DashboardUIHandler.door(graphics, startX + 70, startY + 14, w, h, false, Colors.door(this.doors.get(1).getStatus()));
        DashboardUIHandler.door(graphics, startX + 39, startY + 14, w, h, false, Colors.door(this.doors.get(2).getStatus()));

        // The trolley-pole widget shows whether pantographUp is set.
        DashboardUIHandler.trolleypoles(graphics, startX + 37, startY + 1, this.pantographUp);
    }
}
