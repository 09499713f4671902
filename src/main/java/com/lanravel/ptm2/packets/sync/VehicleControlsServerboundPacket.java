/*
 * Applies a driver's input to a Vehicle on the server: strafe is copied as sent, while movePower
 * is limited to zero or below whenever the vehicle may not drive.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.dimension.physical.TransportModelData;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;
import com.lanravel.ptm2.objects.entities.vehicle.trolleybus.Trolleybus;

import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class VehicleControlsServerboundPacket implements ServerSideHandler {
    int vehicleID;
    float movePower, strafe, yRot;

    public VehicleControlsServerboundPacket(int vehicleID, float movePower, float strafe, float yRot) {
        this.vehicleID = vehicleID;
        this.movePower = movePower;
        this.strafe = strafe;
        this.yRot = yRot;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        class_1937 level = serverPlayer.method_37908();
        if (!(level.method_8469(vehicleID) instanceof Vehicle vehicle)) return;
        vehicle.strafe = strafe;

        // A modern model with its doors open, or a trolleybus with neither a battery nor a power
        // connection, cannot move.
        boolean cannotMove =
                (TransportModelData.isModern(vehicle.model) && vehicle.doorsOpen) ||
                (vehicle instanceof Trolleybus && !vehicle.hasBattery && !vehicle.powerConnected);

        // Math.min keeps zero or reverse input but removes positive input; for example, 0.8
        // becomes 0 and -0.5 stays -0.5.
        vehicle.movePower = cannotMove
            ? Math.min(movePower, 0f)
            : movePower;
    }
}
