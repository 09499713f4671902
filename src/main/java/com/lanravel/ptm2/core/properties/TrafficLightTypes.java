/*
 * Lists traffic light kinds whose ids are NONE at 0 and every multiple of four from 20 to 64,
 * using the decimal id as the text form.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum TrafficLightTypes implements class_3542 {
    //other
    NONE(0),
    OTHER(20),
    //single
    LEFT(24),
    LEFT_STRAIGHT(28),
    LEFT_DIAG(32),
    STRAIGHT(36),
    RIGHT_STRAIGHT(40),
    RIGHT_DIAG(44),
    RIGHT(48),
    //section
    SECTION_LEFT(52),
    SECTION_RIGHT(56),
    //special
    CYCLE(60),
    //temporary
    TEMPORARY(64);

    private final int id;
    TrafficLightTypes(int id) {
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
     * Matches decimal text against each id, so "36" gives STRAIGHT; any other text, such as "37"
     * or null, gives null.
     */
    public static TrafficLightTypes fromStr(String str) {
        for (TrafficLightTypes type : TrafficLightTypes.values()) {
            if (type.toString().equals(str)) {
                return type;
            }
        }
        return null;
    }
}
