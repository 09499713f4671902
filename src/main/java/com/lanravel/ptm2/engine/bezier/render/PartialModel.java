package com.lanravel.ptm2.engine.bezier.render;

import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/**
 * A model drawn as part of something rather than as a block of its own, such as one piece of a
 * curve. Partial models are declared while the client starts; initialize() closes the list, which
 * is then handed to the model loader as extra models to bake.
 */
@Environment(EnvType.CLIENT)
public class PartialModel {
    private static final List<PartialModel> ALL = new ArrayList<>();
    private static boolean initialized;

    private final class_2960 location;

    public PartialModel(class_2960 location) {
        if (initialized)
            throw new IllegalStateException("Partial model " + location + " declared after the partial models were initialized");
        this.location = location;
        ALL.add(this);
    }

    public class_2960 getLocation() {
        return location;
    }

    /**
     * Closes the list of partial models; later declarations are refused.
     */
    public static void initialize() {
        initialized = true;
        PTMLogger.debug("Partial models: " + ALL.size());
    }

    /**
     * The model locations to load along with the block models.
     */
    public static List<class_2960> getRequestedModels() {
        List<class_2960> locations = new ArrayList<>();
        for (PartialModel model : ALL)
            locations.add(model.location);
        return Collections.unmodifiableList(locations);
    }
}
