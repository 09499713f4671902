/*
 * Defines a one-section tram whose constructor fixes its geometry: floor patches, two bogies, 32
 * seats, two doors and two validators. Its three animation controllers share one predicate. On
 * each run, that predicate plays door animations when a door's state changes and refreshes the
 * light, brake, pantograph and wiper animations from the main vehicle's state. The dashboard
 * method draws indicator lamps along the top and a bottom row of status lamps left to right, then
 * adds fuel, speed and power-handle readouts.
 */
package com.lanravel.ptm2.objects.entities.vehicle.tram.ptm3052;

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

public class PTM3052 extends Tram {

    /**
     * All three controllers call the same predicate, and each run of it also sets the front light,
     * brake light and wiper controllers, not only its own.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate);
    private final AnimationController<?> pantograph_controller = new AnimationController<>(this, "pantograph_controller", 1, this::predicate);

    /**
     * These hold the door state last sent to each door controller, so an open or close animation
     * is set only on a change; both start false, so a closed door triggers nothing at first and an
     * open one triggers its open animation.
     */
    private boolean lastD1;
    private boolean lastD2;

    public PTM3052(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);

        this.length = 16.15f;
        this.floorHeight = 1.11f;

        this.passengerSeatYOffset = -0.54;

        this.totalSections = 1;
        this.sectionID = 0;

        // floorHeightByPosition is called while the seat list is built, so anything it reads from
        // this tram must already be set; floors and wheels are therefore assigned before seats.
        this.floors = new ArrayList<>(List.of(
                new FloorObject(+4.851, +7.451, -0.955, -0.655, 0.8f),
                new FloorObject(+4.851, +7.451, -1.600, -0.955, 0.5f),

                new FloorObject(-3.349, -0.749, -0.955, -0.655, 0.8f),
                new FloorObject(-3.349, -0.749, -1.600, -0.955, 0.5f)));

        this.wheels = new ArrayList<>(List.of(new BogieLocation(+3.3), new BogieLocation(-5.3)));

        // Except for the first seat, every seat samples floorHeightByPosition at x 0 and its own
        // z, and repeats that z as the last argument; seats at x 1.170 and 0.570 pass 1.6 as the
        // second value, those at -1.170 pass 1.5.
        this.seats = new ArrayList<>(List.of(
                new SeatLocation(-0.400, 1.8, +7.365, 0f, false, 0.4d, floorHeightByPosition(-0.400, +7.365), +7.365),


                new SeatLocation(1.170, 1.6, +4.215, 0f, false, 0d, floorHeightByPosition(0f, +4.215), +4.215),
                new SeatLocation(0.570, 1.6, +4.215, 0f, false, 0d, floorHeightByPosition(0f, +4.215), +4.215),
                new SeatLocation(-1.170, 1.5, +4.215, 0f, false, 0d, floorHeightByPosition(0f, +4.215), +4.215),

                new SeatLocation(1.170, 1.6, +3.115, 0f, false, 0d, floorHeightByPosition(0f, +3.115), +3.115),
                new SeatLocation(0.570, 1.6, +3.115, 0f, false, 0d, floorHeightByPosition(0f, +3.115), +3.115),
                new SeatLocation(-1.170, 1.5, +3.115, 0f, false, 0d, floorHeightByPosition(0f, +3.115), +3.115),

                new SeatLocation(1.170, 1.6, +2.015, 0f, false, 0d, floorHeightByPosition(0f, +2.015), +2.015),
                new SeatLocation(0.570, 1.6, +2.015, 0f, false, 0d, floorHeightByPosition(0f, +2.015), +2.015),
                new SeatLocation(-1.170, 1.5, +2.015, 0f, false, 0d, floorHeightByPosition(0f, +2.015), +2.015),

                new SeatLocation(1.170, 1.6, +0.915, 0f, false, 0d, floorHeightByPosition(0f, +0.915), +0.915),
                new SeatLocation(0.570, 1.6, +0.915, 0f, false, 0d, floorHeightByPosition(0f, +0.915), +0.915),
                new SeatLocation(-1.170, 1.5, +0.915, 0f, false, 0d, floorHeightByPosition(0f, +0.915), +0.915),

                new SeatLocation(1.170, 1.6, -0.185, 0f, false, 0d, floorHeightByPosition(0f, -0.185), -0.185),
                new SeatLocation(0.570, 1.6, -0.185, 0f, false, 0d, floorHeightByPosition(0f, -0.185), -0.185),
                new SeatLocation(-1.170, 1.5, -0.185, 0f, false, 0d, floorHeightByPosition(0f, -0.185), -0.185),

                new SeatLocation(-1.170, 1.5, -1.285, 0f, false, 0d, floorHeightByPosition(0f, -1.285), -1.285),

                new SeatLocation(-1.170, 1.5, -2.385, 0f, false, 0d, floorHeightByPosition(0f, -2.385), -2.385),

                new SeatLocation(1.170, 1.6, -3.573730, 0f, false, 0d, floorHeightByPosition(0f, -3.573730), -3.573730),
                new SeatLocation(0.570, 1.6, -3.573730, 0f, false, 0d, floorHeightByPosition(0f, -3.573730), -3.573730),
                new SeatLocation(-1.170, 1.5, -3.485, 0f, false, 0d, floorHeightByPosition(0f, -3.485), -3.485),

                new SeatLocation(1.170, 1.6, -4.885, 0f, false, 0d, floorHeightByPosition(0f, -4.885), -4.885),
                new SeatLocation(0.570, 1.6, -4.885, 0f, false, 0d, floorHeightByPosition(0f, -4.885), -4.885),
                new SeatLocation(-1.170, 1.5, -4.685, 0f, false, 0d, floorHeightByPosition(0f, -4.685), -4.685),

                new SeatLocation(1.170, 1.6, -5.985, 0f, false, 0d, floorHeightByPosition(0f, -5.985), -5.985),
                new SeatLocation(0.570, 1.6, -5.985, 0f, false, 0d, floorHeightByPosition(0f, -5.985), -5.985),
                new SeatLocation(-1.170, 1.5, -5.885, 0f, false, 0d, floorHeightByPosition(0f, -5.885), -5.885),

                new SeatLocation(1.170, 1.6, -7.085, 0f, false, 0d, floorHeightByPosition(0f, -7.085), -7.085),
                new SeatLocation(-1.170, 1.5, -7.085, 0f, false, 0d, floorHeightByPosition(0f, -7.085), -7.085),

                new SeatLocation(+0.585, 1.5, -7.685, 0f, false, 0d, floorHeightByPosition(0f, -7.685), -7.685),
                new SeatLocation(-0.015, 1.5, -7.685, 0f, false, 0d, floorHeightByPosition(0f, -7.685), -7.685),
                new SeatLocation(-0.615, 1.5, -7.685, 0f, false, 0d, floorHeightByPosition(0f, -7.685), -7.685)));


        // The order matters: predicate ties doors.get(0) to door1_controller and doors.get(1) to
        // door2_controller.
        this.doors = new ArrayList<>(List.of(
                new DoorLocation(+1.4675, 0.501, +6.151, 90f, true, false, 30, 52),
                new DoorLocation(+1.4675, 0.501, -2.049, 90f, true, false, 30, 52)));

        this.validators = new ArrayList<>(List.of(
                new ValidatorLocation(0.565, 2.575, +5.1025, 0f, -1),
                new ValidatorLocation(0.650, 2.375, -1.0825, 0f, -1)));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The parent registers its controllers first; this tram's three are added after them.
        super.registerControllers(controllers);

        controllers.add(this.door1_controller);
        controllers.add(this.door2_controller);
        controllers.add(this.pantograph_controller);
    }

    private PlayState predicate(AnimationState<?> animationState) {
        // Returning STOP here leaves lastD1 and lastD2 untouched, so a door change made meanwhile
        // is still played on the next run that gets past this check.
        if (!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;

        // Lights, brakes, pantograph and wipers follow the main vehicle, while door states below
        // are read from this tram's own doors.
        Vehicle main = getMainVehicle(this);

        // An empty door list or a null entry counts as a closed door.
        boolean d1 = !this.doors.isEmpty() && this.doors.get(0) != null && this.doors.get(0).animationOpen;
        boolean d2 = this.doors.size() > 1 && this.doors.get(1) != null && this.doors.get(1).animationOpen;

        // Example: door 0 opens, so d1 is true while lastD1 is false; "ptm3052.door1_open" is set
        // to play and hold, and lastD1 becomes true, so later runs do nothing until the door
        // closes.
        if (d1 != this.lastD1) {
            this.door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door1_" + (d1 ? "open" : "close")));
            this.lastD1 = d1;
        }

        if (d2 != this.lastD2) {
            this.door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door2_" + (d2 ? "open" : "close")));
            this.lastD2 = d2;
        }

        // Unlike the doors, these are set on every run; with frontLights on but ignition off, the
        // name built is "ptm3052.null".
        this.front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + ((main.frontLights && main.ignition) ? "front_lights" : "null")));
        this.break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + ((main.ignition && main.braking) ? "stop_lights" : "null")));
        // The pantograph depends only on pantographUp, not on ignition, and holds its last frame
        // instead of looping.
        this.pantograph_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + "." + ((main.pantographUp) ? "pantograph_up" : "pantograph_down")));
        this.wipers_controller.setAnimation(RawAnimation.begin().thenLoop(animationID() + "." + ((main.wipers && main.ignition) ? "wipers" : "null")));

        return PlayState.CONTINUE;
    }

    @Override
    public String animationID() {
        return "ptm3052";
    }

    /**
     * Builds a new class_1799 from ModItems.PTM_3052 on every call.
     */
    public class_1799 method_31480() {
        return new class_1799(ModItems.PTM_3052.get());
    }

    /* SOUNDS */

    public int engineSoundsCount() { return 36; }
    public int engineBaseSoundsCount() { return 4; }

    /* DASHBOARD */

    public void renderStandardDashboard(class_332 ps, int sx, int sy, int fx, int fy, int width, int height) {

        // cx and bottomRow use the values passed in, before sx and sy are shifted by 9; with sx
        // 100 and width 200, cx is 200.
        int cx = sx + width / 2;
        int bottomRow = fy - 20;

        // During this start window, the wiper, heating and cooling lamps are forced on, and the
        // fuel and yellow lamps may blink.
        boolean started = ignition && runningTime() < 2;

        sx = sx + 9;
        sy = sy + 9;

        if (leftIndicatorLightON())
            DashboardUIHandler.lightGreenON(ps, sx, sy);
        else
            DashboardUIHandler.lightGreenOFF(ps, sx, sy);

        // Uses the shifted sx, so with sx 100 and width 200 the lamp sits at 109 + 200 - 30 = 279.
        if (rightIndicatorLightON())
            DashboardUIHandler.lightGreenON(ps, sx + width - 30, sy);
        else
            DashboardUIHandler.lightGreenOFF(ps, sx + width - 30, sy);

        // This lamp sits 16 left of the right indicator and lights only for a positive power
        // handle position.
        if (powerHandlePosition > 0)
            DashboardUIHandler.lightRedON(ps, sx + width - 46, sy);
        else
            DashboardUIHandler.lightRedOFF(ps, sx + width - 46, sy);

        // Draws four lamps at cx - 32, cx - 16, cx and cx + 16, all showing the same doorsOpen
        // state.
        int sp = 16;
        for (int i = -2; i < 2; i++) {
            if (doorsOpen)
                DashboardUIHandler.lightRedON(ps, cx + i * sp, sy);
            else
                DashboardUIHandler.lightRedOFF(ps, cx + i * sp, sy);
        }

        int xCol = sx;

        // A gear below -2 draws no gear symbol, yet the column still advances by 17.
        if (this.gear == -2)
            DashboardUIHandler.gearP(ps, xCol, bottomRow);
        else if (this.gear == -1)
            DashboardUIHandler.gearR(ps, xCol, bottomRow);
        else if (this.gear == 0)
            DashboardUIHandler.gearN(ps, xCol, bottomRow);
        else if (this.gear > 0)
            DashboardUIHandler.gearD(ps, xCol, bottomRow);
        xCol += 17;

        if (ignition)
            DashboardUIHandler.lightGreenON(ps, xCol, bottomRow);
        else
            DashboardUIHandler.lightGreenOFF(ps, xCol, bottomRow);
        xCol += 16;

        // Above 80 the lamp is steady; otherwise it shows only during the start window, lit for
        // the first 200 ms of each second, and stays off after that window ends.
        int fuelPercentage = fuelPercentage();
        if (fuelPercentage > 80)
            DashboardUIHandler.lightGreenON(ps, xCol, bottomRow);
        else {
            boolean blinking = TimeHelper.now() % 1000 < 200;
            if (blinking && started)
                DashboardUIHandler.lightGreenON(ps, xCol, bottomRow);
            else
                DashboardUIHandler.lightGreenOFF(ps, xCol, bottomRow);
        }
        xCol += 16;

        // Lit for 201 to 399 ms of each 400 ms cycle while moving with doors open, during the
        // start window, or after a crash.
        boolean blinking2 = TimeHelper.now() % 400 > 200;
        if (blinking2 && ((doorsOpen && this.speed != 0f) || started || crashed))
            DashboardUIHandler.lightYellowON(ps, xCol, bottomRow);
        else
            DashboardUIHandler.lightYellowOFF(ps, xCol, bottomRow);
        xCol += 16;

        if (wipers || started)
            DashboardUIHandler.lightWhiteON(ps, xCol, bottomRow);
        else
            DashboardUIHandler.lightWhiteOFF(ps, xCol, bottomRow);
        xCol += 16;

        if (heating || started)
            DashboardUIHandler.lightWhiteON(ps, xCol, bottomRow);
        else
            DashboardUIHandler.lightWhiteOFF(ps, xCol, bottomRow);
        xCol += 16;

        if (cooling > 0 || started)
            DashboardUIHandler.lightWhiteON(ps, xCol, bottomRow);
        else
            DashboardUIHandler.lightWhiteOFF(ps, xCol, bottomRow);
        xCol += 16;

        if (frontLights)
            DashboardUIHandler.lightBlueON(ps, xCol, bottomRow);
        else
            DashboardUIHandler.lightBlueOFF(ps, xCol, bottomRow);
        xCol += 16;

        // Draws two adjacent red lamps with the same state, advancing xCol by 32 in total.
        for (int i = 0; i < 2; i++) {
            if (handBrake || this.gear == -2)
                DashboardUIHandler.lightRedON(ps, xCol, bottomRow);
            else
                DashboardUIHandler.lightRedOFF(ps, xCol, bottomRow);
            xCol += 16;
        }

        int spy = sy + 20;
        int spx = cx - 15;

        // Labels are built anew each call; fuel is truncated and zero-padded to three digits, so
        // 7.9 shows "007".
        new ScaledLabel(spx - 55, spy, 30, 20, String.format("%03d", (int) fuel), Colors.WHITE,true, true, true).method_25394(ps, 0, 0, 0);
        // Speed is shown as a whole magnitude, so -12.7 shows "12" in either direction.
        new ScaledLabel(spx, spy, 30, 20, String.valueOf((int) Math.abs(speed)), Colors.WHITE,true, true, true).method_25394(ps, 0, 0, 0);
        new ScaledLabel(spx + 47, spy, 30, 20, String.valueOf(powerHandlePosition), Colors.WHITE, true, true, true).method_25394(ps, 0, 0, 0);

    }

}
