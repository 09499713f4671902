package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.option.SimpleOption (class_7172). Only what the mod calls.
 * A named option holding a value.
 */
public class class_7172<T> {
    private final String key;
    private T value;

    public class_7172(String key, T defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }

    public T method_41753() {
        return this.value;
    }

    @Override
    public String toString() {
        return this.key;
    }
}
