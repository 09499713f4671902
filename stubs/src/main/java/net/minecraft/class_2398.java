package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: particle.ParticleTypes (class_2398). Only what the mod calls.
 */
public final class class_2398 {
    /** Bits of a block, of the block state given with the effect (class_2388). */
    public static final class_2396<class_2388> field_11217 = new class_2396<>("block") {
    };

    private class_2398() {
    }
}
