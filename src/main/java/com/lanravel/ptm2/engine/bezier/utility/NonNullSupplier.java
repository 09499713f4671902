/*
 * Supplier-style interface with two factories: of adapts an existing Supplier through a method
 * reference that calls it on every get, while lazy wraps it in LazyNonNullSupplier.
 */
package com.lanravel.ptm2.engine.bezier.utility;

import java.util.function.Supplier;

public interface NonNullSupplier<T> {
    static <T> NonNullSupplier<T> of(Supplier<T> supplier) {
        return supplier::get;
    }

    static <T> NonNullSupplier<T> lazy(Supplier<T> supplier) {
        return new LazyNonNullSupplier<>(supplier);
    }

    T get();
}
