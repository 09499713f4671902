/*
 * Maps only the plains id to a biome built with no arguments, so getValue gives null for any other
 * id.
 */
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1959;
import net.minecraft.class_1972;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Stand-in for Forge 1.20.1: registries.ForgeRegistries. Only what the mod calls.
 * BIOMES holds the game's plains biome, the one biome the mod looks up.
 */
public final class ForgeRegistries {
    public static final IForgeRegistry<class_1959> BIOMES = new SimpleRegistry<>(class_7924.field_41236);

    static {
        ((SimpleRegistry<class_1959>) BIOMES).values.put(class_1972.field_9451.method_29177(), new class_1959());
    }

    private ForgeRegistries() {
    }

    private static final class SimpleRegistry<V> implements IForgeRegistry<V> {
        private final class_5321<class_2378<V>> key;
        private final Map<class_2960, V> values = new LinkedHashMap<>();

        SimpleRegistry(class_5321<class_2378<V>> key) {
            this.key = key;
        }

        @Override
        public class_5321<class_2378<V>> getRegistryKey() {
            return this.key;
        }

        @Override
        public V getValue(class_2960 id) {
            return this.values.get(id);
        }
    }
}
