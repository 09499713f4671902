/*
 * Two map layers, each holding a lowercase name returned by toString and method_15434, which
 * MapFileHandler uses in directory and file names.
 */
package com.lanravel.ptm2.client.map.engine;

import net.minecraft.class_3542;

public enum MapLayerType implements class_3542 {
    SURFACE("surface"),
    UNDERGROUND("underground");

    private final String name;

    MapLayerType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public String method_15434() {
        return name;
    }

    /**
     * Unknown or null names fall back to SURFACE.
     */
    public static MapLayerType format(String name) {
        for (MapLayerType layerType : values()) {
            if (layerType.name.equals(name)) return layerType;
        }

        return SURFACE;
    }
}
