/*
 * Lists seven mounting positions for a traffic light, each keyed by a lowercase name that toString
 * and method_15434 both return.
 */
package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

public enum TrafficLightStates implements class_3542 {
    CENTER("center"),
    WALL("wall"),
    LEFT("left"),
    RIGHT("right"),
    POST("post"),
    LEFT_POST("left_post"),
    RIGHT_POST("right_post");

    private final String name;
    TrafficLightStates(String name) {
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
