/*
 * Holds a vehicle's dimensions, seating, drive and performance figures as public final fields set
 * once by a constructor, so no field can be reassigned after construction. The shorter constructor
 * forwards its arguments to the full one and sets wheelDiameter and powerHandlePositions to 0.
 * equals and hashCode compare and hash the same nineteen fields. toString gives a short labelled
 * summary.
 */
package com.lanravel.ptm2.engine.vehicle;

import com.lanravel.ptm2.core.properties.EngineTypes;
import com.lanravel.ptm2.core.properties.VehicleTypes;

import java.util.Objects;

public class VehicleSpecification {

    /**
     * Declared width, length, height, but both constructors take width, height, length in that
     * order; swapping the two middle arguments silently swaps length and height.
     */
    public final float width, length, height, weight, fuelConsumption;
    public final int seats, highestGear, powerHandlePositions;
    public final int sections;
    public final boolean requiresTracks;
    public final boolean requiresWires;
    public final VehicleTypes vehicleType;
    public final EngineTypes engineType;
    public final boolean automatic;
    public final float maxSpeed;
    public final float maxFuel;
    public final float acceleration;
    public final float maxBrakeDeceleration;
    public final float wheelDiameter;

    /**
     * Passes 0 for wheelDiameter and powerHandlePositions, so a spec built here is not equal to
     * one given non-zero values for either.
     */
    public VehicleSpecification(float width, float height, float length, float weight, int seats,
                                VehicleTypes vehicleType, int sections, boolean requiresTracks, boolean requiresWires,
                                EngineTypes engineType, boolean automatic, int highestGear,
                                float maxFuel, float maxSpeed, float fuelConsumption, float accceleration, float maxBrakeDeceleration) {
        this(width, height, length, weight, seats, vehicleType, sections, requiresTracks, requiresWires,
                engineType, automatic, highestGear, maxFuel, maxSpeed, fuelConsumption, accceleration, maxBrakeDeceleration, 0, 0);
    }

    public VehicleSpecification(float width, float height, float length, float weight, int seats,
                                VehicleTypes vehicleType, int sections, boolean requiresTracks, boolean requiresWires,
                                EngineTypes engineType, boolean automatic, int highestGear,
                                float maxFuel, float maxSpeed, float fuelConsumption, float accceleration, float maxBrakeDeceleration,
                                float wheelDiameter, int powerHandlePositions) {
        // The parameter order differs from the field order, so each value is assigned by name;
        // acceleration comes from the parameter spelled accceleration.
        this.width = width;
        this.length = length;
        this.height = height;
        this.weight = weight;
        this.seats = seats;
        this.vehicleType = vehicleType;
        this.sections = sections;
        this.requiresTracks = requiresTracks;
        this.requiresWires = requiresWires;
        this.engineType = engineType;
        this.automatic = automatic;
        this.highestGear = highestGear;
        this.maxFuel = maxFuel;
        this.maxSpeed = maxSpeed;
        this.fuelConsumption = fuelConsumption;
        this.acceleration = accceleration;
        this.maxBrakeDeceleration = maxBrakeDeceleration;
        this.wheelDiameter = wheelDiameter;
        this.powerHandlePositions = powerHandlePositions;
    }

    @Override
    public String toString() {
        // Prints dimensions as width x length x height and leaves out fuelConsumption,
        // acceleration and maxBrakeDeceleration, so two specs can print alike yet be unequal.
        return "VSpec(" + width + "x" + length + "x" + height + ",wg=" + weight + ",s=" + seats + ",vt=" + vehicleType +
                ",sc=" + sections + ",rt=" + requiresTracks + ",rw=" + requiresWires + ",et=" + engineType +
                ",at=" + automatic + ",tg=" + highestGear + ",mf=" + maxFuel + ",ms=" + maxSpeed + ",wd=" + wheelDiameter +
                ",php=" + powerHandlePositions + ")";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof VehicleSpecification p) {
            // Enum fields compare by identity and numbers by ==.
            return p.width == width && p.length == length && p.height == height && p.weight == weight &&
                    p.seats == seats && p.vehicleType == vehicleType &&
                    p.sections == sections && p.requiresTracks == requiresTracks && p.requiresWires == requiresWires &&
                    p.engineType == engineType && p.automatic == automatic && p.highestGear == highestGear &&
                    p.maxFuel == maxFuel && p.maxSpeed == maxSpeed && p.fuelConsumption == fuelConsumption &&
                    p.acceleration == acceleration && p.maxBrakeDeceleration == maxBrakeDeceleration &&
                    p.wheelDiameter == wheelDiameter && p.powerHandlePositions == powerHandlePositions;
        }
        // Reached only for null or objects of other types, where Object.equals by reference gives
        // false.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same nineteen fields that equals compares.
        return Objects.hash(width, length, height, weight, seats, vehicleType, sections, requiresTracks, requiresWires,
                engineType, automatic, highestGear, maxFuel, maxSpeed, fuelConsumption, acceleration, maxBrakeDeceleration,
                wheelDiameter, powerHandlePositions);
    }
}
