/*
 * Sorts the properties by name and makes one state per combination of their values. It then links
 * every state to its neighbours before freezing the list. The builder first checks names, value
 * counts and duplicates.
 */
package net.minecraft;

import com.google.common.collect.ImmutableList;
import com.mojang.serialization.MapCodec;
import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;

/**
 * Stand-in for Minecraft 1.21.1: state.StateManager (class_2689). Only what the mod calls.
 * Holds every state of an owner: one per combination of its properties' values, in the order of
 * the properties' names and of each property's values. The first state is the default until the
 * owner sets another.
 */
public class class_2689<O, S extends class_2688<O, S>> {
    static final Pattern field_12314 = Pattern.compile("^[a-z0-9_]+$");
    private final O field_12317;
    private final Map<String, class_2769<?>> field_12316;
    private final ImmutableList<S> field_12315;

    /**
     * defaultStateGetter is ignored here, and the codec does nothing but name its owner; Minecraft
     * uses the getter to build a codec that reads each property and takes missing ones from the
     * default state.
     */
    protected class_2689(Function<O, S> defaultStateGetter, O owner, class_2689.class_2691<O, S> factory,
                         Map<String, class_2769<?>> properties) {
        this.field_12317 = owner;
        Map<String, class_2769<?>> sorted = new java.util.TreeMap<>(properties);
        this.field_12316 = Collections.unmodifiableMap(new LinkedHashMap<>(sorted));
        MapCodec<S> codec = new MapCodec<>() {
            @Override
            public String toString() {
                return "StateCodec[" + field_12317 + "]";
            }
        };

        List<Map<class_2769<?>, Comparable<?>>> combinations = new ArrayList<>();
        combinations.add(new LinkedHashMap<>());
        for (class_2769<?> property : field_12316.values()) {
            List<Map<class_2769<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<class_2769<?>, Comparable<?>> partial : combinations) {
                for (Comparable<?> value : property.method_11898()) {
                    Map<class_2769<?>, Comparable<?>> map = new LinkedHashMap<>(partial);
                    map.put(property, value);
                    next.add(map);
                }
            }
            combinations = next;
        }

        Map<Map<class_2769<?>, Comparable<?>>, S> byValues = new LinkedHashMap<>();
        List<S> states = new ArrayList<>();
        for (Map<class_2769<?>, Comparable<?>> values : combinations) {
            S state = factory.create(owner, new Reference2ObjectArrayMap<>(values), codec);
            byValues.put(values, state);
            states.add(state);
        }
        for (S state : states) {
            state.method_28496(byValues);
        }
        this.field_12315 = ImmutableList.copyOf(states);
    }

    public ImmutableList<S> method_11662() {
        return field_12315;
    }

    public S method_11664() {
        return field_12315.get(0);
    }

    public Collection<class_2769<?>> method_11659() {
        return field_12316.values();
    }

    public class_2769<?> method_11663(String name) {
        return field_12316.get(name);
    }

    @Override
    public String toString() {
        return "StateManager{block=" + field_12317 + ", properties=" + field_12316.keySet() + "}";
    }

    public interface class_2691<O, S> {
        S create(O owner, Reference2ObjectArrayMap<class_2769<?>, Comparable<?>> entries, MapCodec<S> codec);
    }

    /**
     * Collects an owner's properties; the owner's appendProperties hook adds them before the
     * states are made.
     */
    public static class class_2690<O, S extends class_2688<O, S>> {
        private final O field_12318;
        private final Map<String, class_2769<?>> field_12319 = new LinkedHashMap<>();

        public class_2690(O owner) {
            this.field_12318 = owner;
        }

        public class_2689.class_2690<O, S> method_11667(class_2769<?>... properties) {
            for (class_2769<?> property : properties) {
                method_11669(property);
                field_12319.put(property.method_11899(), property);
            }
            return this;
        }

        protected <T extends Comparable<T>> void method_11669(class_2769<T> property) {
            String name = property.method_11899();
            if (!field_12314.matcher(name).matches()) {
                throw new IllegalArgumentException(field_12318 + " has invalidly named property: " + name);
            }
            Collection<T> values = property.method_11898();
            if (values.size() <= 1) {
                throw new IllegalArgumentException(field_12318 + " attempted use property " + name + " with <= 1 possible values");
            }
            for (T value : values) {
                String valueName = property.method_11901(value);
                if (!field_12314.matcher(valueName).matches()) {
                    throw new IllegalArgumentException(field_12318 + " has property: " + name + " with invalidly named value: " + valueName);
                }
            }
            if (field_12319.containsKey(name)) {
                throw new IllegalArgumentException(field_12318 + " has duplicate property: " + name);
            }
        }

        public class_2689<O, S> method_11668(Function<O, S> defaultStateGetter, class_2689.class_2691<O, S> factory) {
            return new class_2689<>(defaultStateGetter, field_12318, factory, field_12319);
        }
    }
}
