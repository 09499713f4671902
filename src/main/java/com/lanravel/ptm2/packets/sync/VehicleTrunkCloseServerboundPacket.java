/*
 * Closes a vehicle's trunk on the server when a player asks: the trunk close sound plays, and the
 * last entry in getDoors is requested to become CLOSED.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.core.properties.DoorStatus;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import net.minecraft.class_1657;
import net.minecraft.class_3222;

public class VehicleTrunkCloseServerboundPacket implements ServerSideHandler {
    int vehicleID;

    public VehicleTrunkCloseServerboundPacket(int vehicleID) {
        this.vehicleID = vehicleID;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, vehicleID);
    }

    public static void handle(class_1657 entity, int vehicleID) {
        if (!(entity.method_37908().method_8469(vehicleID) instanceof Vehicle vehicle)) return;

        // The sound plays before the door list is checked, so a vehicle with no doors still plays
        // it.
        PTMEntity.playSound(vehicle.trunkCloseSound(), 1f, vehicle);
        // the trunk is the last door of the vehicle
        if (vehicle.getDoors().isEmpty()) return;
        ((DoorLocation) vehicle.getDoors().get(vehicle.getDoors().size() - 1)).requestDoorStatus(DoorStatus.CLOSED);
    }
}
