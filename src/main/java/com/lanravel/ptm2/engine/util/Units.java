package com.lanravel.ptm2.engine.util;

import com.lanravel.ptm2.PTM;

import net.minecraft.class_1937;

/**
 * Values shown in the world's units, metric or imperial by METRIC_UNITS.
 */
public class Units {
    /**
     * Static helpers only; no instances.
     */
    private Units() {}

    private static final double MILES_PER_KILOMETRE = 0.621371;

    /**
     * A speed in km/h in the world's units: as it is when metric, else in mph rounded to the
     * nearest whole number, so 25 km/h gives 16 mph. Without a level it stays in km/h.
     */
    public static int speed(int kmph, class_1937 level) {
        if (level == null || PTM.DATA.get(level).METRIC_UNITS) return kmph;
        return (int) Math.round(kmph * MILES_PER_KILOMETRE);
    }
}
