/*
 * Defines a five-seat car whose constructor replaces the inherited seat, door, wheel and variant
 * lists with fixed layouts. The super call has to run first so these assignments are the ones that
 * stay. The pick item is the constant field_8037 of class_1799.
 */
package com.lanravel.ptm2.objects.entities.vehicle.car.ptm0203;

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

public class PTM0203 extends Car {

    public PTM0203(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);

        // The front pair sits at z 0.33 and the rear pair at z -1.22, mirrored at x ±0.57, with a
        // fifth seat centred at x 0. Wrapping List.of in ArrayList keeps each list mutable.
        List<SeatLocation> seats = new ArrayList<>(List.of(
                new SeatLocation(-0.57, 0, 0.33, 0, false, -1.72, 0, 0.55),
                new SeatLocation(0.57, 0, 0.33, 0, false, 1.72, 0, 0.55),

                new SeatLocation(-0.57, 0, -1.22, 0, false, -1.72, 0, -0.55),
                new SeatLocation(0.57, 0, -1.22, 0, false, 1.72, 0, -0.89),
                new SeatLocation(0, 0, -1.33, 0, false, 1.72, 0, -0.33)
        ));

        // The four side doors are mirrored at x ±1.15 with yaw ±90. The fifth door, at z -2.77
        // with yaw 180, differs in its first flag and its last two numbers.
        List<DoorLocation> doors = new ArrayList<>(List.of(
                new DoorLocation(-1.15, 0.24, 0.55, -90f, true, false, 40, 25),
                new DoorLocation(1.15, 0.24, 0.55, 90f, true, false, 40, 25),

                new DoorLocation(-1.15, 0.24, -0.55, -90f, true, false, 40, 25),
                new DoorLocation(1.15, 0.24, -0.55, 90f, true, false, 40, 25),

                new DoorLocation(0, 1.19, -2.77, 180f, false, false, 86, 40)
        ));

        List<WheelLocation> wheels = new ArrayList<>(List.of(
                new WheelLocation(2.82),
                new WheelLocation(-2.82)
        ));

        // PTM0203Model appends getVariant() to the texture path, so a variant of red loads
        // ptm0203_red.png.
        this.variants = new ArrayList<>(List.of("black", "red", "blue", "green", "white"));

        this.seats = seats;
        this.doors = doors;
        this.wheels = wheels;
    }

    @Override
    public class_1799 method_31480() {
        return class_1799.field_8037;
    }

}
