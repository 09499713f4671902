/*
 * Four string-named values bound to the static property SHAPE, which is built under the key
 * "variant", the same key ClockStates uses for CLOCK. Both is methods compare SHAPE values with
 * ==, which works because enum constants are singletons. Any exception thrown while reading is
 * logged through PTMLogger, and the result then stays false.
 */
package com.lanravel.ptm2.core.properties;

import com.lanravel.ptm2.engine.base.PTMLogger;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2754;
import net.minecraft.class_3542;

public enum DetectorStates implements class_3542 {
    REGULAR("regular"),
    SLAB("slab"),
    RAIL("rail"),
    SLABRAIL("slabrail");

    private final String name;
    public static final class_2754<DetectorStates> SHAPE;

    private DetectorStates(String name) {
        this.name = name;
    }

    public String toString() {
        return this.name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }

    public static boolean is(class_2680 a, class_2680 b) {
        boolean result = false;
        try {
            result = a.method_11654(SHAPE) == b.method_11654(SHAPE);
        } catch (Exception ex) {
            PTMLogger.error(ex);
        }
        return result;
    }

    public static boolean is(class_1936 world, double x, double y, double z, class_2680 a) {
        boolean result = false;
        try {
            // The double coordinates are cast to int, which truncates toward zero, so -0.5 maps to
            // block 0 rather than -1.
            result = world.method_8320(new class_2338((int) x, (int) y, (int) z)).method_11654(SHAPE) == a.method_11654(SHAPE);
        } catch (Exception ex) {
            PTMLogger.error(ex);
        }
        return result;
    }

    static {
        SHAPE = class_2754.method_11850("variant", DetectorStates.class);
    }
}
