/*
 * Lists sixteen vehicle kinds with ids 0 to 15, written as decimal text by toString and
 * method_15434.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum VehicleTypes implements class_3542 {
    MOTORCYCLE(0),
    CAR(1),
    TRUCK(2),
    BUS(3),
    TROLLEYBUS(4),
    TRAM(5),
    RAILWAY_TRAIN(6),
    METRO_TRAIN(7),
    MONORAIL(8),
    TAXI(9),
    SHIP(10),
    HELICOPTER(11),
    AIRPLANE(12),
    POLICE(13),
    AMBULANCE(14),
    FIRETRUCK(15);

    private final int id;
    VehicleTypes(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "" + id;
    }
    @Override
    public String method_15434() {
        return "" + id;
    }

    public int getID() {
        return id;
    }

    /**
     * Scans the constants for the id, so 9 gives TAXI; any id outside 0 to 15, such as 16 or -1,
     * returns null, so callers must check.
     */
    public static VehicleTypes fromID(int id) {
        for (VehicleTypes type : VehicleTypes.values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
