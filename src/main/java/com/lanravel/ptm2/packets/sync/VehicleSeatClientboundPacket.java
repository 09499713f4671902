/*
 * Updates the occupied flag of one seat of a vehicle on the client, given an entity id, a seat
 * index and the new flag. The static handle can also be called directly with an entity.
 */
package com.lanravel.ptm2.packets.sync;

import com.lanravel.ptm2.engine.network.ClientSideHandler;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_310;

public class VehicleSeatClientboundPacket implements ClientSideHandler {
    private final int entityID;
    private final int seatID;
    private final boolean occupied;

    public VehicleSeatClientboundPacket(int entityID, int seatID, boolean occupied) {
        this.entityID = entityID;
        this.seatID = seatID;
        this.occupied = occupied;
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void handle() {
        class_1937 level = class_310.method_1551().field_1687;
        class_1297 ent = level.method_8469(entityID);
        handle(ent, seatID, occupied);
    }

    public static void handle(class_1297 entity, int seatID, boolean occupied) {
        if (entity instanceof Vehicle vehicle) {
            // An index below zero, or not less than the seat count, is ignored, so a packet for a
            // seat the client's vehicle lacks changes nothing; the chosen seat is cast to
            // SeatLocation.
            if (seatID >= 0 && seatID < vehicle.getSeats().size()) {
                ((SeatLocation) vehicle.getSeats().get(seatID)).setOccupied(occupied);
            }
        }
    }
}
