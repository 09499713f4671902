/*
 * Holds one model of a block state entry with its rotations, uv lock and weight, as Forge's class
 * does, but this stub checks less and its builder cannot set a weight.
 */
package net.minecraftforge.client.model.generators;

import com.google.common.base.Preconditions;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.ConfiguredModel. Only what the mod calls.
 * One model of a block state entry, with its x and y rotation (0, 90, 180 or 270) and uv lock.
 */
public final class ConfiguredModel {
    public static final int DEFAULT_WEIGHT = 1;

    public final ModelFile model;
    public final int rotationX;
    public final int rotationY;
    public final boolean uvLock;
    public final int weight;

    private static boolean isValidRotation(int value) {
        return value >= 0 && value % 90 == 0 && value / 90 <= 3;
    }

    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock, int weight) {
        Preconditions.checkNotNull(model);
        this.model = model;
        Preconditions.checkArgument(isValidRotation(rotationX), "Invalid x-rotation value: " + rotationX);
        this.rotationX = rotationX;
        Preconditions.checkArgument(isValidRotation(rotationY), "Invalid y-rotation value: " + rotationY);
        this.rotationY = rotationY;
        this.uvLock = uvLock;
        // The weight is stored without a check here, while Forge's constructor rejects a weight
        // below 1.
        this.weight = weight;
    }

    public ConfiguredModel(ModelFile model) {
        this(model, 0, 0, false, DEFAULT_WEIGHT);
    }

    JsonObject toJSON(boolean includeWeight) {
        JsonObject modelJson = new JsonObject();
        modelJson.addProperty("model", this.model.getLocation().toString());
        if (this.rotationX != 0) {
            modelJson.addProperty("x", this.rotationX);
        }
        if (this.rotationY != 0) {
            modelJson.addProperty("y", this.rotationY);
        }
        if (this.uvLock) {
            modelJson.addProperty("uvlock", true);
        }
        if (includeWeight && this.weight != DEFAULT_WEIGHT) {
            modelJson.addProperty("weight", this.weight);
        }
        return modelJson;
    }

    public static Builder<?> builder() {
        return new Builder<>(null, List.of());
    }

    static <T> Builder<T> builder(Function<ConfiguredModel[], T> callback, List<ConfiguredModel> otherModels) {
        return new Builder<>(callback, otherModels);
    }

    /**
     * Builds a model; addModel hands it to the block state entry that asked for it.
     */
    public static class Builder<T> {
        private ModelFile model;
        private final Function<ConfiguredModel[], T> callback;
        private final List<ConfiguredModel> otherModels;
        private int rotationX;
        private int rotationY;
        private boolean uvLock;

        Builder(Function<ConfiguredModel[], T> callback, List<ConfiguredModel> otherModels) {
            this.callback = callback;
            this.otherModels = otherModels;
        }

        public Builder<T> modelFile(ModelFile model) {
            // Forge's builder calls assertExistence on the model at this point; this stub takes
            // the model file without checking that it exists.
            Preconditions.checkNotNull(model, "Model must not be null");
            this.model = model;
            return this;
        }

        public Builder<T> rotationX(int value) {
            Preconditions.checkArgument(isValidRotation(value), "Invalid x-rotation value: " + value);
            this.rotationX = value;
            return this;
        }

        public Builder<T> rotationY(int value) {
            Preconditions.checkArgument(isValidRotation(value), "Invalid y-rotation value: " + value);
            this.rotationY = value;
            return this;
        }

        public Builder<T> uvLock(boolean value) {
            this.uvLock = value;
            return this;
        }

        public ConfiguredModel buildLast() {
            // The weight is always DEFAULT_WEIGHT because this builder has no weight setter,
            // unlike Forge's builder, which has weight(int) and passes that value on.
            return new ConfiguredModel(this.model, this.rotationX, this.rotationY, this.uvLock, DEFAULT_WEIGHT);
        }

        public ConfiguredModel[] build() {
            List<ConfiguredModel> all = new ArrayList<>(this.otherModels);
            all.add(buildLast());
            return all.toArray(new ConfiguredModel[0]);
        }

        public T addModel() {
            Preconditions.checkNotNull(this.callback, "Cannot use addModel() without an owning builder present");
            return this.callback.apply(build());
        }
    }
}
