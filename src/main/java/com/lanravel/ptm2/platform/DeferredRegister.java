/*
 * Collects named suppliers for one registry and registers them in a single batch. register(name,
 * supplier) only records the supplier and returns a RegistryObject that looks its entry up by id
 * each time it is used. Suppliers are invoked only in register(Object), which adds each result
 * under PTM.asResource(name) in insertion order. A RegistryObject therefore reads the registry's
 * contents rather than holding the supplier's value.
 */
package com.lanravel.ptm2.platform;

import com.lanravel.ptm2.PTM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class DeferredRegister<T> {
    private final class_2378<T> registry;
    private final String modID;
    /**
     * One RegistryObject per register(String, Supplier) call, repeated names included, so it can
     * hold more entries than suppliers does.
     */
    private final Collection<RegistryObject<T>> entries = new ArrayList<>();
    /**
     * Insertion-ordered so registration follows declaration order; a repeated name replaces the
     * earlier supplier but keeps its original position.
     */
    private final Map<String, Supplier<? extends T>> suppliers = new LinkedHashMap<>();

    private DeferredRegister(class_2378<T> registry, String modID) {
        this.registry = registry;
        this.modID = modID;
    }

    public static DeferredRegister<class_2248> blocks(String modID) {
        return new DeferredRegister<>(class_7923.field_41175, modID);
    }

    public static DeferredRegister<class_1792> items(String modID) {
        return new DeferredRegister<>(class_7923.field_41178, modID);
    }

    public static DeferredRegister<class_1299<?>> entities(String modID) {
        return new DeferredRegister<>(class_7923.field_41177, modID);
    }

    public static DeferredRegister<class_2591<?>> blockEntities(String modID) {
        return new DeferredRegister<>(class_7923.field_41181, modID);
    }

    public static DeferredRegister<class_3917<?>> menus(String modID) {
        return new DeferredRegister<>(class_7923.field_41187, modID);
    }

    public static DeferredRegister<class_3414> sounds(String modID) {
        return new DeferredRegister<>(class_7923.field_41172, modID);
    }

    public static DeferredRegister<class_1761> creativeTabs(String modID) {
        return new DeferredRegister<>(class_7923.field_44687, modID);
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        suppliers.put(name, supplier);
        // Each of the three parts rebuilds PTM.asResource(name) on every call. The first fetches
        // the value with method_10223 and casts it unchecked to I; the last checks the id with
        // method_10250.
        RegistryObject<I> entry = new RegistryObject<>(
                () -> (I) registry.method_10223(PTM.asResource(name)),
                PTM.asResource(name),
                () -> registry.method_10250(PTM.asResource(name)));
        // Unchecked widening to T so the typed entry fits the shared list.
        entries.add((RegistryObject<T>) entry);
        return entry;
    }

    public Collection<RegistryObject<T>> getEntries() {
        // A read-only view over the live list, so entries registered later also show up through
        // it.
        return Collections.unmodifiableCollection(entries);
    }

    public void addAlias(String namespace, String name, class_2960 target) {
    }

    // The event bus is ignored; entries are registered directly into the vanilla registry.
    public void register(Object eventBus) {
        // Every supplier's get() runs here, once per call of this method, in the order its name
        // was first registered.
        for (var entry : suppliers.entrySet()) {
            class_2378.method_10230(registry, PTM.asResource(entry.getKey()), entry.getValue().get());
        }
    }
}
