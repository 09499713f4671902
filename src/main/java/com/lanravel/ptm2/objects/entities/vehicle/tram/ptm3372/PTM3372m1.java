/*
 * Defines the first of three sections of a PTM3372 tram. Its constructor lays out the section's
 * floors, bogies, seats, doors, validators and rear connection point. One predicate drives its
 * eight own animation controllers plus front light, indicator and wiper controllers not declared
 * in this class. Door leaf animations are replayed only when a door's open flag flips, tracked in
 * lastD1 to lastD3, while buttons, lights, pantograph and validators are reassigned on every
 * predicate call. Lights, indicators, pantograph, validators and wipers follow
 * getMainVehicle(this), doors follow this section's own list, and the dashboard widget also reads
 * doors from section 2.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3372;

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
import net.minecraft.class_332;

public class PTM3372m1 extends Tram {

    /**
     * All eight controllers share predicate, so whichever one evaluates it updates the animations
     * of every controller set inside it.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    private final AnimationController<?> door3_controller = new AnimationController<>(this, "door3_controller", 1, this::predicate);
    private final AnimationController<?> door1_button_controller = new AnimationController<>(this, "door1_button_controller", 1, this::predicate);
    private final AnimationController<?> door2_button_controller = new AnimationController<>(this, "door2_button_controller", 1, this::predicate);
    private final AnimationController<?> door3_button_controller = new AnimationController<>(this, "door3_button_controller", 1, this::predicate);
    private final AnimationController<?> pantograph_controller = new AnimationController<>(this, "pantograph_controller", 1, this::predicate);
    private final AnimationController<?> validators_controller = new AnimationController<>(this, "validators_controller", 1, this::predicate);

    public PTM3372m1(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
        this.length = 13.23f;

        this.floorHeight = .5f;
        this.passengerSeatYOffset = -.5;

        // totalSections 3 and sectionID 0 mark this as the first of three sections;
        // renderDashboardWidgets relies on a section at index 2 existing.
        this.totalSections = 3;
        this.sectionID = 0;

        this.hasDoorButtons = true;
        this.hasBattery = true;

        this.batteryConsumptionMultiplier = 1.3f;

        // The tank starts at 90% of maxFuel; for example, a maxFuel of 100 gives 90.
        fuel = maxFuel * .9f;

        this.floors = new ArrayList<>(List.of(
                new FloorObject(.05, 3.93, 0.43, 1.48, 1.1f),
                new FloorObject(.05, 4, -1.48, -0.43, 1.1f),
                new FloorObject(2.93, 3.63, -0.43,  -0.23, 0.8f),
                new FloorObject(.53, 1.23, 0.23, 0.43, 0.8f),
                new FloorObject(3.93, 4.33, 0.43, 1.48, 0.8f),
                new FloorObject(5.18, 6.58, -0.6, 0.6, 0.8f),
                new FloorObject(5.18, 6.1, -1.1,  -0.6, 0.8f),
                new FloorObject(5.18, 6.1, 0.6, 1.1, 0.8f)
        ));

        // Two bogies are placed symmetrically at plus and minus 4.5 along the section.
        this.wheels = new ArrayList<>(List.of(
                new BogieLocation(4.5),
                new BogieLocation(-4.5)
        ));

        // There are 19 seats: one at z 5.89, two side-facing at 3.57 (-90 and 90), three rows of
        // four at 2.43, 1.43 and 0.43, and four at the rear with height 1.0 instead of 1.6. Each
        // seat's floor height comes from floorHeightByPosition(0, z).
        this.seats = new ArrayList<>(List.of(
                new SeatLocation(-0.02,  1.2, 5.89, 0, false, 0, floorHeightByPosition(0,5.2), 5.2),

                new SeatLocation(1.09,  1.6, 3.57, -90, false, 0, floorHeightByPosition(0,3.57), 3.57),
                new SeatLocation(-1.09, 1.6, 3.57,  90, false, 0, floorHeightByPosition(0,3.57), 3.57),
                new SeatLocation(1.17,  1.6, 2.43, 0, false, 0, floorHeightByPosition(0,2.43), 2.43),
                new SeatLocation(0.63,  1.6, 2.43, 0, false, 0, floorHeightByPosition(0,2.43), 2.43),
                new SeatLocation(-0.63, 1.6, 2.43, 0, false, 0, floorHeightByPosition(0,2.43), 2.43),
                new SeatLocation(-1.17, 1.6, 2.43, 0, false, 0, floorHeightByPosition(0,2.43), 2.43),
                new SeatLocation(1.17,  1.6, 1.43, 0, false, 0, floorHeightByPosition(0,1.43), 1.43),
                new SeatLocation(0.63,  1.6, 1.43, 0, false, 0, floorHeightByPosition(0,1.43), 1.43),
                new SeatLocation(-0.63, 1.6, 1.43, 0, false, 0, floorHeightByPosition(0,1.43), 1.43),
                new SeatLocation(-1.17, 1.6, 1.43, 0, false, 0, floorHeightByPosition(0,1.43), 1.43),
                new SeatLocation(1.17,  1.6, 0.43, 0, false, 0, floorHeightByPosition(0,0.43), 0.43),
                new SeatLocation(0.63,  1.6, 0.43, 0, false, 0, floorHeightByPosition(0,0.43), 0.43),
                new SeatLocation(-0.63, 1.6, 0.43, 0, false, 0, floorHeightByPosition(0,0.43), 0.43),
                new SeatLocation(-1.17, 1.6, 0.43, 0, false, 0, floorHeightByPosition(0,0.43), 0.43),

                new SeatLocation(-1.17, 1.0, -1.67, 0, false, 0, floorHeightByPosition(0,-1.67), -1.67),
                new SeatLocation(1.09,  1.0, -2.58, -90, false, 0, floorHeightByPosition(0,-2.58), -2.58),
                new SeatLocation(-1.17, 1.0, -2.67, 0, false, 0, floorHeightByPosition(0,-2.67), -2.67),
                new SeatLocation(1.09,  1.0, -3.18, -90, false, 0, floorHeightByPosition(0,-3.18), -3.18)

        ));

        // Three doors on one side at x 1.45, in descending z. predicate and the dashboard refer to
        // them by index 0, 1 and 2, so the order matters.
        this.doors = new ArrayList<>(List.of(
                new DoorLocation( 1.45,  1.84, 4.63, 90,true,  false, 57, 91),
                new DoorLocation( 1.45,  1.84, -1.08, 90,true,  false, 57, 91),
                new DoorLocation( 1.45,  1.84, -4.68, 90,true,  false, 57, 91)
        ));

        this.validators = new ArrayList<>(List.of(
                new ValidatorLocation(0.47, 1.75, 4.13, 0f, -1),
                new ValidatorLocation(0.48, 1.75, -0.08, 0f,-1),
                new ValidatorLocation(0.46, 1.79, -3.65, 180f,-1)
        ));

        // The rear connection point lies 6.63 behind the section origin on the centre line.
        this.backConnection = new ObjectLocation(0, 0, -6.63, 0f);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        controllers.add(this.door1_controller);
        controllers.add(this.door2_controller);
        controllers.add(this.door3_controller);
        controllers.add(this.door1_button_controller);
        controllers.add(this.door2_button_controller);
        controllers.add(this.door3_button_controller);
        controllers.add(this.pantograph_controller);
        controllers.add(this.validators_controller);
    }

    /**
     * These hold the last door open flags seen by predicate. They start false, so a door already
     * open at the first evaluation triggers its open animation, while a closed one triggers
     * nothing.
     */
    private boolean lastD1, lastD2, lastD3;

    private PlayState predicate(AnimationState<?> animationState) {
        // When animations are not played for this entity, nothing is updated and the lastD flags
        // keep their values, so a door change in that period is played once animations resume.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;

        Vehicle main = getMainVehicle(this);

        boolean d1 = doors.get(0).animationOpen;
        if (d1 != lastD1) {
            // thenPlayAndHold keeps the final frame, so the door stays in the open or closed pose
            // until the flag flips again; for door 2 closing, the name is animationID() +
            // ".door2_close".
            this.door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door1_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }
        boolean d2 = doors.get(1).animationOpen;
        if (d2 != lastD2) {
            this.door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door2_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }
        boolean d3 = doors.get(2).animationOpen;
        if (d3 != lastD3) {
            this.door3_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door3_" + (d3 ? "open" : "close")));
            lastD3 = d3;
        }
        
        // Button animation by door status: REQUESTED gives "requested", BUTTON_ALLOWED or OPEN
        // gives "allowed", MOVING gives "opening" when animationOpen is set and "forbidden"
        // otherwise, and any other status gives the "null" name. For example, door 1 MOVING with
        // animationOpen false yields ".door1_forbidden". Unlike the door leaves, buttons get
        // setAnimation on every call.
        this.door1_button_controller.setAnimation(RawAnimation.begin().thenLoop(
                animationID() + "." +
                        (doors.get(0).getStatus() == DoorStatus.REQUESTED ? "door1_requested"
                                : (doors.get(0).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(0).getStatus() == DoorStatus.OPEN) ? "door1_allowed"
                                : doors.get(0).getStatus() == DoorStatus.MOVING ? ("door1_" + (doors.get(0).animationOpen ? "opening" : "forbidden")) : "null" )
        ));
        this.door2_button_controller.setAnimation(RawAnimation.begin().thenLoop(
                animationID() + "." +
                        (doors.get(1).getStatus() == DoorStatus.REQUESTED ? "door2_requested"
                                : (doors.get(1).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(1).getStatus() == DoorStatus.OPEN) ? "door2_allowed"
                                : doors.get(1).getStatus() == DoorStatus.MOVING ? ("door2_" + (doors.get(1).animationOpen ? "opening" : "forbidden")) : "null" )
        ));
        this.door3_button_controller.setAnimation(RawAnimation.begin().thenLoop(
                animationID() + "." +
                        (doors.get(2).getStatus() == DoorStatus.REQUESTED ? "door3_requested"
                                : (doors.get(2).getStatus() == DoorStatus.BUTTON_ALLOWED || doors.get(2).getStatus() == DoorStatus.OPEN) ? "door3_allowed"
                                : doors.get(2).getStatus() == DoorStatus.MOVING ? ("door3_" + (doors.get(2).animationOpen ? "opening" : "forbidden")) : "null" )
        ));

        // Front lights need both the light switch and ignition, each read from the main vehicle.
        front_lights_controller.setAnimation(
                RawAnimation.begin().thenLoop(animationID() + "." +
                        (main.frontLights && main.ignition? "front_lights" : "null")
                ));

        left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID()+"."+(main.leftIndicatorAnimationON()?"left_signal":"null")));
        right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID()+"."+(main.rightIndicatorAnimationON()?"right_signal":"null")));

        // The pantograph uses thenPlayAndHold, so it stays in the up or down pose rather than
        // looping.
        this.pantograph_controller.setAnimation(
                RawAnimation.begin().thenPlayAndHold(animationID() + "." + (main.pantographUp ? "pantograph_up" : "pantograph_down")));

        validators_controller.setAnimation(RawAnimation.begin().thenLoop(animationID()+"."+(main.ignition?"validators_front_on":"null")));
        wipers_controller.setAnimation(RawAnimation.begin().thenLoop(animationID()+"."+(main.wipers && main.ignition ?"wipers":"null")));

        return PlayState.CONTINUE;
    }

    public class_1799 method_31480() {
        // Returns a new class_1799 built from the PTM_3372 item.
        return new class_1799(ModItems.PTM_3372.get());
    }

    @Override
    public int engineSoundsCount() {
        return 33;
    }

    @Override
    public int engineBaseSoundsCount() {
        return 4;
    }

    @Override
    public void renderDashboardWidgets(class_332 ps, int sx, int sy, int ax, int ay) {
        // Everything is drawn 3 units above the given sy. The tram image sits at sx + 10, and
        // every door and pantograph icon is offset from that tramX.
        sy -= 3;
        int w = 4;
        int h = 12;
        int tramX = sx + 10;
        DashboardUIHandler.vehicleBlit(ps, tramX, sy, 0, 1080, this);

        // W stronę przeciwną do tej z konduktorską
        // Zaczynając od A
        DashboardUIHandler.door(ps, tramX+132, sy+16, w, h, true, Colors.tramDoor(doors.get(0).getStatus()));
        // Door icons run from x offset 132 down to 11: the first three show this section's doors 0
        // to 2 and the last three show section 2's doors. Only the outermost icons, at 132 and 11,
        // pass true as the sixth argument.
        DashboardUIHandler.door(ps, tramX+107, sy+16, w, h, false, Colors.tramDoor(doors.get(1).getStatus()));
        DashboardUIHandler.door(ps, tramX+93, sy+16, w, h, false, Colors.tramDoor(doors.get(2).getStatus()));
        // Each entry of section 2's door list is cast to DoorLocation, and the list must hold at
        // least three entries.
        DashboardUIHandler.door(ps, tramX+47, sy+16, w, h, false, Colors.tramDoor(((DoorLocation) getSection(2).getDoors().get(0)).getStatus()));
        DashboardUIHandler.door(ps, tramX+32, sy+16, w, h, false, Colors.tramDoor(((DoorLocation) getSection(2).getDoors().get(1)).getStatus()));
        DashboardUIHandler.door(ps, tramX+11, sy+16, w, h, true, Colors.tramDoor(((DoorLocation) getSection(2).getDoors().get(2)).getStatus()));

        // The pantograph icon reads this section's own pantographUp, whereas the animation reads
        // main.pantographUp.
        DashboardUIHandler.newPantograph(ps, tramX+78, sy+6, pantographUp);
        DashboardUIHandler.powerHandleIndicator(ps, sx + 1, sy, this);
    }
}
