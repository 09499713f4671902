/*
 * Four values numbered 0 to 3, NONE, CENTER, EDGES and BOTH, with toString and method_15434 both
 * giving the number as text.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum RoadBarrierTypes implements class_3542 {
    NONE(0),
    CENTER(1),
    EDGES(2),
    BOTH(3);
    private final int id;
    private RoadBarrierTypes(int id) {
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
