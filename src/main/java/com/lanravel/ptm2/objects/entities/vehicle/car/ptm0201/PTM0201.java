/*
 * Defines a five-seat Car subtype. The constructor replaces the inherited seat, door, wheel and
 * variant lists with fixed layouts. method_31480 combines the current variant with the automatic
 * flag to pick one of ten item results, five with the _A suffix and five with the _M suffix.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car.ptm0201;

import com.lanravel.ptm2.core.init.ModItems;
import com.lanravel.ptm2.engine.vehicle.DoorLocation;
import com.lanravel.ptm2.engine.vehicle.SeatLocation;
import com.lanravel.ptm2.engine.vehicle.WheelLocation;
import com.lanravel.ptm2.objects.entities.vehicle.car.Car;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

public class PTM0201 extends Car {
    public PTM0201(class_1299<? extends class_1314> entityType, class_1937 level) {
        super(entityType, level);
        // The first three numbers of each seat place it: two seats at x ±0.5 and z 0.3, two at x
        // ±0.5 and z -1.10, and a centred fifth at z -1.20. The remaining arguments go to
        // SeatLocation unchanged.
        List<SeatLocation> seats = new ArrayList<>(
                List.of(
                        new SeatLocation(-0.5, 0, 0.3, 0, false, -1.5, 0, 0.5),
                        new SeatLocation(0.5, 0.0, 0.3, 0.0f, false, 1.5, 0, 0.5),
                        new SeatLocation(-0.5, 0.0, -1.10, 0.0f, false, -1.5, 0, -0.5),
                        new SeatLocation(0.5, 0.0, -1.10, 0.0f, false, 1.5, 0, -0.8),
                        new SeatLocation(0.0, 0.0, -1.20, 0.0f, false, 1.5, 0, -0.3)

                ));
        // Four side doors mirror each other at x ±1 and z ±0.5 with ±90 angles. The fifth door
        // sits at x 0, z -2.5, faces 180, has a different first boolean, and uses larger trailing
        // numbers (86, 40 instead of 40, 25).
        List<DoorLocation> doors = new ArrayList<>(
                List.of(
                        new DoorLocation(-1, 0.2, 0.5, -90.0f, true, false, 40, 25),
                        new DoorLocation(1, 0.2, 0.5, 90.0f, true, false, 40, 25),
                        new DoorLocation(-1, 0.2, -0.5, -90.0f, true, false, 40, 25),
                        new DoorLocation(1.0, 0.2, -0.5, 90.0f, true, false, 40, 25),
                        new DoorLocation(0.0, 1, -2.5, 180.0f, false, false, 86, 40)
                )
        );
        // Two wheel entries are placed symmetrically at +2.5 and -2.5.
        List<WheelLocation> wheels = new ArrayList<>(
                List.of(
                        new WheelLocation(2.5),
                        new WheelLocation(-2.5)
                )
        );
        // These names must match the texture file suffixes that PTM0201Model builds (for example
        // "red" loads ptm0201_red.png) and the branches in method_31480. Wrapping them in a new
        // ArrayList keeps the list mutable.
        this.variants = new ArrayList<>(List.of("black", "red", "blue", "green", "white"));
        this.seats = seats;
        this.doors = doors;
        this.wheels = wheels;
    }

    public class_1799 method_31480() {
        // Any variant other than black, red, blue or green, including null, falls through to the
        // white item. Adding a name to the variant list therefore needs a matching branch in both
        // halves of this method.
        if (automatic) {
            if ("black".equals(getVariant())) {
                return new class_1799(ModItems.PTM_0201_BLACK_A.get());
            } else if ("red".equals(getVariant())) {
                return new class_1799(ModItems.PTM_0201_RED_A.get());
            } else if ("blue".equals(getVariant())) {
                return new class_1799(ModItems.PTM_0201_BLUE_A.get());
            } else if ("green".equals(getVariant())) {
                return new class_1799(ModItems.PTM_0201_GREEN_A.get());
            } else {
                return new class_1799(ModItems.PTM_0201_WHITE_A.get());
            }
        } else {
            // This branch uses the same variant-to-item mapping as the one above, but picks the _M
            // items when automatic is false.
            if ("black".equals(getVariant())) {
                return new class_1799(ModItems.PTM_0201_BLACK_M.get());
            } else if ("red".equals(getVariant())) {
                return new class_1799(ModItems.PTM_0201_RED_M.get());
            } else if ("blue".equals(getVariant())) {
                return new class_1799(ModItems.PTM_0201_BLUE_M.get());
            } else if ("green".equals(getVariant())) {
                return new class_1799(ModItems.PTM_0201_GREEN_M.get());
            } else {
                return new class_1799(ModItems.PTM_0201_WHITE_M.get());
            }
        }
    }
}
