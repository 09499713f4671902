package com.lanravel.ptm2.engine.bezier.utility;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

/**
 * Client-side clock for animations: counts client ticks since the last reset and gives the
 * fraction of the current tick that has passed. A paused game keeps the fraction it had when it
 * paused, so drawn things do not jump.
 */
@Environment(EnvType.CLIENT)
public class AnimationTickHolder {
    private static int ticks;
    private static float pausedPartialTicks;

    private AnimationTickHolder() {
    }

    public static void reset() {
        ticks = 0;
        pausedPartialTicks = 0;
    }

    public static void tick() {
        if (class_310.method_1551().method_1493()) {
            return;
        }
        // Wraps well before overflow; animations only use the count modulo their own period.
        ticks = (ticks + 1) % 1_728_000;
    }

    /**
     * Client ticks counted while the game ran, paused ticks left out.
     */
    public static int getTicks() {
        return ticks;
    }

    public static float getPartialTicks() {
        class_310 mc = class_310.method_1551();
        if (mc.method_1493())
            return pausedPartialTicks;
        pausedPartialTicks = mc.method_60646().method_60637(false);
        return pausedPartialTicks;
    }

}
