package net.minecraftforge.client.model.generators;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2769;

/**
 * Part of the Forge 1.20.1 stand-in (client.model.generators): how the block state builders read a
 * block's states, properties and value names from the block's state manager.
 */
final class BlockStateValues {
    private BlockStateValues() {
    }

    static Collection<class_2769<?>> properties(class_2248 block) {
        return block.method_9595().method_11659();
    }

    static List<class_2680> possibleStates(class_2248 block) {
        return block.method_9595().method_11662();
    }

    /**
     * The state's value of each of its properties, in the block's property order; a copy the
     * caller may change.
     */
    static Map<class_2769<?>, Comparable<?>> values(class_2680 state) {
        return new LinkedHashMap<>(state.method_11656());
    }

    /**
     * The value name of the property of that name, or null when the state has none.
     */
    static String valueName(class_2680 state, String propertyName) {
        for (Map.Entry<class_2769<?>, Comparable<?>> entry : state.method_11656().entrySet()) {
            if (entry.getKey().method_11899().equals(propertyName)) {
                return valueName(entry.getKey(), entry.getValue());
            }
        }
        return null;
    }

    /**
     * The value as block state files write it, as "north", "true" or "3".
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String valueName(class_2769<?> property, Comparable<?> value) {
        return ((class_2769) property).method_11901(value);
    }
}
