package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: entity.data.TrackedDataHandler (class_2941). Only what the mod calls.
 * A handler names the kind of value a tracked entry holds; the stand-in keeps values in memory, so
 * a handler only copies values and makes the keys.
 */
public interface class_2941<T> {
    /**
     * The value as another side would receive it. Values the mod tracks are immutable.
     */
    default T method_12714(T value) {
        return value;
    }

    default class_2940<T> method_12717(int id) {
        return new class_2940<>(id, this);
    }

    static <T> class_2941<T> of(String name) {
        return new class_2941<T>() {
            @Override
            public String toString() {
                return name;
            }
        };
    }
}
