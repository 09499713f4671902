package com.lanravel.ptm2.engine.event;

import com.lanravel.ptm2.engine.data.saved.DataEngine;
import com.lanravel.ptm2.engine.network.ModNetwork;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the callbacks of the engine's parts, in the order they were registered, for the event
 * handlers to call.
 */
public class EventEngine {
    /**
     * Copy-on-write, so handlers can walk the list while a callback is added.
     */
    private static final List<IEventCallbacks> CALLBACKS = new CopyOnWriteArrayList<>();
    private static boolean initialized;

    private EventEngine() {
    }

    /**
     * Sets the engine up once: the network its parts talk through, then the saved data, which
     * loads, saves and syncs with the server's events. Later calls do nothing.
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        ModNetwork.initialize();
        register(DataEngine.EVENTS);
    }

    public static void register(IEventCallbacks callbacks) {
        CALLBACKS.add(callbacks);
    }

    /**
     * The registered callbacks, in registration order. The list cannot be changed through it.
     */
    public static List<IEventCallbacks> get() {
        return Collections.unmodifiableList(CALLBACKS);
    }
}
