package net.minecraftforge.client.model.generators;

import com.google.common.base.Preconditions;

import net.minecraft.class_2960;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Stand-in for Forge 1.20.1: client.model.generators.ModelFile. Only what the mod calls.
 * A reference to a model by its location; an existing one is checked against the files that
 * exist or were generated.
 */
public abstract class ModelFile {
    protected class_2960 location;

    protected ModelFile(class_2960 location) {
        this.location = location;
    }

    protected abstract boolean exists();

    public class_2960 getLocation() {
        assertExistence();
        return this.location;
    }

    /**
     * Throws IllegalStateException when the model is neither in a known resource pack nor
     * generated in this run.
     */
    public void assertExistence() {
        Preconditions.checkState(exists(), "Model at %s does not exist", this.location);
    }

    public class_2960 getUncheckedLocation() {
        return this.location;
    }

    /**
     * A model taken on trust: it is never checked.
     */
    public static class UncheckedModelFile extends ModelFile {
        public UncheckedModelFile(String location) {
            this(class_2960.method_60654(location));
        }

        public UncheckedModelFile(class_2960 location) {
            super(location);
        }

        @Override
        protected boolean exists() {
            return true;
        }
    }

    /**
     * A model that must exist in a known resource pack or have been generated in this run.
     */
    public static class ExistingModelFile extends ModelFile {
        private final ExistingFileHelper existingHelper;

        public ExistingModelFile(class_2960 location, ExistingFileHelper existingHelper) {
            super(location);
            this.existingHelper = existingHelper;
        }

        @Override
        protected boolean exists() {
            if (getUncheckedLocation().method_12832().contains(".")) {
                return this.existingHelper.exists(getUncheckedLocation(), ModelProvider.MODEL_WITH_EXTENSION);
            }
            return this.existingHelper.exists(getUncheckedLocation(), ModelProvider.MODEL);
        }
    }
}
