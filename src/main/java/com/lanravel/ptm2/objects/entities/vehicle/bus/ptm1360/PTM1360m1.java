/*
 * Defines the front section (section 0 of 2) of a two-section bus: the constructor lays out floor
 * areas, wheels, 24 seats, two doors, two validators and a rear connection point in the inherited
 * fields. Four extra animation controllers for the doors and their buttons all use the same
 * predicate. Each time it runs, that predicate also sets the inherited light, wiper and indicator
 * controllers from the main vehicle's state. Door animations restart only when a door's open state
 * changes, while button and light animations are set again on every call. The dashboard widget
 * draws this section's two doors and the two doors of section 1, so both sections must be present.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1360;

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
import com.lanravel.ptm2.engine.vehicle.ObjectLocation;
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

@SuppressWarnings({"deprecation", "SameParameterValue"})
public class PTM1360m1 extends Bus {

    // All four controllers share predicate, so whichever one evaluates it sets the animations of
    // every controller.
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    private final AnimationController<?> door1_button_controller = new AnimationController<>(this, "door1_button_controller", 1, this::predicate);
    private final AnimationController<?> door2_button_controller = new AnimationController<>(this, "door2_button_controller", 1, this::predicate);
    // Last seen open state of each door; an open or close animation is started only when this
    // changes. Both start false, so a door that starts closed plays no close animation until it
    // has opened once.
    private boolean lastD1;
    private boolean lastD2;

    public PTM1360m1(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);

        // Also used below to place the back connection at half this length behind the centre.
        length = 13.23f;
        floorHeight = 0.5f;
        passengerSeatYOffset = -0.6;
        // This entity is section 0 of two; renderDashboardWidgets reads the doors of section 1
        // through getSection(1).
        totalSections = 2;
        sectionID = 0;
        hasDoorButtons = true;
        doorButtonHeightOffset = 1.3375;

        // Twelve floor areas: the first four share a height value of 1.3f and the other eight
        // 0.9f.
        floors = new ArrayList<>(List.of(
                new FloorObject(1.93, 3.48, 0.5, 1.59, 1.3f),
                new FloorObject(1.93, 3.43, -1.58, -0.5, 1.3f),
                new FloorObject(-5.37, -3.87, 0.5, 1.59, 1.3f),
                new FloorObject(-5.30, -3.87, -1.58, -0.5, 1.3f),

                new FloorObject(3.48, 3.98, 0.5, 1.59, 0.9f),
                new FloorObject(1.23, 1.93, 0.5, 1.59, 0.9f),
                new FloorObject(-3.87, -2.37, 0.5, 1.59, 0.9f),
                new FloorObject(-5.87, -5.37, 0.5, 1.58, 0.9f),
                new FloorObject(3.43, 3.93, -1.58, -0.50, 0.9f),
                new FloorObject(-0.36, 1.93, -1.58, -0.50, 0.9f),
                new FloorObject(-3.87, -2.38, -1.58, -0.50, 0.9f),
                new FloorObject(-5.86, -5.30, -1.58, -0.50, 0.9f)
        ));

        List<WheelLocation> wheels = new ArrayList<>(List.of(
                new WheelLocation(4.00),
                new WheelLocation(-3.5)
        ));

        // Seats are added one per call in a fixed order; all use the constructor's floorHeight of
        // 0.5f, so that field must be set before this block.
        List<SeatLocation> seats = new ArrayList<>();
        seats.add(new SeatLocation(-1.14, 1.0, 5.18, 0f, false, 0.6, floorHeight, 5.0));
        seats.add(new SeatLocation(-1.32, 1.49, 2.98, 0f, false, 0, floorHeight, 2.6));
        seats.add(new SeatLocation(-0.77, 1.49, 2.98, 0f, false, 0, floorHeight, 2.9));
        seats.add(new SeatLocation(1.27, 1.49, 2.98, 0f, false, 0, floorHeight, 2.6));
        seats.add(new SeatLocation(0.72, 1.49, 2.98, 0f, false, 0, floorHeight, 2.9));
        seats.add(new SeatLocation(-1.26, 1.52, 2.16, 180f, false, 0, floorHeight, 1.9));
        seats.add(new SeatLocation(-0.71, 1.52, 2.16, 180f, false, 0, floorHeight, 1.9));
        seats.add(new SeatLocation(1.31, 1.52, 2.16, 180f, false, 0, floorHeight, 1.9));
        seats.add(new SeatLocation(0.77, 1.52, 2.16, 180f, false, 0, floorHeight, 1.9));
        seats.add(new SeatLocation(1.22, 1.4, 1.13, -90f, false, 0, floorHeight, 1.2));
        seats.add(new SeatLocation(1.27, 1.4, .13, 0f, false, 0, floorHeight, .3));
        seats.add(new SeatLocation(.72, 1.4, .13, 0f, false, 0, floorHeight, .3));
        seats.add(new SeatLocation(-1.32, 1.4, -3.12, 0f, false, 0, floorHeight, -2.8));
        seats.add(new SeatLocation(-0.77, 1.4, -3.12, 0f, false, 0, floorHeight, -2.8));
        seats.add(new SeatLocation(1.27, 1.4, -3.12, 0f, false, 0, floorHeight, -2.8));
        seats.add(new SeatLocation(0.72, 1.4, -3.12, 0f, false, 0, floorHeight, -2.8));
        seats.add(new SeatLocation(-1.32, 1.49, -4.22, 0f, false, 0, floorHeight, -4));
        seats.add(new SeatLocation(-0.77, 1.49, -4.22, 0f, false, 0, floorHeight, -4));
        seats.add(new SeatLocation(1.27, 1.49, -4.22, 0f, false, 0, floorHeight, -4));
        seats.add(new SeatLocation(0.72, 1.49, -4.22, 0f, false, 0, floorHeight, -4));
        seats.add(new SeatLocation(-1.26, 1.52, -5.04, 180f, false, 0, floorHeight, -5.2));
        seats.add(new SeatLocation(-0.71, 1.52, -5.04, 180f, false, 0, floorHeight, -5.2));
        seats.add(new SeatLocation(1.32, 1.52, -5.04, 180f, false, 0, floorHeight, -5.2));
        seats.add(new SeatLocation(0.78, 1.52, -5.04, 180f, false, 0, floorHeight, -5.2));

        // Door order matters: index 0 (z 5.0) and index 1 (z -1.5) are the doors that predicate
        // and the dashboard refer to by position.
        List<DoorLocation> doors = new ArrayList<>(List.of(
                new DoorLocation(width / 2f, 0.5, 5.0, 90, true, false, 60, 60),
                new DoorLocation(width / 2f, 0.5, -1.5, 90, true, false, 60, 60)
        ));

        List<ValidatorLocation> validators = new ArrayList<>(List.of(
                new ValidatorLocation(-0.58, 1.95, 4.49, 90, -1),
                new ValidatorLocation(0.48, 1.95, -0.31, -90, -1)
        ));

        // The lists built above are stored in the inherited fields only at the end, after every
        // entry has been added.
        this.seats = seats;
        this.wheels = wheels;
        this.doors = doors;
        this.validators = validators;
        // Puts the back connection point at z -13.23 / 2 = -6.615, on the centre line.
        backConnection = new ObjectLocation(0, 0.0, -length / 2f, 0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Inherited controllers are registered first, then the four door and button controllers
        // defined here.
        super.registerControllers(controllers);
        controllers.add(door1_controller);
        controllers.add(door2_controller);
        controllers.add(door1_button_controller);
        controllers.add(door2_button_controller);
    }

    private PlayState predicate(AnimationState<?> animationState) {
        // When PerformaceManager turns animations off for this entity, the controller stops and
        // none of the animations below are changed.
        if (!PerformaceManager.playAnimationsForEntity(this)) {
            return PlayState.STOP;
        }

        // Lights, wipers and indicators follow the main vehicle returned by getMainVehicle, not
        // this section's own fields.
        Vehicle main = getMainVehicle(this);
        // Door states are read with size and null checks, so a missing door counts as closed.
        boolean d1 = !doors.isEmpty() && doors.get(0) != null && doors.get(0).animationOpen;
        boolean d2 = doors.size() > 1 && doors.get(1) != null && doors.get(1).animationOpen;

        if (d1 != lastD1) {
            // thenPlayAndHold keeps the last frame, so the door stays open or shut until the next
            // change plays the other animation.
            door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door1_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }

        if (d2 != lastD2) {
            door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door2_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }

        // Button animation from door status: REQUESTED plays requested, BUTTON_ALLOWED or OPEN
        // plays allowed, MOVING plays opening while the door is opening and forbidden while it is
        // closing, and any other status plays the "null" animation.
        door1_button_controller.setAnimation(RawAnimation.begin().thenLoop(
                animationID() + "." + (
                        doors.get(0).getStatus() == DoorStatus.REQUESTED ? "door1_requested"
                                : (doors.get(0).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(0).getStatus() == DoorStatus.OPEN) ? "door1_allowed"
                                : doors.get(0).getStatus() == DoorStatus.MOVING ? ("door1_" + (doors.get(0).animationOpen ? "opening" : "forbidden"))
                                : "null"
                )
        ));

        door2_button_controller.setAnimation(RawAnimation.begin().thenLoop(
                animationID() + "." + (
                        doors.get(1).getStatus() == DoorStatus.REQUESTED ? "door2_requested"
                                : (doors.get(1).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(1).getStatus() == DoorStatus.OPEN) ? "door2_allowed"
                                : doors.get(1).getStatus() == DoorStatus.MOVING ? ("door2_" + (doors.get(1).animationOpen ? "opening" : "forbidden"))
                                : "null"
                )
        ));

        // Front lights need both the switch and ignition; reverse lights come on only with
        // ignition and gear -1, and stop lights only with ignition while braking.
        front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.frontLights && main.ignition ? "front_lights" : "null")));
        reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.gear == -1 ? "reverse_lights" : "null")));
        break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.braking ? "stop_lights" : "null")));
        // Wipers follow their switch alone, with no ignition check.
        wipers_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.wipers ? "wipers" : "null")));
        // Left signal plays for indicator values -1 and -2, right for 1 and -2, so -2 flashes both
        // sides and any other value shows neither.
        left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.getVisualIndicators() != -1 && main.getVisualIndicators() != -2 ? "null" : "left_signal")));
        right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.getVisualIndicators() != 1 && main.getVisualIndicators() != -2 ? "null" : "right_signal")));

        return PlayState.CONTINUE;
    }

    @Override
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1360.get());
    }

    @Override
    public void renderDashboardWidgets(class_332 ps, int sx, int sy, int fx, int fy) {
        // Draws the vehicle image, then four door markers at fixed x offsets, each coloured by
        // Colors.door from that door's status.
        DashboardUIHandler.vehicleBlit(ps, sx, sy, 0.0f, 1070.0f, this);
        int w = 5;
        int h = 15;
        DashboardUIHandler.door(ps, sx + 128, sy + 10, w, h, false, Colors.door(doors.get(0).getStatus()));
        DashboardUIHandler.door(ps, sx + 94, sy + 10, w, h, false, Colors.door(doors.get(1).getStatus()));
        // The two leftmost markers (x +40 and +16) show doors 0 and 1 of section 1, so that
        // section needs at least two doors when this is drawn.
        DashboardUIHandler.door(ps, sx + 40, sy + 10, w, h, false, Colors.door(getSection(1).getDoors().get(0).getStatus()));
        DashboardUIHandler.door(ps, sx + 16, sy + 10, w, h, false, Colors.door(getSection(1).getDoors().get(1).getStatus()));
    }
}
