package net.minecraft;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Minecraft 1.21.1: registry.tag.TagKey (class_6862). Only what the mod calls.
 * A tag named by its registry and id. The stand-in loads no tag files: a tag holds the values
 * bound to it in code, none unless something binds them.
 */
public final class class_6862<T> {
    private static final Map<class_6862<?>, Set<Object>> MEMBERS = new ConcurrentHashMap<>();
    private final class_5321<? extends class_2378<T>> registry;
    private final class_2960 id;

    private class_6862(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        this.registry = registry;
        this.id = id;
    }

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registry, class_2960 id) {
        return new class_6862<>(registry, id);
    }

    public class_5321<? extends class_2378<T>> registry() {
        return registry;
    }

    public class_2960 comp_327() {
        return id;
    }

    /** Adds a value to this tag. */
    public void bind(T value) {
        MEMBERS.computeIfAbsent(this, k -> Collections.newSetFromMap(new ConcurrentHashMap<>())).add(value);
    }

    public boolean contains(Object value) {
        Set<Object> members = MEMBERS.get(this);
        return members != null && members.contains(value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_6862<?> other && Objects.equals(registry, other.registry) && Objects.equals(id, other.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(registry, id);
    }

    @Override
    public String toString() {
        return "TagKey[" + (registry == null ? "?" : registry.method_29177()) + " / " + id + "]";
    }
}
