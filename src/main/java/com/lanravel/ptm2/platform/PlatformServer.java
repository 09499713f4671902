/*
 * Keeps the running server in a static field through Fabric lifecycle events, so code without a
 * server reference can reach it.
 */
package com.lanravel.ptm2.platform;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;

public class PlatformServer {
    private static MinecraftServer server;

    private PlatformServer() {
    }

    public static void initialize() {
        ServerLifecycleEvents.SERVER_STARTING.register(value -> server = value);
        ServerLifecycleEvents.SERVER_STOPPED.register(value -> server = null);
    }

    /**
     * Returns null before initialize, before SERVER_STARTING fires, and after SERVER_STOPPED
     * clears it.
     */
    public static MinecraftServer get() {
        return server;
    }
}
