package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;

/**
 * Stand-in for Fabric API (fabric-networking-api-v1): networking.v1.PacketSender. Sends payloads
 * back over the connection it belongs to: on the server to that player's client, on the client to
 * the server.
 */
public interface PacketSender {
    void sendPacket(class_8710 payload);
}
