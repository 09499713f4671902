/*
 * Defines three road wear values, each holding a lowercase key that both toString and method_15434
 * return, plus the shared STATE key. Both is helpers compare STATE values by identity, one between
 * two given states and one between a level position and a given state, and each logs any exception
 * and answers false.
 */
package com.lanravel.ptm2.core.properties;

import com.lanravel.ptm2.engine.base.PTMLogger;

import net.minecraft.class_1936;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2754;
import net.minecraft.class_3542;

public enum RoadStates implements class_3542 {
    FRESH("fresh"),
    USED("used"),
    DAMAGED("damaged");

    private final String name;
    RoadStates(String name) {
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
     * Created once from the key "state" and this enum's class; both is overloads read through it,
     * so the key text must match on every state compared.
     */
    public static final class_2754<RoadStates> STATE = class_2754.method_11850("state", RoadStates.class);

    public static boolean is(class_2680 s1, class_2680 s2) {
        boolean result = false;
        try {
            result = s1.method_11654(RoadStates.STATE) == s2.method_11654(RoadStates.STATE);
        } catch (Exception e) {
            PTMLogger.error(e);
        }
        return result;
    }

    public static boolean is(class_1936 level, double x, double y, double z, class_2680 state) {
        boolean result = false;
        try {
            result = level.method_8320(new class_2338((int) x, (int) y, (int) z)).method_11654(RoadStates.STATE) == state.method_11654(RoadStates.STATE);
        } catch (Exception e) {
            PTMLogger.error(e);
        }
        return result;
    }
}
