/*
 * Three values numbered 0 to 2, FRESH, USED and DAMAGED, whose toString and method_15434 give that
 * number as text.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum RoadStateIDs implements class_3542 {
    FRESH(0),
    USED(1),
    DAMAGED(2);
    private final int id;
    private RoadStateIDs(int id) {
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
}
