package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_5135;

/**
 * Stand-in for Fabric API (fabric-object-builder-api-v1): object.builder.v1.entity.FabricDefaultAttributeRegistry.
 * Keeps the default attributes of each living entity type; a living entity of a type with none
 * registered cannot be created.
 */
public final class FabricDefaultAttributeRegistry {
    private static final Map<class_1299<?>, class_5132> ATTRIBUTES = new ConcurrentHashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    /**
     * A later registration for the same type replaces the earlier one.
     */
    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        if (type == null || container == null) {
            throw new NullPointerException("Entity type and attributes are required");
        }

        ATTRIBUTES.put(type, container);
        // Living entities of the type start with these attributes.
        class_5135.register(type, container);
    }
}
