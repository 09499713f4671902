/*
 * Models the first section of a three-section tram entity. The constructor fixes its geometry:
 * length, floor patches, two bogies, twenty seats, two doors, two validators and the rear coupling
 * point. One predicate, shared by the door and pantograph controllers, turns this section's door
 * states and the main vehicle's light, indicator, pantograph and wiper states into animation names
 * under animationID(). renderStandardDashboard draws the driver's panel from the same state:
 * indicator, power and door lamps on top, then the gear, status lamps and numeric readouts.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3172;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.dimension.physical.DashboardUIHandler;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.TimeHelper;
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

public class PTM3172m1 extends Tram {
    /**
     * Each controller passes 1 as its transition value and calls predicate, which also sets
     * animations on the inherited light and wiper controllers.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    private final AnimationController<?> pantograph_controller = new AnimationController<>(this, "pantograph_controller", 1, this::predicate);
    /**
     * Last door states applied to the door controllers. They start false, so a door closed at
     * spawn plays no close clip, and the first change seen is an opening.
     */
    private boolean lastD1;
    private boolean lastD2;

    public PTM3172m1(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);

        // Length also fixes the rear coupling point at the end of the constructor: (-12.25 + 0.1)
        // / 2 = -6.075.
        length = 12.25F;
        floorHeight = 1.05F;
        passengerSeatYOffset = -0.54;

        totalSections = 3;
        sectionID     = 0;

        // Each range in the first two values is centered on a door's third value: (2.1885 +
        // 4.7885) / 2 = 3.4885 and (-4.0115 + -1.4115) / 2 = -2.7115. Paired entries meet at
        // -0.955 and differ by 0.3 in their last value.
        floors = new ArrayList<>(List.of(
                new FloorObject(2.1885, 4.7885, -0.955, -0.655, 0.7375f),
                new FloorObject(2.1885, 4.7885, -1.6, -0.955, 0.4375f),
                new FloorObject(-4.0115, -1.4115, -0.955, -0.655, 0.7375f),
                new FloorObject(-4.0115, -1.4115, -1.6, -0.955, 0.4375f)
        ));

        wheels = new ArrayList<>(List.of(
                new BogieLocation(4.0),
                new BogieLocation(-3.5)
        ));

        // Built after floors, each seat stores a floorHeightByPosition result computed once here.
        // The first seat passes -0.4 and 5.0, while the rest pass 0 and their own last value.
        seats = new ArrayList<>(List.of(
                new SeatLocation(-0.42,  1.7375, 5.3525, 0f, false, 0.4, floorHeightByPosition(-0.4, 5.0), 5.0),

                new SeatLocation( -1.18, 1.6375, 3.8525, 0f, false, 0, floorHeightByPosition(0, 3.8525), 3.8525),
                new SeatLocation( -0.58, 1.6375, 3.8525, 0f, false, 0, floorHeightByPosition(0, 3.8525), 3.8525),

                new SeatLocation( -1.18, 1.6375, 2.8525, 0f, false, 0, floorHeightByPosition(0, 2.8525), 2.8525),
                new SeatLocation( -0.58, 1.6375, 2.8525, 0f, false, 0, floorHeightByPosition(0, 2.8525), 2.8525),

                new SeatLocation( -1.18, 1.6375, 1.7525, 0f, false, 0, floorHeightByPosition(0, 1.7525), 1.7525),
                new SeatLocation( -0.58, 1.6375, 1.7525, 0f, false, 0, floorHeightByPosition(0, 1.7525), 1.7525),
                new SeatLocation( 1.145, 1.6375, 1.7525, 0f, false, 0, floorHeightByPosition(0, 1.7525), 1.7525),

                new SeatLocation( -1.18, 1.6375, 0.7525, 0f, false, 0, floorHeightByPosition(0, 0.7525), 0.7525),
                new SeatLocation( -0.58, 1.6375, 0.7525, 0f, false, 0, floorHeightByPosition(0, 0.7525), 0.7525),
                new SeatLocation( 1.145, 1.6375, 0.7525, 0f, false, 0, floorHeightByPosition(0, 0.7525), 0.7525),

                new SeatLocation( -1.18, 1.6375, -0.2475, 0f, false, 0, floorHeightByPosition(0, -0.2475), -0.2475),
                new SeatLocation( -0.58, 1.6375, -0.2475, 0f, false, 0, floorHeightByPosition(0, -0.2475), -0.2475),
                new SeatLocation( 1.145, 1.6375, -0.2475, 0f, false, 0, floorHeightByPosition(0, -0.2475), -0.2475),

                new SeatLocation( -1.18, 1.6375, -1.2475, 0f, false, 0, floorHeightByPosition(0, -1.2475), -1.2475),
                new SeatLocation( 1.145, 1.6375, -1.2475, 0f, false, 0, floorHeightByPosition(0, -1.2475), -1.2475),

                new SeatLocation( -1.18, 1.6375, -2.2475, 0f, false, 0, floorHeightByPosition(0, -2.2475), -2.2475),
                new SeatLocation( -1.18, 1.6375, -3.3475, 0f, false, 0, floorHeightByPosition(0, -3.3475), -3.3475),
                new SeatLocation( -1.18, 1.6375, -4.4475, 0f, false, 0, floorHeightByPosition(0, -4.4475), -4.4475),
                new SeatLocation( 1.145, 1.6375, -4.4475, 0f, false, 0, floorHeightByPosition(0, -4.4475), -4.4475)
        ));

        // Order matters, because predicate maps index 0 to door1_controller and index 1 to
        // door2_controller.
        doors = new ArrayList<>(List.of(
                new DoorLocation(1.4675, 0.4385, 3.4885, 90, true,  false, 30, 52),
                new DoorLocation(1.4675, 0.4385, -2.7115, 90, true, false, 30, 52)
        ));

        validators = new ArrayList<>(List.of(
                new ValidatorLocation(0.605, 2.2875, 2.5, 0, -1),
                new ValidatorLocation(0.605, 2.2875, -3.7, 0, -1)
        ));

        backConnection = new ObjectLocation(0.0, 0.0, (-length + 0.1) / 2 , 0.0f);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        super.registerControllers(controllerRegistrar);
        controllerRegistrar.add(door1_controller);
        controllerRegistrar.add(door2_controller);
        controllerRegistrar.add(pantograph_controller);
    }

    /**
     * Returns STOP without touching any controller when PerformaceManager turns animations off for
     * this entity. lastD1 and lastD2 stay as they were, so a door change made while skipped is
     * still picked up once animations resume.
     */
    private PlayState predicate(AnimationState<?> animationState) {
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;

        // Lights, indicators, pantograph and wipers follow the main vehicle, while doors come from
        // this section's own list.
        Vehicle main = getMainVehicle(this);

        // An empty list, a missing second door or a null entry each count as closed.
        boolean d1 = !doors.isEmpty() && doors.get(0) != null && doors.get(0).animationOpen;
        boolean d2 = doors.size() > 1 && doors.get(1) != null && doors.get(1).animationOpen;

        // Door clips are set only on a state change, so a held open or close clip is not replaced
        // on every call. For example, with animationID() giving "x", opening door 1 sets
        // "x.door1_open".
        if (d1 != lastD1) {
            door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door1_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }
        if (d2 != lastD2) {
            door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door2_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }

        // These are set on every call, and a false condition selects the ".null" name. Reverse
        // lights, for instance, need ignition and gear -1 together.
        front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.frontLights && main.ignition ? "front_lights" : "null")));
        reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.gear == -1 ? "reverse_lights" : "null")));
        break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.ignition && main.braking ? "stop_lights" : "null")));
        left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.leftIndicatorAnimationON() ? "left_signal" : "null")));
        right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.rightIndicatorAnimationON() ? "right_signal" : "null")));
        // The pantograph plays and holds up or down regardless of ignition, unlike the looped
        // lights.
        pantograph_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + "." + (main.pantographUp ? "pantograph_up" : "pantograph_down")));
        wipers_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + (main.wipers && main.ignition ? "wipers" : "null")));

        return PlayState.CONTINUE;
    }

    /**
     * Builds a new class_1799 from the PTM_3172 entry in ModItems on each call.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_3172.get());
    }

    @Override
    public int engineSoundsCount() {return 36;}

    @Override
    public int engineBaseSoundsCount() {return 4;}

    @Override
    public void renderStandardDashboard(class_332 ps, int sx, int sy, int fx, int fy, int width, int height) {
        // cx is the panel's horizontal centre, and bottomRow sits 20 above fy. started holds only
        // while ignition is on and runningTime() is below 2, and it lights several lamps below.
        int cx = sx + width / 2;
        int bottomRow = fy - 20;
        boolean started = ignition && runningTime() < 2;

        int xCol = sx + 9;
        int yCol = sy + 9;

        if (leftIndicatorLightON()) DashboardUIHandler.lightGreenON(ps, xCol, yCol); else DashboardUIHandler.lightGreenOFF(ps, xCol, yCol);
        // The right indicator lamp sits width - 30 to the right of the left one. The power lamp
        // sits at width - 46 and is lit while powerHandlePosition is above 0.
        if (rightIndicatorLightON()) DashboardUIHandler.lightGreenON(ps, xCol + width - 30, yCol); else DashboardUIHandler.lightGreenOFF(ps, xCol + width - 30, yCol);

        if (powerHandlePosition > 0) DashboardUIHandler.lightRedON(ps, xCol + width - 46, yCol); else DashboardUIHandler.lightRedOFF(ps, xCol + width - 46, yCol);

        int sp = 16;

        // i runs from -2 to 1, so four door lamps sit at cx - 32, cx - 16, cx and cx + 16, all lit
        // together while doorsOpen is set.
        for (int i = -2; i < 2 ; i++) {
            if (doorsOpen) DashboardUIHandler.lightRedON(ps, cx + i * sp, yCol); else DashboardUIHandler.lightRedOFF(ps, cx + i * sp, yCol);
        }

        xCol = sx + 9;
        // Gear -2 shows P, -1 shows R, 0 shows N and any positive gear shows D. A gear below -2
        // draws nothing in this slot.
        if (gear == -2) DashboardUIHandler.gearP(ps, xCol, bottomRow);
        else if (gear == -1) DashboardUIHandler.gearR(ps, xCol, bottomRow);
        else if (gear == 0) DashboardUIHandler.gearN(ps, xCol, bottomRow);
        else if (gear > 0) DashboardUIHandler.gearD(ps, xCol, bottomRow);

        xCol += 17;

        if (ignition) DashboardUIHandler.lightGreenON(ps, xCol, bottomRow); else DashboardUIHandler.lightGreenOFF(ps, xCol, bottomRow);

        xCol += 16;

        int fuelPercentage = fuelPercentage();

        // Above 80 the lamp stays on. Otherwise it flashes only during the started window, for the
        // part of each 1000-unit cycle of TimeHelper.now() below 200, and stays off after that
        // window.
        if (fuelPercentage > 80) DashboardUIHandler.lightGreenON(ps, xCol, bottomRow);
        else {
            boolean blinking = TimeHelper.now() % 1000 < 200;
            if (blinking && started) DashboardUIHandler.lightGreenON(ps, xCol, bottomRow); else DashboardUIHandler.lightGreenOFF(ps, xCol, bottomRow);
        }

        xCol += 16;

        // On when now() modulo 400 is 201 to 399. Because && binds tighter than ||, the lamp
        // flashes for open doors while speed is not 0, during started, or after a crash.
        boolean blinking = TimeHelper.now() % 400 > 200;

        if (blinking && (doorsOpen && speed != 0 || started || crashed)) DashboardUIHandler.lightYellowON(ps, xCol, bottomRow);
        else DashboardUIHandler.lightYellowOFF(ps, xCol, bottomRow);

        xCol += 16;

        if (wipers || started) DashboardUIHandler.lightWhiteON(ps, xCol, bottomRow);
        else DashboardUIHandler.lightWhiteOFF(ps, xCol, bottomRow);

        xCol += 16;

        if (heating || started) DashboardUIHandler.lightWhiteON(ps, xCol, bottomRow);
        else DashboardUIHandler.lightWhiteOFF(ps, xCol, bottomRow);

        xCol += 16;

        if (cooling > 0 || started) DashboardUIHandler.lightWhiteON(ps, xCol, bottomRow);
        else DashboardUIHandler.lightWhiteOFF(ps, xCol, bottomRow);

        xCol += 16;

        if (frontLights) DashboardUIHandler.lightBlueON(ps, xCol, bottomRow);
        else DashboardUIHandler.lightBlueOFF(ps, xCol, bottomRow);

        xCol += 16;

        // Two adjacent red lamps, each lit by the hand brake or gear -2, with xCol moving 16 after
        // each.
        for (int i = 0; i < 2; i++) {
            if (handBrake || gear == -2) DashboardUIHandler.lightRedON(ps, xCol, bottomRow); else DashboardUIHandler.lightRedOFF(ps, xCol, bottomRow);
            xCol += 16;
        }

        yCol += 20;

        // Three 30 by 20 labels at cx - 70, cx - 15 and cx + 32. Fuel is truncated and
        // zero-padded, so 7.9 shows "007". Speed shows its truncated magnitude, so -12.7 shows
        // "12". The power handle position is shown raw.
        int spx = cx - 15;

        new ScaledLabel(spx - 55, yCol, 30, 20, String.format("%03d", (int) fuel), Colors.WHITE, true, true, true).method_25394(ps, 0, 0, 0);
        new ScaledLabel(spx, yCol, 30, 20, String.valueOf((int) Math.abs(speed)), Colors.WHITE, true, true, true).method_25394(ps, 0, 0, 0);
        new ScaledLabel(spx + 47, yCol, 30, 20, String.valueOf(powerHandlePosition), Colors.WHITE, true, true, true).method_25394(ps, 0, 0, 0);
    }
}
