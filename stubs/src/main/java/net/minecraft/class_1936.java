package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.WorldAccess (class_1936). Only what the mod calls.
 */
public interface class_1936 extends class_5424, class_1924, class_1945 {
    /** Runs the block's scheduled tick at pos after delay ticks, unless one is already queued. */
    void method_39279(class_2338 pos, class_2248 block, int delay);

    /** A particle at a place, moving; particles are shown to no one here. */
    default void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
    }

    /** Fluids do not flow in the stand-in: a scheduled fluid tick does nothing. */
    default void method_39281(class_2338 pos, class_3611 fluid, int delay) {
    }

    default class_1266 method_8404(class_2338 pos) {
        return new class_1266();
    }
}
