package com.lanravel.ptm2.core.properties;

import net.minecraft.class_3542;

/**
 * Three values, OUTDATED, PRELIVE and LIVE, each returning its lowercase string from both toString
 * and method_15434.
 */
public enum ModVersionState implements class_3542 {
    OUTDATED("outdated"),
    PRELIVE("prelive"),
    LIVE("live");
    private final String name;
    private ModVersionState(String name) {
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
