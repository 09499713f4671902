/*
 * Server-side handler for a vehicle key input from a client. It carries the key, an action code, a
 * ctrl flag and the target vehicle ID, and maps the key to a single KeyboardInteractions call.
 * Every branch requires the sender to be the driver. Most branches also require the action to be a
 * press, while the bell, emergency brake and horn react to any action value. Because the checks
 * form an if-else chain, at most one interaction runs per packet.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.properties.KeyNames;
import com.lanravel.ptm2.dimension.physical.KeyboardInteractions;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class KeyboardServerboundPacket implements ServerSideHandler {
    KeyNames key;
    int action;
    boolean ctrl;
    int vehicleID;

    public KeyboardServerboundPacket(KeyNames key, int action, boolean ctrl, int vehicleID) {
        this.key = key;
        this.action = action;
        this.ctrl = ctrl;
        this.vehicleID = vehicleID;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        // The ctrl flag isn't passed to the static handle, so no branch depends on it.
        handle(serverPlayer, key, action, vehicleID);
    }

    public static void handle(class_1657 entity, KeyNames key, int action, int vehicleID) {
        // Only action 1 counts as a press. For example, action 0 with HORN still reaches
        // keyHornPressed, while action 0 with WIPERS matches no branch and nothing happens.
        boolean press = action == 1;
        // isDriver is false for a null entity. Every branch below requires it, so a sender who
        // isn't driving triggers nothing.
        boolean isDriver = entity != null && PTMEntity.isDriver(entity);

        class_1937 level = entity.method_37908();

        // The player's entity ID is passed only to the four door calls.
        int playerID = entity.method_5628();

        double x = entity.method_23317();
        double y = entity.method_23318();
        double z = entity.method_23321();

        // A vehicleID of -1 ends handling before any key is checked. This includes keys whose
        // calls don't take the vehicle ID, such as the sirens.
        if (vehicleID == -1)
            return;

        // Keys are compared with Objects.equals, so a null key matches no branch. The bell,
        // emergency brake and horn skip the press check, so they fire for every action value and
        // not only for 1.
        if (Objects.equals(key, KeyNames.BELL) && isDriver) {
            KeyboardInteractions.keyBellPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.EMERGENCY_BRAKE) && isDriver) {
            // Emergency brake, emergency lights and sirens receive neither the world nor
            // vehicleID; only the key, driver status and, for lights and sirens, the press decide
            // whether they run.
            KeyboardInteractions.keyEmergencyBrakePressed();
        } else if (Objects.equals(key, KeyNames.JUNCTION_SWITCH) && press && isDriver) {
            KeyboardInteractions.keyJunctionSwitchPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.WIPERS) && press && isDriver) {
            KeyboardInteractions.keyWipersPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.HAZARD_LIGHTS) && press && isDriver) {
            KeyboardInteractions.keyHazardLightsPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.FRONT_LIGHTS) && press && isDriver) {
            KeyboardInteractions.keyFrontLightsPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.HIGH_BEAM) && press && isDriver) {
            KeyboardInteractions.keyHighBeamPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.EMERGENCY_LIGHTS) && press && isDriver) {
            KeyboardInteractions.keyEmergencyLightsPressed();
        } else if (Objects.equals(key, KeyNames.HORN) && isDriver) {
            KeyboardInteractions.keyHornPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.MECHANICAL_CONNECTION) && press && isDriver) {
            KeyboardInteractions.keyMechanicalConnectionPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.SIRENS) && press && isDriver) {
            KeyboardInteractions.keySirensPressed();
        } else if (Objects.equals(key, KeyNames.DOOR1) && press && isDriver) {
            // Each of the four door keys passes playerID along with the world and vehicle ID,
            // unlike every other branch.
            KeyboardInteractions.keyDoor1Pressed(level, vehicleID, playerID);
        } else if (Objects.equals(key, KeyNames.DOOR2) && press && isDriver) {
            KeyboardInteractions.keyDoor2Pressed(level, vehicleID, playerID);
        } else if (Objects.equals(key, KeyNames.DOOR3) && press && isDriver) {
            KeyboardInteractions.keyDoor3Pressed(level, vehicleID, playerID);
        } else if (Objects.equals(key, KeyNames.DOOR4) && press && isDriver) {
            KeyboardInteractions.keyDoor4Pressed(level, vehicleID, playerID);
        } else if (Objects.equals(key, KeyNames.ALLOW_DOORS) && press && isDriver) {
            // ALLOW_DOORS calls doorAllowButtons, which doesn't follow the key*Pressed naming of
            // its neighbours but has the same press and driver requirements.
            KeyboardInteractions.doorAllowButtons(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.BACK_WIPER) && press && isDriver) {
            KeyboardInteractions.keyBackWiperPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.STOP_BELL) && press && isDriver) {
            KeyboardInteractions.keyStopBellPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.GEAR_UP) && press && isDriver) {
            KeyboardInteractions.keyGearUpPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.GEAR_DOWN) && press && isDriver) {
            KeyboardInteractions.keyGearDownPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.LEFT_INDICATOR) && press && isDriver) {
            KeyboardInteractions.keyLeftIndicatorPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.RIGHT_INDICATOR) && press && isDriver) {
            KeyboardInteractions.keyRightIndicatorPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.PARKING_BRAKE) && press && isDriver) {
            KeyboardInteractions.keyParkingBrakePressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.HEATING) && press && isDriver) {
            KeyboardInteractions.keyHeatingPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.COOLING) && press && isDriver) {
            KeyboardInteractions.keyCoolingPressed(level, vehicleID);
        } else if (Objects.equals(key, KeyNames.CRUISE_CONTROL) && press && isDriver) {
            KeyboardInteractions.keyCruiseControlPressed(level, vehicleID);
        }
    }
}
