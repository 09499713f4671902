package net.minecraftforge.client.model.generators;

import com.google.common.base.Preconditions;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.Function;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2769;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.VariantBlockStateBuilder. Only what the mod
 * calls.
 * The "variants" form of a block state file: each entry names some property values and the models
 * shown for every state that has them. Every state of the block must be covered by an entry when
 * the file is written.
 */
public class VariantBlockStateBuilder implements IGeneratedBlockState {
    private final class_2248 owner;
    private final Map<PartialBlockstate, List<ConfiguredModel>> models = new LinkedHashMap<>();

    VariantBlockStateBuilder(class_2248 owner) {
        this.owner = owner;
    }

    @Override
    public JsonObject toJson() {
        List<Map<class_2769<?>, Comparable<?>>> missingStates = new ArrayList<>();
        for (class_2680 state : BlockStateValues.possibleStates(this.owner)) {
            Map<class_2769<?>, Comparable<?>> values = BlockStateValues.values(state);
            if (this.models.keySet().stream().noneMatch(partial -> partial.matches(values))) {
                missingStates.add(values);
            }
        }
        Preconditions.checkState(missingStates.isEmpty(), "Blockstate for block %s does not cover all states. Missing: %s", this.owner, missingStates);
        JsonObject variants = new JsonObject();
        // Entries are ordered by their key text in this stub, while Forge orders them by comparing
        // property values, so the order of variants in the written file can differ.
        this.models.entrySet().stream()
                .sorted(Map.Entry.comparingByKey(Comparator.comparing(PartialBlockstate::toString)))
                .forEach(entry -> variants.add(entry.getKey().toString(), modelsToJson(entry.getValue())));
        JsonObject main = new JsonObject();
        main.add("variants", variants);
        return main;
    }

    /**
     * One model is written as an object, several as an array to pick from.
     */
    static JsonElement modelsToJson(List<ConfiguredModel> models) {
        if (models.size() == 1) {
            return models.get(0).toJSON(false);
        }
        JsonArray ret = new JsonArray();
        for (ConfiguredModel model : models) {
            ret.add(model.toJSON(true));
        }
        return ret;
    }

    /**
     * Adds models to an entry; a new entry may not share a state with another one.
     */
    public VariantBlockStateBuilder addModels(PartialBlockstate state, ConfiguredModel... models) {
        Preconditions.checkNotNull(state, "state must not be null");
        // Forge also rejects a partial state whose block is not this builder's block; this stub
        // has no such check.
        Preconditions.checkArgument(models.length > 0, "Cannot set models to none");
        if (!this.models.containsKey(state)) {
            Preconditions.checkArgument(disjointToAll(state), "Requested state %s conflicts with other partial states", state);
            this.models.put(state, new ArrayList<>());
        }
        this.models.get(state).addAll(List.of(models));
        return this;
    }

    public VariantBlockStateBuilder setModels(PartialBlockstate state, ConfiguredModel... models) {
        Preconditions.checkArgument(!this.models.containsKey(state), "Cannot set models for state %s, it already has models", state);
        return addModels(state, models);
    }

    private boolean disjointToAll(PartialBlockstate newState) {
        return this.models.keySet().stream().noneMatch(old -> old.overlaps(newState));
    }

    public PartialBlockstate partialState() {
        return new PartialBlockstate(this.owner, this);
    }

    /**
     * One entry per distinct state: the mapper is called with each state of the block.
     */
    public VariantBlockStateBuilder forAllStates(Function<class_2680, ConfiguredModel[]> mapper) {
        return forAllStatesExcept(mapper);
    }

    /**
     * As forAllStates, with the given properties left out of the entries, so states differing only
     * in them share one entry (built from the first such state).
     */
    public VariantBlockStateBuilder forAllStatesExcept(Function<class_2680, ConfiguredModel[]> mapper, class_2769<?>... ignored) {
        Set<PartialBlockstate> seen = new HashSet<>();
        for (class_2680 fullState : BlockStateValues.possibleStates(this.owner)) {
            Map<class_2769<?>, Comparable<?>> propertyValues = BlockStateValues.values(fullState);
            for (class_2769<?> property : ignored) {
                propertyValues.remove(property);
            }
            PartialBlockstate partialState = new PartialBlockstate(this.owner, propertyValues, this);
            if (seen.add(partialState)) {
                setModels(partialState, mapper.apply(fullState));
            }
        }
        return this;
    }

    /**
     * Some of a block's property values; it matches every state that has all of them.
     */
    public static class PartialBlockstate {
        private final class_2248 owner;
        private final SortedMap<class_2769<?>, Comparable<?>> setStates;
        private final VariantBlockStateBuilder outerBuilder;

        PartialBlockstate(class_2248 owner, VariantBlockStateBuilder outerBuilder) {
            this(owner, Map.of(), outerBuilder);
        }

        PartialBlockstate(class_2248 owner, Map<class_2769<?>, Comparable<?>> setStates, VariantBlockStateBuilder outerBuilder) {
            this.owner = owner;
            this.outerBuilder = outerBuilder;
            this.setStates = new TreeMap<>(Comparator.comparing(class_2769::method_11899));
            this.setStates.putAll(setStates);
        }

        public <T extends Comparable<T>> PartialBlockstate with(class_2769<T> prop, T value) {
            Preconditions.checkArgument(BlockStateValues.properties(this.owner).contains(prop), "Property %s not found on block %s", prop, this.owner);
            Preconditions.checkArgument(!this.setStates.containsKey(prop), "Property %s has already been set", prop);
            Preconditions.checkArgument(prop.method_11898().contains(value), "Property %s does not accept value %s", prop, value);
            Map<class_2769<?>, Comparable<?>> newState = new LinkedHashMap<>(this.setStates);
            newState.put(prop, value);
            return new PartialBlockstate(this.owner, newState, this.outerBuilder);
        }

        public ConfiguredModel.Builder<PartialBlockstate> modelForState() {
            return ConfiguredModel.builder(this::addModels, List.of());
        }

        public PartialBlockstate addModels(ConfiguredModel... models) {
            this.outerBuilder.addModels(this, models);
            return this;
        }

        public VariantBlockStateBuilder setModels(ConfiguredModel... models) {
            return this.outerBuilder.setModels(this, models);
        }

        public PartialBlockstate partialState() {
            return this.outerBuilder.partialState();
        }

        boolean matches(Map<class_2769<?>, Comparable<?>> stateValues) {
            for (Map.Entry<class_2769<?>, Comparable<?>> entry : this.setStates.entrySet()) {
                if (!Objects.equals(stateValues.get(entry.getKey()), entry.getValue())) {
                    return false;
                }
            }
            return true;
        }

        /**
         * Two entries overlap when no property they both set has different values.
         */
        boolean overlaps(PartialBlockstate other) {
            for (Map.Entry<class_2769<?>, Comparable<?>> entry : this.setStates.entrySet()) {
                if (other.setStates.containsKey(entry.getKey()) && !Objects.equals(other.setStates.get(entry.getKey()), entry.getValue())) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof PartialBlockstate that)) {
                return false;
            }
            return this.owner == that.owner && this.setStates.equals(that.setStates);
        }

        @Override
        public int hashCode() {
            return Objects.hash(System.identityHashCode(this.owner), this.setStates);
        }

        /**
         * The variant key: "name=value" pairs by property name, joined by commas; "" for all
         * states.
         */
        @Override
        public String toString() {
            StringBuilder ret = new StringBuilder();
            for (Map.Entry<class_2769<?>, Comparable<?>> entry : this.setStates.entrySet()) {
                if (ret.length() > 0) {
                    ret.append(',');
                }
                ret.append(entry.getKey().method_11899()).append('=').append(BlockStateValues.valueName(entry.getKey(), entry.getValue()));
            }
            return ret.toString();
        }
    }
}
