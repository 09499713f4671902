package com.lanravel.ptm2.engine.bezier.render;

import com.lanravel.ptm2.engine.base.PTMLogger;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/**
 * A model drawn as part of something rather than as a block of its own, such as one piece of a
 * curve. Partial models are declared while the client starts, before initialize() closes the
 * list.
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

}
