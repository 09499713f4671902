package net.minecraft;

import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

/**
 * Stand-in for Minecraft 1.21.1: fluid.Fluid (class_3611). Only what the mod calls.
 * A fluid has one state here (no levels or falling) and the block state it shows as.
 */
public class class_3611 {
    private final class_3610 defaultState;
    private final java.util.function.Supplier<class_2680> blockState;

    protected class_3611(java.util.function.Supplier<class_2680> blockState) {
        this.blockState = blockState;
        this.defaultState = new class_3610(this, new Reference2ObjectArrayMap<>(), new MapCodec<>() {
        });
    }

    public final class_3610 method_15785() {
        return defaultState;
    }

    /** The block state that stands for this fluid in a level: the fluid block, or air. */
    protected class_2680 method_15790(class_3610 state) {
        return blockState.get();
    }
}
