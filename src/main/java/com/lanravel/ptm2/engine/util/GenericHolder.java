package com.lanravel.ptm2.engine.util;

import com.google.gson.Gson;

/**
 * Wraps one value so it can be written as JSON as the field "value", whatever its type, and read
 * back from there.
 */
public class GenericHolder<T> {

    private static final Gson GSON = new Gson();

    public T value;

    public GenericHolder(T value) {
        this.value = value;
    }

    /**
     * The length in characters of the holder written as JSON, the measure used to keep packets
     * within their size limits. A value Gson cannot write is measured by its toString.
     */
    public int encodedLength() {
        try {
            return GSON.toJson(this).length();
        } catch (RuntimeException e) {
            return String.valueOf(value).length();
        }
    }
}
