/*
 * Three values, TOP, POST and HORIZONTAL_POST, each returning its lowercase string, such as
 * "horizontal_post", from both toString and method_15434.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum CompactSwitchLightTypes implements class_3542 {
    TOP("top"),
    POST("post"),
    HORIZONTAL_POST("horizontal_post");
    private final String name;
    private CompactSwitchLightTypes(String name) {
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
