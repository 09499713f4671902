package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.codec.PacketDecoder (class_9141). Only what the mod calls.
 */
public class class_9141 {
    protected class_9141() {
    }
}
