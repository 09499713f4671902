package net.minecraft;

import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

/**
 * Stand-in for Minecraft 1.21.1: block.BlockState (class_2680). Only what the mod calls.
 */
public class class_2680 extends class_4970.class_4971 {
    public class_2680(class_2248 block, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries, MapCodec<class_2680> codec) {
        super(block, entries, codec);
    }

    @Override
    protected class_2680 method_26233() {
        return this;
    }
}
