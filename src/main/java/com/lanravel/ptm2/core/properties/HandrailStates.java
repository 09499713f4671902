/*
 * Three values, NORMAL, STRAIGHT and CURVED, each returning its lowercase string from both
 * toString and method_15434.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum HandrailStates implements class_3542 {
    NORMAL("normal"),
    STRAIGHT("straight"),
    CURVED("curved");
    private final String name;
    private HandrailStates(String name) {
        this.name = name;
    }
    public String toString() {
        return this.name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}
