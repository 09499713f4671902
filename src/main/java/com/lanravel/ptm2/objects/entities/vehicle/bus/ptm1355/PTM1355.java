/*
 * Defines a single-section bus entity and its door, light and dashboard behaviour. The constructor
 * fills in floor zones, seats, two doors, two wheels and two validators, then stores them in
 * inherited fields. All four door controllers share one predicate. Each time it runs, it reads
 * door state and the driving vehicle's state and sets animations on those four controllers and on
 * the inherited light, wiper and indicator controllers. The fields lastD1 and lastD2 carry door
 * state from one call to the next, and the dashboard renderer reads the same two doors by index.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1355;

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

public class PTM1355 extends Bus {

    /**
     * Because all four controllers use the same predicate, a tick of any one of them reruns the
     * whole method. That run also resets the animations of the other controllers and of the
     * inherited light controllers.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    private final AnimationController<?> door1_button_controller = new AnimationController<>(this, "door1_button_controller", 1, this::predicate);
    private final AnimationController<?> door2_button_controller = new AnimationController<>(this, "door2_button_controller", 1, this::predicate);
    
    /**
     * These hold the last open state already sent to each door controller and start out false. A
     * first call with a door closed therefore sets no door animation, and the first call with it
     * open starts the open animation.
     */
    private boolean lastD1;
    private boolean lastD2;

    public PTM1355(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);

        this.floorHeight = 0.5f;

        this.passengerSeatYOffset = -0.6;

        this.totalSections = 1;

        this.sectionID = 0;

        this.hasDoorButtons = true;
        this.doorButtonHeightOffset = 1.3375;

        // The List.of result is copied into an ArrayList so the floors list stays mutable; List.of
        // alone would throw on add or remove.
        this.floors = new ArrayList<>(List.of(
              new FloorObject(3.25,4.8,0.5,1.59,1.3f),
              new FloorObject(3.25,4.75,-1.58,-0.5,1.3f),
              new FloorObject(4.8,5.3,0.5,1.59,0.9f),
              new FloorObject(0.95,3.25,0.5,1.59,0.9f),
              new FloorObject(-2.55,-1.05,-1.58,1.59,0.9f),
              new FloorObject(4.75,5.25,-1.58,-0.5,0.9f),
              new FloorObject(0.96,3.25,-1.58,-0.5,0.9f),
              new FloorObject(-6.85,-2.55,-1.58,1.59,1.3f),
              new FloorObject(-8.15,-6.85,-1.58,1.59,1.6f)
        ));

        // In each seat, the value passed to floorHeightByPosition is the same one given as the
        // last argument, so the two stay paired. For example, the seat at -2.09 uses -1.8 for
        // both. A new seat should keep them equal. The seats are built after floors is assigned
        // above.
        List<SeatLocation> seats = new ArrayList<>();
        seats.add(new SeatLocation(-1.14, 1.0, 6.5, 0f, false,0.6,floorHeightByPosition(0,6.7),6.7));
        seats.add(new SeatLocation(-1.30, 1.6, 4.41, 0f, false,0.0,floorHeightByPosition(0,5.2),5.2));
        seats.add(new SeatLocation(-0.75, 1.6, 4.41, 0f, false,0.0,floorHeightByPosition(0,4.9),4.9));
        seats.add(new SeatLocation(1.24, 1.6, 4.41, 0f, false,0.0,floorHeightByPosition(0,5.2),5.2));
        seats.add(new SeatLocation(0.69, 1.6, 4.41, 0f, false,0.0,floorHeightByPosition(0,4.9),4.9));
        seats.add(new SeatLocation(-1.25, 1.6, 3.54, 180f, false,0.0,floorHeightByPosition(0,2.6),2.6));
        seats.add(new SeatLocation(-0.70, 1.6, 3.54, 180f, false,0.0,floorHeightByPosition(0,2.9),2.9));
        seats.add(new SeatLocation(1.29, 1.6, 3.54, 180f, false,0.0,floorHeightByPosition(0,2.6),2.6));
        seats.add(new SeatLocation(0.74, 1.6, 3.54, 180f, false,0.0,floorHeightByPosition(0,2.9),2.9));
        seats.add(new SeatLocation(-1.25, 1.2, 2.14, 180f, false,0.0,floorHeightByPosition(0,1.6),1.6));
        seats.add(new SeatLocation(-0.70, 1.2, 2.14, 180f, false,0.0,floorHeightByPosition(0,1.9),1.9));
        seats.add(new SeatLocation(1.29, 1.2, 2.14, 180f, false,0.0,floorHeightByPosition(0,1.6),1.6));
        seats.add(new SeatLocation(0.74, 1.2, 2.14, 180f, false,0.0,floorHeightByPosition(0,1.9),1.9));
        seats.add(new SeatLocation(-1.30, 1.2, -2.09, 0f, false,0.0,floorHeightByPosition(0,-1.8),-1.8));
        seats.add(new SeatLocation(-0.75, 1.2, -2.09, 0f, false,0.0,floorHeightByPosition(0,-1.6),-1.6));
        seats.add(new SeatLocation(1.24, 1.2, -2.09, 0f, false,0.0,floorHeightByPosition(0,-1.8),-1.8));
        seats.add(new SeatLocation(0.69, 1.2, -2.09, 0f, false,0.0,floorHeightByPosition(0,-1.6),-1.6));
        seats.add(new SeatLocation(-1.30, 1.6, -3.19, 0f, false,0.0,floorHeightByPosition(0,-2.8),-2.8));
        seats.add(new SeatLocation(-0.75, 1.6, -3.19, 0f, false,0.0,floorHeightByPosition(0,-2.6),-2.6));
        seats.add(new SeatLocation(1.24, 1.6, -3.19, 0f, false,0.0,floorHeightByPosition(0,-2.8),-2.8));
        seats.add(new SeatLocation(0.69, 1.6, -3.19, 0f, false,0.0,floorHeightByPosition(0,-2.6),-2.6));
        seats.add(new SeatLocation(-1.30, 1.6, -4.29, 0f, false,0.0,floorHeightByPosition(0,-3.9),-3.9));
        seats.add(new SeatLocation(-0.75, 1.6, -4.29, 0f, false,0.0,floorHeightByPosition(0,-3.7),-3.7));
        seats.add(new SeatLocation(1.24, 1.6, -4.29, 0f, false,0.0,floorHeightByPosition(0,-3.9),-3.9));
        seats.add(new SeatLocation(0.69, 1.6, -4.29, 0f, false,0.0,floorHeightByPosition(0,-3.7),-3.7));
        seats.add(new SeatLocation(-1.30, 1.6, -5.39, 0f, false,0.0,floorHeightByPosition(0,-4.9),-4.9));
        seats.add(new SeatLocation(-0.75, 1.6, -5.39, 0f, false,0.0,floorHeightByPosition(0,-4.7),-4.7));
        seats.add(new SeatLocation(1.24, 1.6, -5.39, 0f, false,0.0,floorHeightByPosition(0,-4.9),-4.9));
        seats.add(new SeatLocation(0.69, 1.6, -5.39, 0f, false,0.0,floorHeightByPosition(0,-4.7),-4.7));
        seats.add(new SeatLocation(-1.30, 1.6, -6.49, 0f, false,0.0,floorHeightByPosition(0,-6),-6));
        seats.add(new SeatLocation(-0.75, 1.6, -6.49, 0f, false,0.0,floorHeightByPosition(0,-5.8),-5.8));
        seats.add(new SeatLocation(1.24, 1.6, -6.49, 0f, false,0.0,floorHeightByPosition(0,-6),-6));
        seats.add(new SeatLocation(0.69, 1.6, -6.49, 0f, false,0.0,floorHeightByPosition(0,-5.8),-5.8));
        seats.add(new SeatLocation(-1.30, 1.9, -7.69, 0f, false,0.0,floorHeightByPosition(0,-7.1),-7.1));
        seats.add(new SeatLocation(-0.75, 1.9, -7.69, 0f, false,0.0,floorHeightByPosition(0,-7.1),-7.1));
        seats.add(new SeatLocation(-0.01, 1.9, -7.69, 0f, false,0.0,floorHeightByPosition(0,-7.1),-7.1));
        seats.add(new SeatLocation(1.24, 1.9, -7.69, 0f, false,0.0,floorHeightByPosition(0,-7.1),-7.1));
        seats.add(new SeatLocation(0.69, 1.9, -7.69, 0f, false,0.0,floorHeightByPosition(0,-7.1),-7.1));

        // Order matters: index 0 is door1 and index 1 is door2 for the predicate and the dashboard
        // widgets. Both doors are placed at width / 2, so the width field must already hold its
        // value when the constructor reaches this line.
        List<DoorLocation> doors = new ArrayList<>(List.of(
                new DoorLocation(width / 2, 0.5, 6.26, 90, true,false,60,60),
                new DoorLocation(width / 2, 0.5, -0.05, 90, true,false,60,60)
        ));

        List<WheelLocation> wheels = new ArrayList<>(List.of(
            new WheelLocation(4.0),
            new WheelLocation(-3.5)
        ));

        List<ValidatorLocation> validators = new ArrayList<>(List.of(
            new ValidatorLocation(-0.58, 1.95, 5.82, 90f, -1),
            new ValidatorLocation(0.48, 1.95, 1.02, -90f, -1)
        ));

        // The lists are built in locals and stored only here, so the inherited fields keep their
        // previous values until every list is complete.
        this.seats = seats;
        this.doors = doors;
        this.wheels = wheels;
        this.validators = validators;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The base controllers are registered first, and this class's four door controllers are
        // added after them.
        super.registerControllers(controllers);
        controllers.add(door1_controller);
        controllers.add(door2_controller);
        controllers.add(door1_button_controller);
        controllers.add(door2_button_controller);
    }

    private PlayState predicate(AnimationState<?> animationState) {
        // When PerformaceManager declines animations for this entity, the method returns STOP
        // before it touches any controller.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;
        Vehicle vehicle = this.getMainVehicle(this);
        // Light and indicator state are read from the main vehicle when there is one, and
        // otherwise from this bus itself; the door state always comes from this bus's own doors.
        if (vehicle == null) vehicle = this;

        // The size and null checks make d1 and d2 false when a door is missing, which the code
        // treats the same as a closed door.
        boolean d1 = !this.doors.isEmpty() && this.doors.get(0) != null && this.doors.get(0).animationOpen;
        boolean d2 = this.doors.size() > 1 && this.doors.get(1) != null && this.doors.get(1).animationOpen;

        // обновляем двери только по изменению
        if (d1 != lastD1) {
            // thenPlayAndHold keeps the final frame, so the door stays open or closed without
            // being sent again. The animation name is built from animationID(), for example the
            // base ID followed by ".door1_open".
            door1_controller.setAnimation(
                    RawAnimation.begin().thenPlayAndHold(this.animationID() + ".door1_" + (d1 ? "open" : "close")));
            // The stored state is updated only after the animation has been set, so the next call
            // with the same value skips this block.
            lastD1 = d1;
        }
        if (d2 != lastD2) {
            door2_controller.setAnimation(
                    RawAnimation.begin().thenPlayAndHold(this.animationID() + ".door2_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }


        // The button animation is chosen from the door status. REQUESTED gives door1_requested,
        // while BUTTON_ALLOWED or OPEN gives door1_allowed. MOVING gives door1_opening while the
        // door is animating open and door1_forbidden while it closes. Any other status falls back
        // to the name "null". Unlike the door animations, this one is set again on every call.
        door1_button_controller.setAnimation(
                RawAnimation.begin().thenLoop(this.animationID() + "." + (
                        this.doors.get(0).getStatus() == DoorStatus.REQUESTED ? "door1_requested" :
                        this.doors.get(0).getStatus() == DoorStatus.BUTTON_ALLOWED || this.doors.get(0).getStatus() == DoorStatus.OPEN ? "door1_allowed" :
                        this.doors.get(0).getStatus() == DoorStatus.MOVING ? "door1_" + (this.doors.get(0).animationOpen ? "opening" : "forbidden") : "null"
                )));

        // This uses the same status mapping as door1, applied to the door at index 1.
        door2_button_controller.setAnimation(
                RawAnimation.begin().thenLoop(this.animationID() + "." + (
                        this.doors.get(1).getStatus() == DoorStatus.REQUESTED ? "door2_requested" :
                        this.doors.get(1).getStatus() == DoorStatus.BUTTON_ALLOWED || this.doors.get(1).getStatus() == DoorStatus.OPEN ? "door2_allowed" :
                        this.doors.get(1).getStatus() == DoorStatus.MOVING ? "door2_" + (this.doors.get(1).animationOpen ? "opening" : "forbidden") : "null"
                )));

        // The front, reverse and brake lights all require ignition. Reverse is tied to gear -1,
        // and the brake light to the braking flag.
        front_lights_controller.setAnimation(
                RawAnimation.begin().thenLoop(this.animationID() + "." + (vehicle.frontLights && vehicle.ignition ? "front_lights" : "null")));

        reverse_lights_controller.setAnimation(
                RawAnimation.begin().thenLoop(this.animationID() + "." + (vehicle.ignition && vehicle.gear == -1 ? "reverse_lights" : "null")));

        break_lights_controller.setAnimation(
                RawAnimation.begin().thenLoop(this.animationID() + "." + (vehicle.ignition &&  vehicle.braking ? "stop_lights" : "null")));

        // The wipers depend only on the wipers flag and do not check ignition.
        wipers_controller.setAnimation(
                RawAnimation.begin().thenLoop(this.animationID() + "." + (vehicle.wipers ? "wipers" : "null")));

        // Indicator value -1 lights only the left side, 1 lights only the right, and -2 lights
        // both, so -2 appears in both conditions.
        left_indicator_controller.setAnimation(
                RawAnimation.begin().thenLoop(this.animationID() + "." + (vehicle.getVisualIndicators() == -1 || vehicle.getVisualIndicators() == -2  ? "left_signal" : "null")));

        right_indicator_controller.setAnimation(
                RawAnimation.begin().thenLoop(this.animationID() + "." + (vehicle.getVisualIndicators() == 1 || vehicle.getVisualIndicators() == -2  ? "right_signal" : "null")));

        // Returning CONTINUE keeps the calling controller active once the animations have been
        // set.
        return PlayState.CONTINUE;
    }

    /**
     * Each call returns a new class_1799 built from the ModItems.PTM_1355 entry.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_1355.get());
    }

    @Override
    public int engineBaseSoundsCount() {
        // Overrides the base count of engine base sounds with 5 for this bus.
        return 5;
    }

    @Override
    public void renderDashboardWidgets(class_332 ps, int sx, int sy, int fx, int fy) {
        // The vehicle image is drawn before the door widgets, so the widgets are painted on top of
        // it.
        DashboardUIHandler.vehicleBlit(ps,sx,sy,0.0F,1070.0F,this);

        // w and h give both door widgets the same size, 5 wide by 15 high.
        final int w = 5;
        final int h = 15;

        // Both widgets sit at sy + 10. Door index 0 is drawn at sx + 104 and index 1 at sx + 69,
        // each coloured by Colors.door from that door's current status.
        DashboardUIHandler.door(ps,sx + 104,sy + 10,w,h,false,Colors.door(this.doors.get(0).getStatus()));
        DashboardUIHandler.door(ps,sx + 69,sy + 10,w,h,false,Colors.door(this.doors.get(1).getStatus()));
    }

}
