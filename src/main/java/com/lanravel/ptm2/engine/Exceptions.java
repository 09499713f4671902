package com.lanravel.ptm2.engine;

/**
 * Exceptions the engine's widgets throw when they are used out of order. They are unchecked, and
 * each is one shared instance.
 */
public class Exceptions {
    /**
     * Static fields only; no instances.
     */
    private Exceptions() {}

    /**
     * A combo box or slot box was given a selected index before its list of values existed.
     */
    public static final IllegalStateException comboboxIndexBeforeInit =
            new IllegalStateException("Combo box index set before its values were initialised");
}
