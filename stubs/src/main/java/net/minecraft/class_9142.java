package net.minecraft;

/**
 * Stand-in for Minecraft 1.21.1: network.codec.PacketEncoder (class_9142). Only what the mod calls.
 */
@FunctionalInterface
public interface class_9142<O, T> {
    void encode(O buf, T value);
}
