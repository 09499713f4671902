/*
 * Four lowercase-named values exposed through the static property CONDITION, which is built from
 * the key "condition" and this enum's class. One is method compares CONDITION between two states,
 * and the other compares the state at a world position with a given state. An exception while
 * reading is logged via PTMLogger, and false is returned.
 */
package com.lanravel.ptm2.core.properties;

import com.lanravel.ptm2.engine.base.PTMLogger;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2754;
import net.minecraft.class_3542;

public enum PaintConditions implements class_3542 {
    DRY("dry"),
    WORN("worn"),
    SNOWY("snowy"),
    FLOODED("flooded");

    private final String name;
    /**
     * This shares the key "condition" with RoadConditions.CONDITION but holds PaintConditions
     * values, which have no WET or ICY.
     */
    public static final class_2754<PaintConditions> CONDITION    = class_2754.method_11850("condition", PaintConditions.class);

    PaintConditions(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }

    public String method_15434() {
        return this.name;
    }

    public static boolean is(class_2680 a, class_2680 b) {
        boolean result = false;
        try {
            result = a.method_11654(CONDITION) == b.method_11654(CONDITION);
        } catch (Exception ex) {
            PTMLogger.error(ex);
        }
        return result;
    }

    public static boolean is(class_1936 world, double x, double y, double z, class_2680 a) {
        boolean result = false;
        try {
            // The int casts truncate toward zero, so x = -1.5 reads block -1, not -2.
            result = world.method_8320(new class_2338((int) x, (int) y, (int) z)).method_11654(CONDITION) == a.method_11654(CONDITION);
        } catch (Exception ex) {
            PTMLogger.error(ex);
        }
        return result;
    }
}
