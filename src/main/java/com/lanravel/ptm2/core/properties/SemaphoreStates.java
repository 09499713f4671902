/*
 * Defines four semaphore layouts with lowercase keys, returned by both toString and method_15434,
 * and the shared TYPE key. The is helpers compare TYPE values of two states, or of a level
 * position and a given state, and return false after logging on any exception.
 */
package com.lanravel.ptm2.core.properties;

import com.lanravel.ptm2.engine.base.PTMLogger;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2754;
import net.minecraft.class_3542;

public enum SemaphoreStates implements class_3542 {
    LEFT("left"),
    RIGHT("right"),
    POST("post"),
    POST45("post45");

    private final String name;
    SemaphoreStates(String name) {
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

    public static final class_2754<SemaphoreStates> TYPE = class_2754.method_11850("type", SemaphoreStates.class);

    public static boolean is(class_2680 s1, class_2680 s2) {
        boolean result = false;
        try {
            result = s1.method_11654(SemaphoreStates.TYPE) == s2.method_11654(SemaphoreStates.TYPE);
        } catch (Exception e) {
            PTMLogger.error(e);
        }
        return result;
    }

    public static boolean is(class_1936 level, double x, double y, double z, class_2680 state) {
        boolean result = false;
        try {
            // The double coordinates are cast to int, which drops the fraction toward zero, so 4.8
            // reads block 4; the values from both sides are then compared by identity.
            result = level.method_8320(new class_2338((int) x, (int) y, (int) z)).method_11654(SemaphoreStates.TYPE) == state.method_11654(SemaphoreStates.TYPE);
        } catch (Exception e) {
            PTMLogger.error(e);
        }
        return result;
    }
}
