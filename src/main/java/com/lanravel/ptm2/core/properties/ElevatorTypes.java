/*
 * Four values numbered from 1, not 0, so OLD is 1 and MANUAL is 4; toString and method_15434 give
 * that number as text.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum ElevatorTypes implements class_3542 {
    OLD(1),
    MODERN(2),
    GLASS(3),
    MANUAL(4);
    private final int id;
    private ElevatorTypes(int id) {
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
