package com.lanravel.ptm2.engine.network;

import com.lanravel.ptm2.platform.PlatformServer;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * A packet the server sends to clients. Its fields travel as JSON, so they are plain data; handle
 * runs on the client thread.
 */
public interface ClientSideHandler {
    /**
     * Applies the packet on the client that received it.
     */
    void handle();

    default void sendToClient(class_3222 player) {
        ModNetwork.sendToClient(player, this);
    }

    /**
     * To every player of the running server; nothing is sent without one.
     */
    default void sendToAllClients() {
        MinecraftServer server = PlatformServer.get();
        if (server == null) {
            return;
        }
        for (class_3222 player : PlayerLookup.all(server)) {
            ModNetwork.sendToClient(player, this);
        }
    }

    /**
     * To the players that track the entity, and to the entity itself when it is a player.
     */
    default void sendToTrackingClients(class_1297 entity) {
        ModNetwork.sendPacketToTrackingEntity(entity, this, true);
    }

    /**
     * To the players in the level.
     */
    default void sendToTrackingClients(class_3218 level) {
        for (class_3222 player : PlayerLookup.world(level)) {
            ModNetwork.sendToClient(player, this);
        }
    }
}
