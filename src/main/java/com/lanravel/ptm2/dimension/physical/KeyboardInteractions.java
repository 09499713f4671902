package com.lanravel.ptm2.dimension.physical;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.core.properties.JunctionLightStates;
import com.lanravel.ptm2.core.properties.VDMemoryIDs;
import com.lanravel.ptm2.dimension.virtual.storage.VDStorageHandler;
import com.lanravel.ptm2.dimension.virtual.types.VDJunctionLight;
import com.lanravel.ptm2.engine.base.PTMBlock;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.base.PTMWorld;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.objects.blockentities.tram_junction_light.TramJunctionLight;
import com.lanravel.ptm2.objects.blockentities.trolleybus_junction_light.TrolleybusJunctionLight;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;

/**
 * What the driver's keys do to the vehicle, on the server. KeyboardServerboundPacket calls these
 * for the driver only; vehicleID is the entity ID of any section, and the main section holds the
 * state of the whole vehicle.
 */
public class KeyboardInteractions {
    /**
     * The junction switch reaches junction lights this far ahead.
     */
    private static final double JUNCTION_SWITCH_RANGE = 32.0;

    private KeyboardInteractions() {}

    /**
     * The main section of the vehicle with that entity ID, or null.
     */
    private static Vehicle vehicle(class_1937 level, int vehicleID) {
        if (level == null) return null;
        class_1297 entity = level.method_8469(vehicleID);
        if (!(entity instanceof Vehicle vehicle)) return null;
        Vehicle main = vehicle.getMainVehicle(vehicle);
        return main != null ? main : vehicle;
    }

    // ───────────── Sounds ─────────────

    public static void keyBellPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle != null) PTMEntity.playSound(vehicle.bell(), 1.0f, vehicle);
    }

    public static void keyHornPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle != null) vehicle.horn();
    }

    /**
     * The stop request is rung inside the vehicle only.
     */
    public static void keyStopBellPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle != null) PTMEntity.playSoundForEntity(vehicle.stopBell(), 1.0f, vehicle);
    }

    // ───────────── Lights ─────────────

    public static void keyFrontLightsPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle == null) return;
        vehicle.frontLights = !vehicle.frontLights;
        // High beam needs the lights on.
        if (!vehicle.frontLights) vehicle.highBeam = false;
    }

    public static void keyHighBeamPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle == null || !vehicle.frontLights) return;
        vehicle.highBeam = !vehicle.highBeam;
    }

    public static void keyHazardLightsPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle != null) vehicle.setIndicators(vehicle.getIndicators() == -2 ? 0 : -2);
    }

    public static void keyLeftIndicatorPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle != null) vehicle.setIndicators(vehicle.getIndicators() == -1 ? 0 : -1);
    }

    public static void keyRightIndicatorPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle != null) vehicle.setIndicators(vehicle.getIndicators() == 1 ? 0 : 1);
    }

    /**
     * No player vehicle carries emergency lights yet, and the key names no vehicle, so the press
     * is only noted.
     */
    public static void keyEmergencyLightsPressed() {
        PTMLogger.debug("Emergency lights key pressed: only emergency vehicles have emergency lights");
    }

    /**
     * As the emergency lights: no player vehicle has sirens yet.
     */
    public static void keySirensPressed() {
        PTMLogger.debug("Sirens key pressed: only emergency vehicles have sirens");
    }

    // ───────────── Comfort ─────────────

    public static void keyWipersPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle != null) vehicle.wipers = !vehicle.wipers;
    }

    public static void keyBackWiperPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle != null) vehicle.backWiper = !vehicle.backWiper;
    }

    /**
     * Heating and cooling exclude each other.
     */
    public static void keyHeatingPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle == null) return;
        vehicle.heating = !vehicle.heating;
        if (vehicle.heating) vehicle.cooling = 0;
    }

    public static void keyCoolingPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle == null) return;
        // The key switches between off and the first cooling setting.
        vehicle.cooling = vehicle.cooling > 0 ? 0 : 1;
        if (vehicle.cooling > 0) vehicle.heating = false;
    }

    /**
     * Cruise control keeps the speed the vehicle has when it is switched on.
     */
    public static void keyCruiseControlPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle == null) return;
        vehicle.cruiseControl = !vehicle.cruiseControl;
        if (vehicle.cruiseControl) vehicle.targetSpeed = vehicle.speed;
    }

    // ───────────── Driving ─────────────

    public static void keyParkingBrakePressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle != null) vehicle.handBrake = !vehicle.handBrake;
    }

    /**
     * A manual gearbox goes from reverse (-1) through neutral (0) up to the highest gear; an
     * automatic one selects park (-2), reverse (-1), neutral (0) and drive (1).
     */
    public static void keyGearUpPressed(class_1937 level, int vehicleID) {
        shiftGear(level, vehicleID, 1);
    }

    public static void keyGearDownPressed(class_1937 level, int vehicleID) {
        shiftGear(level, vehicleID, -1);
    }

    private static void shiftGear(class_1937 level, int vehicleID, int step) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle == null) return;
        int gear = vehicle.automatic ? Math.max(-2, Math.min(1, vehicle.gear + step))
                : Math.max(-1, Math.min(vehicle.highestGear, vehicle.gear + step));
        if (gear == vehicle.gear) return;
        vehicle.gear = gear;
        PTMEntity.playSoundForEntity(ModSounds.CAR_GEAR.get(), 1.0f, vehicle);
    }

    /**
     * No vehicle is named with this key, so the press is only noted; trams and trains brake hard
     * through their brake control.
     */
    public static void keyEmergencyBrakePressed() {
        PTMLogger.debug("Emergency brake key pressed without a vehicle");
    }

    /**
     * Raises or lowers the pantograph or the trolley poles.
     */
    public static void keyMechanicalConnectionPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle == null) return;
        boolean up = !vehicle.pantographUp;
        vehicle.setPantograph(up);
        PTMEntity.playSound((up ? ModSounds.ELECTRIC_LINE_CONNECTED : ModSounds.ELECTRIC_LINE_DISCONNECTED).get(), 1.0f, vehicle);
    }

    /**
     * Switches the nearest junction light ahead of the vehicle that is linked to a track or wire:
     * off goes to straight, straight to the light's turn, a turn back to straight, the way the
     * metal lever does. A trolleybus light steps through the ways it allows.
     */
    public static void keyJunctionSwitchPressed(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle == null) return;

        class_243 position = vehicle.method_19538();
        double yaw = Math.toRadians(vehicle.method_36454());
        class_243 forward = new class_243(-Math.sin(yaw), 0.0, Math.cos(yaw));

        class_2338 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Map.Entry<class_2338, String> entry : VDStorageHandler.getBlockEntriesNear(level, VDMemoryIDs.JUNCTION_LIGHT, vehicle.method_24515(), JUNCTION_SWITCH_RANGE).entrySet()) {
            VDJunctionLight light = new VDJunctionLight(entry.getValue());
            if (light.linkedBezierPos.equals(class_2338.field_10980)) continue;
            class_243 offset = new class_243(light.linkedBezierPos.method_10263() + 0.5 - position.field_1352, 0.0,
                    light.linkedBezierPos.method_10260() + 0.5 - position.field_1350);
            // Only junctions in front of the vehicle.
            if (offset.method_1026(forward) <= 0) continue;
            double distance = offset.method_1027();
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = entry.getKey();
            }
        }
        if (nearest == null) return;

        // The lights write their record themselves when their state changes.
        class_2680 state = level.method_8320(nearest);
        if (state.method_26204() instanceof TramJunctionLight tramLight) {
            JunctionLightStates current = state.method_11654(TramJunctionLight.STATE);
            JunctionLightStates next;
            if (current == JunctionLightStates.OFF) next = JunctionLightStates.STRAIGHT;
            else if (current == JunctionLightStates.STRAIGHT) next = tramLight.left ? JunctionLightStates.LEFT : JunctionLightStates.RIGHT;
            else next = JunctionLightStates.STRAIGHT;
            PTMBlock.setBlock(state.method_11657(TramJunctionLight.STATE, next), level, nearest);
            PTMWorld.playSoundB(ModSounds.JUNCTION_SWITCH.get(), level, nearest);
        } else if (state.method_26204() instanceof TrolleybusJunctionLight) {
            // Sounds the switch itself when the light moves.
            TrolleybusJunctionLight.chnageLightState(level, state, nearest);
        }
    }

    // ───────────── Doors ─────────────

    public static void keyDoor1Pressed(class_1937 level, int vehicleID, int playerID) {
        toggleDoor(level, vehicleID, playerID, 0);
    }

    public static void keyDoor2Pressed(class_1937 level, int vehicleID, int playerID) {
        toggleDoor(level, vehicleID, playerID, 1);
    }

    public static void keyDoor3Pressed(class_1937 level, int vehicleID, int playerID) {
        toggleDoor(level, vehicleID, playerID, 2);
    }

    public static void keyDoor4Pressed(class_1937 level, int vehicleID, int playerID) {
        toggleDoor(level, vehicleID, playerID, 3);
    }

    /**
     * Opens the door with that number, counted over all sections from the front, or closes it when
     * it is open or opening. Doors open only while the vehicle stands.
     */
    private static void toggleDoor(class_1937 level, int vehicleID, int playerID, int index) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle == null) return;
        List<DoorLocation> doors = allDoors(vehicle);
        if (index >= doors.size()) return;

        DoorLocation door = doors.get(index);
        boolean open = door.isOpenLike();
        if (!open && Math.abs(vehicle.speed) > 0.1f) {
            PTMLogger.debug("Door " + (index + 1) + " of vehicle " + vehicleID + " kept shut while moving, asked by " + playerID);
            return;
        }
        door.requestDoorStatus(open ? DoorStatus.CLOSED : DoorStatus.OPEN);
        vehicle.doorsOpen = anyDoorOpen(doors);
    }

    /**
     * Lets the passengers open the closed doors with their buttons, or takes that back.
     */
    public static void doorAllowButtons(class_1937 level, int vehicleID) {
        Vehicle vehicle = vehicle(level, vehicleID);
        if (vehicle == null) return;
        List<DoorLocation> doors = allDoors(vehicle);

        boolean allowed = false;
        for (DoorLocation door : doors) {
            if (door.getStatus() == DoorStatus.BUTTON_ALLOWED) allowed = true;
        }
        for (DoorLocation door : doors) {
            DoorStatus status = door.getStatus();
            // Both are standing states, so they are set at once rather than moved to.
            if (allowed && status == DoorStatus.BUTTON_ALLOWED) door.setStatus(DoorStatus.CLOSED);
            else if (!allowed && status == DoorStatus.CLOSED) door.setStatus(DoorStatus.BUTTON_ALLOWED);
        }
        PTMWorld.playSoundB(ModSounds.BUTTON_SWITCH.get(), level, vehicle.method_24515());
    }

    private static List<DoorLocation> allDoors(Vehicle main) {
        List<DoorLocation> doors = new ArrayList<>();
        for (int s = 0; s < main.totalSections; s++) {
            Vehicle section = main.getSection(s);
            if (section != null) doors.addAll(section.getDoors());
        }
        return doors;
    }

    private static boolean anyDoorOpen(List<DoorLocation> doors) {
        for (DoorLocation door : doors) {
            if (door.isOpenLike()) return true;
        }
        return false;
    }
}
