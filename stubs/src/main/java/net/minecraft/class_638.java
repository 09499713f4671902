package net.minecraft;

import java.util.function.Supplier;

/**
 * Stand-in for Minecraft 1.21.1: client.world.ClientWorld (class_638). Only what the mod calls.
 * The level the client sees; it is a class_1937 like any other, with its own properties
 * (class_5271) and the simulation distance it was made with.
 */
public class class_638 extends class_1937 {
    private final int simulationDistance;

    /**
     * The host's client level, joined through networkHandler.
     */
    public class_638(class_634 networkHandler, class_5321<class_1937> worldKey) {
        this(networkHandler, new class_5271(), worldKey, class_2874.OVERWORLD, 12, 12,
                null, null, false, 0L);
    }

    public class_638(class_634 networkHandler, class_5271 properties, class_5321<class_1937> registryRef,
            class_6880<class_2874> dimensionType, int loadDistance, int simulationDistance,
            Supplier<class_3695> profiler, class_761 worldRenderer, boolean debugWorld, long seed) {
        super(registryRef, true, properties, dimensionType);
        this.simulationDistance = simulationDistance;
    }

    @Override
    public class_5271 method_8401() {
        return (class_5271) super.method_8401();
    }

    public int method_39024() {
        return this.simulationDistance;
    }

    /**
     * The properties of a client level: time, weather and game rules, as any level's.
     */
    public static class class_5271 extends class_1937.Properties {
    }
}
