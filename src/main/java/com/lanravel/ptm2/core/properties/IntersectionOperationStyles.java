/*
 * Three values numbered 0 to 2: OFF, BLINKING_YELLOW and ALWAYS_ON. getID gives the number, and
 * toString and method_15434 give it as text.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum IntersectionOperationStyles implements class_3542 {
    OFF(0),
    BLINKING_YELLOW(1),
    ALWAYS_ON(2);

    private final int id;
    private IntersectionOperationStyles(int id) {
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
