package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.codec.PacketEncoder (class_9142). Only what the mod calls.
 */
public class class_9142 {
    protected class_9142() {
    }
}
