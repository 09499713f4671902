/*
 * Four values numbered 0 to 3, NONE, LEFT, RIGHT and BOTH. toString and method_15434 both give the
 * number as text, so BOTH yields "3".
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum RoadNoiseWallTypes implements class_3542 {
    NONE(0),
    LEFT(1),
    RIGHT(2),
    BOTH(3);
    private final int id;
    private RoadNoiseWallTypes(int id) {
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
