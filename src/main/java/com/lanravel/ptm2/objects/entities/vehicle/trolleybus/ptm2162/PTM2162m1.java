/*
 * Defines the front section of a two-section trolleybus: its body measurements, floor zones,
 * seats, wheels, doors, validators and rear coupling point, plus its door and light animations and
 * its driver dashboard. The constructor fills in the geometry lists that the Trolleybus base class
 * holds. The animation predicate reads door state from this section and light state from the main
 * vehicle, and picks the clips to play. The dashboard renderer draws lamps from this section's own
 * fields, and reads the third door lamp from section 1.
 */
package com.lanravel.ptm2.objects.entities.vehicle.trolleybus.ptm2162;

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
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.FloorObject;
import com.lanravel.ptm2.engine.vehicle.ObjectLocation;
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

public class PTM2162m1 extends Trolleybus {
    /**
     * Both door controllers are built with this::predicate, so either controller's run may set the
     * other's clip as well.
     */
    private final AnimationController<?> door1_controller = new AnimationController<PTM2162m1>(this, "door1_controller",1, this::predicate);
    private final AnimationController<?> door2_controller = new AnimationController<PTM2162m1>(this, "door2_controller",1, this::predicate);

    /**
     * The last door states the predicate saw. Because they start false, a door that is closed at
     * spawn never plays a close clip.
     */
    private boolean lastD1 = false, lastD2 = false;

    public PTM2162m1(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);

        this.length = 12.2f;
        this.floorHeight = 1.1f;
        this.passengerSeatYOffset = -0.6;
        // Two sections in total, with this one as section 0; renderStandardDashboard reads door 3
        // from section 1 through getSection(1).
        this.totalSections = 2;
        this.sectionID = 0;

        // Floor zones for this section: four pairs, each pair sharing its first two coordinates.
        this.floors = new ArrayList<>(List.of(
                new FloorObject(-5.66, -4.16, -1.49, -0.53, 1.3f),
                new FloorObject(-5.66, -4.16, 0.53, 1.49, 1.3f),

                new FloorObject(-1.96, -0.36, -1.48, -0.48, 0.5f),
                new FloorObject(-1.96, -0.36, -0.48, -0.18, 0.8f),

                new FloorObject(1.44, 2.94, -1.49, -0.53, 1.3f),
                new FloorObject(1.44, 3.24, 0.53, 1.49, 1.3f),

                new FloorObject(3.33, 4.95, -1.48, -0.48, 0.5f),
                new FloorObject(3.33, 4.95, -0.48, -0.18, 0.8f)

        ));

        List<WheelLocation> wheels = new ArrayList<>(List.of(new WheelLocation(3.5), new WheelLocation(-3.5)));

        List<SeatLocation> seats = new ArrayList<>();
        // Each passenger seat passes (0, z) to floorHeightByPosition, where z is its own fourth
        // argument, so moving a seat means changing both numbers; the driver seat passes (-0.6,
        // 3.8) instead.
        seats.add(new SeatLocation(-0.90, 1.3, 3.99, 0, false, 0.6, floorHeightByPosition(-0.6, 3.8), 3.8)); //DRIVER SEAT

        seats.add(new SeatLocation(-1.17, 1.7,  2.49, 0, false, 0, floorHeightByPosition(0, 2.49), 2.49));
        seats.add(new SeatLocation(1.17, 1.7,  2.14, 0, false, 0, floorHeightByPosition(0, 2.14), 2.14));

        seats.add(new SeatLocation(-1.17, 1.7,  1.75, 180, false, 0, floorHeightByPosition(0, 1.75), 1.75));
        seats.add(new SeatLocation(1.17, 1.5,  1.3, 180, false, 0, floorHeightByPosition(0, 1.3), 1.3));

        seats.add(new SeatLocation(0.57, 1.5,  1.3, 180, false, 0, floorHeightByPosition(0, 1.3), 1.3));
        seats.add(new SeatLocation(-1.1, 1.5, 0.59, 90, false, 0, floorHeightByPosition(0, 0.59), 0.59));

        seats.add(new SeatLocation(1.17, 1.5,  0.14, 0, false, 0, floorHeightByPosition(0, 0.14), 0.14));
        seats.add(new SeatLocation(0.57, 1.5,  0.14, 0, false, 0, floorHeightByPosition(0, 0.14), 0.14));

        seats.add(new SeatLocation(-1.17, 1.5, -2.56, 0, false, 0, floorHeightByPosition(0, -2.56), -2.56));
        seats.add(new SeatLocation(1.17, 1.5,  -2.91, 0, false, 0, floorHeightByPosition(0, -2.91), -2.91));

        seats.add(new SeatLocation(0.57, 1.5,  -2.91, 0, false, 0, floorHeightByPosition(0, -2.91), -2.91));
        seats.add(new SeatLocation(-1.17, 1.5,  -3.51, 0, false, 0, floorHeightByPosition(0, -3.51), -3.51));

        seats.add(new SeatLocation(1.17, 1.5,  -3.91, 0, false, 0, floorHeightByPosition(0, -3.91), -3.91));
        seats.add(new SeatLocation(0.57, 1.5,  -3.91, 0, false, 0, floorHeightByPosition(0, -3.91), -3.91));

        seats.add(new SeatLocation(-1.17, 1.7,  -4.51, 0, false, 0, floorHeightByPosition(0, -4.51), -4.51));

        seats.add(new SeatLocation(1.17, 1.7,  -5.11, 0, false, 0, floorHeightByPosition(0, -5.11), -5.11));
        seats.add(new SeatLocation(-1.17, 1.7,  -5.25, 180, false, 0, floorHeightByPosition(0, -5.25), -5.25));

        // Both doors sit at x = width/2 on the same side, facing 90; index 0 is the front door and
        // index 1 the rear, and the predicate and dashboard rely on that order.
        List<DoorLocation> doors = new ArrayList<>(List.of(
                //FRONT RIGHT
                new DoorLocation((float) width/2, 0.5, 4.14, 90, true, false, 49, 69),

                //BACK RIGHT
                new DoorLocation((float) width/2, 0.5, -1.16, 90, true, false,  46, 93)
        ));

        List<ValidatorLocation> validators = new ArrayList<>(List.of(
                new ValidatorLocation(0.57, 2.18, 3.35, -90, -1),
                new ValidatorLocation(0.55, 2.18, -0.38, 90, -1)
        ));

        this.seats = seats;
        this.wheels = wheels;
        this.doors = doors;
        this.validators = validators;
        // Rear coupling point on the centre line, 6.94 behind the origin, where the next section
        // joins.
        this.backConnection = new ObjectLocation(0.00, 0.00, -6.94, 0);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The base controllers are registered first, and the two door controllers are added after
        // them.
        super.registerControllers(controllers);
        controllers.add(door1_controller);
        controllers.add(door2_controller);
    }

    private PlayState predicate(AnimationState<?> animationState) {
        // When PerformaceManager skips animations for this entity, the predicate returns STOP
        // before it sets any clip.
        if(!PerformaceManager.playAnimationsForEntity(this)) return PlayState.STOP;
        // Light states come from the main vehicle, so every section shows the same lights as the
        // one being driven.
        Vehicle main = this.getMainVehicle(this);
        // Each guard checks size and null first, so a missing door counts as closed instead of
        // throwing.
        boolean d1 = !this.doors.isEmpty() && this.doors.get(0) != null && this.doors.get(0).animationOpen;
        boolean d2 = this.doors.size() > 1 && this.doors.get(1) != null && this.doors.get(1).animationOpen;
        // A clip is set only when a door's state changes. The clips play and hold, so setting one
        // again on every call would restart it; for example, door 0 opening sets
        // "ptm2162.door1_open" once.
        if(d1 != lastD1) {
            door1_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door1_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }
        if(d2 != lastD2) {
            door2_controller.setAnimation(RawAnimation.begin().thenPlayAndHold(animationID() + ".door2_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }

        // Each light controller is set again on every call to loop either the named clip or the
        // "null" clip. Front, reverse and brake lights also need ignition on, and reverse needs
        // gear -1.
        this.front_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + ((main.frontLights && main.ignition) ? "front_lights" : "null")));
        this.reverse_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + ((main.ignition && main.gear == -1) ? "reverse_lights" : "null")));
        this.break_lights_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + ((main.ignition && main.braking) ? "stop_lights" : "null")));
        this.wipers_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + (main.wipers ? "wipers" : "null")));
        this.left_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + ((main.leftIndicatorAnimationON()) ? "left_signal" : "null")));
        this.right_indicator_controller.setAnimation(RawAnimation.begin().thenLoop(this.animationID() + "." + ((main.rightIndicatorAnimationON()) ? "right_signal" : "null")));
        return PlayState.CONTINUE;
    }

    @Override
    public String animationID() {
        // Prefix for every clip name the predicate builds, such as "ptm2162.wipers".
        return "ptm2162";
    }

    public class_1799 method_31480() {
        // Builds a new class_1799 from the registered PTM_2162 item on each call.
        return new class_1799(ModItems.PTM_2162.get());
    }

    @Override
    public int engineBaseSoundsCount() {
        return 4;
    }

    @Override
    public int engineSoundsCount() {
        return 22;
    }

    @Override
    public float doorSoundVolume() {
        return 0.4f;
    }

    @Override
    public float engineSoundVolumeInside() {
        return 3.0f;
    }

    @Override
    public float engineSoundVolumeOutside() {
        return 3.0f;
    }

    @Override
    public void renderStandardDashboard(class_332 ps, int startX, int startY, int endX, int endY, int width, int height) {
        int centerX = startX + width/2;
        int bottomRowY = endY - 19;
        // While ignition is on and runningTime() is below 2, this flag turns on every warning lamp
        // that checks it, turns the battery lamp red and hides the charge readout.
        boolean started = this.ignition && this.runningTime() < 2;
        // The insets are applied after centerX and bottomRowY are computed, so those two use the
        // unshifted origin, while the indicator and gear positions use the shifted one.
        startX += 6;
        startY += 8;
        if(this.leftIndicatorLightON()) {
            DashboardUIHandler.leftIndicatorON(ps, startX, startY + 1);
        } else DashboardUIHandler.leftIndicatorOFF(ps, startX, startY + 1);
        if(this.rightIndicatorLightON()) {
            DashboardUIHandler.rightIndicatorON(ps, startX + width - 23, startY + 1);
        } else DashboardUIHandler.rightIndicatorOFF(ps, startX + width - 23, startY + 1);
        int w4 = width / 4;
        // Gear -2 (park) shows the parking-brake lamp ahead of the hand-brake check, so in park
        // the handbrake lamp does not show.
        if(gear == -2) {
            DashboardUIHandler.parkingBrake(ps, centerX - w4 - 4, startY);
        } else if (this.handBrake || started) {
            DashboardUIHandler.stopBrake(ps, centerX - w4 - 4, startY);
        } else DashboardUIHandler.brakeOFF(ps, centerX - w4 - 4, startY);

        if(this.frontLights) {
            DashboardUIHandler.frontLightsDay(ps, centerX + w4 - 10, startY + 1);
        } else DashboardUIHandler.frontLightsOFF(ps, centerX + w4 - 10, startY + 1);

        //BOTTOM ROW
        int xCol = centerX - 53;
        if(this.ignition) {
            DashboardUIHandler.ignitionON(ps, xCol, bottomRowY + 1);
        } else DashboardUIHandler.ignitionOFF(ps, xCol, bottomRowY + 1);
        xCol += 14;

        if(this.crashed || started) {
            DashboardUIHandler.engineTemperatureON(ps, xCol, bottomRowY + 1);
        } else DashboardUIHandler.engineTemperatureOFF(ps, xCol, bottomRowY + 1);
        xCol += 14;

        // The red warning lamp shows when the doors are open while the vehicle is moving, and also
        // on a crash or during the start-up window.
        if((this.doorsOpen && speed != 0.0F) || started || crashed) {
            DashboardUIHandler.warningRed(ps, xCol, bottomRowY + 1);
        } else DashboardUIHandler.warningOFF(ps, xCol, bottomRowY + 1);
        xCol += 14;

        if(this.crashed || started) {
            DashboardUIHandler.wheelPressureON(ps, xCol, bottomRowY + 1);
        } else DashboardUIHandler.wheelPressureOFF(ps, xCol, bottomRowY + 1);
        xCol += 12;

        if(this.cruiseControl || started) {
            // Drawn two pixels higher than the other bottom-row lamps.
            DashboardUIHandler.cruiseControlON(ps, xCol, bottomRowY - 1);
        } else DashboardUIHandler.cruiseControlOFF(ps, xCol, bottomRowY - 1);
        xCol += 14;

        if(this.wipers || started) {
            DashboardUIHandler.frontWiperON(ps, xCol, bottomRowY + 1);
        } else DashboardUIHandler.frontWiperOFF(ps, xCol, bottomRowY + 1);
        xCol += 16;

        if(this.heating || started) {
            DashboardUIHandler.heatingON(ps, xCol, bottomRowY + 1);
        } else DashboardUIHandler.heatingOFF(ps, xCol, bottomRowY + 1);
        xCol += 12;

        if(this.cooling > 0 || started) {
            DashboardUIHandler.coolingON(ps, xCol, bottomRowY + 1);
        } else DashboardUIHandler.coolingOFF(ps, xCol, bottomRowY + 1);

        if(gear == -2) {
            DashboardUIHandler.gearP(ps, startX, bottomRowY + 1);
        } else if(gear == -1) {
            DashboardUIHandler.gearR(ps, startX, bottomRowY + 1);
        } else if (gear == 0) {
            DashboardUIHandler.gearN(ps, startX, bottomRowY + 1);
        } else if (gear > 0) {
            DashboardUIHandler.gearD(ps, startX, bottomRowY + 1);
        }

        // A charge below 100 shows red even with ignition off. Otherwise, with ignition on,
        // 100–349 is orange, 350–549 yellow and 550 or more green; for example, 420 shows yellow.
        if(started || this.fuel < 100) {
            DashboardUIHandler.batteryRed(ps, endX - 19, bottomRowY + 2);
        }
        else if (!this.ignition) {
            DashboardUIHandler.batteryOFF(ps, endX - 19, bottomRowY + 2);
        } else if(this.fuel >= 100 && this.fuel < 350) {
            DashboardUIHandler.batteryOrange(ps, endX - 19, bottomRowY + 2);
        } else if(this.fuel >= 350 && this.fuel < 550) {
            DashboardUIHandler.batteryYellow(ps, endX - 19, bottomRowY + 2);
        } else if(this.fuel >= 550) {
            DashboardUIHandler.batteryGreen(ps, endX - 19, bottomRowY + 2);
        }

        if(this.ignition && !started) {
            // The charge is truncated and zero-padded to three digits, so 42.7 shows as "042".
            new ScaledLabel(endX - 21, bottomRowY - 10, 18, 10, String.format("%03d", (int) this.fuel), Colors.WHITE, true, true, true).method_25394(ps, 0, 0, 0);
        }
        if(this.pantographUp) {
            DashboardUIHandler.lightYellowON(ps, endX - 18, bottomRowY - 24);
        } else DashboardUIHandler.lightYellowOFF(ps, endX - 18, bottomRowY - 24);
        int doorLightsY = startY + 20;

        // Speed is shown as a truncated absolute value, so reversing at -12.9 shows "12".
        new ScaledLabel(centerX - 60, startY + 22, 30, 20, String.valueOf((int) Math.abs(speed)), Colors.WHITE, true, true, true).method_25394(ps, 0, 0, 0);

        // Door lamps sit at centerX, +20 and +40, and each is labelled below. Indexes 0 and 1 are
        // read without guards, unlike in the predicate, so this section needs both doors present.
        boolean d1 = this.doors.get(0).isOpenLike();
        if(d1) {
            DashboardUIHandler.lightGreenON(ps, centerX, doorLightsY);
        } else DashboardUIHandler.lightGreenOFF(ps, centerX, doorLightsY);
        new ScaledLabel(centerX - 1, doorLightsY + 14, 16, 10, "1", Colors.GRAY3, true, true, true).method_25394(ps, 0, 0, 0);
        centerX += 20;

        boolean d2 = this.doors.get(1).isOpenLike();
        if(d2) {
            DashboardUIHandler.lightGreenON(ps, centerX, doorLightsY);
        } else DashboardUIHandler.lightGreenOFF(ps, centerX, doorLightsY);
        new ScaledLabel(centerX - 1, doorLightsY + 14, 16, 10, "2", Colors.GRAY3, true, true, true).method_25394(ps, 0, 0, 0);
        centerX += 20;

        // The third lamp reads door index 1 of section 1, so it needs a second section with at
        // least two doors.
        boolean d3 = ((DoorLocation) this.getSection(1).getDoors().get(1)).isOpenLike();
        if(d3) {
            DashboardUIHandler.lightGreenON(ps, centerX, doorLightsY);
        } else DashboardUIHandler.lightGreenOFF(ps, centerX, doorLightsY);
        new ScaledLabel(centerX - 1, doorLightsY + 14, 16, 10, "3", Colors.GRAY3, true, true, true).method_25394(ps, 0, 0, 0);
    }
}
