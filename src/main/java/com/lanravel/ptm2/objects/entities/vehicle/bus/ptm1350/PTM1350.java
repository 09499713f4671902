/*
 * Defines one bus model by filling the inherited Bus layout fields in its constructor: floor
 * boxes, 29 seats, three doors, two wheels and three validators. The three door entries are read
 * by index in both predicate and renderDashboardWidgets, so door order is shared by the door
 * animations, the door-button animations and the dashboard door markers. predicate runs for every
 * registered controller. It reads door state from this section, but light and indicator state from
 * the main vehicle. The engine sound overrides silence the base engine loop near standstill and
 * raise two volumes.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1350;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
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
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_332;
import net.minecraft.class_3414;

public class PTM1350 extends Bus {

    //Animations
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    private final AnimationController<?> door3_controller = new AnimationController<>(this, "door3_controller", 1, this::predicate);

    private final AnimationController<?> door1_button_controller = new AnimationController<>(this, "door1_button_controller", 1, this::predicate);
    private final AnimationController<?> door2_button_controller = new AnimationController<>(this, "door2_button_controller", 1, this::predicate);
    private final AnimationController<?> door3_button_controller = new AnimationController<>(this, "door3_button_controller", 1, this::predicate);

    public PTM1350(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
        // floorHeight is assigned before the seat list is built because every SeatLocation below
        // takes floorHeight as an argument, so each seat receives 0.5.
        this.floorHeight = 0.5F;
        this.passengerSeatYOffset = -0.6;
        this.totalSections = 1;
        this.sectionID = 0;
        this.hasDoorButtons = true;
        this.doorButtonHeightOffset = 1.3375;

        // Entries mostly come in pairs whose third and fourth arguments span 0.5 to 1.59 and -1.58
        // to -0.50. The fifth argument alternates between 1.3F and 0.9F along the first-argument
        // range. The last two entries each span -1.58 to 0.50 instead.
        this.floors = new ArrayList<>(List.of(
                new FloorObject(3.26, 4.81, 0.5, 1.59, 1.3F),
                new FloorObject(3.26, 4.76, -1.58, -0.50, 1.3F),

                new FloorObject(4.81, 5.31, 0.5, 1.59, 0.9F),
                new FloorObject(4.76, 5.26, -1.58, -0.50, 0.9F),

                new FloorObject(2.56, 3.26, 0.5, 1.59, 0.9F),
                new FloorObject(0.97, 3.26, -1.58, -0.50, 0.9F),

                new FloorObject(-2.55, -1.05, 0.5, 1.59, 0.9F),
                new FloorObject(-2.55, -1.06, -1.58, -0.50, 0.9F),

                new FloorObject(-4.05, -2.55, 0.5, 1.59, 1.3F),
                new FloorObject(-3.97, -2.55, -1.58, -0.50, 1.3F),

                new FloorObject(-5.55, -4.05, 0.5, 1.59, 0.9F),
                new FloorObject(-4.54, -3.97, -1.58, -0.50, 0.9F),

                new FloorObject(-6.3, -5.55, 0.5, 1.59, 1.3F),


                new FloorObject(-7.15, -6.55, -1.58, 0.50, 0.9F),

                new FloorObject(-8.15, -7.15, -1.58, 0.50, 1.3F)
        ));

        List<SeatLocation> seats = new ArrayList<>();

        seats.add(new SeatLocation(-1.14, 1.00, 6.51, 0, false, 0.6, floorHeight, 6.70));

        seats.add(new SeatLocation(-1.32, 1.49, 4.31, 0, false, 0.00, floorHeight, 5.20));
        seats.add(new SeatLocation(-0.77, 1.49, 4.31, 0, false, 0.00, floorHeight, 4.90));
        seats.add(new SeatLocation(1.27, 1.49, 4.31, 0, false, 0.00, floorHeight, 5.20));
        seats.add(new SeatLocation(0.72, 1.49, 4.31, 0, false, 0.00, floorHeight, 4.90));

        seats.add(new SeatLocation(-1.26, 1.52, 3.49, 180, false, 0.00, floorHeight, 2.60));
        seats.add(new SeatLocation(-0.71, 1.52, 3.49, 180, false, 0.00, floorHeight, 2.90));
        seats.add(new SeatLocation(1.31, 1.52, 3.49, 180, false, 0.00, floorHeight, 2.60));
        seats.add(new SeatLocation(0.77, 1.52, 3.49, 180, false, 0.00, floorHeight, 2.90));

        seats.add(new SeatLocation(1.22, 1.40, 2.46, -90, false, 0.00, floorHeight, 2.36));
        seats.add(new SeatLocation(1.27, 1.40, 1.46, 0, false, 0.00, floorHeight, 1.54));
        seats.add(new SeatLocation(0.72, 1.40, 1.46, 0, false, 0.00, floorHeight, 1.54));

        seats.add(new SeatLocation(-1.32, 1.40, -1.8, 0, false, 0.00, floorHeight, -1.8));
        seats.add(new SeatLocation(-0.77, 1.40, -1.8, 0, false, 0.00, floorHeight, -1.8));
        seats.add(new SeatLocation(1.27, 1.40, -1.8, 0, false, 0.00, floorHeight, -1.8));
        seats.add(new SeatLocation(0.72, 1.40, -1.8, 0, false, 0.00, floorHeight, -1.8));

        seats.add(new SeatLocation(-1.32, 1.49, -2.9, 0, false, 0.00, floorHeight, -2.80));
        seats.add(new SeatLocation(-0.77, 1.49, -2.9, 0, false, 0.00, floorHeight, -2.80));
        seats.add(new SeatLocation(1.27, 1.49, -2.9, 0, false, 0.00, floorHeight, -2.80));
        seats.add(new SeatLocation(0.72, 1.49, -2.9, 0, false, 0.00, floorHeight, -2.80));

        seats.add(new SeatLocation(-1.26, 1.52, -3.71, 180, false, 0.00, floorHeight, -4.10));
        seats.add(new SeatLocation(-0.71, 1.52, -3.71, 180, false, 0.00, floorHeight, -4.10));
        seats.add(new SeatLocation(1.32, 1.52, -3.71, 180, false, 0.00, floorHeight, -4.10));
        seats.add(new SeatLocation(0.78, 1.52, -3.71, 180, false, 0.00, floorHeight, -4.10));

        seats.add(new SeatLocation(-1.32, 1.49, -5.90, 0, false, 0.00, floorHeight, -5.40));
        seats.add(new SeatLocation(-0.77, 1.49, -5.90, 0, false, 0.00, floorHeight, -5.40));

        seats.add(new SeatLocation(-0.07, 1.49, -7.60, 0, false, 0.00, floorHeight, -6.10));
        seats.add(new SeatLocation(0.54, 1.49, -7.60, 0, false, 0.00, floorHeight, -6.10));
        seats.add(new SeatLocation(1.14, 1.49, -7.60, 0, false, 0.00, floorHeight, -6.10));

        // Index order is load-bearing: predicate and renderDashboardWidgets call doors.get(0),
        // get(1) and get(2), so the list needs at least these three entries in this order. width
        // is the inherited field as it stands when this constructor runs.
        List<DoorLocation> doors = new ArrayList<>(List.of(
                new DoorLocation(width / 2.0F, 0.5, 6.26, 90, true, false, 44, 46),
                new DoorLocation(width / 2.0F, 0.5, -0.05, 90, true, false, 64, 47),
                new DoorLocation(width / 2.0F, 0.5, -5.55, 90, true, false, 64, 47)));

        List<WheelLocation> wheels = new ArrayList<>(List.of(new WheelLocation(4.0), new WheelLocation(-3.5)));

        List<ValidatorLocation> validators = new ArrayList<>(List.of(
                new ValidatorLocation(-0.58, 1.95, 5.82, 90, -1),
                new ValidatorLocation(0.48, 1.95, 1.02, -90, -1),
                new ValidatorLocation(0.48, 1.95, -4.49, -90, -1)));

        // The locals are published to the inherited fields only after all four lists are complete.
        this.seats = seats;
        this.doors = doors;
        this.wheels = wheels;
        this.validators = validators;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The superclass registration comes first so that the inherited light, indicator and wiper
        // controllers used in predicate are also registered. The six controllers here are then
        // added after them.
        super.registerControllers(controllers);
        controllers.add(door1_controller);
        controllers.add(door2_controller);
        controllers.add(door3_controller);

        controllers.add(door1_button_controller);
        controllers.add(door2_button_controller);
        controllers.add(door3_button_controller);
    }

    /**
     * Each field holds the door state most recently sent to its door controller. They start false,
     * so a door that is closed on the first call triggers no close animation, while an open door
     * immediately gets door1_open.
     */
    private boolean lastD1;
    private boolean lastD2;
    private boolean lastD3;

    private PlayState predicate(AnimationState<?> builder) {
        // When PerformaceManager declines this entity, the method returns STOP before any
        // animation is set.
        if (!PerformaceManager.playAnimationsForEntity(this)) {
            return PlayState.STOP;
        }

        // A null main vehicle falls back to this, so the light and indicator checks below never
        // dereference null.
        Vehicle main = getMainVehicle(this);
        if (main == null) {
            main = this;
        }

        boolean d1 = doors.get(0).animationOpen;
        boolean d2 = doors.get(1).animationOpen;
        boolean d3 = doors.get(2).animationOpen;

        // The door animation is replaced only when the open flag changes. For example, false then
        // true sets ptm1350.door1_open and records true; later calls that still see true leave the
        // held animation untouched until the flag turns false.
        if (d1 != lastD1) {
            door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold("ptm1350.door1_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }
        if (d2 != lastD2) {
            door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold("ptm1350.door2_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }
        if (d3 != lastD3) {
            door3_controller.setAnimation(RawAnimation.begin().thenPlayAndHold("ptm1350.door3_" + (d3 ? "open" : "close")));
            lastD3 = d3;
        }

        // Picks the button loop from the door status. REQUESTED gives door1_requested;
        // BUTTON_ALLOWED or OPEN gives door1_allowed; MOVING gives door1_opening if animationOpen
        // is set and door1_forbidden otherwise. Any other status gives the null animation. Unlike
        // the door animations, these are set on every call.
        door1_button_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (doors.get(0).getStatus() == DoorStatus.REQUESTED ? "door1_requested" : ((doors.get(0).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(0).getStatus() == DoorStatus.OPEN) ? "door1_allowed" : doors.get(0).getStatus() == DoorStatus.MOVING ? "door1_" + (doors.get(0).animationOpen ? "opening" : "forbidden") : "null"))));
        door2_button_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (doors.get(1).getStatus() == DoorStatus.REQUESTED ? "door2_requested" : ((doors.get(1).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(1).getStatus() == DoorStatus.OPEN) ? "door2_allowed" : doors.get(1).getStatus() == DoorStatus.MOVING ? "door2_" + (doors.get(1).animationOpen ? "opening" : "forbidden") : "null"))));
        door3_button_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (doors.get(2).getStatus() == DoorStatus.REQUESTED ? "door3_requested" : ((doors.get(2).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(2).getStatus() == DoorStatus.OPEN) ? "door3_allowed" : doors.get(2).getStatus() == DoorStatus.MOVING ? "door3_" + (doors.get(2).animationOpen ? "opening" : "forbidden") : "null"))));

        // Front, reverse and stop lights all require main.ignition. Reverse additionally needs
        // gear -1, and stop needs braking. The wipers need only main.wipers.
        front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.frontLights && main.ignition ? "front_lights" : "null")));
        reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.ignition && main.gear == -1 ? "reverse_lights" : "null")));
        break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.ignition && main.braking ? "stop_lights" : "null")));
        wipers_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.wipers ? "wipers" : "null")));
        // The visual indicator value -1 lights only the left signal, 1 lights only the right, and
        // -2 lights both; any other value shows neither.
        left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.getVisualIndicators() == -1 || main.getVisualIndicators() == -2 ? "left_signal" : "null")));
        right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.getVisualIndicators() == 1 || main.getVisualIndicators() == -2 ? "right_signal" : "null")));
        return PlayState.CONTINUE;
    }

    /**
     * Builds a new class_1799 from the registered PTM_1350 entry in ModItems each time it is
     * called.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1350.get());
    }

    @Override
    public int engineBaseSoundsCount() {
        return 6;
    }

    @Override
    public class_3414 engineBaseSound(boolean inside) {
        // The base engine loop is silenced only when there is no positive movePower and the speed
        // magnitude is below 3. For example, movePower 0 at speed 2.5 returns NULL, while speed -4
        // or any positive movePower defers to the superclass.
        if (this.movePower <= 0 && Math.abs(this.speed) < 3) {
            return ModSounds.NULL.get();
        } else {
            return super.engineBaseSound(inside);
        }
    }

    @Override
    public float engineBaseSoundVolume() {
        return 3.0F;
    }

    @Override
    public float idleSoundVolume(boolean inside) {
        // Inside, the idle volume is fixed at 3.0F; outside, it is whatever the superclass returns
        // for an outside listener.
        return inside ? 3.0F : super.idleSoundVolume(false);
    }

    @Override
    public void renderDashboardWidgets(class_332 ps, int sx, int sy, int fx, int fy) {
        // Draws this vehicle's dashboard image first; the door markers are then drawn relative to
        // the same origin sx, sy.
        DashboardUIHandler.vehicleBlit(ps, sx, sy, 0.0f, 1070.0f, this);

        int w = 5;
        int h = 15;
        // Each door is drawn as a 5 by 15 marker at y offset 10, coloured from its status. x
        // offsets 104, 69 and 40 place door 0 furthest right and door 2 furthest left.
        DashboardUIHandler.door(ps, sx + 104, sy + 10, w, h, false, Colors.door(doors.get(0).getStatus()));
        DashboardUIHandler.door(ps, sx + 69, sy + 10, w, h, false, Colors.door(doors.get(1).getStatus()));
        DashboardUIHandler.door(ps, sx + 40, sy + 10, w, h, false, Colors.door(doors.get(2).getStatus()));
    }
}
