/*
 * Shifts one elevator, found by entity id, by half a block. Codes 0 and 1 move it -0.5 or +0.5 on
 * the first offset of Positions.universal, and codes 2 and 3 do the same on the third. Offsets are
 * resolved against the elevator's yaw as bucketed by Rotation8.get. updateFloors runs after any
 * code, even one that moved nothing.
 */
package com.lanravel.ptm2.objects.entities.elevator;

import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.computing.Positions;
import com.lanravel.ptm2.engine.computing.Rotation8;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;

public class ElevatorAdjustmentServerboundPacket implements ServerSideHandler {

    private final int elevatorID;
    private final int action;

    public ElevatorAdjustmentServerboundPacket(int elevatorID, int action) {
        this.elevatorID = elevatorID;
        this.action = action;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, elevatorID, action);
    }

    public static void handle(class_1657 entity, int elevatorID, int action) {
        class_1937 level = entity.method_37908();
        class_1297 ent = level.method_8469(elevatorID);
        // Ids that are missing or do not belong to an Elevator are ignored.
        if (ent instanceof Elevator elevator) {
            int rot8 = Rotation8.get(PTMEntity.getYaw(elevator));
            if (action == 0) {
                class_243 newPos = Positions.universal(elevator.method_19538(), -0.5d, 0, 0, rot8);
                PTMEntity.setLocation(newPos.field_1352, newPos.field_1351, newPos.field_1350, elevator);
            } else if (action == 1) {
                class_243 newPos = Positions.universal(elevator.method_19538(), 0.5d, 0, 0, rot8);
                PTMEntity.setLocation(newPos.field_1352, newPos.field_1351, newPos.field_1350, elevator);
            } else if (action == 2) {
                class_243 newPos = Positions.universal(elevator.method_19538(), 0, 0, -0.5d, rot8);
                PTMEntity.setLocation(newPos.field_1352, newPos.field_1351, newPos.field_1350, elevator);
            } else if (action == 3) {
                class_243 newPos = Positions.universal(elevator.method_19538(), 0, 0, 0.5d, rot8);
                PTMEntity.setLocation(newPos.field_1352, newPos.field_1351, newPos.field_1350, elevator);
            }
            // Runs after every code sent for an Elevator, including codes that moved nothing.
            elevator.updateFloors();
        }
    }
}
