package com.lanravel.ptm2.engine.event;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.server.MinecraftServer;

/**
 * The game events a part of the engine can follow. EventEngine keeps the callbacks and the mod's
 * event handlers call each of them in turn. A callback overrides the events it needs; the others do
 * nothing.
 */
public interface IEventCallbacks {
    /**
     * Once on the client, while the mod's screens are being set up.
     */
    default void onClientSetup() {
    }

    /**
     * Before the server's levels load.
     */
    default void onServerStarting(MinecraftServer server) {
    }

    /**
     * When the overworld is saved.
     */
    default void onLevelSave(class_1937 level) {
    }

    /**
     * After the server has stopped and saved.
     */
    default void onServerStopped(MinecraftServer server) {
    }

    /**
     * On the server, when a player has joined.
     */
    default void onPlayerLoginServer(class_1657 player) {
    }
}
