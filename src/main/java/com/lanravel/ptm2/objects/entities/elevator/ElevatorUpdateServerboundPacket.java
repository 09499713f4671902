/*
 * Makes one elevator refresh its floors: the packet carries only an entity id, which handle looks
 * up in the player's level before calling updateFloors.
 */
package com.lanravel.ptm2.objects.entities.elevator;

import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class ElevatorUpdateServerboundPacket implements ServerSideHandler {
    private final int elevatorID;

    public ElevatorUpdateServerboundPacket(int elevatorID) {
        this.elevatorID = elevatorID;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, elevatorID);
    }

    public static void handle(class_1657 entity, int elevatorID) {
        class_1937 level = entity.method_37908();

        // An id with no entity, or with one that is not an Elevator, is ignored.
        class_1297 ent = level.method_8469(elevatorID);
        if (ent instanceof Elevator elevator) {
            elevator.updateFloors();
        }
    }
}
