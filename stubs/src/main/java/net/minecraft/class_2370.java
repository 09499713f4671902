package net.minecraft;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft 1.21.1: registry.SimpleRegistry (class_2370). The registry of class_2378:
 * entries by id and by value, in the order registered. No data pack is loaded here, so no tag
 * holds any entry.
 */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

    public class_2370(class_5321<? extends class_2378<T>> arg0) {
        this.key = arg0;
    }

    public class_5321<? extends class_2378<T>> method_30517() {
        return this.key;
    }

    /**
     * Unlike Minecraft, this stub has no frozen state, so adding after startup still succeeds. It
     * also lets a null value through, where Minecraft throws.
     */
    synchronized class_6880.class_6883<T> add(class_5321<T> key, T value) {
        class_2960 id = key.method_29177();
        if (this.byId.containsKey(id)) {
            throw new IllegalStateException("Adding duplicate key '" + key + "' to registry " + this.key.method_29177());
        }
        if (this.byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + this.key.method_29177());
        }
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(key, value);
        this.byId.put(id, entry);
        this.byValue.put(value, entry);
        return entry;
    }

    public synchronized class_2960 method_10221(T arg0) {
        class_6880.class_6883<T> entry = this.byValue.get(arg0);
        return entry == null ? null : entry.method_40237().method_29177();
    }

    public synchronized T method_10223(class_2960 arg0) {
        class_6880.class_6883<T> entry = arg0 == null ? null : this.byId.get(arg0);
        return entry == null ? null : entry.comp_349();
    }

    public synchronized boolean method_10250(class_2960 arg0) {
        return this.byId.containsKey(arg0);
    }

    public Iterable<class_6880<T>> method_40286(class_6862<T> arg0) {
        return List.of();
    }

    /**
     * The values in the order registered; a copy, so registering while iterating is safe.
     */
    public synchronized Iterator<T> iterator() {
        List<T> values = new ArrayList<>(this.byId.size());
        for (class_6880.class_6883<T> entry : this.byId.values()) {
            values.add(entry.comp_349());
        }
        return values.iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + this.key.method_29177() + "]";
    }
}
