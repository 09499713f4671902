/*
 * Eleven values numbered 0 to 10 in declaration order, from INTERSECTION to CUSTOM. getID returns
 * the number, and toString and method_15434 return it as text, so DISTRICT gives "8".
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum MapZoneTypes implements class_3542 {
    INTERSECTION(0),
    STATION(1),
    PLATFORM(2),
    DEPOT(3),
    CONGESTION(4),
    PARKING_AREA(5),
    PARK(6),
    EMERGENCY_STATION(7),
    DISTRICT(8),
    RESTRICTION(9),
    CUSTOM(10);
    private final int id;
    private MapZoneTypes(int id) {
        this.id = id;
    }
    public String toString() {
        return this.id + "";
    }

    @Override
    public String method_15434() {
        return this.id + "";
    }

    public int getID() {
        return this.id;
    }
}
