package net.minecraftforge.registries;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * Stand-in for Forge 1.20.1: registries.IForgeRegistry. Only what the mod calls.
 */
public interface IForgeRegistry<V> {
    class_5321<class_2378<V>> getRegistryKey();

    /**
     * The value registered under the id, or null.
     */
    V getValue(class_2960 key);
}
