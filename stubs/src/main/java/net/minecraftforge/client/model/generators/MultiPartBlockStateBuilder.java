package net.minecraftforge.client.model.generators;

import com.google.common.base.Preconditions;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.class_2248;
import net.minecraft.class_2769;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.MultiPartBlockStateBuilder. Only what the mod
 * calls.
 * The "multipart" form of a block state file: each part is drawn whenever its conditions hold,
 * so a state may show several parts at once.
 */
public final class MultiPartBlockStateBuilder implements IGeneratedBlockState {
    private final List<PartBuilder> parts = new ArrayList<>();
    private final class_2248 owner;

    MultiPartBlockStateBuilder(class_2248 owner) {
        this.owner = owner;
    }

    /**
     * The part is added when its model is (addModel); conditions follow on the part.
     */
    public ConfiguredModel.Builder<PartBuilder> part() {
        // Forge adds a part to the file only when end() is called on it, not as soon as its models
        // are added as here.
        return ConfiguredModel.builder(models -> {
            PartBuilder ret = new PartBuilder(List.of(models));
            this.parts.add(ret);
            return ret;
        }, List.of());
    }

    @Override
    public JsonObject toJson() {
        JsonArray variants = new JsonArray();
        for (PartBuilder part : this.parts) {
            variants.add(part.toJson());
        }
        JsonObject main = new JsonObject();
        main.add("multipart", variants);
        return main;
    }

    public class PartBuilder {
        private final List<ConfiguredModel> models;
        private final Map<class_2769<?>, List<Comparable<?>>> conditions = new LinkedHashMap<>();

        PartBuilder(List<ConfiguredModel> models) {
            this.models = models;
        }

        /**
         * The part applies when the property has one of the values given.
         */
        @SafeVarargs
        public final <T extends Comparable<T>> PartBuilder condition(class_2769<T> prop, T... values) {
            Preconditions.checkNotNull(prop, "Property must not be null");
            Preconditions.checkNotNull(values, "Value list must not be null");
            Preconditions.checkArgument(values.length > 0, "Value list must not be empty");
            Preconditions.checkArgument(!this.conditions.containsKey(prop), "Cannot set condition for property \"%s\" more than once", prop.method_11899());
            Preconditions.checkArgument(BlockStateValues.properties(MultiPartBlockStateBuilder.this.owner).contains(prop), "Property %s not found on block %s", prop, MultiPartBlockStateBuilder.this.owner);
            this.conditions.put(prop, new ArrayList<>(Arrays.asList(values)));
            return this;
        }

        JsonObject toJson() {
            JsonObject out = new JsonObject();
            if (!this.conditions.isEmpty()) {
                JsonObject when = new JsonObject();
                for (Map.Entry<class_2769<?>, List<Comparable<?>>> entry : this.conditions.entrySet()) {
                    when.addProperty(entry.getKey().method_11899(), entry.getValue().stream()
                            .map(value -> BlockStateValues.valueName(entry.getKey(), value))
                            .collect(Collectors.joining("|")));
                }
                out.add("when", when);
            }
            out.add("apply", VariantBlockStateBuilder.modelsToJson(this.models));
            return out;
        }
    }
}
