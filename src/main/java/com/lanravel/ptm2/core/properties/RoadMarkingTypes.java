/*
 * Ten values numbered -1 to 8, with NONE as -1, whose text form is that number. fromStr parses
 * text back into a constant through BY_ID, which the static block fills from values().
 */
package com.lanravel.ptm2.core.properties;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3542;

public enum RoadMarkingTypes implements class_3542 {
    NONE(-1),
    HALF(0),
    LINE(1),
    STOP(2),
    CROSSING(3),
    RESTRICTED(4),
    BUS(5),
    ZIG_ZAG(6),
    DOUBLE_LINE(7),
    PLATFORM_EDGE(8);
    private final int id;
    private RoadMarkingTypes(int id) {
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

    public static RoadMarkingTypes fromStr(String str) {
        // Null or empty text returns null before any parsing is attempted.
        if (str == null || str.isEmpty()) {
            return null;
        }

        try {
            // The decimal id is parsed, so "3" gives CROSSING and "-1" gives NONE; an unused id
            // such as 9 gets null from the map.
            int id = Integer.parseInt(str);
            return BY_ID.get(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The map is declared before the static block, so it already exists when that block fills it
     * during class initialization.
     */
    private static final Map<Integer, RoadMarkingTypes> BY_ID = new HashMap<>();

    static {
        for (RoadMarkingTypes type : values()) {
            BY_ID.put(type.id, type);
        }
    }
}
