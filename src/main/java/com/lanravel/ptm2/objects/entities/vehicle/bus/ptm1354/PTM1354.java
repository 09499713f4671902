/*
 * A single-section bus entity that sets up its interior layout (floor zones, seats, three doors,
 * two wheels, three validators) in the constructor and drives its model animations from one shared
 * predicate. The six door and door-button controllers declared here are registered after the
 * superclass controllers. Each one evaluates the predicate, which reads door state from the doors
 * list and light, gear and indicator state from the main vehicle, then sets animations on every
 * door, button, light, wiper and indicator controller. The dashboard draws one icon per door,
 * colored by that door's status.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1354;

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
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_332;

public class PTM1354 extends Bus {

    /**
     * Fixes this bus as section 0 of a one-section vehicle. floorHeight is assigned before the
     * seat list is built because every SeatLocation reads it, so all seats receive 0.5.
     */
    public PTM1354(class_1299<? extends class_1314> type, class_1937 worldIn) {
        super(type, worldIn);
        floorHeight = 0.5f;
        passengerSeatYOffset = -0.6;
        totalSections = 1;
        sectionID = 0;
        hasDoorButtons = true;
        doorButtonHeightOffset = 1.3375;

        // Most entries come in pairs: the third and fourth arguments cover the two side ranges,
        // 0.5 to 1.59 and -1.58 to -0.5, while the first two give the span along the length. The
        // last two entries instead span -1.58 to 0.5 across.
        floors = new ArrayList<>(List.of(
                new FloorObject(3.26, 4.81, 0.5, 1.59, 1.3f),
                new FloorObject(3.26, 4.76, -1.58, -0.5, 1.3f),

                new FloorObject(4.81, 5.31, 0.5, 1.59, 0.9f),
                new FloorObject(4.76, 5.26, -1.58, -0.5, 0.9f),

                new FloorObject(2.56, 3.26, 0.5, 1.59, 0.9f),
                new FloorObject(0.97, 3.26, -1.58, -0.5, 0.9f),

                new FloorObject(-2.55, -1.05, 0.5, 1.59, 0.9f),
                new FloorObject(-2.55, -1.06, -1.58, -0.5, 0.9f),

                new FloorObject(-4.05, -2.55, 0.5, 1.59, 1.3f),
                new FloorObject(-3.97, -2.55, -1.58, -0.5, 1.3f),

                new FloorObject(-5.55, -4.05, 0.5, 1.59, 0.9f),
                new FloorObject(-4.54, -3.97, -1.58, -0.5, 0.9f),

                new FloorObject(-6.3, -5.55, 0.5, 1.59, 1.3f),
                new FloorObject(-7.15, -6.55, -1.58, 0.5, 0.9f),

                new FloorObject(-8.15, -7.15, -1.58, 0.5, 1.3f)
        ));

        // Builds 29 seats. The fourth argument is 0, 180 or -90, and only the first seat has a
        // non-zero sixth argument (0.6).
        List<SeatLocation> seats = new ArrayList<>();
        seats.add(new SeatLocation(-1.14, 1, 6.51, 0, false, 0.6, floorHeight, 6.7));
        seats.add(new SeatLocation(-1.32, 1.49, 4.31, 0, false, 0, floorHeight, 5.2));
        seats.add(new SeatLocation(-0.77, 1.49, 4.31, 0, false, 0, floorHeight, 4.9));
        seats.add(new SeatLocation(1.27, 1.49, 4.31, 0, false, 0, floorHeight, 5.2));
        seats.add(new SeatLocation(0.72, 1.49, 4.31, 0, false, 0, floorHeight, 4.9));
        seats.add(new SeatLocation(-1.26, 1.52, 3.49, 180, false, 0, floorHeight, 2.6));
        seats.add(new SeatLocation(-0.71, 1.52, 3.49, 180, false, 0, floorHeight, 2.9));
        seats.add(new SeatLocation(1.31, 1.52, 3.49, 180, false, 0, floorHeight, 2.6));
        seats.add(new SeatLocation(0.77, 1.52, 3.49, 180, false, 0, floorHeight, 2.9));
        seats.add(new SeatLocation(1.22, 1.4, 2.46, -90, false, 0, floorHeight, 2.36));
        seats.add(new SeatLocation(1.27, 1.4, 1.46, 0, false, 0, floorHeight, 1.54));
        seats.add(new SeatLocation(0.72, 1.4, 1.46, 0, false, 0, floorHeight, 1.54));
        seats.add(new SeatLocation(-1.32, 1.4, -1.8, 0, false, 0, floorHeight, -1.8));
        seats.add(new SeatLocation(-0.77, 1.4, -1.8, 0, false, 0, floorHeight, -1.8));
        seats.add(new SeatLocation(1.27, 1.4, -1.8, 0, false, 0, floorHeight, -1.8));
        seats.add(new SeatLocation(0.72, 1.4, -1.8, 0, false, 0, floorHeight, -1.8));
        seats.add(new SeatLocation(-1.32, 1.49, -2.9, 0, false, 0, floorHeight, -2.8));
        seats.add(new SeatLocation(-0.77, 1.49, -2.9, 0, false, 0, floorHeight, -2.8));
        seats.add(new SeatLocation(1.27, 1.49, -2.9, 0, false, 0, floorHeight, -2.8));
        seats.add(new SeatLocation(0.72, 1.49, -2.9, 0, false, 0, floorHeight, -2.8));
        seats.add(new SeatLocation(-1.26, 1.52, -3.71, 180, false, 0, floorHeight, -4.1));
        seats.add(new SeatLocation(-0.71, 1.52, -3.71, 180, false, 0, floorHeight, -4.1));
        seats.add(new SeatLocation(1.32, 1.52, -3.71, 180, false, 0, floorHeight, -4.1));
        seats.add(new SeatLocation(0.78, 1.52, -3.71, 180, false, 0, floorHeight, -4.1));
        seats.add(new SeatLocation(-1.32, 1.49, -5.9, 0, false, 0, floorHeight, -5.4));
        seats.add(new SeatLocation(-0.77, 1.49, -5.9, 0, false, 0, floorHeight, -5.4));
        seats.add(new SeatLocation(-0.07, 1.49, -7.6, 0, false, 0, floorHeight, -6.1));
        seats.add(new SeatLocation(0.54, 1.49, -7.6, 0, false, 0, floorHeight, -6.1));
        seats.add(new SeatLocation(1.14, 1.49, -7.6, 0, false, 0, floorHeight, -6.1));

        // The button predicate and the dashboard index entries 0, 1 and 2 directly. This list must
        // therefore keep three doors, and their order decides which door maps to door1, door2 and
        // door3.
        List<DoorLocation> doors = new ArrayList<>(List.of(
                new DoorLocation(width / 2f, 0.5, 6.26, 90, true, false, 60, 60),
                new DoorLocation(width / 2f, 0.5, -0.05, 90, true, false, 60, 60),
                new DoorLocation(width / 2f, 0.5, -5.55, 90, true, false, 60, 60)
        ));

        // Two wheel positions along the length, one at 4.0 and one at -3.5.
        List<WheelLocation> wheels = new ArrayList<>(List.of(new WheelLocation(4.0), new WheelLocation(-3.5)));

        List<ValidatorLocation> validators = new ArrayList<>(List.of(
                new ValidatorLocation(-0.58, 1.95, 5.82, 90, -1),
                new ValidatorLocation(0.48, 1.95, 1.02, -90, -1),
                new ValidatorLocation(0.48, 1.95, -4.49, -90, -1)
        ));

        // The local lists share names with the inherited fields, so this. is needed to store them
        // on the entity.
        this.seats = seats;
        this.doors = doors;
        this.wheels = wheels;
        this.validators = validators;
    }

    /**
     * All six controllers share the same predicate, so evaluating any one of them updates every
     * controller it touches.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    private final AnimationController<?> door3_controller = new AnimationController<>(this, "door3_controller", 1, this::predicate);

    private final AnimationController<?> door1_button_controller = new AnimationController<>(this, "door1_button_controller", 1, this::predicate);
    private final AnimationController<?> door2_button_controller = new AnimationController<>(this, "door2_button_controller", 1, this::predicate);
    private final AnimationController<?> door3_button_controller = new AnimationController<>(this, "door3_button_controller", 1, this::predicate);

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        controllers.add(door1_controller);
        controllers.add(door2_controller);
        controllers.add(door3_controller);
        controllers.add(door1_button_controller);
        controllers.add(door2_button_controller);
        controllers.add(door3_button_controller);
    }

    /**
     * These flags start false. A door that is closed at the first evaluation therefore queues no
     * close animation, while a door that is already open queues its open animation at once.
     */
    private boolean lastD1, lastD2, lastD3;

    private PlayState predicate(AnimationState<?> animationState) {
        // Returns STOP before touching any controller, leaving the current animations as they are.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;

        // Falls back to this bus when getMainVehicle returns null, so the light checks below
        // always have a vehicle to read.
        Vehicle main = getMainVehicle(this);
        if (main == null) {
            main = this;
        }

        // The size and null checks make an absent door read as closed, not throw.
        boolean d1 = !doors.isEmpty() && doors.get(0) != null && doors.get(0).animationOpen;
        boolean d2 = doors.size() > 1 && doors.get(1) != null && doors.get(1).animationOpen;
        boolean d3 = doors.size() > 2 && doors.get(2) != null && doors.get(2).animationOpen;

        // A new play-and-hold animation is queued only when the open flag changes. For example, if
        // d1 is true and lastD1 is false, "<id>.door1_open" is queued and true is recorded, so
        // later evaluations with d1 still true skip this block.
        if (d1 != lastD1) {
            door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door1_" + (d1?"open":"close")));
            lastD1 = d1;
        }

        if (d2 != lastD2) {
            door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door2_" + (d2?"open":"close")));
            lastD2 = d2;
        }

        if (d3 != lastD3) {
            door3_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door3_" + (d3?"open":"close")));
            lastD3 = d3;
        }

        // Unlike the door flags, button animations are set on every evaluation. REQUESTED maps to
        // "requested", BUTTON_ALLOWED or OPEN to "allowed", and MOVING to "opening" or "forbidden"
        // depending on animationOpen. Any other status loops the animation named "null". For
        // example, a door that is MOVING with animationOpen false gives "<id>.door1_forbidden".
        door1_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." +
                ((doors.get(0).getStatus() == DoorStatus.REQUESTED) ? "door1_requested" :
                        ((doors.get(0).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(0).getStatus() == DoorStatus.OPEN) ? "door1_allowed" :
                                ((doors.get(0).getStatus() == DoorStatus.MOVING)
                                        ? "door1_" + (doors.get(0).animationOpen ? "opening" : "forbidden")
                                        : "null")))
        ));

        door2_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." +
                ((doors.get(1).getStatus() == DoorStatus.REQUESTED) ? "door2_requested" :
                        ((doors.get(1).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(1).getStatus() == DoorStatus.OPEN) ? "door2_allowed" :
                                ((doors.get(1).getStatus() == DoorStatus.MOVING)
                                        ? "door2_" + (doors.get(1).animationOpen ? "opening" : "forbidden")
                                        : "null")))
        ));

        door3_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." +
                ((doors.get(2).getStatus() == DoorStatus.REQUESTED) ? "door3_requested" :
                        ((doors.get(2).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(2).getStatus() == DoorStatus.OPEN) ? "door3_allowed" :
                                ((doors.get(2).getStatus() == DoorStatus.MOVING)
                                        ? "door3_" + (doors.get(2).animationOpen ? "opening" : "forbidden")
                                        : "null")))
        ));

        // Front lights require both frontLights and ignition.
        front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." +
                ((main.frontLights && main.ignition) ? "front_lights" : "null")
        ));

        // Reverse lights show only when ignition is on and gear is -1.
        reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." +
                ((main.ignition && main.gear == -1) ? "reverse_lights" : "null")
        ));

        // The break_lights controller plays the animation named "stop_lights" while ignition is on
        // and the vehicle is braking.
        break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." +
                ((main.ignition && main.braking) ? "stop_lights" : "null")
        ));

        // Wipers depend only on the wipers flag, not on ignition.
        wipers_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." +
                ((main.wipers) ? "wipers" : "null")
        ));

        // A value of -1 lights only the left signal, 1 only the right, and -2 both. With -2, this
        // controller plays "left_signal" and the next one plays "right_signal".
        left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." +
                ((main.getVisualIndicators() == -1 || main.getVisualIndicators() == -2) ? "left_signal" : "null")
        ));

        right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." +
                ((main.getVisualIndicators() == 1 || main.getVisualIndicators() == -2) ? "right_signal" : "null")
        ));

        return PlayState.CONTINUE;
    }

    /**
     * Returns a new stack of the registered PTM_1354 item on each call.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1354.get());
    }

    @Override
    public int engineSoundsCount() {
        return super.engineSoundsCount();
    }

    @Override
    public int engineBaseSoundsCount() {
        // Fixed at 6 for this model.
        return 6;
    }

    @Override
    public void renderDashboardWidgets(class_332 graphics, int startX, int startY, int endX, int endY) {
        DashboardUIHandler.vehicleBlit(graphics, startX, startY, 0, 1070, this);

        int w = 5;
        int h  = 15;
        DashboardUIHandler.door(graphics, startX + 104, startY + 10, w, h, false, Colors.door(doors.get(0).getStatus()));
        DashboardUIHandler.door(graphics, startX + 69, startY + 10, w, h, false, Colors.door(doors.get(1).getStatus()));
        DashboardUIHandler.door(graphics, startX + 40, startY + 10, w, h, false, Colors.door(doors.get(2).getStatus()));
    }
}
