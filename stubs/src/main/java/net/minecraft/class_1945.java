package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: world.ModifiableWorld (class_1945). Only what the mod calls.
 */
public interface class_1945 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** Breaks the block at pos, its items falling when drop is true. */
    boolean method_22352(class_2338 pos, boolean drop);
}
