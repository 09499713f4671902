/*
 * Twelve values numbered 0 to 11 in declaration order, from PEDESTRIANS to MONORAILS. getID
 * returns the number, and toString and method_15434 return it as text, so TRAMS gives "9".
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum RestrictionTypes implements class_3542 {
    PEDESTRIANS(0),
    BICYCLES(1),
    MOTORCYCLES(2),
    CARS(3),
    TRUCKS(4),
    EMERGENCY_VEHICLES(5),
    TAXIS(6),
    BUSES(7),
    TROLLEYBUSES(8),
    TRAMS(9),
    TRAINS(10),
    MONORAILS(11);
    private final int id;
    private RestrictionTypes(int id) {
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
