package com.lanravel.ptm2.dimension.virtual.systems;

import com.lanravel.ptm2.dimension.physical.VehicleUtils;
import com.lanravel.ptm2.engine.base.PTMLogger;
import com.lanravel.ptm2.objects.entities.vehicle.Vehicle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

/**
 * Copies the state of every physical vehicle of a level into its TRACKABLE_VEHICLE record, so the
 * virtual dimension, the maps and the departure boards see where each vehicle is. Run every 500 ms
 * by VDTaskMS250 on the server thread.
 */
public class VehicleTracker implements Runnable {
    private final class_1937 level;

    public VehicleTracker(class_1937 level) {
        this.level = level;
    }

    @Override
    public void run() {
        if (!(level instanceof class_3218 serverLevel)) return;

        // The entities are collected first, since writing records must not run inside the
        // level's own entity iteration.
        List<Vehicle> vehicles = new ArrayList<>();
        for (class_1297 entity : serverLevel.method_27909()) {
            if (entity instanceof Vehicle vehicle && !vehicle.method_31481()) vehicles.add(vehicle);
        }

        for (Vehicle vehicle : vehicles) {
            try {
                // Throttled per vehicle to once every 500 ms, so the entity's own tick and this
                // pass never write the same record twice in that time.
                VehicleUtils.updateTracking(vehicle);
            } catch (Exception e) {
                PTMLogger.error(e);
            }
        }
    }
}
