/*
 * Thirteen string-named values tied to one static property, CLOCK, which is built from the key
 * "variant" and this enum's class. regular starts from a block's method_9564 result and sets CLOCK
 * to REGULAR. The two is methods compare the CLOCK value of two states, or of the state at a world
 * position against a given state; any exception is logged through PTMLogger and the answer stays
 * false.
 */
package com.lanravel.ptm2.core.properties;

import com.lanravel.ptm2.engine.base.PTMLogger;

import net.minecraft.class_1936;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2754;
import net.minecraft.class_3542;

public enum ClockStates implements class_3542 {
    REGULAR("regular"),
    SILENT("silent"),
    D0("d0"),
    D1("d1"),
    D2("d2"),
    D3("d3"),
    D4("d4"),
    D5("d5"),
    D6("d6"),
    D7("d7"),
    D8("d8"),
    D9("d9"),
    P("p");

    private final String name;
    public static final class_2754<ClockStates> CLOCK;

    private ClockStates(String name) {
        this.name = name;
    }

    public String toString() {
        return this.name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }

    public static class_2680 regular(class_2248 block) {
        // method_11657 is applied to the result of method_9564, with CLOCK as the property and
        // REGULAR as the value.
        return block.method_9564().method_11657(CLOCK, REGULAR);
    }

    public static boolean is(class_2680 a, class_2680 b) {
        boolean result = false;
        try {
            // == is enough here because each enum constant is a single instance.
            result = a.method_11654(CLOCK) == b.method_11654(CLOCK);
        } catch (Exception ex) {
            PTMLogger.error(ex);
        }
        return result;
    }

    public static boolean is(class_1936 world, double x, double y, double z, class_2680 a) {
        boolean result = false;
        try {
            // The int casts truncate toward zero, so x = -0.5 reads block 0, not -1.
            result = world.method_8320(new class_2338((int) x, (int) y, (int) z)).method_11654(CLOCK) == a.method_11654(CLOCK);
        } catch (Exception ex) {
            PTMLogger.error(ex);
        }
        return result;
    }

    static {
        CLOCK = class_2754.method_11850("variant", ClockStates.class);
    }
}
