/*
 * Lists three placement kinds, ROAD, TRACKS and RAILS, with ids 0 to 2 written as decimal text.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum TrafficPointPlacementInfo implements class_3542 {
    ROAD(0),
    TRACKS(1),
    RAILS(2);

    private final int id;
    TrafficPointPlacementInfo(int id) {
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
     * Matches decimal text, so "2" gives RAILS; anything else, including "3" and null, gives null,
     * so callers must check.
     */
    public static TrafficPointPlacementInfo fromStr(String str) {
        for (TrafficPointPlacementInfo type : TrafficPointPlacementInfo.values()) {
            if (type.toString().equals(str)) {
                return type;
            }
        }
        return null;
    }
}
