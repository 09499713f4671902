/*
 * Sends a new floor list to the server and installs it on the elevator nearest the sending player.
 * As with the configuration message, the lookup uses range 4.0 and does nothing when no Elevator
 * is found. The list object is assigned as is, so the elevator and this message then share it.
 */
package com.lanravel.ptm2.objects.entities.elevator.screen;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.network.ServerSideHandler;
import com.lanravel.ptm2.objects.entities.elevator.Elevator;
import com.lanravel.ptm2.objects.entities.elevator.ElevatorFloor;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class ElevatorFloorsServerboundPacket implements ServerSideHandler {

    private final List<ElevatorFloor> floorList;

    public ElevatorFloorsServerboundPacket(List<ElevatorFloor> floorList) {
        this.floorList = floorList;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, this.floorList);
    }

    public static void handle(class_1657 entity, List<ElevatorFloor> floorList) {
        class_1937 level = entity.method_37908();
        double x = PTMEntity.getX(entity);
        double y = PTMEntity.getY(entity);
        double z = PTMEntity.getZ(entity);
        if (PTMEntity.exists(Elevator.class, 4.0D, level, x, y, z)) {
            // Replaces the whole floor list in one assignment rather than merging, so floors
            // missing from the received list are dropped.
            class_1297 elevator = PTMEntity.getNearest(Elevator.class, 4.0D, level, x, y, z);
            ((Elevator) elevator).floorList = floorList;
        }
    }
}
