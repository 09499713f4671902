/*
 * Keeps one combination of property values and answers method_11657 from a neighbour table that
 * method_28496 fills once. The codec passed to the constructor is dropped here, while Minecraft's
 * State keeps it for reading and writing states.
 */
package net.minecraft;

import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Stand-in for Minecraft 1.21.1: state.State (class_2688). Only what the mod calls.
 * One combination of property values of an owner. Its state manager makes every combination once
 * and then links them, so {@code with} and {@code cycle} return the shared instance of the
 * neighbouring combination.
 */
public abstract class class_2688<O, S> {
    protected final O field_24739;
    private final Map<class_2769<?>, Comparable<?>> field_24738;
    private Map<class_2769<?>, Map<Comparable<?>, S>> field_24741;

    protected class_2688(O owner, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries, MapCodec<S> codec) {
        this.field_24739 = owner;
        this.field_24738 = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public <T extends Comparable<T>> boolean method_28498(class_2769<T> property) {
        return field_24738.containsKey(property);
    }

    public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
        Comparable<?> value = field_24738.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + field_24739);
        }
        return property.method_11902().cast(value);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> property, V value) {
        Comparable<?> current = field_24738.get(property);
        if (current == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + field_24739);
        }
        if (current.equals(value)) {
            return (S) this;
        }
        S next = field_24741 == null ? null : field_24741.get(property).get(value);
        if (next == null) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + field_24739
                    + ", it is not an allowed value");
        }
        return next;
    }

    /**
     * Links this state to its neighbours: for each property, the state that differs from this one
     * in that property alone, for each other value.
     */
    public void method_28496(Map<Map<class_2769<?>, Comparable<?>>, S> states) {
        if (field_24741 != null) {
            throw new IllegalStateException("The state table is already built");
        }
        Map<class_2769<?>, Map<Comparable<?>, S>> table = new HashMap<>();
        for (Map.Entry<class_2769<?>, Comparable<?>> entry : field_24738.entrySet()) {
            class_2769<?> property = entry.getKey();
            Map<Comparable<?>, S> row = new HashMap<>();
            for (Comparable<?> value : property.method_11898()) {
                if (!value.equals(entry.getValue())) {
                    row.put(value, states.get(method_28499(property, value)));
                }
            }
            table.put(property, row);
        }
        this.field_24741 = table;
    }

    private Map<class_2769<?>, Comparable<?>> method_28499(class_2769<?> property, Comparable<?> value) {
        Map<class_2769<?>, Comparable<?>> map = new LinkedHashMap<>(field_24738);
        map.put(property, value);
        return map;
    }

    public Map<class_2769<?>, Comparable<?>> method_11656() {
        return field_24738;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String nameOf(class_2769 property, Comparable value) {
        return property.method_11901(value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(String.valueOf(field_24739));
        if (!field_24738.isEmpty()) {
            sb.append('[');
            sb.append(field_24738.entrySet().stream()
                    .map(e -> e.getKey().method_11899() + "=" + nameOf(e.getKey(), e.getValue()))
                    .collect(Collectors.joining(",")));
            sb.append(']');
        }
        return sb.toString();
    }
}
