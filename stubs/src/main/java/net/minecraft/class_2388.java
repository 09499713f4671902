package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: particle.BlockStateParticleEffect (class_2388). Only what the mod
 * calls. Particles of a block state; drawn by no one here, so it keeps nothing.
 */
public class class_2388 implements class_2394 {
    public class_2388(class_2396<class_2388> type, class_2680 blockState) {
    }
}
