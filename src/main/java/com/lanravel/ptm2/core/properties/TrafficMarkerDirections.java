/*
 * Lists seven arrow directions with ids 0 to 6 written as decimal text; both lookups fall back to
 * STRAIGHT instead of null.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum TrafficMarkerDirections implements class_3542 {
    LEFT(0),
    RIGHT(1),
    STRAIGHT(2),
    STRAIGHT_LEFT(3),
    STRAIGHT_RIGHT(4),
    LEFT_RIGHT(5),
    ROUND(6);

    private final int id;
    TrafficMarkerDirections(int id) {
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
     * Matches the decimal text, so "6" gives ROUND; text with no match, including null, gives
     * STRAIGHT.
     */
    public static TrafficMarkerDirections fromStr(String str) {
        for (TrafficMarkerDirections type : TrafficMarkerDirections.values()) {
            if (type.toString().equals(str)) {
                return type;
            }
        }
        return STRAIGHT;
    }

    /**
     * Same fallback by number: 4 gives STRAIGHT_RIGHT, while 7 or -1 gives STRAIGHT.
     */
    public static TrafficMarkerDirections fromID(int id) {
        for (TrafficMarkerDirections type : TrafficMarkerDirections.values()) {
            if (type.id == id) {
                return type;
            }
        }
        return STRAIGHT;
    }
}
