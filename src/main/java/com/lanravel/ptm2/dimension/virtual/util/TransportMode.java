/*
 * Lists the transport modes, each with a lowercase name that serves as both its text form and its
 * serialized string.
 */
package com.lanravel.ptm2.dimension.virtual.util;

import net.minecraft.class_3542;

public enum TransportMode implements class_3542 {
    CAR("car"),
    TRANSPORT("transport"),
    WALK("walk"),
    BICYCLE("bicycle"),
    TAXI("taxi");

    private final String name;

    TransportMode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public String method_15434() {
        return this.name;
    }

    /**
     * Looks up a mode by exact, case-sensitive name; an unknown or null name falls back to CAR.
     */
    public static TransportMode format(String name) {
        for (TransportMode layerType : values()) {
            if (layerType.name.equals(name)) return layerType;
        }
        return CAR;
    }
}
