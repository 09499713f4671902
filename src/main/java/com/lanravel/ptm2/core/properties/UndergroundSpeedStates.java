/*
 * Defines three placements, LEFT, RIGHT and POST, with lowercase keys, plus the TYPE key shared by
 * both is helpers. Each helper compares TYPE values by identity, either between two states or
 * between a level position and a given state, and logs any exception and returns false.
 */
package com.lanravel.ptm2.core.properties;

import com.lanravel.ptm2.engine.base.PTMLogger;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2754;
import net.minecraft.class_3542;

public enum UndergroundSpeedStates implements class_3542 {
    LEFT("left"),
    RIGHT("right"),
    POST("post");

    private final String name;
    UndergroundSpeedStates(String name) {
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

    /**
     * Created once under the key "type" from this enum's class.
     */
    public static final class_2754<UndergroundSpeedStates> TYPE = class_2754.method_11850("type", UndergroundSpeedStates.class);

    public static boolean is(class_2680 s1, class_2680 s2) {
        boolean result = false;
        try {
            result = s1.method_11654(UndergroundSpeedStates.TYPE) == s2.method_11654(UndergroundSpeedStates.TYPE);
        } catch (Exception e) {
            PTMLogger.error(e);
        }
        return result;
    }

    /**
     * The position is built by casting each double to int, dropping the fraction toward zero, so y
     * = 64.5 reads 64.
     */
    public static boolean is(class_1936 level, double x, double y, double z, class_2680 state) {
        boolean result = false;
        try {
            result = level.method_8320(new class_2338((int) x, (int) y, (int) z)).method_11654(UndergroundSpeedStates.TYPE) == state.method_11654(UndergroundSpeedStates.TYPE);
        } catch (Exception e) {
            PTMLogger.error(e);
        }
        return result;
    }
}
