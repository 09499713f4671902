package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: particle.BlockStateParticleEffect (class_2388). Only what the mod
 * calls. Particles of a block state; drawn by no one here, so it only keeps its type and state.
 */
public class class_2388 implements class_2394 {
    private final class_2396<class_2388> type;
    private final class_2680 blockState;

    public class_2388(class_2396<class_2388> type, class_2680 blockState) {
        this.type = type;
        this.blockState = blockState;
    }
}
