/*
 * Keeps one value per class_1936 key, built on demand by a factory and held in a WeakHashMap. Each
 * instance registers a weak reference to its map in a shared static list at construction, which
 * lets invalidateWorld remove one key from every live map at once. get returns the stored value or
 * creates, stores and returns a new one, and the empty overloads hand every entry to a finalizer
 * before clearing.
 */
package com.lanravel.ptm2.engine.bezier.utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.annotation.Nonnull;

import net.minecraft.class_1936;

public class WorldAttached<T> {
    /**
     * Holds weak references so this registry does not keep a discarded instance's map alive;
     * cleared references are pruned during invalidateWorld.
     */
    static List<WeakReference<Map<class_1936, ?>>> allMaps = Collections.synchronizedList(new ArrayList<>());
    private final Map<class_1936, T> attached;
    private final Function<class_1936, T> factory;
    public WorldAttached(Function<class_1936, T> factory) {
        this.factory = factory;
        this.attached = new WeakHashMap<>();
        // Iterating a synchronized list needs a manual lock on the list, so additions take the
        // same lock.
        synchronized (allMaps) {
            allMaps.add(new WeakReference<>(this.attached));
        }
    }

    public static void invalidateWorld(class_1936 level) {
        synchronized (allMaps) {
            Iterator<WeakReference<Map<class_1936, ?>>> i = allMaps.iterator();
            while (i.hasNext()) {
                Map<class_1936, ?> map = i.next().get();
                if (map == null) {
                    i.remove();
                } else map.remove(level);
            }
        }
    }

    @Nonnull
    public T get(class_1936 level) {
        T t = this.attached.get(level);

        if (t != null)
            return t;

        T entry = this.factory.apply(level);
        this.put(level, entry);
        return entry;
    }

    public void put(class_1936 level, T entry) {
        this.attached.put(level, entry);
    }

    public void empty(BiConsumer<class_1936, T> finalizer) {
        // The finalizer runs over a copy, so a finalizer that touches this map cannot break the
        // iteration; clearing happens only afterwards.
        Map<class_1936, T> copy = new HashMap<>(this.attached);
        copy.forEach(finalizer);
        this.attached.clear();
    }

    public void empty(Consumer<T> finalizer) {
        List<T> values = new ArrayList<>(this.attached.values());
        values.forEach(finalizer);
        this.attached.clear();
    }
}
