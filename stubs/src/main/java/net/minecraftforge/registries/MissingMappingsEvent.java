package net.minecraftforge.registries;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * Stand-in for Forge 1.20.1: registries.MissingMappingsEvent. Only what the mod calls.
 * Posted on the Forge bus when saved data names registry ids that are not registered now. Each
 * missing id is a mapping a handler may remap to a registered entry or ignore; each answer is
 * kept as the action and target of its mapping.
 */
public class MissingMappingsEvent {
    private final Map<class_2960, List<Mapping<?>>> mappings = new LinkedHashMap<>();

    /**
     * The missing ids by the id of their registry, as minecraft:block.
     */
    public MissingMappingsEvent(Map<class_2960, List<class_2960>> missing) {
        missing.forEach((registry, ids) -> {
            List<Mapping<?>> list = new ArrayList<>();
            ids.forEach(id -> list.add(new Mapping<>(id)));
            this.mappings.put(registry, list);
        });
    }

    /**
     * The missing ids of that registry, from every namespace; the same mappings on each call.
     */
    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getAllMappings(class_5321<? extends class_2378<T>> registryKey) {
        List<Mapping<T>> ret = new ArrayList<>();
        for (Mapping<?> mapping : this.mappings.getOrDefault(registryKey.method_29177(), List.of())) {
            ret.add((Mapping<T>) mapping);
        }
        return ret;
    }

    public enum Action {
        DEFAULT, IGNORE, REMAP
    }

    public static class Mapping<T> {
        private final class_2960 key;
        private Action action = Action.DEFAULT;
        private T target;

        Mapping(class_2960 key) {
            this.key = key;
        }

        public class_2960 getKey() {
            return this.key;
        }

        /**
         * Refuses a null target.
         */
        public void remap(T target) {
            Preconditions.checkNotNull(target, "Remap target can not be null");
            this.action = Action.REMAP;
            this.target = target;
        }

        public void ignore() {
            this.action = Action.IGNORE;
        }

        public Action getAction() {
            return this.action;
        }

        public T getTarget() {
            return this.target;
        }
    }
}
