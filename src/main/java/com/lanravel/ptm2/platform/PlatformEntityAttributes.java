/*
 * Hands an entity type's default class_5132 attributes to FabricDefaultAttributeRegistry; put is
 * an instance method, so callers need an instance.
 */
package com.lanravel.ptm2.platform;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public class PlatformEntityAttributes {
    public <T extends class_1309> void put(class_1299<T> type, class_5132 attributes) {
        FabricDefaultAttributeRegistry.register(type, attributes);
    }
}
