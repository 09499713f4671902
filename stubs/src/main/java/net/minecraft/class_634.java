package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: client.network.ClientPlayNetworkHandler (class_634). Only what the
 * mod calls: the client's side of its connection, as ClientPlayConnectionEvents hand it over.
 */
public class class_634 {
    /**
     * The host's connection of its client.
     */
    public class_634(class_310 client) {
    }
}
