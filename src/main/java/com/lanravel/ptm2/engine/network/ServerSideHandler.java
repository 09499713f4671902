package com.lanravel.ptm2.engine.network;

import net.minecraft.class_3222;

/**
 * A packet a client sends to the server. Its fields travel as JSON, so they are plain data; handle
 * runs on the server thread.
 */
public interface ServerSideHandler {
    /**
     * Applies the packet for the player who sent it.
     */
    void handle(class_3222 serverPlayer);

    default void sendToServer() {
        ModNetwork.sendToServer(this);
    }
}
