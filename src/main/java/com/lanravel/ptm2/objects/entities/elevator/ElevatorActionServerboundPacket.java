/*
 * Applies an elevator control request from a player to the nearest Elevator within 2 * 2 of that
 * player. Code 0 passes false and code 1 passes true to both innerDoors and outerDoors. Code 2
 * queues a floor, 3 plays a sound at the elevator and 4 toggles a manual stop if the elevator has
 * a stop button; other codes do nothing. The instance handle forwards its stored fields to the
 * static handle, which can also be called directly.
 */
package com.lanravel.ptm2.objects.entities.elevator;

import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.engine.network.ServerSideHandler;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class ElevatorActionServerboundPacket implements ServerSideHandler {

    private final int action;
    private final int floor;

    public ElevatorActionServerboundPacket(int action, int floor) {
        this.action = action;
        this.floor = floor;
    }

    @Override
    public void handle(class_3222 serverPlayer) {
        handle(serverPlayer, action, floor);
    }

    public static void handle(class_1657 entity, int action, int floor) {
        class_1937 level = entity.method_37908();
        double x = PTMEntity.getX(entity);
        double y = PTMEntity.getY(entity);
        double z = PTMEntity.getZ(entity);
        // getNearest is asked only after exists confirms an Elevator in range, and the result is
        // cast to Elevator on every use.
        if (PTMEntity.exists(Elevator.class, 2 * 2, level, x, y, z)) {
            class_1297 elevator = PTMEntity.getNearest(Elevator.class, 2 * 2, level, x, y, z);
            if (action == 0) {
                ((Elevator) elevator).innerDoors(false);
                ((Elevator) elevator).outerDoors(false);
            } else if (action == 1) {
                ((Elevator) elevator).innerDoors(true);
                ((Elevator) elevator).outerDoors(true);
            } else if (action == 2) {
                try {
                    // requestedFloors is a string such as "#3,#12,". Matching "#" + floor + ","
                    // keeps 1 from matching inside "#12," and prevents adding a floor twice.
                    if (!((Elevator) elevator).requestedFloors.contains("#" + floor + ",")) {
                        ((Elevator) elevator).requestedFloors += "#" + floor + ",";
                    }
                    // Strips a single leading comma if the string begins with one.
                    if (((Elevator) elevator).requestedFloors.startsWith(",")) {
                        ((Elevator) elevator).requestedFloors = ((Elevator) elevator).requestedFloors.substring(1);
                    }
                } catch (Exception e) {
                    PTMLogger.error(e);
                }
            } else if (action == 3) {
                PTMEntity.playSound(ModSounds.CLOCK_QUARTER4.get(), 1f, elevator);
            } else if (action == 4) {
                if (((Elevator) elevator).stopButton) {
                    ((Elevator) elevator).manualStop = !((Elevator) elevator).manualStop;
                    // On entering a stop, speed and both timers are zeroed and y is rounded, so
                    // 64.37 becomes 64. Leaving the stop only flips the flag.
                    if (((Elevator) elevator).manualStop) {
                        ((Elevator) elevator).speed = 0;
                        ((Elevator) elevator).finishTimer = 0;
                        ((Elevator) elevator).waitTimer = 0;
                        PTMEntity.setLocation(PTMEntity.getX(elevator), Math.round(PTMEntity.getY(elevator)), PTMEntity.getZ(elevator), elevator);
                    }
                }
            }
        }
    }
}
