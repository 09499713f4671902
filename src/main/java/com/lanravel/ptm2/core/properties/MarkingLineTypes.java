/*
 * Three values numbered 0 to 2, SOLID, DASHED and DOUBLE, whose text form is that number.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum MarkingLineTypes implements class_3542 {
    SOLID(0),
    DASHED(1),
    DOUBLE(2);
    private final int id;
    private MarkingLineTypes(int id) {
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
     * str is matched against each toString, which is the id as text rather than the name. So "1"
     * gives DASHED, while "DASHED", null or "9" all fall back to SOLID.
     */
    public static MarkingLineTypes fromStr(String str) {
        for (MarkingLineTypes type : MarkingLineTypes.values()) {
            if(type.toString().equals(str)) {
                return type;
            }
        }
        return SOLID;
    }

    /**
     * Unknown ids also fall back to SOLID, so this never returns null.
     */
    public static MarkingLineTypes fromID(int id) {
        for (MarkingLineTypes type : MarkingLineTypes.values()) {
            if(type.id == id) {
                return type;
            }
        }
        return SOLID;
    }
}
