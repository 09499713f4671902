/*
 * Three values numbered 1 to 3, TRAFFIC_CONE, ROAD_CLOSED and GUARDRAIL, whose text form is that
 * number.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum ObstacleTypes implements class_3542 {
    TRAFFIC_CONE(1),
    ROAD_CLOSED(2),
    GUARDRAIL(3);
    private final int id;
    private ObstacleTypes(int id) {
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
     * str is compared with each id as text, so "2" gives ROAD_CLOSED; a name like "GUARDRAIL", "0"
     * or null gives null.
     */
    public static ObstacleTypes fromStr(String str) {
        for (ObstacleTypes type : ObstacleTypes.values()) {
            if(type.toString().equals(str)) {
                return type;
            }
        }
        return null;
    }
}
