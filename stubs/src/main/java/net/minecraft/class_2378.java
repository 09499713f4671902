package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: registry.Registry (class_2378). Only what the mod calls.
 * class_2370 holds the entries; iterating a registry gives its values in the order registered.
 */
public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();

    /**
     * The id the value was registered under, or null.
     */
    class_2960 method_10221(T arg0);

    /**
     * The value registered under the id, or null.
     */
    T method_10223(class_2960 arg0);

    boolean method_10250(class_2960 arg0);

    /**
     * The entries the tag holds.
     */
    Iterable<class_6880<T>> method_40286(class_6862<T> arg0);

    /**
     * Registers the value under the id and returns it; an id or a value registered twice throws.
     */
    static <V, T extends V> T method_10230(class_2378<V> arg0, class_2960 arg1, T arg2) {
        method_47985(arg0, arg1, arg2);
        return arg2;
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> arg0, class_2960 arg1, T arg2) {
        return ((class_2370<T>) arg0).add(class_5321.method_29179(arg0.method_30517(), arg1), arg2);
    }
}
