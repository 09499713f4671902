/*
 * Lists three mounting positions for a tunnel light, each keyed by a lowercase name returned by
 * toString and method_15434.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum TunnelLightStates implements class_3542 {
    WALL("wall"),
    FLOOR("floor"),
    CEILING("ceiling");

    private final String name;
    TunnelLightStates(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
    @Override
    public String method_15434() {
        return name;
    }
}
