/*
 * Defines a car with no seats or doors whose only player interaction is removal. A player holding
 * the vehicle remover in the main hand hears a metal-hit sound, and then the entity is killed. Its
 * animation setup registers six inherited controllers for lights, indicators and wipers. The pick
 * item is the constant field_8037 of class_1799.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car.ptmadcar;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.core.init.ModSounds;
import com.lanravel.ptm2.engine.animation.core.animation.AnimatableManager;
import com.lanravel.ptm2.engine.base.PTMEntity;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTMADCar extends Car {

    public PTMADCar(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);

        // The empty seat and door lists leave nothing to ride or open; only the two wheel entries,
        // at ±1.8, are set.
        List<SeatLocation> seatLocations = new ArrayList<>(List.of());
        List<DoorLocation> doorLocations = new ArrayList<>(List.of());
        List<WheelLocation> wheelLocations = new ArrayList<>(List.of(
                new WheelLocation(1.8),
                new WheelLocation(-1.8)
        ));

        this.seats = seatLocations;
        this.doors = doorLocations;
        this.wheels = wheelLocations;
    }

    @Override
    public void interactionBy(class_1657 player, double right, double up, double forward, int mouseButton, boolean shift, boolean alt) {
        if (PTMEntity.itemInMainHand(ModItems.VEHICLE_REMOVER.get(), player)) {
            PTMEntity.playSound(ModSounds.METAL_HIT.get(), 1F, this);
            PTMEntity.kill(this);
        }
    }

    @Override
    public class_1799 method_31480() {
        return class_1799.field_8037;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(front_lights_controller);
        controllers.add(reverse_lights_controller);
        controllers.add(break_lights_controller);
        controllers.add(left_indicator_controller);
        controllers.add(right_indicator_controller);
        controllers.add(wipers_controller);
    }

}
