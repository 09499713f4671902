/*
 * Lists tram signal states, OFF at 0 and four aspects at 1 to 4, using the decimal id as the text
 * form.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum TramTrafficLightStates implements class_3542 {
    //special
    OFF(0),
    //directions
    LEFT(1),
    STRAIGHT(2),
    RIGHT(3),
    STOP(4);

    private final int id;
    TramTrafficLightStates(int id) {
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
     * Scans the ids' text, so "4" gives STOP and "0" gives OFF; unknown text or null yields null
     * rather than OFF.
     */
    public static TramTrafficLightStates fromStr(String str) {
        for (TramTrafficLightStates type : TramTrafficLightStates.values()) {
            if (type.toString().equals(str)) {
                return type;
            }
        }
        return null;
    }
}
