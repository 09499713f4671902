/*
 * Four values numbered 0 to 3, OFF, LEFT, STRAIGHT and RIGHT, whose toString and method_15434 give
 * the number as text.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum JunctionLightStates implements class_3542 {
    OFF(0),
    LEFT(1),
    STRAIGHT(2),
    RIGHT(3);
    private final int id;
    private JunctionLightStates(int id) {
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

    /**
     * This returns null for an unmatched id such as 4, unlike DoorStatus.fromID, so callers must
     * check the result before using it.
     */
    public static JunctionLightStates fromID(int id) {
        for (JunctionLightStates type : JunctionLightStates.values()) {
            if(type.getID() == id) {
                return type;
            }
        }
        return null;
    }
}
