package com.lanravel.ptm2.platform;

import net.minecraft.class_2940;
import net.minecraft.class_2945;

/**
 * Hands an entity's synced values to the data tracker builder while the entity is being built.
 */
public class PlatformEntityData {
    private final class_2945.class_9222 builder;

    public PlatformEntityData(class_2945.class_9222 builder) {
        this.builder = builder;
    }

    /**
     * Gives a synced value its starting value. Each accessor is defined once per entity.
     */
    public <T> void define(class_2940<T> key, T value) {
        builder.method_56912(key, value);
    }
}
