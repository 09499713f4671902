/*
 * Lists marker kinds with ids -1 to 2, writing each id as decimal text for toString and
 * method_15434.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum TrafficMarkerTypes implements class_3542 {
    NONE(-1),
    DIRECTION(0),
    LANE_STARTS(1),
    LANE_ENDS(2);

    private final int id;
    TrafficMarkerTypes(int id) {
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
     * Compares with each id's text, so "1" gives LANE_STARTS; unmatched text and null fall back to
     * NONE, never null.
     */
    public static TrafficMarkerTypes fromStr(String str) {
        for (TrafficMarkerTypes type : TrafficMarkerTypes.values()) {
            if (type.toString().equals(str)) {
                return type;
            }
        }
        return NONE;
    }
}
