/*
 * Six values numbered 0 to 5 in declaration order; getID returns the number, and toString and
 * method_15434 return it as text, so GAS gives "5".
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum EngineTypes implements class_3542 {
    PETROL(0),
    DIESEL(1),
    ELECTRIC(2),
    BATTERY(3),
    HYBRID(4),
    GAS(5);
    private final int id;

    private EngineTypes(int id) {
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
