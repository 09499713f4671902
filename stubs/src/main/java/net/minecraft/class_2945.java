/*
 * Hands out tracked-data ids per entity class, continuing from the nearest registered superclass,
 * and keeps each entity's values by id.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Minecraft 1.21.1: entity.data.DataTracker (class_2945). Only what the mod calls.
 * Holds an entity's tracked values by id. An entity builds its tracker once, in its constructor,
 * from what its method_5693 defines; get returns what the last set stored.
 */
public class class_2945 {
    /** The last id handed out per class; a class continues from its nearest registered superclass. */
    private static final Map<Class<?>, Integer> LAST_IDS = new HashMap<>();

    private final class_9221 trackedEntity;
    private final Map<Integer, Entry<?>> entries;

    private class_2945(class_9221 trackedEntity, Map<Integer, Entry<?>> entries) {
        this.trackedEntity = trackedEntity;
        this.entries = entries;
    }

    /**
     * Ids are not capped here, unlike Minecraft, which throws once an id passes its limit.
     */
    public static <T> class_2940<T> method_12791(Class<?> entityClass, class_2941<T> dataHandler) {
        synchronized (LAST_IDS) {
            int id;
            if (LAST_IDS.containsKey(entityClass)) {
                id = LAST_IDS.get(entityClass) + 1;
            } else {
                id = 0;
                for (Class<?> c = entityClass.getSuperclass(); c != null; c = c.getSuperclass()) {
                    if (LAST_IDS.containsKey(c)) {
                        id = LAST_IDS.get(c) + 1;
                        break;
                    }
                }
            }
            LAST_IDS.put(entityClass, id);
            return dataHandler.method_12717(id);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Entry<T> getEntry(class_2940<T> key) {
        Entry<T> entry = (Entry<T>) this.entries.get(key.comp_2327());
        if (entry == null) {
            throw new IllegalArgumentException("Entity data " + key.comp_2327() + " was not defined for "
                    + (this.trackedEntity == null ? "this tracker" : this.trackedEntity.getClass().getName()));
        }
        return entry;
    }

    public <T> T method_12789(class_2940<T> key) {
        return getEntry(key).value;
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        method_49743(key, value, false);
    }

    public <T> void method_49743(class_2940<T> key, T value, boolean force) {
        Entry<T> entry = getEntry(key);
        // No dirty flag is set here, unlike Minecraft, which marks the entry to be sent.
        if (force || !Objects.equals(entry.value, value)) {
            entry.value = key.comp_2328().method_12714(value);
            if (this.trackedEntity != null) {
                this.trackedEntity.method_5674(key);
            }
        }
    }

    private static final class Entry<T> {
        private T value;

        private Entry(T value) {
            this.value = value;
        }
    }

    public static class class_9222 {
        private final class_9221 entity;
        private final Map<Integer, Entry<?>> entries = new LinkedHashMap<>();

        public class_9222(class_9221 entity) {
            this.entity = entity;
        }

        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            int id = key.comp_2327();
            if (this.entries.containsKey(id)) {
                throw new IllegalArgumentException("Duplicate id value for " + id);
            }
            this.entries.put(id, new Entry<>(value));
            return this;
        }

        public class_2945 method_56911() {
            return new class_2945(this.entity, this.entries);
        }
    }
}
