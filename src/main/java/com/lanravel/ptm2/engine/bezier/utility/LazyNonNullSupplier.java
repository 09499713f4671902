package com.lanravel.ptm2.engine.bezier.utility;

import java.util.Objects;
import java.util.function.Supplier;

/**
 * Calls the supplier on the first get() only and hands out that value from then on. A null from
 * the supplier is refused, and the supplier is then asked again on the next get().
 */
public class LazyNonNullSupplier<T> implements NonNullSupplier<T> {
    private final Supplier<T> supplier;
    private T value;

    public LazyNonNullSupplier(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    @Override
    public T get() {
        if (value == null) {
            value = Objects.requireNonNull(supplier.get(), "Supplier gave null");
        }
        return value;
    }
}
