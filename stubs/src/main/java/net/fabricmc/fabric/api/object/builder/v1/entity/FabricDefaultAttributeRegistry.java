package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_5135;

/**
 * Stand-in for Fabric API (fabric-object-builder-api-v1): object.builder.v1.entity.FabricDefaultAttributeRegistry.
 * Registers the default attributes of a living entity type with class_5135; a living entity of a
 * type with none registered cannot be created.
 */
public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {
    }

    /**
     * A later registration for the same type replaces the earlier one.
     */
    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        if (type == null || container == null) {
            throw new NullPointerException("Entity type and attributes are required");
        }

        // Living entities of the type start with these attributes.
        class_5135.register(type, container);
    }
}
