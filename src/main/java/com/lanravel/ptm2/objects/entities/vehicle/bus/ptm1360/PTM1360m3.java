/*
 * Defines the PTM1360m3 bus section with its body measurements, ten floor areas, eighteen seats,
 * two wheels, two doors and two validators, all set in the constructor. Four extra animation
 * controllers, two for doors and two for door buttons, are registered after the inherited ones and
 * share one predicate. Each time it runs, that predicate picks door, button, light, wiper and
 * indicator animations. Light and indicator choices read the state of the main vehicle returned by
 * getMainVehicle rather than this section's own fields.
 */
package com.lanravel.ptm2.objects.entities.vehicle.bus.ptm1360;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.properties.DoorStatus;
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
import com.lanravel.ptm2.objects.entities.vehicle.bus.Bus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM1360m3 extends Bus
{
    /**
     * The door1 and door2 controllers play the door3_ and door4_ animations. The button
     * controllers loop the matching button-state animations.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    private final AnimationController<?> door3_button_controller = new AnimationController<>(this, "door3_button_controller", 1, this::predicate);
    private final AnimationController<?> door4_button_controller = new AnimationController<>(this, "door4_button_controller", 1, this::predicate);
    /**
     * Both start false. A door that is closed at spawn therefore gets no close animation until it
     * has opened once.
     */
    private boolean lastD1, lastD2;

    public PTM1360m3(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        length = 11.72f;
        floorHeight = 0.5f;
        passengerSeatYOffset = -0.6D;
        totalSections = 2;
        sectionID = 1;
        hasDoorButtons = true;
        doorButtonHeightOffset = 1.3375D;
        // The floor list has two groups of five areas: the first five end in 1.3f and the last
        // five in 0.9f.
        floors = new ArrayList<>(List.of(
                new FloorObject(-5.69,-4.69,-0.3,0.5,1.3f),
                new FloorObject(-5.69,-4.69,-1.58,-0.3,1.3f),
                new FloorObject(-1.51,-0.09,-1.58,-0.5,1.3f),
                new FloorObject(-1.59,-0.09,0.5,1.59,1.3f),
                new FloorObject(-3.84,-3.09,0.5,1.59,1.3f),

                new FloorObject(-4.69,-4.09,-1.58,0.5,0.9f),
                new FloorObject(-0.09,1.41,0.5,1.59,0.9f),
                new FloorObject(-3.09,-1.59,0.5,1.59,0.9f),
                new FloorObject(-0.09,0.45,-1.58,-0.5,0.9f),
                new FloorObject(-2.08,-1.51,-1.58,-0.5,0.9f)
        ));
        // Eighteen seats are added. Every seat uses floorHeight, which was set to 0.5 above before
        // this point.
        List<SeatLocation> seats = new ArrayList<>();
        seats.add(new SeatLocation(1.22, 1.0, 4.22, -90, false, 0, floorHeight, 4.3d));
        seats.add(new SeatLocation(1.22, 1.0, 3.62, -90, false, 0, floorHeight, 3.7d));
        seats.add(new SeatLocation(1.22, 1.0, 3.02, -90, false, 0, floorHeight, 3.0d));
        seats.add(new SeatLocation(-1.32, 1.4, 0.66, 0, false, 0, floorHeight, 0.7d));
        seats.add(new SeatLocation(-0.77, 1.4, 0.66, 0, false, 0, floorHeight, 0.7d));
        seats.add(new SeatLocation(-1.32, 1.49, -0.44, 0, false, 0, floorHeight, -0.1d));
        seats.add(new SeatLocation(-0.77, 1.49, -0.44, 0, false, 0, floorHeight, -0.1d));
        seats.add(new SeatLocation(1.27, 1.49, -0.44, 0, false, 0, floorHeight, -0.1d));
        seats.add(new SeatLocation(0.72, 1.49, -0.44, 0, false, 0, floorHeight, -0.1d));
        seats.add(new SeatLocation(-1.26, 1.52, -1.25, 180, false, 0, floorHeight, -1.5d));
        seats.add(new SeatLocation(-0.71, 1.52, -1.25, 180, false, 0, floorHeight, -1.5d));
        seats.add(new SeatLocation(1.32, 1.52, -1.25, 180, false, 0, floorHeight, -1.5d));
        seats.add(new SeatLocation(0.78, 1.52, -1.25, 180, false, 0, floorHeight, -1.5d));
        seats.add(new SeatLocation(-1.32, 1.49, -3.44, 0, false, 0, floorHeight, -3.2d));
        seats.add(new SeatLocation(-0.77, 1.49, -3.44, 0, false, 0, floorHeight, -3.2d));
        seats.add(new SeatLocation(-0.07, 1.49, -5.14, 0, false, 0, floorHeight, -3.6d));
        seats.add(new SeatLocation(0.54, 1.49, -5.14, 0, false, 0, floorHeight, -3.6d));
        seats.add(new SeatLocation(1.14, 1.49, -5.14, 0, false, 0, floorHeight, -3.6d));
        List<WheelLocation> wheels = new ArrayList<>(List.of(
                new WheelLocation(4.0f),
                new WheelLocation(-3.5f)
        ));
        // Both doors use the inherited width as read here, after super() has run. They differ only
        // in the third coordinate, 1.5 and -3.25.
        List<DoorLocation> doors = new ArrayList<>(List.of(new DoorLocation(width / 2.0f, 0.5d, 1.5, 90.0f, true, false, 60, 60),new DoorLocation(width / 2.0f, 0.5d, -3.25, 90.0f, true, false, 60, 60)));
        List<ValidatorLocation> validators =new ArrayList<>(List.of(new ValidatorLocation(0.48,1.95,2.52,-90,-1),new ValidatorLocation(0.48,1.95,-2.03,-90,-1)));
        this.seats = seats;
        this.wheels = wheels;
        this.doors = doors;
        this.validators = validators;
        // With length 11.72, this gives (11.72 + 0.18) / 2 = 5.95.
        this.frontEdgeDistance = (this.length + 0.18f) / 2.0f;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The inherited controllers are registered first, then the four door controllers.
        super.registerControllers(controllers);
        controllers.add(this.door1_controller);
        controllers.add(this.door2_controller);
        controllers.add(this.door3_button_controller);
        controllers.add(this.door4_button_controller);
    }

    private PlayState predicate(AnimationState<?> animationState) {
        // When PerformaceManager declines animations for this entity, no controller animation is
        // changed.
        if(!PerformaceManager.playAnimationsForEntity(this))
            return PlayState.STOP;
        Vehicle main = getMainVehicle(this);
        // The size and null checks let an empty or short door list read as closed for the door
        // animations.
        boolean d1 = !doors.isEmpty() && doors.get(0) != null && doors.get(0).animationOpen;
        boolean d2 = doors.size() > 1 && doors.get(1) != null && doors.get(1).animationOpen;
        // A play-and-hold animation is set only when the open state changes. This keeps the held
        // end pose from being restarted on every call.
        if (d1 != lastD1) { door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door3_" + (d1?"open":"close"))); lastD1 = d1; }
        if (d2 != lastD2) { door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door4_" + (d2?"open":"close"))); lastD2 = d2; }

        // The button animation is chosen in this order: REQUESTED gives requested, BUTTON_ALLOWED
        // or OPEN gives allowed, and MOVING gives opening or forbidden depending on animationOpen.
        // Any other status gives "null".
        door3_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (doors.get(0).getStatus()== DoorStatus.REQUESTED ? "door3_requested" : doors.get(0).getStatus()==DoorStatus.BUTTON_ALLOWED || doors.get(0).getStatus()==DoorStatus.OPEN ? "door3_allowed" : doors.get(0).getStatus()==DoorStatus.MOVING ? "door3_"+(doors.get(0).animationOpen?"opening":"forbidden") : "null")));
        door4_button_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (doors.get(1).getStatus()==DoorStatus.REQUESTED ? "door4_requested" : doors.get(1).getStatus()==DoorStatus.BUTTON_ALLOWED || doors.get(1).getStatus()==DoorStatus.OPEN ? "door4_allowed" : doors.get(1).getStatus()==DoorStatus.MOVING ? "door4_"+(doors.get(1).animationOpen?"opening":"forbidden") : "null")));

        // Lights and wipers follow the main vehicle's ignition, gear, brake and wiper state, so
        // every section matches it.
        front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.frontLights && main.ignition ? "front_lights" : "null")));
        reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.ignition && main.gear==-1 ? "reverse_lights" : "null")));
        break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.ignition && main.braking ? "stop_lights" : "null")));
        wipers_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.wipers ? "wipers" : "null")));
        // A visual indicator value of -1 lights the left signal, 1 lights the right, and -2 lights
        // both.
        left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.getVisualIndicators()!=-1 && main.getVisualIndicators()!=-2 ? "null" : "left_signal")));
        right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.getVisualIndicators()!=1 && main.getVisualIndicators()!=-2 ? "null" : "right_signal")));
        return PlayState.CONTINUE;
    }

    /**
     * A new stack of the PTM_1360 item is built on each call.
     */
    @Override
    public class_1799 method_31480() { return new class_1799(ModItems.PTM_1360.get()); }
}
