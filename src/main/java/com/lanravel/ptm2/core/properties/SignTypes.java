/*
 * Lists sign kinds by numeric id, with NONE at -1, and uses the decimal id as the text form for
 * toString, method_15434 and lookup.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum SignTypes implements class_3542 {
    //other
    NONE(-1),
    //priority
    STOP(1),
    MAIN_ROAD(2),
    GIVE_WAY(3),
    PEDESTRIAN_CROSSING(4),
    //forbidding
    NO_ENTRY(5),
    ONE_WAY(6),
    NO_LEFT(7),
    NO_RIGHT(8),
    NO_OVERTAKING(9),
    NO_PEDESTRIANS(10),
    NO_CARS(11),
    NO_LORRIES(12),
    NO_BUSES(13),
    NO_VEHICLES(14),
    CITY(15),
    //dangerous
    RAILWAY_CROSSING(16),
    //repeater
    END_RESTRICTIONS(17),
    //speed
    ROUNDABOUT(18),
    HOME_ZONE(19),
    //temporary
    ROADWORKS(20),
    // silver
    EXPRESSWAY(22),
    MOTORWAY(23),
    BUS_LANE(24),
    ROAD_CLOSED(25);

    private final int id;
    SignTypes(int id) {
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
     * Scans every constant and matches on its decimal text, so "3" gives GIVE_WAY and "-1" gives
     * NONE; unmatched text such as "99", and null, give null, so callers must check the result.
     */
    public static SignTypes fromStr(String str) {
        for (SignTypes type : SignTypes.values()) {
            if (type.toString().equals(str)) {
                return type;
            }
        }
        return null;
    }
}
