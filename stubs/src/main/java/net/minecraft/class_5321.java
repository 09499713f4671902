package net.minecraft;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Stand-in for Minecraft 1.21.1: registry.RegistryKey (class_5321). Only what the mod calls.
 * Keys are interned: the same registry and id always give the same key, so == works as equals.
 */
public class class_5321<T> {
    private static final ConcurrentMap<String, class_5321<?>> INSTANCES = new ConcurrentHashMap<>();
    private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 arg0, class_2960 arg1) {
        this.registry = arg0;
        this.value = arg1;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> of(class_2960 registry, class_2960 value) {
        return (class_5321<T>) INSTANCES.computeIfAbsent(registry + " / " + value, k -> new class_5321<>(registry, value));
    }

    /**
     * The key of an entry of the registry that the first key names.
     */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> arg0, class_2960 arg1) {
        return of(arg0.value, arg1);
    }

    /**
     * The key of a registry itself.
     */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 arg0) {
        return of(ROOT, arg0);
    }

    public class_2960 method_29177() {
        return this.value;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + this.registry + " / " + this.value + "]";
    }
}
