package com.lanravel.ptm2.engine.bezier.utility;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3532;

/**
 * Eases the camera's yaw and pitch toward a target over a few ticks. While an angle is animating,
 * the camera hooks read it from here instead of from the player; once the target is reached the
 * animation stops and the player's own angle takes over again.
 */
@Environment(EnvType.CLIENT)
public class CameraAngleAnimationService {
    /**
     * Fraction of the remaining angle covered each tick; 0.5 halves the gap every tick.
     */
    private static final float SPEED = 0.5f;
    /**
     * Gap in degrees below which the animation counts as finished.
     */
    private static final float DONE = 0.05f;

    private static final Angle YAW = new Angle();
    private static final Angle PITCH = new Angle();

    private CameraAngleAnimationService() {
    }

    public static void tick() {
        YAW.tick();
        PITCH.tick();
    }

    public static boolean isYawAnimating() {
        return YAW.animating;
    }

    public static boolean isPitchAnimating() {
        return PITCH.animating;
    }

    public static float getYaw(float partialTicks) {
        return YAW.get(partialTicks);
    }

    public static float getPitch(float partialTicks) {
        return PITCH.get(partialTicks);
    }

    /**
     * Starts turning the camera from the given yaw to the target yaw, the short way round.
     */
    public static void animateYaw(float from, float to) {
        YAW.start(from, from + class_3532.method_15393(to - from));
    }

    /**
     * Starts tilting the camera from the given pitch to the target pitch, kept within -90..90.
     */
    public static void animatePitch(float from, float to) {
        PITCH.start(from, Math.max(-90, Math.min(90, to)));
    }

    private static class Angle {
        boolean animating;
        float previous;
        float current;
        float target;

        void start(float from, float to) {
            previous = from;
            current = from;
            target = to;
            animating = true;
        }

        void tick() {
            if (!animating)
                return;
            previous = current;
            current += (target - current) * SPEED;
            if (Math.abs(target - current) < DONE) {
                current = target;
                // Stops one tick after arriving, so the last frame still lands on the target.
                if (previous == current)
                    animating = false;
            }
        }

        float get(float partialTicks) {
            return previous + (current - previous) * partialTicks;
        }
    }
}
