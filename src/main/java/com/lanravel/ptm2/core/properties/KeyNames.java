/*
 * Twenty-six values, each holding a distinct lowercase string that toString and method_15434 both
 * return, so DOOR3 gives "door3" and HIGH_BEAM gives "high_beam". The string is the only data a
 * constant carries, and nothing in the enum maps a string back to its constant. Because no two
 * strings repeat, each string identifies exactly one constant.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum KeyNames implements class_3542 {
    LEFT_INDICATOR("left_indicator"),
    RIGHT_INDICATOR("right_indicator"),
    HAZARD_LIGHTS("hazard_lights"),
    FRONT_LIGHTS("front_lights"),
    HIGH_BEAM("high_beam"),
    EMERGENCY_LIGHTS("emergency_lights"),
    HORN("horn"),
    MECHANICAL_CONNECTION("mechanical_connection"),
    SIRENS("sirens"),
    DOOR1("door1"),
    DOOR2("door2"),
    DOOR3("door3"),
    DOOR4("door4"),
    ALLOW_DOORS("allow_doors"),
    WIPERS("wipers"),
    BACK_WIPER("back_wiper"),
    STOP_BELL("stop_bell"),
    GEAR_UP("gear_up"),
    GEAR_DOWN("gear_down"),
    PARKING_BRAKE("parking_brake"),
    HEATING("heating"),
    COOLING("cooling"),
    CRUISE_CONTROL("cruise_control"),
    EMERGENCY_BRAKE("emergency_brake"),
    JUNCTION_SWITCH("junction_switch"),
    BELL("bell");
    private final String name;
    private KeyNames(String name) {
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
