/*
 * Three values, OFF, CHARGING and CHARGED, each holding a lowercase string that toString and
 * method_15434 both return, so CHARGED gives "charged".
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum ChargingStationStates implements class_3542 {
    OFF("off"),
    CHARGING("charging"),
    CHARGED("charged");

    private final String name;

    private ChargingStationStates(String name) {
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
