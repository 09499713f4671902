/*
 * Bundles a value supplier with its class_2960 id and a presence check. get and isPresent call
 * their suppliers on every invocation and cache nothing. The results therefore follow whatever
 * those suppliers return at that moment.
 */
package com.lanravel.ptm2.platform;

import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import net.minecraft.class_2960;

public class RegistryObject<T> implements Supplier<T> {
    private final Supplier<? extends T> value;
    private final class_2960 id;
    private final BooleanSupplier present;

    public RegistryObject(Supplier<? extends T> value, class_2960 id, BooleanSupplier present) {
        this.value = value;
        this.id = id;
        this.present = present;
    }

    @Override
    public T get() {
        return this.value.get();
    }

    public class_2960 getId() {
        return this.id;
    }

    public boolean isPresent() {
        return this.present.getAsBoolean();
    }
}
