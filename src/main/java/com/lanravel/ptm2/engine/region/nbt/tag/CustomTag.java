package com.lanravel.ptm2.engine.region.nbt.tag;

import java.util.Objects;

/**
 * One NBT tag holding a value of T. Its text form is JSON, {"type":"<type>","value":<value>}, the
 * form SectionPTM reads a section's palette, block states and light from.
 */
public abstract class CustomTag<T> {

    private final T value;

    protected CustomTag(T value) {
        this.value = Objects.requireNonNull(value, "tag value");
    }

    public T getValue() {
        return value;
    }

    /**
     * The tag's type name, such as "CompoundTag".
     */
    protected abstract String typeName();

    /**
     * The value alone in JSON.
     */
    protected abstract String valueToString();

    @Override
    public String toString() {
        return "{\"type\":\"" + typeName() + "\",\"value\":" + valueToString() + "}";
    }
}
