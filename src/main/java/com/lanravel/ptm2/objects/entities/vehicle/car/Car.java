/*
 * Drives a car entity in three areas. First, it keeps door, trunk, light, wiper and indicator
 * animations in step with vehicle state, setting a controller's animation only when the tracked
 * state changes. Second, it draws a dashboard panel for the driver from ignition, gear, fuel, door
 * and warning state. Third, on the server, it rebuilds a lane-by-lane path from the car's
 * position, saves the new destination to storage, and sends the path to tracking clients. A
 * nine-slot inventory is saved and loaded with the entity's tag, and each non-empty stack without
 * the vanishing curse is passed on when method_16078 runs.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car;

import com.lanravel.ptm2.PTM;
import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.core.properties.VehicleTypes;
import com.lanravel.ptm2.dimension.physical.DashboardUIHandler;
import com.lanravel.ptm2.dimension.physical.PerformaceManager;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDPlatform;
import com.lanravel.ptm2.dimension.virtual.types.VDRestrictionZone;
import com.lanravel.ptm2.dimension.virtual.types.VDTrackableVehicle;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficLane;
import com.lanravel.ptm2.dimension.virtual.types.VDTrafficPoint;
import com.lanravel.ptm2.dimension.virtual.util.VDUtils;
import com.lanravel.ptm2.engine.animation.animatable.GeoEntity;
import com.lanravel.ptm2.engine.animation.core.PlayState;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationController;
import com.lanravel.ptm2.engine.animation.core.animation.AnimationState;
import com.lanravel.ptm2.engine.animation.core.animation.RawAnimation;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.component.ScaledLabel;
import com.lanravel.ptm2.engine.computing.Converter;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.graphics.Alignment;
import com.lanravel.ptm2.engine.graphics.Colors;
import com.lanravel.ptm2.engine.util.Maths;
import com.lanravel.ptm2.engine.util.TimeHelper;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.packets.sync.VehiclePathClientboundPacket;
import com.lanravel.ptm2.platform.PlatformEnchantment;
import com.lanravel.ptm2.platform.inventory.IItemHandler;
import com.lanravel.ptm2.platform.inventory.InventoryProvider;
import com.lanravel.ptm2.platform.inventory.ItemStackHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.class_1041;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2520;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;

public class Car extends Vehicle implements GeoEntity, InventoryProvider {
    /**
     * Minimum gap in TimeHelper.now() units between two path rebuilds; it applies only while a
     * non-empty path exists.
     */
    private static final long PATH_UPDATE_COOLDOWN = 3000L;

    /**
     * All six controllers share predicate0, so whichever controller runs it may also set
     * animations on the others; the last* flags keep each change from being issued twice.
     */
    private final AnimationController<?> door1_controller = new AnimationController<>(this, "door1_controller", 1, this::predicate0);
    private final AnimationController<?> door2_controller = new AnimationController<>(this, "door2_controller", 1, this::predicate0);
    private final AnimationController<?> door3_controller = new AnimationController<>(this, "door3_controller", 1, this::predicate0);
    private final AnimationController<?> door4_controller = new AnimationController<>(this, "door4_controller", 1, this::predicate0);
    private final AnimationController<?> trunk_controller = new AnimationController<>(this, "trunk_controller", 1, this::predicate0);
    public final AnimationController<?> back_wiper_controller = new AnimationController<>(this, "back_wiper_controller", 10, this::predicate0);

    /**
     * Door and trunk open states that an animation was last issued for, in getDoors() order; index
     * 4 is the trunk.
     */
    private boolean lastD1;
    private boolean lastD2;
    private boolean lastD3;
    private boolean lastD4;
    private boolean lastD5;
    private boolean lastFrontLightsActive;
    private boolean lastReverseLightsActive;

    private boolean lastBrakeLightsActive;
    private boolean lastWipersActive;
    private boolean lastBackWiperActive;
    private boolean lastLeftIndicatorActive;
    private boolean lastRightIndicatorActive;
    /**
     * Starts empty, and animationPrefix always ends with ".", so the first predicate0 call always
     * counts as a prefix change and issues every animation once.
     */
    private String lastAnimationPrefix = "";
    /**
     * Starts at zero, and the cooldown is skipped anyway while no path exists, so the first
     * rebuild is never held back.
     */
    private long lastPathUpdate;

    /**
     * Saved and loaded under the "customInventory" key by the two tag methods below.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(9);

    @Override
    public IItemHandler inventory() {
        return inventory;
    }

    /**
     * Marks the car as a single-section vehicle, section 0 of 1, of type CAR.
     */
    public Car(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        vehicleType = VehicleTypes.CAR;
        this.method_5977(true);
        this.totalSections = 1;
        this.sectionID = 0;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        super.registerControllers(controllers);
        controllers.add(door1_controller);
        controllers.add(door2_controller);
        controllers.add(door3_controller);
        controllers.add(door4_controller);
        controllers.add(trunk_controller);
        controllers.add(back_wiper_controller);
    }

    /**
     * Returns STOP when PerformaceManager turns animation off for this entity, and nothing is
     * updated then. Otherwise it compares each tracked state with its last* flag and sets a new
     * animation only where they differ.
     */
    private PlayState predicate0(AnimationState<?> animationState) {
        if (!PerformaceManager.playAnimationsForEntity(this)) {
            return PlayState.STOP;
        }

        // Needs at least five entries; indexes 0 to 3 drive the four door controllers and index 4
        // drives the trunk.
        List<DoorLocation> doors = getDoors();

        String animationPrefix = this.animationID() + ".";
        boolean reverseActive = ignition && gear == -1;
        boolean brakeActive = ignition && braking;
        int indicators = getVisualIndicators();
        // An indicator value of -1 lights only the left side, 1 lights only the right side, -2
        // lights both, and any other value lights neither.
        boolean leftIndicator = indicators == -1 || indicators == -2;
        boolean rightIndicator = indicators == 1 || indicators == -2;
        boolean prefixChanged = !animationPrefix.equals(this.lastAnimationPrefix);
        // On a prefix change, each light, wiper and indicator flag is set to the opposite of its
        // current state, so every comparison below fires and the animation is issued again under
        // the new prefix. Each door flag is inverted from its previous value, which forces a
        // re-issue whenever it was in step with the door.
        if (prefixChanged) {
            this.lastAnimationPrefix = animationPrefix;
            this.lastD1 = !this.lastD1;
            this.lastD2 = !this.lastD2;
            this.lastD3 = !this.lastD3;
            this.lastD4 = !this.lastD4;
            this.lastD5 = !this.lastD5;
            this.lastFrontLightsActive = !this.frontLights;
            this.lastReverseLightsActive = !reverseActive;
            this.lastBrakeLightsActive = !brakeActive;
            this.lastWipersActive = !this.wipers;
            this.lastBackWiperActive = !this.backWiper;
            this.lastLeftIndicatorActive = !leftIndicator;
            this.lastRightIndicatorActive = !rightIndicator;
        }

        boolean d1 = doors.get(0).animationOpen;
        boolean d2 = doors.get(1).animationOpen;
        boolean d3 = doors.get(2).animationOpen;
        boolean d4 = doors.get(3).animationOpen;
        boolean d5 = doors.get(4).animationOpen;

        if (d1 != lastD1) {
            // With prefix "x." and d1 true, this plays "x.door1_open" once and holds its last
            // frame, so the door stays drawn open until the state flips.
            this.door1_controller.setAnimation(RawAnimation.begin()
                    .thenPlayAndHold(animationPrefix + "door1_" + (d1 ? "open" : "close")));
            lastD1 = d1;
        }
        if (d2 != lastD2) {
            this.door2_controller.setAnimation(RawAnimation.begin()
                    .thenPlayAndHold(animationPrefix + "door2_" + (d2 ? "open" : "close")));
            lastD2 = d2;
        }
        if (d3 != lastD3) {
            this.door3_controller.setAnimation(RawAnimation.begin()
                    .thenPlayAndHold(animationPrefix + "door3_" + (d3 ? "open" : "close")));
            lastD3 = d3;
        }
        if (d4 != lastD4) {
            this.door4_controller.setAnimation(RawAnimation.begin()
                    .thenPlayAndHold(animationPrefix + "door4_" + (d4 ? "open" : "close")));
            lastD4 = d4;
        }
        if (d5 != lastD5) {
            this.trunk_controller.setAnimation(RawAnimation.begin()
                    .thenPlayAndHold(animationPrefix + "trunk_" + (d5 ? "open" : "close")));
            lastD5 = d5;
        }

        // FRONT LIGHTS
        if (this.frontLights != lastFrontLightsActive) {
            // Lights loop while on; when off, the controller switches to the looping
            // "<prefix>null" animation rather than being stopped.
            this.front_lights_controller.setAnimation(RawAnimation.begin()
                    .thenLoop(animationPrefix + (this.frontLights ? "front_lights" : "null")));
            lastFrontLightsActive = this.frontLights;
        }

        // REVERSE
        if (reverseActive != lastReverseLightsActive) {
            // Reverse lights need both the ignition on and gear -1, so selecting reverse with the
            // ignition off shows nothing.
            this.reverse_lights_controller.setAnimation(RawAnimation.begin()
                    .thenLoop(animationPrefix + (reverseActive ? "reverse_lights" : "null")));
            lastReverseLightsActive = reverseActive;
        }

        // BRAKES
        if (brakeActive != lastBrakeLightsActive) {
            this.break_lights_controller.setAnimation(RawAnimation.begin()
                    .thenLoop(animationPrefix + (brakeActive ? "stop_lights" : "null")));
            lastBrakeLightsActive = brakeActive;
        }

        // WIPERS
        if (this.wipers != lastWipersActive) {
            // Wipers turn off through their own "wipers_off" animation instead of "null".
            this.wipers_controller.setAnimation(RawAnimation.begin()
                    .thenLoop(animationPrefix + (this.wipers ? "wipers" : "wipers_off")));
            lastWipersActive = this.wipers;
        }

        // BACK WIPER
        if (this.backWiper != lastBackWiperActive) {
            this.back_wiper_controller.setAnimation(RawAnimation.begin()
                    .thenLoop(animationPrefix + (this.backWiper ? "back_wiper" : "null")));
            lastBackWiperActive = this.backWiper;
        }

        // LEFT SIGNAL
        if (leftIndicator != lastLeftIndicatorActive) {
            this.left_indicator_controller.setAnimation(RawAnimation.begin()
                    .thenLoop(animationPrefix + (leftIndicator ? "left_signal" : "null")));
            lastLeftIndicatorActive = leftIndicator;
        }

        // RIGHT SIGNAL
        if (rightIndicator != lastRightIndicatorActive) {
            this.right_indicator_controller.setAnimation(RawAnimation.begin()
                    .thenLoop(animationPrefix + (rightIndicator ? "right_signal" : "null")));
            lastRightIndicatorActive = rightIndicator;
        }

        // CONTINUE keeps the controller running after any change has been applied.
        return PlayState.CONTINUE;
    }

    @Override
    public boolean hasToBeOwned() {
        return true;
    }

    /**
     * Returns the CAR_KEYS item.
     */
    public class_1792 keys() {
        return ModItems.CAR_KEYS.get();
    }

    @Override
    public void renderDashboard(class_310 client, class_1041 window, class_332 context, class_1657 driver) {
        int width = 200;
        int height = 60;
        int sx = window.method_4486() - width;
        int sy = window.method_4502() - height;
        if (PTM.PLAYER_DATA.get(driver).DASHBOARD_LOCATION == Alignment.LEFT.getID()) {
            sx = 0;
        } else if (PTM.PLAYER_DATA.get(driver).DASHBOARD_LOCATION == Alignment.CENTER.getID()) {
            sx = window.method_4486() / 2 - width / 2;
        }
        // fx and cx stay based on the uninset panel edges even after sx and sy are shifted by 6
        // below.
        int fx = sx + width;
        int fy = sy + height;
        int cx = sx + (width / 2);
        // During the first moments after ignition (runningTime() below 2), most warning lamps
        // below are forced on, the battery lamp shows red and the fuel reading shows "-".
        boolean started = ignition && (runningTime() < 2);
        DashboardUIHandler.drawBackground(context, sx, sy, fx, fy);
        // A 40 by 20 box centred in the panel shows speed as the truncated absolute value, so a
        // speed of -12.7 displays as "12".
        int spx = sx+(width/2)-20;
        int spy = sy+(height/2)-10;
        int spfx = sx+(width/2)+20;
        int spfy = sy+(height/2)+10;
        new ScaledLabel(spx, spy,spfx-spx,spfy-spy, String.valueOf((int)Math.abs(speed)), Colors.WHITE, true, true, true).method_25394(context, 0, 0, 0);
        // From here on, icon positions are relative to a corner inset by 6 pixels.
        sx += 6;
        sy += 6;

        if (leftIndicatorLightON()) DashboardUIHandler.leftIndicatorON(context, sx, sy);
        else DashboardUIHandler.leftIndicatorOFF(context, sx, sy);

        // Since sx has already moved by 6, this places the right indicator 183 pixels from the
        // panel's left edge.
        if (rightIndicatorLightON()) DashboardUIHandler.rightIndicatorON(context, sx + width - 23, sy);
        else DashboardUIHandler.rightIndicatorOFF(context, sx + width - 23, sy);



        // CRUISE Y COORD
        if (!cruiseControl && !started) DashboardUIHandler.cruiseControlOFF(context, cx - 33, sy-3);
        else DashboardUIHandler.cruiseControlON(context, cx - 33 , sy-3);
        // CRUISE LEFT
        if (frontLights) DashboardUIHandler.frontLightsDay(context, cx - 18, sy);
        else DashboardUIHandler.frontLightsOFF(context, cx - 18, sy);
        // CRUISE CENTER
        if (!wipers && !started) DashboardUIHandler.frontWiperOFF(context, cx, sy);
        else DashboardUIHandler.frontWiperON(context, cx, sy);
        // CRUISE RIGHT
        if (!backWiper && !started) DashboardUIHandler.rearWiperOFF(context, cx + 17, sy);
        else DashboardUIHandler.rearWiperON(context, cx + 17, sy);

        // TOP LEFT
        if (doorsOpen) DashboardUIHandler.carDoorOpen(context, sx + 30, sy + 18);
        else DashboardUIHandler.carDoorClosed(context, sx + 30, sy + 18);
        // TOP RIGHT
        if (getDoors().get(4).isOpenLike()) DashboardUIHandler.carTrunkOpen(context, sx + 130, sy + 18);
        else DashboardUIHandler.carTrunkClosed(context, sx + 130, sy + 18);

        // MANUAL GEAR PCKB
        if (!automatic) {
            // The gear-shift lamp is drawn only for manual gearboxes.
            if (gearShift) DashboardUIHandler.gearShiftON(context, sx, sy + 24);
            else DashboardUIHandler.gearShiftOFF(context, sx, sy + 24);
        }

        // AUTOMATIC
        if (automatic) {
            // Gears -2, -1 and 0 show P, R and N, and any positive gear shows D; a gear below -2
            // draws no gear icon.
            if (gear == -2) DashboardUIHandler.gearP(context, sx, sy + 37);
            else if (gear == -1) DashboardUIHandler.gearR(context, sx, sy + 37);
            else if (gear == 0) DashboardUIHandler.gearN(context, sx, sy + 37);
            else if (gear > 0) DashboardUIHandler.gearD(context, sx, sy + 37);
        }
        // MANUAL
        else {
            // A manual gearbox shows currentGear() as text in a 14 by 14 box instead of a gear
            // icon.
            new ScaledLabel(sx, sy + 35, 14, 14, currentGear(), Colors.WHITE, true, true, true).method_25394(context, 0, 0, 0);
        }

        // BOTTOM LOCK
        if (ignition) DashboardUIHandler.ignitionON(context, sx + 14, sy + 37);
        else DashboardUIHandler.ignitionOFF(context, sx + 14, sy + 37);

        // BATTERY
        if (started) DashboardUIHandler.batteryRed(context, sx + 28, sy + 37);
        else if (ignition) DashboardUIHandler.batteryGreen(context, sx + 28, sy + 37);
        else DashboardUIHandler.batteryOFF(context, sx + 28, sy + 37);

        // BOTTOM WARNING
        if ((doorsOpen && speed != 0) || started || crashed) DashboardUIHandler.warningRed(context, sx + 44, sy + 37);
        else DashboardUIHandler.warningOFF(context, sx + 44, sy + 37);

        // CRUISE BOTTOM
        if (handBrake && !automatic) DashboardUIHandler.handBrake(context, cx - 9, sy + 37);
        else if (automatic && gear == -2) DashboardUIHandler.parkingBrake(context, cx - 9, sy + 37);
        else if (automatic && handBrake || started) DashboardUIHandler.stopBrake(context, cx - 9, sy + 37);
        else DashboardUIHandler.brakeOFF(context, cx - 9, sy + 37);

        // BOTTOM RIGHT
        int fuel = fuelPercentage();

        // Fuel appears as a number only once the ignition is on and the start window has passed.
        String fuelStr = (ignition && !started) ? String.valueOf(fuel) : "-";
        new ScaledLabel(fx - 18, sy + 24, 14, 16, fuelStr, Colors.WHITE, true, true, true).method_25394(context, 0, 0, 0);

        if (ignition && !started) {
            // The lamp is green above 30, yellow from 11 to 30, orange from 4 to 10 and red at 3
            // or below; for example, 10 shows orange.
            if (fuel > 30) DashboardUIHandler.fuelGreen(context, fx - 16, sy + 37);
            else if (fuel > 10 && fuel <= 30) DashboardUIHandler.fuelYellow(context, fx - 16, sy + 37);
            else if (fuel > 3 && fuel <= 10) DashboardUIHandler.fuelOrange(context, fx - 16, sy + 37);
            else if (fuel <= 3) DashboardUIHandler.fuelRed(context, fx - 16, sy + 37);
        } else DashboardUIHandler.fuelOFF(context, fx - 16, sy + 37);

        // Engine-temperature and wheel-pressure lamps light together, either after a crash or
        // during the start window.
        if (!crashed && !started) {
            DashboardUIHandler.engineTemperatureOFF(context, fx - 30, sy + 37);
            DashboardUIHandler.wheelPressureOFF(context, fx - 42, sy + 37);
        } else {
            DashboardUIHandler.engineTemperatureON(context, fx - 30, sy + 37);
            DashboardUIHandler.wheelPressureON(context, fx - 42, sy + 37);
        }

        // The cooling lamp stays lit while cooling is above zero or during the start window.
        if (cooling <= 0 && !started) DashboardUIHandler.coolingOFF(context, fx - 16, sy + 16);
        else DashboardUIHandler.coolingON(context, fx - 16, sy + 16);

    }

    @Override
    public class_3414 gearShiftSound() {
        return ModSounds.CAR_GEAR.get();
    }

    @Override
    public class_3414 crashSound() {
        return ModSounds.CAR_CRASH.get();
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        tag.method_10566("customInventory", inventory.serializeNBT());
    }

    @Override
    public void method_5749(class_2487 tag) {
        // Loads the inventory only if the key is present and holds a compound tag; otherwise the
        // current inventory is left unchanged.
        super.method_5749(tag);
        if (tag.method_10545("customInventory")) {
            class_2520 inventoryCustom = tag.method_10580("customInventory");
            if (inventoryCustom instanceof class_2487 inventoryTag) inventory.deserializeNBT(inventoryTag);
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 removalReason) {
        super.method_5650(removalReason);
    }

    @Override
    protected void method_16078() {
        super.method_16078();
        for (int i = 0 ; i < this.inventory.getSlots(); ++i) {
            class_1799 itemstack = this.inventory.getStackInSlot(i);
            if (!itemstack.method_7960() && !PlatformEnchantment.hasVanishingCurse(itemstack)) this.method_5775(itemstack);
        }
    }

    @Override
    public void updatePathToDestination() {
        if (PTMWorld.isClient(method_37908())) return;
        String data = VDStorageHandler.get(method_37908(), field_5981, VDMemoryIDs.TRACKABLE_VEHICLE);
        if (data == null || data.isEmpty()) return;
        VDTrackableVehicle veh = new VDTrackableVehicle(data);
        long now = TimeHelper.now();
        // A non-empty path is rebuilt at most once per PATH_UPDATE_COOLDOWN; an empty or null path
        // skips this wait.
        if (currentPath != null && !currentPath.isEmpty() && now - lastPathUpdate < PATH_UPDATE_COOLDOWN) return;
        // A rebuild is needed when the stored destination equals class_243.field_1353 or no path
        // exists. It is also needed when a lane from the current index onward touches a restricted
        // zone, or a later lane is a transport lane.
        boolean pathNeedsUpdate = veh.destination.equals(class_243.field_1353)
                || currentPath == null || currentPath.isEmpty();
        pathNeedsUpdate = pathNeedsUpdate || pathHasRestrictedSection();
        pathNeedsUpdate = pathNeedsUpdate || pathHasTransportSection();
        if (!pathNeedsUpdate) {
            // Otherwise, arrival means the point posAhead(9) is within distance 1 of the
            // destination. On arrival, the car despawns if the final lane has no onward regular
            // lanes; if it has some, the path is extended again.
            VDTrafficLane lastLane = currentPath.get(currentPath.size() - 1);
            boolean reached = Maths.simpleDistance(posAhead(9), veh.destination) < 1;
            if (reached) {
                if (connectedRegularLanes(Converter.toPos(lastLane.getEnd()), lastLane.getEnd(), lastLane).isEmpty()) {
                    PTMEntity.syncedDespawn(null, this);
                    return;
                }
                pathNeedsUpdate = true;
            }
        }
        if (!pathNeedsUpdate) return;
        // The position is shifted by -0.5 on x and z before being used as the new origin and as
        // the first lane's start.
        class_243 currentPos = method_19538().method_1020(new class_243(0.5, 0, 0.5));
        veh.origin = currentPos;
        List<VDTrafficLane> path = new ArrayList<>();
        class_2338 lastPointPos;
        // Keeps the lanes still ahead, starting at pathLaneIndex. Each one is copied through a
        // toString round trip, so moving the first lane's start to the car does not change the
        // lane objects held in currentPath.
        if (currentPath != null && !currentPath.isEmpty() && pathLaneIndex < currentPath.size()) {
            VDTrafficLane adjustedStartLane = new VDTrafficLane(currentPath.get(pathLaneIndex).toString());
            adjustedStartLane.start = currentPos;
            path.add(adjustedStartLane);
            for (int i = pathLaneIndex + 1; i < currentPath.size(); i++) {
                VDTrafficLane lane = new VDTrafficLane(currentPath.get(i).toString());
                path.add(lane);
            }
            lastPointPos = Converter.toPos(path.get(path.size() - 1).getEnd());
        } else {
            // With no usable path, the lane under the car is used when its rot8 is within 2 of the
            // car's heading. Otherwise every stored lane is scanned and the first one with a close
            // heading that passes posOnLine is taken.
            VDTrafficLane currentLane = VDUtils.getLaneByVehiclePosition(method_37908(), currentPos);
            int currentRot8 = Rotation8.get(PTMEntity.getYaw(this));
            if (currentLane == null || Rotation8.difference(currentLane.rot8, currentRot8) > 2) {
                for (String laneData : VDStorageHandler.getAll(method_37908(), VDMemoryIDs.TRAFFIC_LANE).values()) {
                    if (laneData == null || laneData.isEmpty()) continue;
                    VDTrafficLane lane = new VDTrafficLane(laneData);
                    if (lane.getStart() == null || lane.getEnd() == null) continue;
                    if (Rotation8.difference(lane.rot8, currentRot8) > 2) continue;
                    if (!lane.posOnLine(currentPos, true)) continue;
                    currentLane = lane;
                    break;
                }
            }
            // As a last resort the spawn-position lane is tried; failing that, the car despawns
            // with a message giving its id and position.
            if (currentLane == null) {
                currentLane = VDUtils.getLaneBySpawnPos(method_37908(), Converter.toPos(currentPos));
                if (currentLane == null) {
                    PTMEntity.syncedDespawn(method_5628() + ": No lane found at " + currentPos, this);
                    return;
                }
            }

            VDTrafficLane adjustedStartLane = new VDTrafficLane(currentLane.toString());
            adjustedStartLane.start = currentPos;
            path.add(adjustedStartLane);
            lastPointPos = Converter.toPos(adjustedStartLane.getEnd());
        }

        // Append connected carriageway lanes from the selected spawn/reconstruct point.
            for (int i = 0; i < 10; i++) {
            VDTrafficLane previousLane = path.get(path.size() - 1);
            class_243 previousEnd = previousLane.getEnd();
            List<VDTrafficLane> candidates = connectedRegularLanes(lastPointPos, previousEnd, previousLane);
            if (candidates.isEmpty()) break;
            // With several choices, a lane is dropped when its end lies inside a stored platform
            // and it runs on the platform side. That side is the right of the lane's direction, or
            // the left when LEFT_TRAFFIC is set. If every lane would be dropped, the full list is
            // kept.
            if (candidates.size() > 1) {
                List<VDTrafficLane> filtered = new ArrayList<>();
                for (VDTrafficLane lane : candidates) {
                    boolean inPlatform = false;
                    class_2338 endPos = Converter.toPos(lane.getEnd());
                    // The platform list is read again from storage for each candidate lane.
                    List<Map.Entry<Integer, String>> platforms = new ArrayList<>(VDStorageHandler.getAll(method_37908(), VDMemoryIDs.PLATFORM).entrySet());
                    for (Map.Entry<Integer, String> entry : platforms) {
                        if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
                        VDPlatform platform = new VDPlatform(entry.getValue());
                        if (platform.isInside(endPos.method_10263(), endPos.method_10260())) {
                            inPlatform = true;
                            break;
                        }
                    }
                    boolean right = Positions.isRightOf(Converter.toPos(lane.getStart()), Converter.toPos(lane.getEnd()), lane.rot8);
                    boolean platformSide = PTM.DATA.get(method_37908()).LEFT_TRAFFIC ? !right : right;
                    if (!inPlatform || !platformSide) filtered.add(lane);
                }
                if (!filtered.isEmpty()) candidates = filtered;
            }
            // Unrestricted lanes are preferred, but if all candidates are restricted they are all
            // kept, so a path can still enter a restricted zone. The next lane is then picked
            // uniformly at random.
            List<VDTrafficLane> originalCandidates = new ArrayList<>(candidates);
            List<VDTrafficLane> unrestricted = new ArrayList<>();
            for (VDTrafficLane lane : candidates) if (!laneRestricted(lane)) unrestricted.add(lane);
            if (!unrestricted.isEmpty()) candidates = unrestricted; else candidates = originalCandidates;
            if (candidates.isEmpty()) break;
            VDTrafficLane nextLane = candidates.get(ThreadLocalRandom.current().nextInt(candidates.size()));
            lastPointPos = Converter.toPos(nextLane.getEnd());
            path.add(nextLane);
        }
        if (path.isEmpty()) {
            PTMLogger.error("Pathfinding failed: no path found");
            return;
        }
        // The destination becomes the end block of the last lane and is stored before the path is
        // set, progress is reset and the rebuild time is stamped.
        veh.destination = Converter.toVec(lastPointPos);
        VDStorageHandler.update(method_37908(), this.field_5981, veh.toString());
        setCurrentPath(path);
        resetPathProgress();
        lastPathUpdate = now;

        // Tracking clients receive this entity's id together with the full new path.
        VehiclePathClientboundPacket.sendToTrackingClients(this, method_5628(), path);
    }

    /**
     * Checks from pathLaneIndex onward, including the lane currently being driven.
     */
    private boolean pathHasRestrictedSection() {
        if (currentPath == null || currentPath.isEmpty()) return false;
        for (int i = pathLaneIndex; i < currentPath.size(); i++) {
            if (laneRestricted(currentPath.get(i))) return true;
        }
        return false;
    }

    /**
     * Starts one past pathLaneIndex, so a transport lane that is being driven now does not force a
     * rebuild.
     */
    private boolean pathHasTransportSection() {
        if (currentPath == null || currentPath.isEmpty()) return false;
        for (int i = pathLaneIndex + 1; i < currentPath.size(); i++) {
            if (currentPath.get(i).transport) return true;
        }
        return false;
    }

    /**
     * Collects the lanes starting at pos that continue from previousLane. Transport lanes are
     * excluded. Lanes turning back are removed: any lane ending within 0.5 of the previous start,
     * or a both-way lane ending within 1.5 of it. When the previous end is a both-ways traffic
     * point, lanes with a negative method_1026 value against the previous direction are also
     * removed. A lane is kept only if it starts within 0.5 of previousEnd.
     */
    private List<VDTrafficLane> connectedRegularLanes(class_2338 pos, class_243 previousEnd, VDTrafficLane previousLane) {
        // A null previousLane leaves previousStart and previousDirection null, which turns off the
        // turn-back and direction filters.
        class_243 previousStart = previousLane == null ? null : previousLane.getStart();
        class_243 previousDirection = previousLane == null || previousLane.getStart() == null || previousLane.getEnd() == null
                ? null : previousLane.direction();
        boolean previousEndBothWays = false;
        String previousEndData = previousEnd == null ? null
                : VDStorageHandler.get(method_37908(), Converter.toPos(previousEnd), VDMemoryIDs.TRAFFIC_POINT);
        if (previousEndData != null && !previousEndData.isEmpty()) {
            previousEndBothWays = new VDTrafficPoint(previousEndData).bothWays;
        }
        List<VDTrafficLane> connectedLanes = new ArrayList<>();
        for (VDTrafficLane lane : VDUtils.getLanesByStart(method_37908(), pos)) {
            if (lane.transport) continue;
            if (previousStart != null && Maths.simpleDistance(lane.getEnd(), previousStart) <= 0.5) continue;
            if (previousStart != null && VDUtils.isBothWayLane(method_37908(), lane)
                    && Maths.simpleDistance(lane.getEnd(), previousStart) <= 1.5) continue;
            if (previousDirection != null && previousEndBothWays
                    && lane.direction().method_1026(previousDirection) < 0) continue;
            if (!(Maths.simpleDistance(lane.getStart(), previousEnd) <= 0.5)) continue;
            connectedLanes.add(lane);
        }
        return connectedLanes;
    }

    /**
     * Reads every stored restriction zone on each call; only zones that VDUtils.restrictedTo
     * matches with this vehicleType count, and a null lane is never restricted.
     */
    private boolean laneRestricted(VDTrafficLane lane) {
        if (lane == null) return false;
        List<Map.Entry<Integer, String>> restrictionZones =
                new ArrayList<>(VDStorageHandler.getAll(method_37908(), VDMemoryIDs.RESTRICTION_ZONE).entrySet());
        for (Map.Entry<Integer, String> entry : restrictionZones) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            VDRestrictionZone zone = new VDRestrictionZone(entry.getValue());
            if (!VDUtils.restrictedTo(zone, vehicleType)) continue;
            if (laneIntersectsZone(lane, zone)) return true;
        }
        return false;
    }

    /**
     * Tests only the lane's start, end and centre points against the zone's sbX/sbZ to fbX/fbZ
     * bounds on the horizontal axes. A long lane that crosses a zone with all three points outside
     * it therefore counts as outside.
     */
    private boolean laneIntersectsZone(VDTrafficLane lane, VDRestrictionZone zone) {
        boolean start = VDUtils.inZone(lane.getStart().field_1352, lane.getStart().field_1350, zone.sbX, zone.sbZ, zone.fbX, zone.fbZ);
        boolean end = VDUtils.inZone(lane.getEnd().field_1352, lane.getEnd().field_1350, zone.sbX, zone.sbZ, zone.fbX, zone.fbZ);
        boolean center = VDUtils.inZone(lane.center().field_1352, lane.center().field_1350, zone.sbX, zone.sbZ, zone.fbX, zone.fbZ);
        return start || end || center;
    }
}
